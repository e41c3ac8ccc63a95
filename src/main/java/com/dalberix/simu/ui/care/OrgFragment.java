/*
 * Organisation home screen. initView starts an org-home fetch whose shared request sends data to
 * OrgHomeCallback, which fills the views and kfPhone, and sends errors to SessionExpiredCallback.
 * Menu rows, the avatar and both buttons are keyed by view id in DelayedMessenger, and their
 * handlers open activities, dial kfPhone or call logout(). Logout runs as a chain: logout() sends
 * the request, LogoutCallback logs the application out and shows a message, and LogoutDoneListener
 * then posts to this fragment's handler.
 */
package com.dalberix.simu.ui.care;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.data.RefreshListener;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.ui.activity.BaseQuActivity;
import com.dalberix.simu.ui.request.RequestCallback;
import com.dalberix.simu.ui.widget.CircleImageView;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;

/**
 * Organisation home page. It follows the same pattern as MineFragment: loadData registers one
 * handler per view id, onClick schedules it, and onDestroyView() removes all six.
 */
public class OrgFragment extends BaseFragment implements View.OnClickListener, RefreshListener {
    /**
     * These view fields are package-private because OrgHomeCallback writes to them directly.
     */
    PullToRefreshLayout pullView;
    TextView orgPanelView;
    TextView phKfView;
    TextView qqView;
    private Button callKfButton;
    private Button logoutButton;
    TextView phoneCountView;
    TextView consultCountView;
    TextView localView;
    private RelativeLayout wordsMenu;
    private RelativeLayout phoneZxMenu;
    private RelativeLayout modifyPwdMenu;
    CircleImageView orgAvatarView;
    /**
     * Customer-service number. It stays empty until OrgHomeCallback copies smq_ad_phone into it,
     * and CallKfHandler dials whatever it holds at the moment of the click.
     */
    String kfPhone;
    /**
     * Created in initView and reused by onRefresh; it is null before initView runs.
     */
    private RequestCallback request;
    /**
     * Created in the constructor, so it posts to the Looper of the thread that built the fragment.
     * LogoutDoneListener posts ShowMainTabTask through it.
     */
    Handler handler;

    public OrgFragment() {
        kfPhone = "";
        request = null;
        handler = new Handler();
    }

    /**
     * Sends SimuApi.logout with LogoutCallback as its success listener. Both the logout button and
     * SessionExpiredCallback, on code 10003, come through here.
     */
    final void logout() {
        // Uses a fresh RequestCallback rather than the shared request, so logging out never
        // changes the home request's loading flag or fallback listener. No fallback listener is
        // set on this one.
        RequestCallback requestcallback = new RequestCallback<>((BaseQuActivity) activity, new LogoutCallback(this));
        SimuApi.logout((BaseQuActivity) getActivity(), requestcallback);
    }

    /**
     * The host activity must be a BaseQuActivity, because of the cast.
     */
    void dialPhone(String phone) {
        ((BaseQuActivity) activity).dialPhone(phone);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_org;
    }

    /**
     * These ids must match the cases in onClick and the removals in onDestroyView().
     */
    @Override
    protected void loadData() {
        DelayedMessenger.getInstance().addCallback(R.id.c_org_img_view, new CompanyDetailHandler(this));
        DelayedMessenger.getInstance().addCallback(R.id.ll_menu_words, new OrgLeaveWordHandler(this));
        DelayedMessenger.getInstance().addCallback(R.id.ll_menu_phone_zx, new OrgLeavePhoneHandler(this));
        DelayedMessenger.getInstance().addCallback(R.id.btn_logout, new LogoutHandler(this));
        DelayedMessenger.getInstance().addCallback(R.id.btn_call_kf, new CallKfHandler(this));
        DelayedMessenger.getInstance().addCallback(R.id.ll_menu_modify_pwd, new ModifyPwdHandler(this));
    }

    @Override
    public void onRefresh() {
        // Refreshes show no loading dialog. The request is shared, so it stays off for every later
        // fetch too.
        request.setShowLoadingDialog(false);
        // Needs initView to have run, since request is null until then.
        SimuApi.fetchOrgHome((BaseQuActivity) activity, request);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Finds the views and wires every clickable one to onClick before the first org-home fetch
        // starts.
        pullView = (PullToRefreshLayout) view.findViewById(R.id.pull_view);
        pullView.setPullUpFake(true);
        pullView.setPullDownFake(true);
        modifyPwdMenu = (RelativeLayout) view.findViewById(R.id.ll_menu_modify_pwd);
        modifyPwdMenu.setOnClickListener(this);
        localView = (TextView) view.findViewById(R.id.txt_local);
        orgPanelView = (TextView) view.findViewById(R.id.txt_org_panel);
        phoneCountView = (TextView) view.findViewById(R.id.txt_ph_num);
        consultCountView = (TextView) view.findViewById(R.id.txt_zx_num);
        orgAvatarView = (CircleImageView) view.findViewById(R.id.c_org_img_view);
        orgAvatarView.setOnClickListener(this);
        phKfView = (TextView) view.findViewById(R.id.txt_ph_kf);
        qqView = (TextView) view.findViewById(R.id.txt_org_qq);
        callKfButton = (Button) view.findViewById(R.id.btn_call_kf);
        callKfButton.setOnClickListener(this);
        logoutButton = (Button) view.findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(this);
        wordsMenu = (RelativeLayout) view.findViewById(R.id.ll_menu_words);
        wordsMenu.setOnClickListener(this);
        phoneZxMenu = (RelativeLayout) view.findViewById(R.id.ll_menu_phone_zx);
        phoneZxMenu.setOnClickListener(this);
        // onRefresh reuses this request. Errors go to SessionExpiredCallback, and only the first
        // load shows the loading dialog.
        request = new RequestCallback<>((BaseQuActivity) activity, new OrgHomeCallback(this));
        request.setFallbackListener(new SessionExpiredCallback(this));
        request.setShowLoadingDialog(true);
        SimuApi.fetchOrgHome((BaseQuActivity) activity, request);
    }

    @Override
    public void onClick(View v) {
        // Each case only schedules its own id; the work is done by the handler that loadData
        // registered for that id.
        switch (v.getId()) {
            case R.id.ll_menu_words:
                DelayedMessenger.getInstance().scheduleCallback(R.id.ll_menu_words);
                break;
            case R.id.c_org_img_view:
                DelayedMessenger.getInstance().scheduleCallback(R.id.c_org_img_view);
                break;
            case R.id.ll_menu_phone_zx:
                DelayedMessenger.getInstance().scheduleCallback(R.id.ll_menu_phone_zx);
                break;
            case R.id.ll_menu_modify_pwd:
                DelayedMessenger.getInstance().scheduleCallback(R.id.ll_menu_modify_pwd);
                break;
            case R.id.btn_call_kf:
                DelayedMessenger.getInstance().scheduleCallback(R.id.btn_call_kf);
                break;
            case R.id.btn_logout:
                DelayedMessenger.getInstance().scheduleCallback(R.id.btn_logout);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the same six ids that loadData added once the view is destroyed, so the stored
        // handlers, each holding this fragment, leave the DelayedMessenger instance.
        super.onDestroyView();
        DelayedMessenger.getInstance().removeCallback(R.id.ll_menu_words);
        DelayedMessenger.getInstance().removeCallback(R.id.ll_menu_phone_zx);
        DelayedMessenger.getInstance().removeCallback(R.id.btn_logout);
        DelayedMessenger.getInstance().removeCallback(R.id.btn_call_kf);
        DelayedMessenger.getInstance().removeCallback(R.id.c_org_img_view);
        DelayedMessenger.getInstance().removeCallback(R.id.ll_menu_modify_pwd);
    }
}
