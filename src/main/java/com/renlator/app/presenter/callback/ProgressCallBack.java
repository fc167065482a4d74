package com.renlator.app.presenter.callback;

/**
 * Callback that reports progress.
 */
public interface ProgressCallBack extends BaseCallBack {
    /**
     * page is the stamp tab index and count is that tab's stamp total.
     */
    void setPageCount(int page, int count);
    void showTotalScore();
}
