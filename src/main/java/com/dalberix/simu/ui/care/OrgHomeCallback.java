/*
 * Fills OrgFragment from the org-home response. It stores the company id in the session for
 * CompanyDetailHandler, shows the unread badges, copies the service phone into kfPhone for
 * CallKfHandler, and sets the name, city, QQ text and logo.
 */
package com.dalberix.simu.ui.care;

import android.view.View;

import com.dalberix.a.image.ImageLoader;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.StringUtils;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.my.OrgHomeBean;
import com.dalberix.simu.ui.request.DataListener;

class OrgHomeCallback implements DataListener<OrgHomeBean> {
    final OrgFragment page;

    OrgHomeCallback(OrgFragment orgfragment) {
        page = orgfragment;
    }

    @Override
    public void onData(int i, DataResult<OrgHomeBean> result) {
        OrgHomeBean orghomebean = result.getData();
        // company_info must be present whenever data is, and company_id must parse as an int.
        if (orghomebean != null) {
            SimuApplication.getInstance().getSessionManager().setCompId(Integer.parseInt(orghomebean.company_info.company_id));
        }
        // When ext_info is missing, only the company id is stored and the views keep their
        // previous text.
        if (orghomebean != null && orghomebean.ext_info != null) {
            // Badges show only positive counts: a count of 3 shows "3" and makes the view visible,
            // while 0 hides it.
            if (orghomebean.ext_info.unread_phone_consult_count > 0) {
                page.phoneCountView.setText(orghomebean.ext_info.unread_phone_consult_count + "");
                page.phoneCountView.setVisibility(View.VISIBLE);
            } else {
                page.phoneCountView.setVisibility(View.GONE);
            }
            if (orghomebean.ext_info.unread_message_consult_count > 0) {
                page.consultCountView.setVisibility(View.VISIBLE);
                page.consultCountView.setText(orghomebean.ext_info.unread_message_consult_count + "");
            } else {
                page.consultCountView.setVisibility(View.GONE);
            }
            page.qqView.setText(orghomebean.ext_info.smq_ad_qq);
            page.kfPhone = orghomebean.ext_info.smq_ad_phone;
            page.phKfView.setText(orghomebean.ext_info.smq_ad_phone);
            page.orgPanelView.setText(orghomebean.company_info.name);
            page.localView.setText(orghomebean.company_info.city);
            // An empty logo leaves whatever image the avatar view already shows.
            if (!StringUtils.isEmpty(orghomebean.company_info.logo)) {
                ImageLoader.display(page.orgAvatarView, orghomebean.company_info.logo);
            }
        }
    }
}
