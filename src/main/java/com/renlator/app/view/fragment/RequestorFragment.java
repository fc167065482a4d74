/*
 * Shows the fragment_requestor layout with no presenter, no view setup and no reaction to state
 * changes.
 */
package com.renlator.app.view.fragment;

import android.view.LayoutInflater;

import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.controller.BasePresenter;

public class RequestorFragment extends BaseFragment {
    public static final String TAG = RequestorFragment.class.getSimpleName();

    @Override
    public void initView(LayoutInflater inflater) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_requestor;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null leaves this fragment without a presenter.
        return null;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }
}
