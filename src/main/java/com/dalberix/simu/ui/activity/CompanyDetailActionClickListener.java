/*
 * One click handler shared by three views of the company detail screen, told apart by view id: one
 * opens the call dialog, one dials the company's contact phone and then closes that dialog, one
 * only closes it; other ids do nothing.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.R;

class CompanyDetailActionClickListener implements View.OnClickListener {
    final CompanyDetailActivity activity;

    CompanyDetailActionClickListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_call_org_cmp:
                this.activity.showCallDialog();
                break;
            case R.id.btn_top:
                this.activity.callPhone(this.activity.companyDetail.company_info.company_contact_phone, null);
                this.activity.dismissCallDialog();
                break;
            case R.id.btn_cancel:
                this.activity.dismissCallDialog();
                break;
            default:
                break;
        }
    }
}
