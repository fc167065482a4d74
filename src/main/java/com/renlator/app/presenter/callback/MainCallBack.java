/*
 * Main screen contract covering item position, counts, unread notices and a drag-out event.
 */
package com.renlator.app.presenter.callback;

public interface MainCallBack extends BaseCallBack {
    void changeItem(int position);
    void showcount(int count);

    void onDragOut();

    void showNotice(int noread_Count);
}
