/*
 * Language choice screen with an English row and a Chinese row. Tapping a row moves the check icon
 * and records the pending choice, while showLanguage sets both the baseline and the pending
 * choice. The title bar's confirm button compares the two: if they differ it asks the presenter to
 * switch, otherwise it only calls onRetry. showLanguageChanged shows a dialog whose confirm
 * restarts MainActivity as the only activity in a fresh task.
 */
package com.renlator.app.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.LoadingCallBack;
import com.renlator.app.presenter.controller.LanguagePresenter;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.dialog.TipDialog;

/**
 * Lets the user pick English or Chinese; the presenter switches only when the pick differs from
 * the language reported through showLanguage.
 */
public class SwitchLanguageActivity extends BaseActivity<LanguagePresenter>
    implements LoadingCallBack {

  @BindView(R.id.titlebar) CTitleBar mCTitleBar;
  @BindView(R.id.ic1) ImageView mIc1;
  @BindView(R.id.ic2) ImageView mIc2;

  @Override protected LanguagePresenter createPresenter() {
    return new LanguagePresenter();
  }

  @Override public void onStateChanged(BaseCallBack.State state) {

  }

  @Override public int getLayoutId() {
    return R.layout.switchlayout;
  }

  /**
   * englishPending is the user's unconfirmed choice; originalEnglish is the language in effect, as
   * reported by showLanguage.
   */
  boolean englishSelected = false;
  boolean englishPending = false;
  boolean originalEnglish = false;

  /**
   * Only the pending choice and the icons change here; nothing takes effect until the title bar's
   * confirm button is pressed.
   */
  @OnClick({ R.id.enrel, R.id.zhrel }) public void Onclick(View view) {
    switch (view.getId()) {
      case R.id.enrel:
        englishPending = true;
        mIc1.setVisibility(View.VISIBLE);
        mIc2.setVisibility(View.GONE);
        englishSelected = true;
        break;
      case R.id.zhrel:
        englishPending = false;
        mIc1.setVisibility(View.GONE);
        mIc2.setVisibility(View.VISIBLE);
        englishSelected = false;
        break;
    }
  }

  /**
   * Resets the pending choice to match the baseline, so a confirm right after this does nothing
   * except call onRetry.
   */
  @Override public void showLanguage(boolean isEnglish) {
    if (isEnglish) {
      originalEnglish = true;
      englishPending = true;
      mIc1.setVisibility(View.VISIBLE);
      mIc2.setVisibility(View.GONE);
    } else {
      originalEnglish = false;
      englishPending = false;
      mIc1.setVisibility(View.GONE);
      mIc2.setVisibility(View.VISIBLE);
    }
  }

  @Override public void showLanguageChanged() {
    TipDialog tipDialog = new TipDialog(SwitchLanguageActivity.this);
    tipDialog.setOk(getString(R.string.confirm));
    tipDialog.setTitleText(getString(R.string.tip_changeLanguage));
    tipDialog.setContent(getString(R.string.tip_yyan));
    tipDialog.setCallBack(new TipDialog.Callback2() {
      @Override public void onConfirm() {
        Intent intent =
            new Intent(SwitchLanguageActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, including
        // this one, so the new MainActivity is the only one left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        onRetry();
      }
    });
    tipDialog.show();
  }

  @Override public void initView() {
    mCTitleBar.setupWithText(true, getString(R.string.tip_language),
        new CTitleBar.TitleBarCallback() {
          @Override public void onFunctionClick() {
            // Example: with a Chinese baseline (false), tapping English sets pending to true, the
            // two differ, and the presenter switches. Tapping Chinese again makes them equal, so
            // only onRetry runs.
            if(originalEnglish!=englishPending){
              presenter.switchLanguage();
            }else {
              onRetry();
            }
          }

          @Override public void onBackClick() {
            onBackPressed();
          }
        }, getString(R.string.tip_confirmed));
    StatusBarUtils.setStatusBarColor(SwitchLanguageActivity.this , Color.WHITE);
    // originalEnglish stays false until showLanguage is called, so before then any English pick
    // counts as a change.
    presenter.updateLanguageLabel();
  }
}
