package com.renlator.app.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestDetailCallBack;
import com.renlator.app.presenter.controller.TripApplyPresenter;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.activity.carrier.TripDetailsActivity_NEW;
import com.renlator.app.view.adapter.TripBangdaiApplyAdapter;

import java.util.ArrayList;
import java.util.List;

public class TripDetailsApplyFragment extends BaseFragment<TripApplyPresenter> implements RequestDetailCallBack {
  public static final String TAG = TripDetailsApplyFragment.class.getSimpleName();
  @BindView(R.id.rv_content)
  RecyclerView mRecyclerView;
  TripBangdaiApplyAdapter adapter;
  @BindView(R.id.nodateView)
  TextView mNodateView;
  boolean locked;
  boolean expired;

  List<RequestDto> emptyList = new ArrayList<>();
  List<RequestDto> requestList = new ArrayList<>();
  private int unreadCount = 0;

  @Override
  public int getLayoutId() {
    return R.layout.applyfragment_layout;
  }

  @Override
  protected TripApplyPresenter createPresenter() {
    return new TripApplyPresenter();
  }

  @Override
  public void initView(LayoutInflater mInflater) {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    presenter.loadTrip(getArguments());
    locked = TripDetailsActivity_NEW.isFirstTabActive;
  }

  @Override
  public void setRequestsRefreshing(boolean islock) {
    this.locked = islock;

    if (expired) {
      mNodateView.setText(R.string.tip_tripexpir);
      adapter.setApplyDataList(emptyList);
      mNodateView.setVisibility(View.VISIBLE);
    } else if (islock) {
      adapter.setApplyDataList(emptyList);
      mNodateView.setVisibility(View.VISIBLE);
      mNodateView.setText(R.string.tip_lockednocomm);
    } else {
      if (requestList.size() > 0) {
        mRecyclerView.setVisibility(View.VISIBLE);

        adapter.setApplyDataList(requestList);
        mNodateView.setVisibility(View.GONE);
      } else {
        adapter.setApplyDataList(emptyList);
        mNodateView.setVisibility(View.VISIBLE);
        mNodateView.setText("暂无申请信息");
      }
    }
  }

  @Override
  public void showRequestDetails(List<RequestDto> mRequests) {
    this.requestList = mRequests;
    mRecyclerView.setAdapter(adapter = new TripBangdaiApplyAdapter(mRequests, mRecyclerView, presenter, true));

    if (adapter != null && adapter.getItemCount() > 0 && !locked && !expired) {
      mRecyclerView.setVisibility(View.VISIBLE);
      mNodateView.setVisibility(View.GONE);
      unreadCount = 0;
      for (int i = 0; i < mRequests.size(); i++) {
        if (!mRequests.get(i).isRead) {
          unreadCount++;
        }
      }
      // Publish the number of unread requests
      RxBus.getInstance().postToTag("TripDetailsApplyFragmentNumber", unreadCount);
    } else {

      RxBus.getInstance().postToTag("TripDetailsApplyFragmentNumber", 0);

      if (expired) {
        mNodateView.setText(R.string.tip_tripexpir);
      } else if (locked) {
        mNodateView.setText(R.string.tip_lockednocomm);
      } else {
        mNodateView.setText(R.string.tip_noapply);
      }
      adapter.setApplyDataList(emptyList);
      mNodateView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideRequests() {
    expired = true;
  }

  @Override
  public void onStateChanged(BaseCallBack.State state) {
    if (state == BaseCallBack.State.NoData) {
      mNodateView.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
    } else if (state == BaseCallBack.State.Success) {
      mNodateView.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void appendRequests(List<RequestDto> mRequests) {
    if (adapter != null) {
      adapter.setApplyDataList(mRequests);
    }
  }

  @Override
  public void showRequestStatus(RequestDto request, int position) {
    Bundle bundle = getArguments();
    if (bundle == null) return;
    TripDto trip = (TripDto) bundle.getSerializable("trip");
    if (trip == null) return;
    presenter.markRequestRead(trip.id, request.id);
    if (!request.isRead) {
      request.isRead = true;
      if (unreadCount > 0) {
        unreadCount--;
        RxBus.getInstance().postToTag("TripDetailsApplyFragmentNumber", unreadCount);
      }
    }

    if (adapter != null) {
      adapter.notifyItemChanged(position);
    }
  }
}
