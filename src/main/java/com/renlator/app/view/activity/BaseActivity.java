/*
 * onCreate runs a fixed order: onPreInit, optional immersive window flags, layout and binding,
 * presenter with display then view attached, status view lookup, loading dialog, then the six init
 * hooks. The presenter reports progress through onStateChanged, which handleState maps onto the
 * status view, while the loading dialog is shown and dismissed separately through its own helpers.
 * onDestroy detaches the view from the presenter and cancels the dialog.
 */
package com.renlator.app.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.widget.LoadingDialog;

/**
 * Activity base: sets the layout, binds views, creates and attaches the presenter with an
 * AppNavigator, then runs the init hook the subclass overrides. Holds the status view
 * (R.id.statusview, when the layout has one) and the loading dialog.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseCallBack {

    /**
     * Null when createPresenter returns null or onPreInit finished the page; every use here checks
     * for null.
     */
    protected T presenter;
    protected CStatusView statusView;
    /**
     * Public, and set to null in onDestroy; the show and dismiss helpers guard against that.
     */
    public LoadingDialog loadingDialog;

    protected abstract T createPresenter();

    /** The layout; subclasses override this or getLayoutResId. */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Read only when getLayoutId returns 0; if both return 0, no content view is set and nothing
     * is bound.
     */
    public int getLayoutResId() {
        return 0;
    }

    protected T getPresenter() {
        return presenter;
    }

    // Each subclass overrides one of these; all run once after the views and presenter are set up.
    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initPage() {
    }

    public void initActivity() {
    }

    public void initPageData() {
    }

    /** True draws the layout under a transparent status bar. */
    protected boolean isImmersiveMode() {
        return false;
    }

    /** Runs before setContentView; a subclass may finish() here to stop the set-up. */
    public void onPreInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        // Returning here leaves the presenter, status view and dialog null, which the null checks
        // in onDestroy allow.
        if (isFinishing()) {
            return;
        }
        if (isImmersiveMode()) {
            // This replaces the decor's existing system UI flags instead of OR-ing them in.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        int layout = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        if (layout != 0) {
            setContentView(layout);
            // Binding must follow setContentView so ButterKnife finds views in the inflated
            // layout.
            ButterKnife.bind(this);
        }
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachDisplay(new AppNavigator(this));
            presenter.attachView(this);
        }
        // Null when the layout lacks R.id.statusview; showLoading and hideLoading then do nothing,
        // and onLoadError finishes the page.
        statusView = findViewById(R.id.statusview);
        loadingDialog = new LoadingDialog(this);
        // A subclass that overrides several of these hooks has them called in this order.
        initView();
        initViews();
        initData();
        initPage();
        initActivity();
        initPageData();
    }

    @Override
    public void onStateChanged(State state) {
        handleState(state);
    }

    protected void handleState(State state) {
        // Any state other than Lodding hides the status view's loading display.
        if (state == State.Lodding) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /** The status view's retry closes this page unless a subclass does more. */
    @Override
    public void onRetry() {
        finish();
    }

    public void showLoading() {
        if (statusView != null) {
            statusView.setStatus(CStatusView.STATUS.LOADING);
        }
    }

    public void hideLoading() {
        if (statusView != null) {
            statusView.setStatus(CStatusView.STATUS.INVISIBLE);
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.showProgress();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissProgress();
        }
    }

    /** Shows the error state, or closes the page when the layout has no status view. */
    public void onLoadError() {
        if (statusView != null) {
            statusView.setStatus(CStatusView.STATUS.ERROR);
        } else {
            finish();
        }
    }

    public void closeActivity() {
        finish();
    }

    public void finishPage() {
        finish();
    }

    /** True when the touch falls outside the focused EditText, so the keyboard should hide. */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        // The touch point is compared with the view's window position and size using strict
        // bounds; for an EditText at (100, 200) that is 300 wide, x 150 is inside and gives false,
        // while x 50 gives true.
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        return !(x > location[0] && x < location[0] + v.getWidth()
                && y > location[1] && y < location[1] + v.getHeight());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView(this);
        }
        if (loadingDialog != null) {
            // Cancelling dismisses a dialog that is still showing, and clearing the field makes
            // later helper calls skip it.
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
