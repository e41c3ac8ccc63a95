package com.dalberix.simu.ui.activity;

import android.view.View;
import android.widget.Button;

import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;

public class TestBaseQuActivity extends BaseQuActivity implements View.OnClickListener {
    @Override
    protected int getLayoutResId() {
        return R.layout.test_activity_base_qu;
    }

    @Override
    protected void initViews() {
        Button b =  (Button) findViewById(R.id.btn_fund_list);
        b.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Clicks do nothing: the tracker has no flush, Umeng sends its events itself.
     */
    @Override
    public void onClick(View v) {
    }
}
