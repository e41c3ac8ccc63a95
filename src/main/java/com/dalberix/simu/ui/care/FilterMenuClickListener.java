/*
 * Handles a tap on one of the five filter menu entries. It clears every entry's highlight and maps
 * the tapped view to filterType 0–4. It then sets the selector text, highlights that entry, saves
 * the choice, reloads the first page and closes the popup.
 */
package com.dalberix.simu.ui.care;

import android.view.View;

import com.dalberix.simu.R;

class FilterMenuClickListener implements View.OnClickListener {
    final LatestNewsFragment owner;

    FilterMenuClickListener(LatestNewsFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.resetMenuColors();
        // The index set here must match the cases in loadNews and updateFilterSelection; for
        // example txt_menu_org_back gives 3, which loadNews sends as news_type=3.
        switch (v.getId()) {
            case R.id.txt_menu_all:
                owner.filterType = 0;
                owner.menuSelector.setText(owner.getString(R.string.dy_menu_all));
                owner.allTab.setTextColor(owner.getResources().getColor(R.color.btn_pink));
                break;
            case R.id.txt_menu_hot:
                owner.filterType = 1;
                owner.menuSelector.setText(owner.getString(R.string.dy_menu_hot));
                owner.hotTab.setTextColor(owner.getResources().getColor(R.color.btn_pink));
                break;
            case R.id.txt_menu_jz:
                owner.filterType = 2;
                owner.menuSelector.setText(owner.getString(R.string.dy_menu_jz));
                owner.jzTab.setTextColor(owner.getResources().getColor(R.color.btn_pink));
                break;
            case R.id.txt_menu_org_back:
                owner.filterType = 3;
                owner.menuSelector.setText(owner.getString(R.string.dy_menu_org));
                owner.orgTab.setTextColor(owner.getResources().getColor(R.color.btn_pink));
                break;
            case R.id.txt_menu_my:
                owner.filterType = 4;
                owner.menuSelector.setText(owner.getString(R.string.dy_menu_my));
                owner.myTab.setTextColor(owner.getResources().getColor(R.color.btn_pink));
                break;
            // An unknown view id leaves filterType unchanged, so the steps below just save and
            // reload the current filter with every entry left white.
            default:
                break;
        }
        // 保留上一次的选中项
        owner.saveFilterIndex(owner.filterType);

        // 重新加载数据
        owner.loadNews(false);
        owner.hideFilterMenu();
    }
}
