/*
 * Opens CompanyDetailActivity for the company id held in the session. OrgHomeCallback stores that
 * id from the org-home response, and OrgFragment's avatar click reaches this handler through
 * DelayedMessenger.
 */
package com.dalberix.simu.ui.care;

import android.os.Bundle;

import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.ui.activity.CompanyDetailActivity;

class CompanyDetailHandler implements MessageCallback
{
    final OrgFragment page;

    CompanyDetailHandler(OrgFragment orgfragment)
    {
        page = orgfragment;
    }

    @Override
    public void onResult(Object obj)
    {
        // The int id becomes a String by concatenation, because the extra is stored with putString
        // under CompanyInfo.COMPANY_ID.
        String companyId = "" + SimuApplication.getInstance().getSessionManager().getCompId();
        Bundle bundle = new Bundle();
        bundle.putString(CompanyInfo.COMPANY_ID, companyId);
        page.startActivity(CompanyDetailActivity.class, bundle);
    }
}
