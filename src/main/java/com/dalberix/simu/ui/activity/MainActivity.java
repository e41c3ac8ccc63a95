/*
 * Hosts the app's bottom tabs, keeping one lazily created fragment per tab in main_container and
 * switching in a single transaction that hides whatever is visible and shows the chosen one.
 * initViews registers with the SingletonHolder bus, adds the home fragment and may jump to a tab
 * named by the launching intent, whose extras go into a static Bundle given to fragments created
 * later. Bus events from other screens click the fourth tab. Back presses go through a two-press
 * exit, and each resume sends a version check when the network is available.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.LogUtils;
import com.dalberix.util.NetworkUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.a.holder.OrgLoginEvent;
import com.dalberix.simu.a.holder.LeaveWordEvent;
import com.dalberix.simu.a.holder.SingletonHolder;
import com.dalberix.simu.entity.index.VersionCtrlInfo;
import com.dalberix.simu.parser.ObjectParser;
import com.dalberix.simu.runtime.ActivityStack;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.service.push.PushHelper;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.care.CareFragment;
import com.dalberix.simu.ui.care.HomePageFragment;
import com.dalberix.simu.ui.care.LatestNewsFragment;
import com.dalberix.simu.ui.care.MineFragment;
import com.dalberix.simu.ui.care.OrgFragment;
import com.dalberix.simu.ui.widget.RedPotTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainActivity extends BaseQuActivity implements View.OnClickListener {

    /**
     * Static, so the first-press state is shared by every MainActivity instance; handleBackPress
     * sets it and schedules ExitResetTask 2000 ms later.
     */
    static Boolean exitPending = false;
    public RedPotTextView newsTab;
    /**
     * newsTab and meTab are the same views as the news and me entries in tabViews, looked up again
     * by id in initViews.
     */
    public RedPotTextView meTab;	/*消息红点*/

	private HomePageFragment homeFragment;
    private OrgFragment orgFragment;
    private LatestNewsFragment newsFragment;
    private CareFragment careFragment;
    private MineFragment mineFragment;
    /**
     * Filled in initViews in the order home, news, care, me, so a tab id is also its index here.
     */
    private List<TextView> tabViews = new ArrayList<TextView>();
    View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Static and never cleared here, so TAB and sub_type from an earlier launch remain until a
     * later intent carries new values.
     */
    private static Bundle fragmentArgs = new Bundle();

    private void hideFragments(FragmentTransaction transaction)
    {
        // Fragments that were never created are skipped.
        if (careFragment != null && careFragment.isVisible()) {
            transaction.hide(careFragment);
        }
        if (newsFragment != null && newsFragment.isVisible()) {
            transaction.hide(newsFragment);
        }
        // Home is not yet visible while its add is pending, as when initViews selects a requested tab.
        if (homeFragment != null && !homeFragment.isHidden()) {
            transaction.hide(homeFragment);
        }
        if (mineFragment != null && mineFragment.isVisible()) {
            transaction.hide(mineFragment);
        }
        if (orgFragment != null && orgFragment.isVisible()) {
            transaction.hide(orgFragment);
        }
    }

    ApiCallback<DataResult> versionCallback = new VersionCallback(this);

    /**
     * Ids 1 to 3 pick news, care and the me tab; any other value shows home. Example: selectTab(5)
     * shows home, but updateTabSelection finds no index 5, so no tab is marked selected.
     */
    public void selectTab(int tabId)
    {
        FragmentTransaction tx = getFragmentTransaction();
        hideFragments(tx);

        switch (tabId) {
        case 1:
            showFragment(tx, 1);
            break;

        case 2:
            showFragment(tx, 2);
            break;

        case 3:
            showFragment(tx, 3);
            break;
        default:
            showFragment(tx, 0);
            break;
        }

        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of that change not being kept in the saved state.
        tx.commitAllowingStateLoss();
        updateTabSelection(tabId);
    }

    private void updateTabSelection(int selectedTabId)
    {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            // Exactly one tab is selected when selectedTabId is 0 to 3, and none otherwise.
            tab.setSelected(i == selectedTabId);
        }
    }

    private void checkBuildVersion(){
        // Skipped without notice when offline; since onResume calls this, one request goes out per
        // resume while online.
        if (NetworkUtils.isNetworkAvailable(context)) {
            RequestBuilder builder = new RequestBuilder<>(context);
            builder.setUrl(ApiUrls.fundConfigInfoUrl);
            builder.setRequestId(703);
            builder.setParser(new ObjectParser(VersionCtrlInfo.class));
            RequestParams params = new RequestParams();
            // app_type is sent as "1" together with the installed version name; the response is
            // parsed into VersionCtrlInfo and handled by versionCallback.
            params.add("app_type", "1");
            params.add("app_version", SimuApplication.getInstance().getVersionName());
            builder.setParams(params);
            ApiClient.send(builder, versionCallback);
        }
    }

    public void showFragment(FragmentTransaction tx, int fragmentId)
    {
        switch (fragmentId) {
        case 1:
            // Each fragment is created and added only once, with fragmentArgs attached at
            // creation; later calls only show it.
            if (newsFragment == null) {
                newsFragment = new LatestNewsFragment();
                if (fragmentArgs != null) {
                    newsFragment.setArguments(fragmentArgs);
                }
                tx.add(R.id.main_container, newsFragment);
            }
            tx.show(newsFragment);
            break;
        case 2:
            if (careFragment == null) {
                careFragment = new CareFragment();
                if (fragmentArgs != null) {
                    careFragment.setArguments(fragmentArgs);
                }
                tx.add(R.id.main_container, careFragment);
            }
            tx.show(careFragment);
            break;
        case 3:
            // Tab 3 picks OrgFragment or MineFragment from isLoggedIn() at the time of the call.
            // Unlike tabs 1 and 2, an already existing fragment gets onRefresh() each time it is
            // reselected.
            if (SimuApplication.getInstance().isLoggedIn()) {
                if (orgFragment == null) {
                    orgFragment = new OrgFragment();
                    if (fragmentArgs != null) {
                        orgFragment.setArguments(fragmentArgs);
                    }
                    tx.add(R.id.main_container, orgFragment);
                    tx.show(orgFragment);
                } else {
                    tx.show(orgFragment);
                    orgFragment.onRefresh();
                }
            } else {
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    if (fragmentArgs != null) {
                        mineFragment.setArguments(fragmentArgs);
                    }
                    tx.add(R.id.main_container, mineFragment);
                    tx.show(mineFragment);
                } else {
                    tx.show(mineFragment);
                    mineFragment.onRefresh();
                }
            }
            break;
        default:
            // The home fragment never receives fragmentArgs.
            if (homeFragment == null) {
                homeFragment = new HomePageFragment();
                tx.add(R.id.main_container, homeFragment);
            }
            tx.show(homeFragment);
            break;
        }
    }

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initViews() {

        // Registered here and unregistered in onDestroy, so the two subscriber methods fire only
        // while this activity exists.
        SingletonHolder.getInstance().register(this);

        int[] tabIds = { R.id.tab_home_page, R.id.tab_news, R.id.tab_care, R.id.tab_me };

        for (int i = 0; i < tabIds.length; i++)
        {
            TextView textView = (TextView) findViewById(tabIds[i]);
            // Only the home tab starts selected, matching the home fragment added below.
            if (i == 0) {
                textView.setSelected(true);
            }
            textView.setOnClickListener(tabClickListener);
            tabViews.add(textView);
        }

        FragmentTransaction homeTransaction = getFragmentTransaction();

        homeFragment = new HomePageFragment();
        // Home is committed in its own transaction; a selectTab in the same pass then hides it
        // through the isHidden check in hideFragments.
        homeTransaction.add(R.id.main_container, homeFragment);
        homeTransaction.commitAllowingStateLoss();
        Intent intent = getIntent();
        if (intent != null) {
            int tabId = intent.getIntExtra("REQUEST_TAB", 0);
            // 0 is the default home tab, so it causes no switch; a negative value also passes this
            // check, and selectTab(-1) shows home with no tab marked.
            if (tabId != 0 && tabId <= 3) {
                selectTab(tabId);
            }
            String requestTab = intent.getStringExtra("TAB");
            String subTab = intent.getStringExtra("sub_type");
            // Only non-null extras are written, so a missing one leaves any earlier value in the
            // static Bundle.
            if (requestTab != null) {
                fragmentArgs.putCharSequence("TAB", requestTab);
            }
            if (subTab != null) {
                fragmentArgs.putCharSequence("sub_type", subTab);
            }
        }
        setSwipeBackEnabled(false);
        newsTab = (RedPotTextView)findViewById(R.id.tab_news);
        // Both tabs place their red dot with the same offsets, 12 and 14.
        newsTab.setPotOffset(12, 14);
        meTab = (RedPotTextView)findViewById(R.id.tab_me);
        meTab.setPotOffset(12, 14);
    }

	@Override
	protected void initData() {

        PushHelper.setUserAlias();
	}

	@Override
	public void onClick(View v) {

	}

    /**
     * 处理退出请求
     */
    private void handleBackPress()
    {
        // The first press only warns; a second press while the flag is still set ends the app.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

            new Timer().schedule(new ExitResetTask(this), 2000L);
        }
        else {
            // The exit order is: report to analytics, finish every activity in ActivityStack,
            // clear pending DelayedMessenger callbacks, then kill this process.
            com.umeng.analytics.MobclickAgent.onKillProcess(this);
            ActivityStack.getInstance().finishAll();
            DelayedMessenger.getInstance().clearCallbacks();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @com.squareup.otto.Subscribe
    public void onEventLeaveWord(LeaveWordEvent event)
    {
        // Index 3 is the me tab, so its click listener runs as a user tap would;
        // LeaveWordListActivity posts this event from onDestroy.
        tabViews.get(3).callOnClick();
        LogUtils.logDebug("refresh", "news");
    }

    @com.squareup.otto.Subscribe
    public void onEventMainThread(OrgLoginEvent event)
    {
        // A login event clicks the same me tab as a LeaveWordEvent does.
        tabViews.get(3).callOnClick();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
		SingletonHolder.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back always goes to handleBackPress, and the method returns false for every key, back
        // included.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBackPress();
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkBuildVersion();
    }
}
