/*
 * Lists the requests that match one trip, with load-more paging. initViews sets up the title bar
 * (back closes the screen, the function button sends the presenter to the main screen) and passes
 * the intent's "id" extra to the presenter. The presenter then pushes data through setAdapter: the
 * first call builds the adapter and wires the presenter in as its trip-action and load-more
 * listener, and later calls redraw or extend it. handleState turns appending on or off as load
 * results arrive.
 */
package com.renlator.app.view.activity.carrier;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.callback.MarryTripCallBack;
import com.renlator.app.presenter.controller.MarryTripController;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.MarryTripAdapter;
import com.renlator.app.view.costom.CTitleBar;

import java.util.List;

public class MarryTripActivity extends BaseActivity<MarryTripController> implements MarryTripCallBack {

	@BindView(R.id.rv_content)
	RecyclerView mRecyclerView;
	@BindView(R.id.titlebar)
	CTitleBar mCTitleBar;

	/**
	 * Null until the first setAdapter call; whether it is null decides if setAdapter creates the
	 * adapter or updates it.
	 */
	MarryTripAdapter adapter;

	@Override
	protected MarryTripController getPresenter() {
		return createPresenter();
	}

	protected MarryTripController createPresenter() {
		return new MarryTripController();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_marrytrip;
	}

	@Override
	public void initViews() {
		mCTitleBar.setupWithText(true, getString(R.string.tip_match_trip_order), new CTitleBar.TitleBarCallback() {
			@Override
			public void onBackClick() {
				onBackPressed();
			}

			@Override
			public void onFunctionClick() {
				presenter.gotoMain();
			}
		}, "首页");
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		if (getIntent() != null) {
			// A missing "id" extra reaches the presenter as 0.
			presenter.setParams(getIntent().getIntExtra("id", 0));
		}
	}

	@Override
	public void setAdapter(List<RequestDto> requestList) {
		if (adapter == null) {
			// The presenter must implement both listener interfaces cast to here and below, or the
			// first data delivery throws ClassCastException.
			adapter = new MarryTripAdapter(this, requestList, (MarryTripAdapter.OnTripActionListener) presenter, mRecyclerView);
			mRecyclerView.setAdapter(adapter);
			adapter.setLoadMoreListener((LoadMoreRecyclerAdapter.OnLoadMoreListener) presenter);
		} else {
			// The presenter passes its whole list, which is the adapter's own: it is redrawn, not
			// appended to itself; another list is appended as the next batch.
			if (adapter.getItems() != requestList) adapter.getItems().addAll(requestList);
			adapter.notifyDataSetChanged();
			// Clears the adapter's loading state once the batch is in.
			adapter.finishLoading();
		}
	}

	@Override
	protected void handleState(State loadState) {
		// States that arrive before the first setAdapter are ignored because no adapter exists yet.
		// NoData turns load-more off and Success turns it back on.
		if (loadState == State.NoData) {
			if (adapter != null) {
				adapter.setAppending(false);
				adapter.notifyDataSetChanged();
			}
		} else if (loadState == State.Success) {
			if (adapter != null) {
				adapter.setAppending(true);
				adapter.finishLoading();
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * setRefreshing and hideProgress have empty bodies, so calls to them change nothing on screen.
	 */
	public void setRefreshing(boolean refresh) {

	}

	public void hideProgress() {

	}
}
