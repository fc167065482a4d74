/*
 * Shows the fragment_traveller layout and gives its list a vertical layout manager, with no
 * adapter, no presenter and no handling of state changes.
 */
package com.renlator.app.view.fragment;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.controller.BasePresenter;

public class TravellerFragment extends BaseFragment {
    public static final String TAG = TravellerFragment.class.getSimpleName();
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @Override
    public void initView(LayoutInflater inflater) {
        // A RecyclerView needs a layout manager before it can lay out any items, so one is set
        // when the view is first prepared.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_traveller;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }
}
