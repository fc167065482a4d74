/*
 * View contract adding a single setclick hook beyond BaseCallBack.
 */
package com.renlator.app.presenter.callback;

public interface PostTripCallBack extends BaseCallBack {
    void setclick();
}
