/*
 * Signals a view once data has been saved, beyond BaseCallBack's hooks.
 */
package com.renlator.app.presenter.callback;

public interface DataSavedCallBack extends BaseCallBack {
    void onDataSaved();
}
