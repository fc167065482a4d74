/*
 * Shows the trip list for a request with the flag false and adds a filter bar above it. The bar
 * has a drop-down category popup, a time panel (mViewLly) that fades in and out, and a
 * certified-only toggle. Open/closed and on/off states are kept as Integer tags on mViewLly and
 * mVerifyTv, where 0 means closed or off and 1 means open or on. onTripsLoading opens the panel
 * and closes the popup, and onTripsReady closes the panel. onRefreshTrips drops the adapter so
 * that the next showTripItems builds a new one.
 */
package com.renlator.app.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestDetailCallBack2;
import com.renlator.app.presenter.callback.TripPageViewCallBack;
import com.renlator.app.presenter.controller.TripRequestPresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ViewAnimations;
import com.renlator.app.view.adapter.MarryRequestAdapter;
import com.renlator.app.view.costom.CalendarView;
import com.renlator.app.view.costom.SelectCommendPopupWindow;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.List;

public class MailPreViewRecommendFragment extends BaseFragment<TripRequestPresenter> implements TripPageViewCallBack {
    public static final String TAG = MailPreViewRecommendFragment.class.getSimpleName();

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodateview)
    TextView mNodateview;
    @BindView(R.id.typetext)
    TextView mSwitchTv;
    @BindView(R.id.filtertimetv)
    TextView mRequestFiltertime;
    @BindView(R.id.searchrel)
    RelativeLayout mSearchRel;
    @BindView(R.id.CalendarView)
    CalendarView mCalendarView;
    @BindView(R.id.viewlly)
    LinearLayout mViewLly;
    @BindView(R.id.veritifytv)
    TextView mVerifyTv;
    /**
     * Replaced by a new popup on every search-bar click; it is checked and dismissed in
     * onTripsLoading.
     */
    SelectCommendPopupWindow mCommendPopup;
    /**
     * Mirrors mViewLly's tag: true from onTripsLoading until onTripsReady.
     */
    boolean mFilterShown;
    /**
     * Stays -1 until setTripPage first runs, and is passed to each new popup.
     */
    int mSelectedIndex = -1;
    MarryRequestAdapter mAdapter;
    RequestDetailCallBack2 mListener;

    @Override
    public int getLayoutId() {
        return R.layout.mialpreviewframent_layout;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // Both tags must be set before any click, because Onclick unboxes them as Integer and a
        // null tag would throw NullPointerException.
        mViewLly.setTag(0);
        mVerifyTv.setTag(0);
        mListener = (RequestDetailCallBack2) getActivity();

        presenter.setRequest(getArguments().getLong("requestId"), false, (RequestDto) getArguments().getSerializable("requestdto"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCalendarView.setCalendarClickListener(presenter);

    }

    @Override
    protected TripRequestPresenter createPresenter() {
        return new TripRequestPresenter();
    }

    @OnClick({R.id.searchrel, R.id.filtertimetv, R.id.veritifytv})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.searchrel:
                // If the time panel is open, it is closed before the popup opens, so only one of
                // them is shown at a time.
                if (mFilterShown) {
                    onTripsReady();
                }
                // Switches the category arrow to ic_shangic; onTripFail and onTripsLoading set it
                // back to ic_xiaic.
                mSwitchTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.ic_shangic), null);
                mCommendPopup = new SelectCommendPopupWindow(getActivity(), presenter, false, mSelectedIndex);
                mCommendPopup.showAsDropDown(mSearchRel);
                break;
            case R.id.filtertimetv:
                // A tag of 0 means the panel is closed. The click posts a message with what 2856
                // and "ishint" false on AppEventBus, then opens the panel. A tag of 1 closes it
                // instead.
                if((Integer)mViewLly.getTag()==0) {
                    Message msg = Message.obtain();
                    msg.what = 2856;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("ishint", false);
                    msg.setData(bundle);
                    AppEventBus.getInstance().post(msg);
                    onTripsLoading();
                }else {
                    onTripsReady();
                }
                break;
            case R.id.veritifytv:
                // The tag, the text color and presenter.setCertified always change together. The
                // null-context check skips only the color, so the filter still toggles when the
                // fragment is detached.
                if((Integer)mVerifyTv.getTag()==0) {
                    if(getContext() !=null){
                        mVerifyTv.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));

                    }
                    mVerifyTv.setTag(1);
                    presenter.setCertified(true);
                }else {
                    mVerifyTv.setTag(0);
                    presenter.setCertified(false);
                    if(getContext() !=null){
                        mVerifyTv.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_677783));

                    }
                }
                break;
        }
    }

    @Override
    public void showTripCount(int number) {

    }

    @Override
    public void onTripFail() {
        // Only the category arrow is reset here; the list and the empty view are left as they are.
        mSwitchTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.ic_xiaic), null);

    }


    @Override
    public void onTripSuccess() {
        AppUtils.showShortTip(getString(R.string.tip_shenqingtip));
    }


    @Override
    public void onTripsReady() {
        // Resetting the tag to 0 lets the next filter-time click reopen the panel. The panel fades
        // out, and fadeAlpha sets it GONE when the 1-to-0 fade ends.
        mViewLly.setTag(0);
        mFilterShown = false;
        mRequestFiltertime.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.ic_xiaic), null);
        ViewAnimations.fadeAlpha(mViewLly, 500, 1f, 0f);
    }


    @Override
    public void onTripsLoading() {
        // The popup is dismissed only if it exists and is showing, which keeps the popup and the
        // panel from being open together.
        if (mCommendPopup != null) {
            if (mCommendPopup.isShowing()) {
                mSwitchTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.ic_xiaic), null);
                mCommendPopup.dismiss();
            }
        }

        // Setting the tag to 1 makes the next filter-time click close the panel through
        // onTripsReady.
        mViewLly.setTag(1);
        mRequestFiltertime.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.ic_shangic), null);

        // The panel is made visible before the fade starts at alpha 0, otherwise a panel set to
        // GONE by the last fade-out would stay hidden.
        mViewLly.setVisibility(View.VISIBLE);
        mFilterShown = true;
        ViewAnimations.fadeAlpha(mViewLly, 500, 0f, 1f);
    }

    @Override
    public void showEmptyTrips() {
        mListener.setSelected(false);
    }

    @Override
    public void showTripMessage(String msg) {
        // Whatever text the presenter sends replaces the filter-time label.
        mRequestFiltertime.setText(msg);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefreshTrips() {
        // The next showTripItems creates a new adapter and attaches it. Until then, onStateChanged
        // treats the list as empty.
        mAdapter = null;
    }

    @Override
    public void showTripItems(List<TripDto> data) {
        if (mAdapter == null) {
            mAdapter = new MarryRequestAdapter(data, presenter, mRecyclerView,getActivity());
            mAdapter.setLoadMoreListener(this.presenter);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setItems(data);
            mAdapter.notifyDataSetChanged();
        }
        // Unlike onStateChanged, the empty branch here shows the text but does not hide the
        // RecyclerView.
        if (data == null || data.size() <= 0) {
            mNodateview.setText(R.string.not_empty_tir_value);
            mNodateview.setVisibility(View.VISIBLE);
        } else {
            mNodateview.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void appendTrips(List<TripDto> data) {
        // The list is replaced rather than extended, and the activity is then sent
        // setSelected(false). The call is ignored when no adapter exists yet.
        if (mAdapter != null) {
            mAdapter.setItems(data);
            mAdapter.notifyDataSetChanged();
            showEmptyTrips();
        }
    }

    @Override
    public void setTripPage(int selectedIndex) {
        mSelectedIndex = selectedIndex;
        // selectedIndex must lie within the request_commend_tag array, or this throws
        // ArrayIndexOutOfBoundsException; for example, index 0 shows the first label.
        String[] array = getActivity().getResources().getStringArray(R.array.request_commend_tag);
        mSwitchTv.setText(array[selectedIndex]);

    }

    @Override
    public void onNoNetwork() {
        mListener.setSelected(true);
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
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
        // Same rule as the other fragment: a null or empty adapter shows the text and hides the
        // list, here without an icon.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            mNodateview.setText(R.string.not_empty_tir_value);
            mNodateview.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNodateview.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
