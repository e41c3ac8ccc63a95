package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.runtime.DelayedMessenger;

/**
 * Turns a click into a call on the shared DelayedMessenger instance. The integer id is the only
 * link between this click and the code that runs for it.
 */
class CompanyFirstNewsClickListener implements View.OnClickListener {
    final CompanyDetailActivity activity;

    CompanyFirstNewsClickListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Schedules a DelayedMessenger callback under its own fixed id. The view is unused.
        DelayedMessenger.getInstance().scheduleCallback(117983629);
    }
}
