/*
 * Settings view contract adding nothing beyond BaseCallBack's state reporting.
 */
package com.renlator.app.presenter.callback;

public interface SettingCallBack extends BaseCallBack {
}
