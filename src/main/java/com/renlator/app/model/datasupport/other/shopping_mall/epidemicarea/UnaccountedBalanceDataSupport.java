/*
 * Stores an optional EmptyCallBack passed to its constructor and sends no requests of its own;
 * everything else comes from BaseDataSupport.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea;

import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.presenter.callback.balance.EmptyCallBack;

public class UnaccountedBalanceDataSupport extends BaseDataSupport {

    static final String TAG = "UnaccountedBalanceDataSupport";
    EmptyCallBack mCallBack;

    public UnaccountedBalanceDataSupport() {

    }

    public UnaccountedBalanceDataSupport(EmptyCallBack callback) {
        mCallBack = callback;
    }

}
