/*
 * Marks paging limits for a view: reaching the first page and the end.
 */
package com.renlator.app.presenter.callback;

public interface PageCallBack extends BaseCallBack {
    void onFirstPage();

    void onPageEnd();
}
