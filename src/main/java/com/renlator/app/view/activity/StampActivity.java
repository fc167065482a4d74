/*
 * Shows the user's stamps in a two-page pager and keeps the pager in step with two radio buttons
 * and a total-score label for the visible page. Checking a button moves the pager. Selecting a
 * page checks the matching button, records the page as currentPage and redraws the label. Page
 * counts arrive through setPageCount but are read only when showTotalScore runs, so the label uses
 * the count stored for whichever page is current at that moment.
 */
package com.renlator.app.view.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnPageChange;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ProgressCallBack;
import com.renlator.app.presenter.controller.StampPresenter;
import com.renlator.app.view.adapter.StampPagerAdapter;
import com.renlator.app.view.costom.CTitleBar;

@Route(path = "/user/stamps")
public class StampActivity extends BaseActivity<StampPresenter> implements ProgressCallBack {

  @BindView(R.id.radiogroup) RadioGroup mRadioGroup;
  @BindView(R.id.radiobt1) RadioButton mRadioBt1;
  @BindView(R.id.radiobt2) RadioButton mRadioBt2;
  @BindView(R.id.titlebar) CTitleBar mCTitleBar;
  @BindView(R.id.viewpager) ViewPager mViewPager;
  @BindView(R.id.total_score) TextView mTotalScore;

  /**
   * Latest counts reported through setPageCount for page 0 and page 1; other positions are
   * ignored.
   */
  int page0Count = 0;
  int page1Count = 0;
  /**
   * Position from the last page selection; it starts at 0 to match the pager's first page.
   */
  int currentPage = 0;

  @Override protected StampPresenter createPresenter() {
    return new StampPresenter();
  }

  @Override public void onStateChanged(BaseCallBack.State state) {

  }

  @Override public int getLayoutId() {
    return R.layout.activity_stamp_layout;
  }

  @Override public void initView() {
    // The title bar's function button is handled by the presenter, and its back button acts like
    // the system back key.
    mCTitleBar.setupWithText(true, getString(R.string.tip_minestamp),
        new CTitleBar.TitleBarCallback() {
          @Override public void onFunctionClick() {
            presenter.onStampUseClick();
          }

          @Override public void onBackClick() {
            onBackPressed();
          }
        }, getString(R.string.tip_stampways));
    mViewPager.setAdapter(new StampPagerAdapter(getSupportFragmentManager(), this));
  }

  /**
   * Only stores the count; the label changes only in showTotalScore, so a count reported for the
   * visible page shows once that is called.
   */
  @Override public void setPageCount(int page, int count) {
    if (page == 0) {
      page0Count = count;
    } else if (page == 1) {
      page1Count = count;
    }
  }

  @Override public void showTotalScore() {
    int score  = 0;
    // Any position other than 0 or 1 leaves the score at 0. For example, with page1Count 7 and
    // currentPage 1, the label is formatted with "7".
    if(currentPage == 0){
      score = page0Count;
    }else if(currentPage == 1){
      score = page1Count;
    }
    // The score goes into the format resource as a string argument, which is why it is joined to
    // an empty string.
    mTotalScore.setText(getString(R.string.tip_totalstampscore,
        "" + score));
  }

  /**
   * StampActivity_ViewBinding calls both page-selected handlers for each selection, this one
   * first. This one only syncs the radio buttons.
   */
  @OnPageChange(value = 2131299102, callback = OnPageChange.Callback.PAGE_SELECTED) public void onPageSelected(int position) {
    switch (position) {
      case 0:
        // Checking a button fires onRadioButtonCheckChanged, which sets the pager to the page it
        // already shows.
        mRadioBt1.setChecked(true);
        break;
      case 1:
        mRadioBt2.setChecked(true);
        break;
    }
  }

  @OnPageChange(value = 2131299102, callback = OnPageChange.Callback.PAGE_SELECTED) public void onPageSelected2(
      int position) {
    currentPage = position;
    showTotalScore();
  }

  @OnCheckedChanged({ R.id.radiobt1, R.id.radiobt2 }) public void onRadioButtonCheckChanged(
      CompoundButton buttonView, boolean isChecked) {
    // The button losing its check also fires a change; ignoring it means each switch moves the
    // pager only once.
    if (isChecked) {
      switch (buttonView.getId()) {
        case R.id.radiobt1:
          mViewPager.setCurrentItem(0);
          break;
        case R.id.radiobt2:
          mViewPager.setCurrentItem(1);
          break;
      }
    }
  }
}
