/*
 * Confirmation screen shown after a trip is posted. initViews passes the intent's "trip" extra to
 * the presenter, which fills the screen through the show callbacks: addresses, trip code, date,
 * circular header image, note and match count. Three tappable views route back to the presenter:
 * back_index goes to the main screen, Share_iv shares, and Look_Pipei opens the matches.
 */
package com.renlator.app.view.activity.carrier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.presenter.callback.PostTripSuccessCallBack;
import com.renlator.app.presenter.controller.PostTripSuccessController;
import com.renlator.app.view.activity.BaseActivity;
import com.synofen.xlib.image.ImageLoader;

public class PostTripSuccessActivity extends BaseActivity<PostTripSuccessController> implements PostTripSuccessCallBack {
	@BindView(R.id.header_image)
	ImageView mHeaderImage;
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
	@BindView(R.id.note)
	TextView mNote;
	@BindView(R.id.Share_iv)
	TextView mShareIv;
	@BindView(R.id.Look_Pipei)
	TextView mLooktv;


	@Override
	protected PostTripSuccessController getPresenter() {
		return createPresenter();
	}

	protected PostTripSuccessController createPresenter() {
		return new PostTripSuccessController();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_posttripsuccess;
	}

	@Override
	public void initViews() {
		// The extra must be a Trip; a missing extra reaches the presenter as null.
		presenter.setPararms((Trip) getIntent().getSerializableExtra("trip"));
	}

	@OnClick({R.id.back_index, R.id.Share_iv, R.id.Look_Pipei})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_index:
				presenter.gotoMain();
				break;
			case R.id.Share_iv:
				presenter.goShare();
				break;
			case R.id.Look_Pipei:
				presenter.clickMarry();
				break;
		}
	}

	@Override
	public void showStartAdress(String address) {
		mStartAdress.setText(address);
	}

	@Override
	public void showEndAdress(String address) {
		mEndAdress.setText(address);
	}

	@Override
	public void showTripCode(String tripCode) {
		mCarryIdText.setText(tripCode);
	}

	@Override
	public void showDate(String month, String day) {
		// The first argument fills the view bound to R.id.year and the second the view bound to
		// R.id.month.
		mYearText.setText(month);
		mMonthText.setText(day);
	}

	@Override
	public void showHeaderImag(String url) {
		ImageLoader.with(this).placeholder(R.drawable.empty_pic_head).circle().load(url).into(mHeaderImage);
	}

	@Override
	public void showNote(String text) {
		mNote.setText(text);
	}

	@Override
	public void showMatchCount(int matchCount) {
		// With zero matches the match button turns into a plain label that no longer takes taps,
		// and the note is overwritten with a share prompt, replacing any text showNote set before.
		// Otherwise the count fills the button string, e.g. 3 shows the format with 3 in place.
		if (matchCount == 0) {
			mLooktv.setText(getString(R.string.No_Find_Match_Mail));
			mNote.setText(getString(R.string.Share_Trip_ToFriends));
			mLooktv.setClickable(false);
			mLooktv.setFocusable(false);
			mLooktv.setFocusableInTouchMode(false);
		} else {
			mLooktv.setText(getString(R.string.find_matching_request_button_text, matchCount));
		}
	}

	@Override
	protected void handleState(State loadState) {

	}
}
