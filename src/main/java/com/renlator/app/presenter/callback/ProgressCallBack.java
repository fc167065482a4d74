package com.renlator.app.presenter.callback;

/**
 * Callback that reports progress.
 */
public interface ProgressCallBack extends BaseCallBack {
    /**
     * percent and total are passed separately.
     */
    void updateProgress(int percent, int total);
    void onProgressDone();
}
