/*
 * 作为Fragment基类：先加载布局并绑定View，再创建Presenter，并把本Fragment和一个导航对象交给它，然后查找状态View、创建加载对话框，最后调用子类的initView。子类提供布局、Presenter和initView。销毁时Presenter解除绑定，对话框被取消并置空。各个显示和隐藏方法在状态View或对话框不存在时什么都不做。
 */
package com.renlator.app.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.widget.LoadingDialog;

/**
 *
 * Fragment基类：绑定Presenter、状态View(StatusView)和加载对话框
 *
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseCallBack {

    // 状态View
    CStatusView statusView;
    /**
     * Created in onCreateView and set to null in onDestroy, so show and dismiss calls before
     * creation or after destruction do nothing.
     */
    public LoadingDialog loadingDialog;
    // 根目录
    private View rootView = null;
    // 对应的Presenter
    protected T presenter;
    public abstract void initView(LayoutInflater inflater);
    public abstract int getLayoutId();
    // 创建出Presenter
    protected abstract T createPresenter();

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissProgress();
        }
    }

    protected void hideStatusView() {
        if (statusView == null) {
            return;
        }
        statusView.setStatus(CStatusView.STATUS.INVISIBLE);
    }

    // Status的重试事件默认为关闭本页面
    @Override
    public void onRetry() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception during setup is only logged. The method can then return a partly set-up
        // view, or null if inflation itself failed.
        try {
            rootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, rootView);
            // May return null, in which case no presenter is attached and subclasses must not use
            // it.
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
                // 传入fragment的context
                presenter.attachDisplay(new AppNavigator(getContext()));
            }
            // 初始化StatusView
            statusView = rootView.findViewById(com.renlator.app.R.id.statusview);
            loadingDialog = new LoadingDialog(getActivity());
            // Runs last so subclasses can rely on bound views, the presenter, the status view and
            // the dialog.
            initView(inflater);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("e33------->" + e.toString());
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches in onDestroy rather than onDestroyView, so the presenter stays attached
            // while the view alone is torn down.
            presenter.detachView(this);
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected void showLoadingStatus() {
        if (statusView == null) {
            return;
        }
        statusView.setStatus(CStatusView.STATUS.LOADING);
    }

    public void showLoading() {
        showLoadingStatus();
    }

    public void hideLoading() {
        hideStatusView();
    }

    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.showProgress();
        }
    }
}
