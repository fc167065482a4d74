/*
 * Connects the unaccounted balance screen to its data support: attachView creates
 * UnaccountedBalanceDataSupport from the view callback, and the presenter adds no other methods.
 */
package com.renlator.app.presenter.controller.balance;

import com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea.UnaccountedBalanceDataSupport;
import com.renlator.app.presenter.callback.balance.EmptyCallBack;
import com.renlator.app.presenter.controller.BasePresenter;

/**
 * 未入账余额
 */
public class UnaccountedBalanceController extends BasePresenter<EmptyCallBack> {
    private UnaccountedBalanceDataSupport dataSupport;

    @Override
    public void attachView(EmptyCallBack unaccountedBalanceCallBack) {
        super.attachView(unaccountedBalanceCallBack);
        dataSupport = new UnaccountedBalanceDataSupport(unaccountedBalanceCallBack);
    }
}
