/*
 * Personal-center screen. initView finds the views and starts a user-center fetch whose shared
 * request feeds MineLoadCallback, which fills the avatar and the device uid, and onRefresh repeats
 * that fetch. Each menu row is keyed by its view id in DelayedMessenger, and the handlers
 * registered there open activities or, for ll_menu_tuijian, the share dialog. The share dialog is
 * built once, its buttons route back into onClick, and they send a webpage message through the WX
 * API created in initView.
 */
package com.dalberix.simu.ui.care;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Personal-center page. Menu clicks are routed by view id through DelayedMessenger: loadData
 * registers one handler per id, onClick schedules that id, and onDetach() removes all five.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, RefreshListener {
    /**
     * These menu rows are wired to this fragment's onClick in initView, and their ids are the
     * DelayedMessenger keys.
     */
    private RelativeLayout zxMenu;
    private RelativeLayout wordsMenu;
    private RelativeLayout jzManagerMenu;
    private RelativeLayout tuijianMenu;
    private RelativeLayout aboutMenu;
    private PullToRefreshLayout pullView;
    /**
     * These views are package-private so that MineLoadCallback can write the logo and the device
     * uid into them.
     */
    CircleImageView avatarView;
    TextView deviceUidView;
    /**
     * Created and registered in initView; shareToWeixin needs initView to have run first.
     */
    private IWXAPI wxApi;
    /**
     * Built on the first showShareDialog call and reused afterwards, so the dialog view and its
     * listeners are set up only once.
     */
    private Dialog shareDialog = null;
    /**
     * Shared by the first fetch in initView and by every onRefresh, with MineLoadCallback as its
     * data listener.
     */
    RequestCallback request;

    /**
     * Called by ShareMenuHandler. The three dialog buttons use this fragment as their click
     * listener, so their clicks land in the btn_top, btn_bottom and btn_cancel cases of onClick.
     */
    final void showShareDialog() {
        if (shareDialog == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_wx_share, null);
            Button btn = (Button) view.findViewById(R.id.btn_top);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_wx_share);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btn.setCompoundDrawables(drawable, null, null, null);
            btn.setOnClickListener(this);

            btn = (Button) view.findViewById(R.id.btn_bottom);
            btn.setOnClickListener(this);
            drawable = getResources().getDrawable(R.drawable.ic_wx_pyq);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btn.setCompoundDrawables(drawable, null, null, null);

            btn = (Button) view.findViewById(R.id.btn_cancel);
            btn.setOnClickListener(this);

            shareDialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
            shareDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Window window = shareDialog.getWindow();
            window.setWindowAnimations(R.style.up_down_menu_animstyle);

            WindowManager.LayoutParams wl = window.getAttributes();
            // Horizontal offset is zero and vertical offset is the default display's height; the
            // width fills the screen and the height wraps the content.
            wl.x = 0;
            wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();

            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Hands the edited attributes back to the dialog.
            shareDialog.onWindowAttributesChanged(wl);
            shareDialog.setCanceledOnTouchOutside(true);
        }

        shareDialog.show();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so the cancel path and
     * both share paths can call it without checking.
     */
    private void dismissShareDialog()
    {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * The parameter to picks the target. 0 sends to the session scene with share_title as title;
     * any other value sends to the timeline scene, and only 1 uses share_msg as title. Example:
     * btn_bottom passes 1, which gives the timeline scene with share_msg as both title and
     * description.
     */
    private void shareToWeixin(int to){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://m.share.example/app/show";
        WXMediaMessage msg = new WXMediaMessage(webpage);

        if (to == 1) {
            msg.title = getResources().getString(R.string.share_msg);
        }
        else{
            msg.title = getResources().getString(R.string.share_title);
        }
        msg.description = getResources().getString(R.string.share_msg);
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, so requests built in different
        // milliseconds get different ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = to==0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    /**
     * Uses the same five ids that onClick schedules and onDetach() removes. A new menu id has to be added
     * in all three places.
     */
    @Override
    protected void loadData() {
        // Menu actions are registered by view id and triggered from onClick
        DelayedMessenger.getInstance().addCallback(R.id.ll_menu_about, new AboutMenuHandler(this));
        DelayedMessenger.getInstance().addCallback(R.id.ll_menu_zx, new LeavePhoneMenuHandler(this));
        DelayedMessenger.getInstance().addCallback(R.id.ll_menu_words, new LeaveWordMenuHandler(this));
        DelayedMessenger.getInstance().addCallback(R.id.ll_menu_tuijian, new ShareMenuHandler(this));
        DelayedMessenger.getInstance().addCallback(R.id.ll_menu_jz_manager, new OrgLoginMenuHandler(this));
    }

    @Override
    public void onRefresh() {
        // Pull refreshes show no loading dialog. The request object is shared, so the flag stays
        // false for every later fetch.
        request.setShowLoadingDialog(false);
        // Needs initView to have created the request; the result goes to the same
        // MineLoadCallback.
        SimuApi.fetchUserCenter((BaseQuActivity) activity, request);
    }

    /**
     * Finds the views, wires every menu row to onClick, sets up the WX API, then starts the first
     * user-center fetch. The request must exist here before onRefresh can use it.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        avatarView = (CircleImageView) view.findViewById(R.id.c_img_view);
        deviceUidView = (TextView) view.findViewById(R.id.txt_org_panel);
        pullView = (PullToRefreshLayout) view.findViewById(R.id.pull_view);
        pullView.setPullUpFake(true);
        pullView.setPullDownFake(true);
        zxMenu = (RelativeLayout) view.findViewById(R.id.ll_menu_zx);
        zxMenu.setOnClickListener(this);

        wordsMenu = (RelativeLayout) view.findViewById(R.id.ll_menu_words);
        wordsMenu.setOnClickListener(this);

        jzManagerMenu = (RelativeLayout) view.findViewById(R.id.ll_menu_jz_manager);
        jzManagerMenu.setOnClickListener(this);

        tuijianMenu = (RelativeLayout) view.findViewById(R.id.ll_menu_tuijian);
        tuijianMenu.setOnClickListener(this);

        aboutMenu = (RelativeLayout) view.findViewById(R.id.ll_menu_about);
        aboutMenu.setOnClickListener(this);

        // The same app id string is used both to create and to register the API.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        request = new RequestCallback<>((BaseQuActivity) activity, new MineLoadCallback(this));
        SimuApi.fetchUserCenter((BaseQuActivity) activity, request);
    }

    /**
     * Share-dialog buttons are handled here directly. Menu rows only schedule their own id, and
     * the handler registered for it in loadData does the work. Ids not listed fall through with no
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismissShareDialog();
                break;
            case R.id.btn_top:
                // btn_top passes 0 for the session scene and btn_bottom passes 1 for the timeline
                // scene; in both cases the dialog closes after the request is sent.
                shareToWeixin(0);
                dismissShareDialog();
                break;
            case R.id.btn_bottom:
                shareToWeixin(1);
                dismissShareDialog();
                break;
            case R.id.ll_menu_zx:
                DelayedMessenger.getInstance().scheduleCallback(R.id.ll_menu_zx);
                break;
            case R.id.ll_menu_words:
                DelayedMessenger.getInstance().scheduleCallback(R.id.ll_menu_words);
                break;
            case R.id.ll_menu_jz_manager:
                DelayedMessenger.getInstance().scheduleCallback(R.id.ll_menu_jz_manager);
                break;
            case R.id.ll_menu_tuijian:
                DelayedMessenger.getInstance().scheduleCallback(R.id.ll_menu_tuijian);
                break;
            case R.id.ll_menu_about:
                DelayedMessenger.getInstance().scheduleCallback(R.id.ll_menu_about);
                break;
        }
    }

    /**
     * The removed ids must match the ones added in loadData. Removing them takes the handlers,
     * each of which holds this fragment, out of the DelayedMessenger instance.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        DelayedMessenger.getInstance().removeCallback(R.id.ll_menu_about);
        DelayedMessenger.getInstance().removeCallback(R.id.ll_menu_zx);
        DelayedMessenger.getInstance().removeCallback(R.id.ll_menu_words);
        DelayedMessenger.getInstance().removeCallback(R.id.ll_menu_tuijian);
        DelayedMessenger.getInstance().removeCallback(R.id.ll_menu_jz_manager);
    }
}
