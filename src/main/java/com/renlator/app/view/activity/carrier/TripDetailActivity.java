/*
 * Shows one trip's details: addresses, code, dates, images, lock state and two request lists.
 * initViews reads the "trip" extra, gives it to the presenter and sets up both lists; the
 * presenter then calls back the show methods and handleState. Taps on lock, delete, share and
 * match views go to the presenter, lock and delete through confirmation dialogs built on first use
 * and then reused. The goto_marry tag, 1 or 0, set by showMarryButton, decides whether that view
 * opens matches or shares.
 */
package com.renlator.app.view.activity.carrier;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.contract.TripDetailView;
import com.renlator.app.presenter.controller.TripDetailController;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.TripDetailRequestAdapter;
import com.renlator.app.view.costom.CImageView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.TwoButtonDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class TripDetailActivity extends BaseActivity<TripDetailController> implements TripDetailView {
	/**
	 * Trip from the intent; onClick reads its isActive to choose the lock branch.
	 */
	private Trip trip;
	/**
	 * Built on the first showTrips call; after that, calls only redraw the list it was built with.
	 */
	TripDetailRequestAdapter adapter;
	/**
	 * Same rule for the second list: the first showAlreadyTrips list is the one drawn from then
	 * on.
	 */
	TripDetailRequestAdapter alreadyAdapter;
	@BindView(R.id.trip_detail_top)
	QMUIRelativeLayout mLayout;

	@BindView(R.id.rv_content)
	RecyclerView mRecyclerView;
	@BindView(R.id.alreadly_RecView)
	RecyclerView mAlreadyView;
	@BindView(R.id.start_date)
	TextView mStartDate;
	@BindView(R.id.year)
	TextView mYearText;
	@BindView(R.id.month)
	TextView mMonthText;
	@BindView(R.id.renlator_id)
	TextView mCarryIdText;
	@BindView(R.id.start_address)
	TextView mStartAdress;
	@BindView(R.id.end_address)
	TextView mEndAdress;
	@BindView(R.id.images)
	CImageView imageView;
	@BindView(R.id.oparelock)
	ImageView mLock;
	@BindView(R.id.Detail_ShareImg)
	ImageView mShareImg;
	@BindView(R.id.lock_tv)
	TextView mLock_tv;
	@BindView(R.id.goto_marry)
	TextView mMarryText;
	@BindView(R.id.guoqi_tv)
	TextView mguoqitv;
	@BindView(R.id.DataView)
	LinearLayout mDataView;
	@BindView(R.id.EmptyView)
	LinearLayout mEmptyView;
	@BindView(R.id.tip_tv)
	TextView mTiptv;
	@BindView(R.id.titlebar)
	CTitleBar mCTitleBar;
	@BindView(R.id.alreadyLLy)
	RelativeLayout malreadyLLy;
	@BindView(R.id.pipeiOrder_tv)
	TextView mpipeiOrder;
	@BindView(R.id.pipeiOrder_tv2)
	TextView mpipeiOrder2;

	@Override
	protected TripDetailController getPresenter() {
		return createPresenter();
	}

	protected TripDetailController createPresenter() {
		return new TripDetailController();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_tripdetail;
	}

	@Override
	public void initViews() {
		// Corner radius and shadow elevation are both 5dp, converted to pixels for this display;
		// 0.25 is the shadow alpha.
		mLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 5), QMUIDisplayHelper.dp2px(this, 5), (float) 0.25);
		trip = (Trip) getIntent().getSerializableExtra("trip");
		presenter.setParams(trip);
		mCTitleBar.setup(true, getString(R.string.tip_trip_details), new CTitleBar.TitleBarCallback() {
			@Override
			public void onBackClick() {
				onBackPressed();
			}

			@Override
			public void onFunctionClick() {

			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAlreadyView.setLayoutManager(new LinearLayoutManager(this));
		// The main list does not take part in nested scrolling; the second list keeps the default.
		mRecyclerView.setNestedScrollingEnabled(false);
		// The tag must be set before any tap, since onClick unboxes it; 1 means a tap opens
		// matches until showMarryButton(0) switches it to sharing.
		mMarryText.setTag(1);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public void showTrips(List<CARequest> requestList) {
		// A null or empty list hides the data section and leaves everything else as it was.
		if (requestList != null && requestList.size() > 0) {
			mEmptyView.setVisibility(View.GONE);
			mDataView.setVisibility(View.VISIBLE);
			mpipeiOrder2.setVisibility(View.VISIBLE);
			presenter.checkTripState();
			// Overdue greys the second match button and stops it taking taps; nothing in this
			// class makes it tappable again.
			if (presenter.isOverdue()) {
				mpipeiOrder2.setText(R.string.tip_trip_overdue);
				mpipeiOrder2.setTextColor(ContextCompat.getColor(this, R.color.rc_divider_line));
				mpipeiOrder2.setFocusable(false);
				mpipeiOrder2.setFocusableInTouchMode(false);
				mpipeiOrder2.setClickable(false);
			}
			if (adapter == null) {
				adapter = new TripDetailRequestAdapter(requestList, this, presenter);
				mRecyclerView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} else {
			mDataView.setVisibility(View.GONE);
		}
	}

	@Override
	public void showAlreadyTrips(List<CARequest> list) {
		if (alreadyAdapter == null) {
			alreadyAdapter = new TripDetailRequestAdapter(list, this, presenter);
			mAlreadyView.setAdapter(alreadyAdapter);
		} else {
			alreadyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showOverdue() {
		mTiptv.setVisibility(View.GONE);
		mguoqitv.setVisibility(View.VISIBLE);
		mMarryText.setVisibility(View.GONE);
		mguoqitv.setCursorVisible(false);
		mguoqitv.setFocusable(false);
		mguoqitv.setFocusableInTouchMode(false);
	}

	@Override
	public void showImages(ArrayList<String> urlList, int position) {
		// The image view draws the avatars of requests, so each url is carried as a request's image.
		List<RequestDto> requests = new ArrayList<>();
		// Two urls, for example, become two RequestDto objects whose only set field is imageUrl.
		for (String url : urlList) {
			RequestDto request = new RequestDto();
			request.imageUrl = url;
			requests.add(request);
		}
		imageView.setImages(requests, this);
	}


	@OnClick({R.id.lock_rel, R.id.delete_button, R.id.Detail_ShareImg, R.id.goto_marry, R.id.pipeiOrder_tv, R.id.pipeiOrder_tv2})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.lock_rel:
				// isActive 0 is the state showLock draws as locked, so the tap unlocks at once
				// with clickLock(1); an active trip first asks for confirmation, and only the
				// dialog's left button calls clickLock(0).
				if (trip.isActive() == 0) {
					presenter.clickLock(1);
				} else {
					if (lockDialog == null) {
						lockDialog = new TwoButtonDialog(this);
						lockDialog.setListener(new TwoButtonDialog.ButtonClickListener() {
							@Override
							public void right() {

							}

							@Override
							public void left() {
								presenter.clickLock(0);
							}

						});
					}
					lockDialog.show();
				}
				break;
			case R.id.delete_button:
				// The dialog's texts and listener are set only when it is first built; right
				// confirms the delete and left does nothing.
				if (deleteDialog == null) {
					deleteDialog = new TwoButtonDialog(this);
					deleteDialog.setTitleText(getString(R.string.tip_delect_trip));
					deleteDialog.setContentText(getString(R.string.tip_delect_trip_message));
					deleteDialog.setRightText(getString(R.string.confirm));
					deleteDialog.setLeftText(getString(R.string.cancel));
					deleteDialog.setListener(new TwoButtonDialog.ButtonClickListener() {
						@Override
						public void right() {
							presenter.clickDelete();
						}

						@Override
						public void left() {

						}

					});
				}
				deleteDialog.show();
				break;
			case R.id.Detail_ShareImg:
				presenter.clickShare();
				break;
			case R.id.goto_marry:
				// The tag is an Integer and the cast unboxes it: 1 opens the matches, any other
				// value shares the trip.
				if ((int) mMarryText.getTag() == 1) {
					presenter.clickMarry();
				} else {
					presenter.clickShare();
				}
				break;
			// Both match labels open the matches.
			case R.id.pipeiOrder_tv:
			case R.id.pipeiOrder_tv2:
				presenter.clickMarry();
				break;
		}
	}

	@Override
	public void showStartAddress(String address) {
		// Shows only the part between the first and second full-width comma: "A，B" shows "B" and
		// "A，B，C" also shows "B". Text without that comma is shown whole.
		if (address.contains("，")) {
			mStartAdress.setText(address.split("，")[1]);
		} else {
			mStartAdress.setText(address);
		}
	}

	@Override
	public void showEndAddress(String address) {
		if (address.contains("，")) {
			mEndAdress.setText(address.split("，")[1]);
		} else {
			mEndAdress.setText(address);
		}
	}

	@Override
	public void showCarryId(String carryId) {
		mCarryIdText.setText(carryId);
	}

	@Override
	public void showDate(String year, String month) {
		mYearText.setText(year);
		mMonthText.setText(month);
	}

	@Override
	public void showMarryButton(int count) {
		// Zero matches sets the tag to 0 so goto_marry shares; any other count sets it to 1 and
		// fills the button string with the count.
		if (count == 0) {
			mMarryText.setTag(0);
			mTiptv.setText(R.string.tip_no_find_match_trip);
			mMarryText.setText(R.string.tip_share_trip);
		} else {
			mMarryText.setTag(1);
			mTiptv.setText(R.string.trip_info_no_orders_hint_text);
			mMarryText.setText(getString(R.string.find_matching_request_button_text, count));
		}
	}

	/**
	 * 判断该行程是否已锁状态
	 *
	 * @param isActive 是否已激活
	 */
	@Override
	public void showLock(int isActive) {
		// 0 hides the share icon and shows the closed lock with a label; any other value shows
		// share, the open lock and an empty label.
		if (isActive == 0) {
			mShareImg.setVisibility(View.GONE);
			mLock.setImageResource(R.drawable.ce_lockclosed);
			mLock_tv.setText("已锁");
		} else {
			mShareImg.setVisibility(View.VISIBLE);
			mLock.setImageResource(R.drawable.ce_lockopened);
			mLock_tv.setText("");
		}
	}

	@Override
	public void showStartDate(String date) {
		mStartDate.setText(date);
	}

	/**
	 * Both dialogs stay null until their first tap in onClick.
	 */
	private TwoButtonDialog lockDialog;
	private TwoButtonDialog deleteDialog;

	@Override
	protected void handleState(State loadState) {
		// NoData shows the empty view and hides the second list's section and the second match
		// button; Success reverses that and repeats the overdue check from showTrips. Other states
		// change nothing.
		if (loadState == State.NoData) {
			mEmptyView.setVisibility(View.VISIBLE);
			mpipeiOrder2.setVisibility(View.GONE);
			malreadyLLy.setVisibility(View.GONE);
		} else if (loadState == State.Success) {
			mEmptyView.setVisibility(View.GONE);
			malreadyLLy.setVisibility(View.VISIBLE);
			mpipeiOrder2.setVisibility(View.VISIBLE);
			presenter.checkTripState();
			if (presenter.isOverdue()) {
				mpipeiOrder2.setText(R.string.tip_trip_overdue);
				mpipeiOrder2.setTextColor(ContextCompat.getColor(this, R.color.rc_divider_line));
				mpipeiOrder2.setFocusable(false);
				mpipeiOrder2.setFocusableInTouchMode(false);
				mpipeiOrder2.setClickable(false);
			}
		}
	}

}
