/*
 * Shows a swipeable pager of images. initViews hands the intent's "ImageList" and "position"
 * extras to the presenter, which calls back setPagerAdapter to store the start position and
 * install an ImagePagerAdapter over the urls. A page-change listener keeps the indicator text in
 * step with the selected page, as a one-based page number against the adapter's item count.
 */
package com.renlator.app.view.activity;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.presenter.callback.ImagePagerCallBack;
import com.renlator.app.presenter.controller.ImagePagerController;
import com.renlator.app.view.adapter.ImagePagerAdapter;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity<ImagePagerController> implements ImagePagerCallBack {

	/**
	 * Start page as stored by setPagerAdapter; initViews reads it once, at its end.
	 */
	private int currentPosition;

	@BindView(R.id.pager)
	ViewPager mPager;
	@BindView(R.id.indicator)
	TextView mIndicator;

	@Override
	protected ImagePagerController getPresenter() {
		return createPresenter();
	}

	protected ImagePagerController createPresenter() {
		return new ImagePagerController();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_image_pager;
	}

	@Override
	public void initViews() {
		// A missing "position" extra starts the pager at 0.
		presenter.setParams(getIntent().getStringArrayListExtra("ImageList"), getIntent().getIntExtra("position", 0));

		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// ViewPager positions count from 0 and the indicator from 1, so position 0 of 5
				// pages shows as page 1 of 5.
				SetIndicatorText(position + 1);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// currentPosition is only set in setPagerAdapter, so if the presenter has not called it yet,
		// the pager opens at item 0.
		mPager.setCurrentItem(currentPosition);
	}

	@Override
	public void setPagerAdapter(ArrayList<String> urlList, int position) {
		currentPosition = position;
		// Each call builds a new adapter over the given urls, replacing any earlier one.
		mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urlList));
	}

	@Override
	public void SetIndicatorText(int page) {
		// Needs the adapter from setPagerAdapter; called before that, getAdapter() is null and this
		// throws.
		String indicatorText = getString(R.string.viewpager_indicator, page, mPager.getAdapter().getCount());
		mIndicator.setText(indicatorText);
	}

	@Override
	protected void handleState(State loadState) {

	}
}
