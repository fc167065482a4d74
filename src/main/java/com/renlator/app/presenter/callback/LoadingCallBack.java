package com.renlator.app.presenter.callback;

/**
 * Callback for the loading state.
 */
public interface LoadingCallBack extends BaseCallBack {
    void showLoadFailed();

    void setLoading(boolean isLoading);
}
