/*
 * Adds nothing, so implementers get only BaseCallBack's retry and state methods.
 */
package com.renlator.app.presenter.callback;

public interface EmptyCallBack extends BaseCallBack {
}
