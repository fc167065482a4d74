package com.renlator.app.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestListCallBack;
import com.renlator.app.presenter.controller.TripRequestPresenter2;
import com.renlator.app.view.activity.carrier.TripDetailsActivity_NEW;
import com.renlator.app.view.adapter.MarryTripAdapter;
import com.renlator.app.view.costom.SelectCommendPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class TripDetailsRecommendFragment extends BaseFragment<TripRequestPresenter2> implements RequestListCallBack {
  public static final String TAG = TripDetailsRecommendFragment.class.getSimpleName();
  @BindView(R.id.rv_content)
  RecyclerView mRecyclerView;
  MarryTripAdapter adapter;
  @BindView(R.id.nodateView)
  TextView mNodataView;
  @BindView(R.id.typetext)
  TextView mSwitchTv;
  @BindView(R.id.tripcount)
  TextView mRequestCount;
  @BindView(R.id.searchrel)
  RelativeLayout mSearchRel;
  @BindView(R.id.billingtv)
  TextView mBillTv;

  SelectCommendPopupWindow commendPopup;
  int commendPosition = -1;
  boolean locked;
  boolean expired;
  List<RequestDto> emptyList = new ArrayList<>();


  @Override
  public int getLayoutId() {
    return R.layout.recommendfragment_layout;
  }

  @Override
  protected TripRequestPresenter2 createPresenter() {
    return new TripRequestPresenter2();
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {
    expired = true;
  }

  @Override
  public void showError() {
    if (getContext() != null) {
      mSwitchTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getDrawable(R.drawable.ic_xiaic), null);
    }
  }

  @Override
  public void initView(LayoutInflater mInflater) {
    locked = TripDetailsActivity_NEW.isFirstTabActive;
    mBillTv.setTag(0);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    presenter.loadTripData(getArguments(), getActivity());
    setupListeners();
  }

  private void setupListeners() {

  }


  List<RequestDto> requestList = new ArrayList<>();

  @Override
  public void setLocked(boolean locked) {
    this.locked = locked;

    if (expired) {
      mSearchRel.setVisibility(View.GONE);
      mNodataView.setText(R.string.tip_tripexpir);
      adapter.setRequests(emptyList);
      mNodataView.setVisibility(View.VISIBLE);
    } else if (locked) {
      adapter.setRequests(emptyList);
      mNodataView.setVisibility(View.VISIBLE);
      mNodataView.setText(R.string.tip_lockednocomm);
      mSearchRel.setVisibility(View.GONE);
    } else {
      if (adapter == null) {
        return;
      }
      if (requestList.size() > 0) {
        adapter.setRequests(requestList);
        mNodataView.setVisibility(View.GONE);
        mSearchRel.setVisibility(View.VISIBLE);
      } else {
        adapter.setRequests(emptyList);
        mNodataView.setVisibility(View.VISIBLE);
        mSearchRel.setVisibility(View.GONE);
        mNodataView.setText(R.string.tip_nocommend);
      }

    }


  }

  @Override
  public void showEmpty() {
    adapter = null;
  }

  @Override
  public void showRequests(List<RequestDto> mRequests) {
    this.requestList = mRequests;

    if (adapter == null) {
      adapter = new MarryTripAdapter(getActivity(), mRequests, presenter, mRecyclerView);
      mRecyclerView.setAdapter(adapter);
      adapter.setLoadMoreListener(presenter);
    } else {
      adapter.setItems(mRequests);
      adapter.notifyDataSetChanged();
    }

    if (adapter != null && mRequests.size() > 0 && !locked && !expired) {
      mNodataView.setVisibility(View.GONE);
      mSearchRel.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.VISIBLE);

    } else {
      if (expired) {
        mNodataView.setText(R.string.tip_tripexpir);
      } else if (locked) {
        mNodataView.setText(R.string.tip_lockednocomm);
      } else {
        mNodataView.setText(R.string.tip_nocommend);
      }
      adapter.setRequests(emptyList);
      mNodataView.setVisibility(View.VISIBLE);
      mSearchRel.setVisibility(View.VISIBLE);
    }


  }

  @Override
  public void onStateChanged(BaseCallBack.State state) {
    if (state == BaseCallBack.State.NoData) {
      if (adapter != null) {
        adapter.setAppending(false);
        adapter.notifyDataSetChanged();
      }
    } else if (state == BaseCallBack.State.Success) {
      if (adapter != null) {
        adapter.setAppending(true);
        adapter.finishLoading();
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void showRequestCount(int count) {
    if (count == 0) {
      mRequestCount.setVisibility(View.GONE);
      return;
    } else {
      mRequestCount.setVisibility(View.VISIBLE);
      mRequestCount.setText("共" + count + "个匹配求带");
    }
  }

  @OnClick({R.id.searchrel, R.id.billingtv})
  public void Onclick(View view) {
    switch (view.getId()) {
      case R.id.searchrel:
        Drawable drawable = getActivity().getDrawable(R.drawable.ic_shangic);
        mSwitchTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        commendPopup =
            new SelectCommendPopupWindow(getActivity(), presenter, true, commendPosition);
        commendPopup.showAsDropDown(mSearchRel);
        break;
      case R.id.billingtv:
        if ((int) mBillTv.getTag() == 0) {
          if (getContext() != null) {
            mBillTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
          }
          mBillTv.setTag(1);
          presenter.applyFilter(true);
        } else {
          mBillTv.setTag(0);
          presenter.applyFilter(false);
          if (getContext() != null) {
            mBillTv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_677783));
          }
        }
        break;
    }
  }

  @Override
  public void showSelectedTag(int tagPosition) {
    commendPosition = tagPosition;
    if (getContext() != null) {
      String[] stringArray = getContext().getResources().getStringArray(R.array.trip_commend_tag);
      mSwitchTv.setText(stringArray[tagPosition]);
    }

  }

}
