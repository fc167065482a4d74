package com.renlator.app.presenter.callback.balance;

import com.renlator.app.presenter.callback.BaseCallBack;

/**
 * Empty callback
 */

public interface EmptyCallBack extends BaseCallBack {
}
