package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.runtime.DelayedMessenger;

/**
 * Turns a click into a call on the shared DelayedMessenger instance. The integer id is the only
 * link between this click and the code that runs for it.
 */
class CompanyMoreNewsClickListener implements View.OnClickListener {
    final CompanyDetailActivity activity;

    CompanyMoreNewsClickListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Schedules a DelayedMessenger callback under its fixed id. The clicked view is unused.
        DelayedMessenger.getInstance().scheduleCallback(723973942);
    }
}
