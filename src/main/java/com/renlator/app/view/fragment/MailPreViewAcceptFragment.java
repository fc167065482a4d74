/*
 * Shows the trip list for one request in a RecyclerView and replaces it with an empty-state
 * message when there is nothing to show. The search bar and calendar are always hidden. initView
 * hands the request id and the RequestDto from the fragment arguments to TripRequestPresenter with
 * the flag true. After that, results arrive through the TripPageViewCallBack methods.
 * showTripItems builds or refills the adapter. onStateChanged sets the adapter's appending state
 * and picks between the list and the empty view. showEmptyTrips and onNoNetwork forward a selected
 * flag to the hosting activity.
 */
package com.renlator.app.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestDetailCallBack2;
import com.renlator.app.presenter.callback.TripPageViewCallBack;
import com.renlator.app.presenter.controller.TripRequestPresenter;
import com.renlator.app.view.adapter.MarryRequestAdapter;
import com.renlator.app.view.costom.CalendarView;

import java.util.List;

public class MailPreViewAcceptFragment extends BaseFragment<TripRequestPresenter> implements TripPageViewCallBack {
    public static final String TAG = MailPreViewAcceptFragment.class.getSimpleName();
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodateview)
    TextView mNodateview;
    @BindView(R.id.searchrel)
    RelativeLayout mSearchRel;
    @BindView(R.id.CalendarView)
    CalendarView mCalendarView;
    /**
     * Null until the first showTripItems call creates it, then reused for every later list.
     * onStateChanged checks for null because state changes can arrive before any items.
     */
    MarryRequestAdapter mAdapter;
    /**
     * Taken from the hosting activity, so that activity must implement RequestDetailCallBack2.
     */
    RequestDetailCallBack2 mListener;

    @Override
    public int getLayoutId() {
        return R.layout.mialpreviewframent_layout;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mSearchRel.setVisibility(View.GONE);
        mCalendarView.setVisibility(View.GONE);
        // The cast throws ClassCastException if the hosting activity does not implement
        // RequestDetailCallBack2.
        mListener = (RequestDetailCallBack2) getActivity();

        // getArguments() must be non-null, or this line throws. Bundle.getLong returns 0 when
        // "requestId" is absent, and a missing "requestdto" reaches the presenter as null.
        presenter.setRequest(getArguments().getLong("requestId"),true, (RequestDto) getArguments().getSerializable("requestdto"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected TripRequestPresenter createPresenter() {
        return new TripRequestPresenter();
    }

    @Override
    public void showTripCount(int number) {

    }

    @Override
    public void onTripFail() {

    }
    @Override
    public void onTripSuccess() {

    }
    @Override
    public void showTripItems(List<TripDto> data) {
        // The first call wires the presenter in as both the adapter's data source and its
        // load-more listener. Later calls only swap the item list, so scroll position and the
        // listener stay in place.
        if (mAdapter == null) {
            mAdapter = new MarryRequestAdapter(data, presenter, mRecyclerView,getActivity());
            mAdapter.setLoadMoreListener(this.presenter);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setItems(data);
            mAdapter.notifyDataSetChanged();
        }
        // A null list and an empty list both count as empty. For example, an empty list hides the
        // RecyclerView and shows the text with the drawable above it.
        if (data == null || data.size() <= 0) {
            mNodateview.setVisibility(View.VISIBLE);
            mNodateview.setText(R.string.tip_zanwubangdai);
            mRecyclerView.setVisibility(View.GONE);
            // getDrawable needs a live activity, so the icon is set only while the fragment is
            // attached and its activity is not finishing.
            if(getActivity()!=null&&!getActivity().isFinishing()&&isAdded()){
                mNodateview.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.notripemptview), null, null);

            }
        } else {
            mNodateview.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void appendTrips(List<TripDto> data) {

    }

    @Override
    public void onTripsReady() {
    }
    @Override
    public void onTripsLoading() {
    }
    @Override
    public void onLoadMore() {

    }
    @Override
    public void onRefreshTrips() {

    }

    /**
     * Sends false to the activity; onNoNetwork sends true through the same setSelected call.
     */
    @Override
    public void showEmptyTrips() {
        mListener.setSelected(false);
    }

    @Override
    public void showTripMessage(String msg) {

    }

    @Override
    public void setTripPage(int selectedIndex) {

    }

    @Override
    public void onNoNetwork() {
        mListener.setSelected(true);
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // Only Success marks the adapter as appending and ends its loading state. Error and NoData
        // both turn appending off. Any other state leaves the adapter untouched.
        if (state == BaseCallBack.State.Success) {
            if (mAdapter != null) {
                mAdapter.setAppending(true);
                mAdapter.finishLoading();
                mAdapter.notifyDataSetChanged();
            }
        } else if (state == BaseCallBack.State.Error) {
            if (mAdapter != null) {
                mAdapter.setAppending(false);
                mAdapter.notifyDataSetChanged();
            }
        } else if (state == BaseCallBack.State.NoData) {
            if (mAdapter != null) {
                mAdapter.setAppending(false);
                mAdapter.notifyDataSetChanged();
            }
        }
        // The choice is based on the adapter's item count, not on the last list received. A null
        // adapter counts as empty, so a state change before any items still shows the empty text.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            mNodateview.setVisibility(View.VISIBLE);
            mNodateview.setText(R.string.tip_zanwubangdai);
            mNodateview.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.notripemptview), null, null);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNodateview.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
