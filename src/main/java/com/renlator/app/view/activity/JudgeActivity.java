/*
 * An activity with layout id 0, no presenter, and empty view setup and state handling. It adds
 * nothing beyond what BaseActivity does.
 */
package com.renlator.app.view.activity;

import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.controller.BasePresenter;

public class JudgeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void handleState(BaseCallBack.State state) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
