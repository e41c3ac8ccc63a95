/*
 * Handler for OrgFragment's ll_menu_words id. Unlike the other handlers, it builds an explicit
 * Intent and starts LeaveWordListActivity from the host activity directly.
 */
package com.dalberix.simu.ui.care;

import android.content.Intent;

import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.ui.activity.LeaveWordListActivity;

class OrgLeaveWordHandler implements MessageCallback
{
    final OrgFragment page;

    OrgLeaveWordHandler(OrgFragment orgfragment)
    {
        page = orgfragment;
    }

    @Override
    public void onResult(Object obj)
    {
        Intent intent = new Intent(page.getActivity(), LeaveWordListActivity.class);
        page.getActivity().startActivity(intent);
    }
}
