/*
 * Shows a list screen whose query comes from the fragment's arguments. initView gives the list a
 * vertical layout and, when arguments exist, passes position, country code and coordinates to the
 * presenter. The trip and request list callbacks are empty here. Loading state changes update the
 * adapter's loading and appending flags and switch the status view.
 */
package com.renlator.app.view.fragment;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.callback.RequestTripListCallBack;
import com.renlator.app.presenter.controller.DetailsListPresenter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

import java.util.List;

public class HomeDetailsFromFragment extends BaseFragment<DetailsListPresenter> implements
        RequestTripListCallBack {

    public static final String TAG = HomeDetailsFromFragment.class.getSimpleName();
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    LoadMoreRecyclerAdapter adapter;


    @Override
    public int getLayoutId() {
        return com.renlator.app.R.layout.fragment_homedetailsfrom;
    }

    @Override
    protected DetailsListPresenter createPresenter() {
        return new DetailsListPresenter();
    }

    @Override
    public void initView(LayoutInflater view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no arguments the presenter receives no query at all.
        if (null != getArguments()) {
            // A missing position or coordinate falls back to 0, and a missing country code arrives
            // as null.
            presenter.setQuery(getArguments().getInt("pos",0), getArguments().getString("CountryCode"),
                    getArguments().getDouble("longitude", 0), getArguments().getDouble("latitude", 0));

        }

    }

    @Override
    public void showTripList(List<TripDto> data) {

    }



    @Override
    public void showRequestList(List<RequestDto> data) {


    }


    @Override
    public void onStateChanged(State state) {
        // Every state first ends the adapter's loading when an adapter exists. Any state not
        // handled below gets only this step.
        if (adapter !=null)
        adapter.finishLoading();

        // NoData clears the appending flag and Success sets it, and both hide the status view.
        // Lodding shows the loading status instead.
        if (state==State.NoData) {
            if (adapter !=null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
            hideStatusView();
        } else if (state ==State.Success) {
            if (adapter !=null) {
                adapter.setAppending(true);
                adapter.finishLoading();
                adapter.notifyDataSetChanged();
            }

            hideStatusView();
        } else if(state==State.Lodding) {
            showLoadingStatus();
        }
    }




}
