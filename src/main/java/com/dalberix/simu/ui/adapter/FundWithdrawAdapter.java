/*
 * Shows one row per withdrawal summary entry, writing its label and three figures into four text
 * views found through ViewFinder's per-row cache; only the fund figure is coloured by its sign.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.FundWithdrawBean;

import java.util.List;

public class FundWithdrawAdapter extends BaseListAdapter<FundWithdrawBean> {

    public FundWithdrawAdapter(Context context, List<FundWithdrawBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.adapter_profit_summary_item;
    }

    @Override
    public View bindView(final int position, View convertView, FundWithdrawBean data) {
        TextView tvType = ViewFinder.findCachedView(convertView, R.id.text_time);
        TextView tvFund = ViewFinder.findCachedView(convertView, R.id.text_fund);
        TextView tvHs300 = ViewFinder.findCachedView(convertView, R.id.text_hs);
        TextView tvSimilar = ViewFinder.findCachedView(convertView, R.id.text_avg);

        tvType.setText(data.text);
        tvFund.setText(data.fund);
        tvHs300.setText(data.hs300);
        tvSimilar.setText(data.similar);

        // A leading "+" colours the fund figure red and a leading "-" colours it green; any other
        // text, such as "0.00%", is white. The colour is set in all three cases, so a recycled row
        // does not keep the previous row's colour.
        if(data.fund.startsWith("+")){
            tvFund.setTextColor(context.getResources().getColor(R.color.qcg_red));
        }else if(data.fund.startsWith("-")){
            tvFund.setTextColor(context.getResources().getColor(R.color.qcg_green));
        }else{
            tvFund.setTextColor(context.getResources().getColor(R.color.white));
        }

        return convertView;
    }
}
