/*
 * Screen of buttons that each open another activity: the managed funds list in company mode for a
 * fixed company id, the pre-search screen preset to fund, manager or company search, or the fund
 * list. The layout is set and the click listeners are attached in onPostCreate.
 */
package com.dalberix.simu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.CompanyInfo;

/**
 * 这里只是为了测试的
 */
public class TestActionActivity extends Activity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn2bigtable:
                intent = new Intent(this, ManageFundsListActivity.class);
                // Opens the managed funds list in company mode for the company id given below.
                intent.putExtra(ManageFundsListActivity.LIST_TYPE_KEY, ManageFundsListActivity.TYPE_COMPANY);
                intent.putExtra(CompanyInfo.COMPANY_ID, "1031");
                break;

            case R.id.btn_search_fund:
                intent = new Intent(this, PreSearchActivity.class);
                // The type goes under the INTENT_SEARCH_TYPE key, the same key
                // SearchResultActivity reads from its intent.
                intent.putExtra("INTENT_SEARCH_TYPE", "fund");
                break;

            case R.id.btn_search_manager:
                intent = new Intent(this, PreSearchActivity.class);
                intent.putExtra("INTENT_SEARCH_TYPE", "manager");
                break;

            case R.id.btn_search_comp:
                intent = new Intent(this, PreSearchActivity.class);
                intent.putExtra("INTENT_SEARCH_TYPE", "company");
                break;

            case R.id.btn_fund_list:
                intent = new Intent(this, FundListActivity.class);
                break;

            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The content is set after onCreate has run, so the buttons exist only from this point on.
        // One local b is reused for each lookup.
        setContentView(R.layout.test_action_activity);
        Button b =  (Button) findViewById(R.id.btn2bigtable);
        b.setOnClickListener(this);


        b =  (Button) findViewById(R.id.btn_search_fund);
        b.setOnClickListener(this);

        b =  (Button) findViewById(R.id.btn_search_manager);
        b.setOnClickListener(this);

        b =  (Button) findViewById(R.id.btn_search_comp);
        b.setOnClickListener(this);

        b =  (Button) findViewById(R.id.btn_fund_list);
        b.setOnClickListener(this);
    }
}
