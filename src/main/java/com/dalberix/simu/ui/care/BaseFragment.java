/*
 * Base for the app's fragments: subclasses supply a layout id and initView, and the base inflates
 * the layout, keeps the host activity, reports show and hide changes, and owns three dialogs. The
 * error and loading dialogs are built lazily on first use and reused afterwards, and each error
 * dialog is closed by a DismissErrorTask on a single-thread scheduler. onAttach must run before
 * the dialog helpers, and onCreateView before showLoadingDialog, because they read the fields set
 * there. onDetach dismisses the alert and loading dialogs, and onDestroy shuts the scheduler down.
 */
package com.dalberix.simu.ui.care;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.util.DensityUtil;
import com.dalberix.simu.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach and used as the context for dialogs, intents and screen-width lookups.
     */
    protected Activity activity;
    protected View rootView;
    /**
     * Assigned in onCreateView; showLoadingDialog inflates with it, so that method needs the view
     * created first.
     */
    protected LayoutInflater layoutInflater;
    /**
     * Mirrors the visibility hint; see setUserVisibleHint.
     */
    protected boolean visibleToUser;
    protected AlertDialog alertDialog;
    protected AlertDialog errorDialog;
    /**
     * Built once by showLoadingDialog and reused; loadingView and loadingImage belong to it.
     */
    protected AlertDialog loadingDialog;
    private LinearLayout loadingView;
    ImageView loadingImage;
    /**
     * Single-threaded, so scheduled DismissErrorTask runs never overlap one another.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private View errorView;

    public BaseFragment() {
        super();
    }

    protected abstract int getLayoutResId();

    protected abstract void loadData();

    protected void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    protected void dismissErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    /**
     * Stops the spinner's rotation before dismissing; does nothing when the dialog was never built
     * or is not showing.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (loadingImage != null) {
                loadingImage.clearAnimation();
            }
            loadingDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent,
            Bundle savedInstanceState) {
        // The activity's inflater is used and the one passed in is ignored; the layout is inflated
        // with no parent, then handed to initView before being returned.
        this.layoutInflater = getActivity().getLayoutInflater();
        rootView = this.layoutInflater.inflate(getLayoutResId(), null);
        initView(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    protected void showErrorView(final View errorView,
            final boolean cancelable) {
        // Returns without showing anything if getActivity() is finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        // The cancelable flag only takes effect when the dialog is first built; later calls reuse
        // the dialog with its first setting.
        if (errorDialog == null) {
            errorDialog = new AlertDialog.Builder(activity,
                    R.style.error_dialog).create();
            errorDialog.setCancelable(cancelable);
            errorDialog.setCanceledOnTouchOutside(cancelable);
        }
        // Content, gravity and size are applied after show() on every call, so a reused dialog
        // always displays the view passed in.
        errorDialog.show();
        Window window = errorDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        window.setContentView(errorView);
        window.setWindowAnimations(R.style.animation_error_dialog);

        final int screenWidth = DensityUtil.getScreenWidth(activity);
        // Five sixths of the screen width: a 1080-pixel screen gives 1080 * 5 / 6.0 = 900 pixels.
        int dialogWidth = (int) (screenWidth * 5 / 6.0f);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // With bottom gravity this lifts the dialog 200 pixels above the bottom edge.
        attrs.y = 200;
        window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        // A DismissErrorTask is scheduled 5 seconds after every show, so repeated errors queue one task
        // each.
        scheduler
                .schedule(new DismissErrorTask(this), 5, TimeUnit.SECONDS);
    }

    /**
     * Builds an explicit intent from the attached activity and starts it through the fragment.
     */
    protected void startActivity(Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        startActivity(intent);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        // The bundle's entries are copied into the intent as extras.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showError(String errorMsg) {
        // A late error after the fragment has left its activity shows nothing.
        if (getActivity() != null) {
            showErrorDialog(errorMsg);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(hidden);
    }

    protected abstract void initView(View rootView, Bundle bundle);

    /**
     * The error layout is inflated once and reused; only its text is replaced before it is shown
     * as a cancelable dialog.
     */
    protected void showErrorDialog(String errorMsg) {
        if (errorView == null) {
            errorView = getActivity().getLayoutInflater().inflate(
                    R.layout.dialog_error, null);
        }
        TextView errorText = (TextView) errorView
                .findViewById(R.id.text_error);
        errorText.setText(errorMsg);
        showErrorView(errorView, true);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // visibleToUser always mirrors getUserVisibleHint(). The onHiddenChanged override then passes the
        // opposite of it to onVisibilityChanged.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            // Calling onHiddenChanged here sends visibility-hint changes down the same path as
            // show and hide, so subclasses only need to override onVisibilityChanged.
            onHiddenChanged(false);
        } else {
            visibleToUser = false;
            onHiddenChanged(true);
        }
    }

    /**
     * Hook for subclasses; hidden is true when the fragment is hidden or its visibility hint is
     * false.
     */
    protected void onVisibilityChanged(boolean hidden) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            // Runs PostInitRunnable 200 ms later on rootView, and only when isAdded() is true.
            rootView.postDelayed(new PostInitRunnable(this), 200L);
        }
    }

    public void showLoadingDialog(boolean cancelable) {
        // Skips silently when getActivity() is null or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(activity,
                    R.style.dialog_progress_transparent).create();
            // As with the error dialog, cancelable is fixed by the first call, and touches outside
            // never cancel it.
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new CancelAnimationListener(this));
            loadingDialog.setOnDismissListener(new DismissAnimationListener(this));
            loadingView = (LinearLayout) layoutInflater.inflate(
                    R.layout.layout_loading, null);
            loadingImage = (ImageView) loadingView
                    .findViewById(R.id.image_loading);
        }
        loadingDialog.show();
        Window window = loadingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(loadingView);
        final int screenWidth = DensityUtil.getScreenWidth(activity);
        // One third of the screen width, e.g. 1080 / 3.0 = 360 pixels.
        int dialogWidth = (int) (screenWidth * 1 / 3.0f);
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        Animation rotateAnimation = AnimationUtils.loadAnimation(
                activity, R.anim.rotating);
        // The rotation restarts on every show; dismissLoadingDialog clears it.
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public void onDestroy() {
        // Lets a pending DismissErrorTask run, then ends the scheduler's thread.
        scheduler.shutdown();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // The alert and loading dialogs are dismissed here, before the fragment loses its
        // activity.
        dismissAlertDialog();
        dismissLoadingDialog();
        super.onDetach();
    }

}
