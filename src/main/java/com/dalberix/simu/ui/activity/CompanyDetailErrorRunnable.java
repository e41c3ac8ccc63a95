package com.dalberix.simu.ui.activity;

/**
 * Packages an error message from CompanyDetailCallback into a Runnable, so it can be posted and
 * later act on owner.activity.
 */
class CompanyDetailErrorRunnable implements Runnable {
    final CompanyDetailCallback owner;
    final String message;
    CompanyDetailErrorRunnable(CompanyDetailCallback owner, String msg){
        this.owner = owner;
        this.message = msg;
    }
    /**
     * Hides the loading indicator before showing the tip. A null message falls back to a generic
     * busy text.
     */
    @Override
    public void run() {
        owner.activity.hideLoading();
        owner.activity.showErrorTip((message !=null) ? message : "系统繁忙，请稍后再试");
    }
}
