/*
 * Collects a contact name, phone, amount and message for a fund's manager and submits them with
 * SimuApi.submitConsult. Callers open it with start, passing a whole LeavePhoneWord as JSON, or
 * with startWithFund, passing fund and manager details as separate extras; initViews prefers the
 * JSON and prefills the form from it. The submit button does not submit directly: its click
 * reschedules the DelayedMessenger callback that initData registered under the button id, that
 * callback calls submitForm, and onDestroy removes it. A successful submit shows a notice whose
 * button closes the screen.
 */
package com.dalberix.simu.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.GsonUtils;
import com.dalberix.util.KeyboardUtils;
import com.dalberix.util.StringUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.entity.consult.LeavePhoneWord;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.ui.request.DataListener;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.AppleDialogBuilder;
import com.dalberix.simu.ui.widget.ClearEditText;
import com.dalberix.simu.ui.widget.TitleBarLayout;

public class LeavePhoneActivity extends BaseQuActivity implements View.OnClickListener {
    private ClearEditText nameEdit;
    private ClearEditText phoneEdit;
    private ClearEditText amountEdit;
    private ClearEditText passwordEdit;
    /**
     * Starts as an empty LeavePhoneWord so the separate-extras path in initViews can fill its
     * fields; the JSON path replaces it.
     */
    private LeavePhoneWord word = new LeavePhoneWord();
    private TextView fundNameView;
    private TextView managerView;
    private TitleBarLayout titleBar;
    private TitleBarLayout secondTitleBar = null;
    private Button submitButton;
    Handler handler = new Handler();

    /**
     * A null word starts nothing. The word is serialised with a plain Gson into the INTENT_JSON
     * extra, which initViews reads back with GsonUtils' Gson.
     */
    public static void start(Activity activity, LeavePhoneWord word) {
        if (word != null) {
            new Bundle();
            com.google.gson.Gson gSon = new com.google.gson.Gson();
            String json = gSon.toJson(word);

            Intent intent = new Intent(activity, LeavePhoneActivity.class);
            intent.putExtra("INTENT_JSON", json);
            activity.startActivity(intent);
        }
    }

    /**
     * A null activity starts nothing; otherwise each string goes into its own extra as given.
     */
    public static void startWithFund(Activity activity,
                                     String fundId, String fundName,
                                     String userId, String companyName) {
        if (activity != null) {
            if (!StringUtils.isEmpty(fundId) && !StringUtils.isEmpty(fundName) &&
                    !StringUtils.isEmpty(companyName) && StringUtils.isEmpty(userId)) {
            }

            Intent intent = new Intent(activity, LeavePhoneActivity.class);
            intent.putExtra("INTENT_FUND_ID", fundId);
            intent.putExtra("INTENT_FUND_NAME", fundName);
            intent.putExtra("INTENT_FUND_MANAGER", companyName);
            // userId is stored under INTENT_FUND_COMP_ID and read back as word.company_user_id,
            // which submitForm sends with the consult.
            intent.putExtra("INTENT_FUND_COMP_ID", userId);
            activity.startActivity(intent);
        }
    }

    private ItemListener titleBarListener = new ItemListener() {
        @Override
        public void onItemClick(int position, View v) {
            finish();
        }

        @Override
        public void onItemLongClick(int position, View v) {

        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_leave_word;
    }

    @Override
    protected void initViews() {
        passwordEdit = (ClearEditText) findViewById(R.id.c_edit_ps);

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);

        nameEdit = (ClearEditText) findViewById(R.id.c_edit_name);
        phoneEdit = (ClearEditText) findViewById(R.id.c_edit_phone_num);
        amountEdit = (ClearEditText) findViewById(R.id.c_edit_je);
        submitButton = (Button)findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        // When the JSON extra is present, the four separate extras are not read.
        String json = getIntent().getStringExtra("INTENT_JSON");
        if (!StringUtils.isEmpty(json)) {
            word = GsonUtils.getGson().fromJson(json, LeavePhoneWord.class);
        } else {
            word.fund_id = getIntent().getStringExtra("INTENT_FUND_ID");
            word.fund_name = getIntent().getStringExtra("INTENT_FUND_NAME");
            word.company_name = getIntent().getStringExtra("INTENT_FUND_MANAGER");
            word.company_user_id = getIntent().getStringExtra("INTENT_FUND_COMP_ID");
        }

        fundNameView = (TextView) findViewById(R.id.txt_for_fund);
        managerView = (TextView) findViewById(R.id.txt_fund_manager);

        fundNameView.setText(word.fund_name);
        managerView.setText(word.company_name);
        // The amount is shown divided by 10000, the inverse of the ×10000 in submitForm; for
        // example, a stored 1500000 shows as 150.
        if (word.amount > 0) {
            amountEdit.setText("" + word.amount / 10000);
        }
        nameEdit.setText(word.contact_name);
        phoneEdit.setText(word.contact_phone);
        // word.text prefills passwordEdit, whose content submitForm passes to submitConsult right
        // after the name.
        passwordEdit.setText(word.text);
    }

    @Override
    protected void initData() {
        // Keyed by the submit button's id: onClick only reschedules this callback, and onDestroy
        // removes it, so submitForm runs through DelayedMessenger rather than straight from the
        // click.
        DelayedMessenger.getInstance().addCallback(R.id.btn_submit, new MessageCallback() {
            @Override
            public void onResult(Object o) {
                submitForm();
            }
        });
    }

    final void submitForm() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String amount = amountEdit.getText().toString();
        // An empty amount, or one that is no int (a decimal, too many digits), counts as 0 and so
        // fails the minimum check.
        int mAmount;
        try {
            mAmount = Integer.parseInt(amount.isEmpty()? "0" : amount);
        } catch (NumberFormatException e) {
            mAmount = 0;
        }
        String passwordStr = passwordEdit.getText().toString();

        // The checks run in order and stop at the first failure, each showing its message and
        // opening the keyboard on that field; the message text is optional. For example, an amount
        // of "99" fails and "100" passes.
        if (StringUtils.isEmpty(name)) {
            showErrorDialog(getResources().getString(R.string.input_your_name));
            KeyboardUtils.showKeyboard(nameEdit);
        } else if (StringUtils.isEmpty(phone)) {
            showErrorDialog(getResources().getString(R.string.input_your_phone));
            KeyboardUtils.showKeyboard(phoneEdit);
        } else if (mAmount < 100) {
            showErrorDialog(getResources().getString(R.string.input_your_fund_num_100));
            KeyboardUtils.showKeyboard(amountEdit);
        } else {
            // The amount entered in ten-thousands is sent in single units, so 150 becomes
            // "1500000".
            SimuApi.submitConsult(this,
                    phone,
                    name,
                    passwordStr,
                    word.company_user_id,
                    word.fund_id,
                    mAmount*10000 + "",
                    new DataListener<Boolean>() {
                        // A failed submit shows its message through RequestCallback's error dialog.
                        @Override
                        public void onData(int requestId, DataResult<Boolean> data) {
                            showNoticeDialog();
                        }
                    });
        }
    }

    /**
     * The notice is not cancelable; its only button cancels the dialog and finishes the activity.
     */
    final void showNoticeDialog() {
        AppleDialogBuilder builder = new AppleDialogBuilder(this);
        builder.setMessage("预留电话已送达基金管理人");
        builder.setTitleVisible(true);
        builder.setCancelable(false);
        builder.setTitle("提示");
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        builder.createOneButtonDialog(false).show();
        // The message view is fetched from the builder after createOneButtonDialog has built the
        // dialog.
        builder.getMessageView().setGravity(Gravity.CENTER);
        builder.getMessageView().setTextSize(14);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Only btn_submit is handled, and this activity is set as the click listener only
                // on that button.
                DelayedMessenger.getInstance().rescheduleCallback(R.id.btn_submit);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DelayedMessenger.getInstance().removeCallback(R.id.btn_submit);
    }
}
