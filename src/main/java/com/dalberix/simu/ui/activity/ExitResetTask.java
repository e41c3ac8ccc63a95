/*
 * Timer task that clears the static MainActivity.exitPending flag when it fires, so the flag is no
 * longer true.
 */
package com.dalberix.simu.ui.activity;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
    final MainActivity activity;

    ExitResetTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.exitPending = false;
    }
}
