/*
 * Receives MiPush SDK callbacks and turns them into app actions. A successful registration result
 * triggers MiPushHelper.setDeviceAlias. A failed registration, or a failed alias or topic command,
 * is sent to CrashReporter together with the device id. A tapped notification opens the screen
 * chosen by its "type" extra. The arrival and pass-through callbacks only call the base class.
 */
package com.dalberix.simu.service.push.xiaomi;

import android.content.Context;
import android.content.Intent;

import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.crash.CrashReporter;
import com.dalberix.simu.ui.activity.CompanyDetailActivity;
import com.dalberix.simu.ui.activity.EntryActivity;
import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.simu.ui.activity.ManagerDetailActivity;
import com.dalberix.simu.ui.activity.NewsDetailActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

public class MiMessageReceiver extends PushMessageReceiver {

    /**
     * 通知点击打开的类型
     */
    private static final String KEY_TYPE = "type";

    /**
     * 通知内容不同类型值
     * fund_detail，基金详情页，参数id，基金id
     * company_detail，公司详情页，参数id，公司id
     * manager_detail，基金经理详情页，参数id，基金经理id
     * news_detail，新闻详情页，参数id，新闻id
     * html，通用html页面展示，参数url，title，url对应的地址和title
     * my_news_list，打开我的快讯列表
     * my_fund_list，打开我的组合列表，参数subtype
     */
    private static final String TYPE_FUND_DETAIL = "fund_detail";
    private static final String TYPE_COMPANY_DETAIL = "company_detail";
    private static final String TYPE_MANAGER_DETAIL = "manager_detail";
    private static final String TYPE_HTML = "html";
    private static final String TYPE_NEWS_DETAIL = "news_detail";
    private static final String TYPE_MY_NEWS_LIST = "my_news_list";
    private static final String TYPE_MY_FUND_LIST = "my_fund_list";
    /**
     * Extra key whose value is forwarded, as SUB_TYPE, only for the my_fund_list type.
     */
    private static final String SUB_TYPE = "subtype";

    /**
     * A result code of 0 means success and is ignored. Any other code is reported only for the
     * set-alias, subscribe-topic and unset-alias commands, each under its own exception message.
     * Failures of any other command are dropped.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        long command = miPushCommandMessage.getResultCode();
        if (command != 0L) {
            String cmd = miPushCommandMessage.getCommand();
            // Joins the device id and the command message's text as "device id : <id>,<message>",
            // so each report identifies the device.
            String detail = "device id : " + DeviceUtils.getDeviceId(context) + "," + miPushCommandMessage.toString();
            if ("set-alias".equals(cmd)) {
                CrashReporter.reportCrash(new Exception("Xiaomi set alias failed"), detail);
            } else if ("subscribe-topic".equals(cmd)) {
                CrashReporter.reportCrash(new Exception("Xiaomi subscribe topic failed"), detail);
            } else if ("unset-alias".equals(cmd)) {
                CrashReporter.reportCrash(new Exception("Xiaomi unset alias failed"), detail);
            }
        }
    }

    /**
     * A notification's arrival needs no app action beyond the base class.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
    }

    /**
     * Routes a tapped notification by its "type" extra. Each known type starts one activity with
     * the id, url and title, or tab extras for that type. An unknown type starts nothing.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        Map<String, String> map = miPushMessage.getExtra();
        String type = map.get(KEY_TYPE);
        // A notification without a type opens no screen.
        if (type == null) {
            return;
        }
        if (type.equals(TYPE_FUND_DETAIL)) {
            // The id is passed on as a string and is null if the extra is absent.
            String fund_id = map.get("id");
            Intent intent1 = new Intent(context, FundDetailActivity.class);
            // NEW_TASK is required to start an activity from a context that is not an Activity.
            // CLEAR_TOP closes any activities above an existing instance of the target in that
            // task.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FUND_ID is the same key that CompanyFundAdapter uses when it opens
            // FundDetailActivity.
            intent1.putExtra("FUND_ID", fund_id);
            context.startActivity(intent1);
        } else if (type.equals(TYPE_COMPANY_DETAIL)) {
            String company_id = map.get("id");
            Intent intent1 = new Intent(context, CompanyDetailActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Company and manager ids use the key constants on CompanyInfo and ManagerInfo, and
            // CompanyManagerAdapter sends the manager id under the same key.
            intent1.putExtra(CompanyInfo.COMPANY_ID, company_id);
            context.startActivity(intent1);
        } else if (type.equals(TYPE_MANAGER_DETAIL)) {
            String manager_id = map.get("id");
            Intent intent1 = new Intent(context, ManagerDetailActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra(ManagerInfo.MANAGER_ID, manager_id);
            context.startActivity(intent1);
        } else if (type.equals(TYPE_HTML)) {
            // The html type opens EntryActivity with url and title extras, not a dedicated detail
            // screen.
            String url = map.get("url");
            String title = map.get("title");
            Intent intent1 = new Intent(context, EntryActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("url", url);
            intent1.putExtra("title", title);
            context.startActivity(intent1);
        } else if (type.equals(TYPE_NEWS_DETAIL)) {
            String news_id = map.get("id");
            Intent intent1 = new Intent(context, NewsDetailActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("news_id", news_id);
            context.startActivity(intent1);
        } else if (type.equals(TYPE_MY_NEWS_LIST)) {
            // Both list types reuse EntryActivity, passing the type itself as TYPE and a TAB
            // string: "1" for my_news_list and "0" for my_fund_list.
            Intent intent1 = new Intent(context, EntryActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("TYPE", type);
            intent1.putExtra("TAB", "1");
            context.startActivity(intent1);
        } else if (type.equals(TYPE_MY_FUND_LIST)) {
            // subtype may be absent, and then SUB_TYPE is put as null.
            String subType = map.get(SUB_TYPE);
            Intent intent1 = new Intent(context, EntryActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("TYPE", type);
            intent1.putExtra("TAB", "0");
            intent1.putExtra("SUB_TYPE", subType);
            context.startActivity(intent1);
        }
    }

    /**
     * Pass-through messages get no app handling beyond the base class.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
    }

    /**
     * The alias is set only here, after registration succeeds. A failure is reported in the same
     * form as a failed command, with the device id and the message text.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        if (miPushCommandMessage.getResultCode() == 0L) {
            MiPushHelper.setDeviceAlias();
        } else {
            String detail = "device id : " + DeviceUtils.getDeviceId(context) + "," + miPushCommandMessage.toString();
            CrashReporter.reportCrash(new Exception("Xiaomi push register failed"), detail);
        }
    }
}
