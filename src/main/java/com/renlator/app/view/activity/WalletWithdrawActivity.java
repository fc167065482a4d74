/*
 * Lets the user enter an amount and withdraw it from the wallet to WeChat or Alipay. The text
 * watcher CashierInputTextChanged normalizes each edit: it keeps at most two decimals, turns a
 * lone dot into "0." and cuts back a leading zero. It also caps the amount at maxAmount and at the
 * selected platform's ceiling, and sets the confirm button's state. maxAmount is shared state,
 * written by showAvailableAmount and read by the watcher, submitWithdraw and the withdraw-all
 * action. WeChat withdrawals are checked against the balance and sent straight to the presenter,
 * while Alipay ones are sent from onAlipayAuthorized.
 */
package com.renlator.app.view.activity;

import com.renlator.app.presenter.utils.click.FastClickChecker;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.NoticeCallBack2;
import com.renlator.app.presenter.controller.WalletWithdrawPresenter;
import com.renlator.app.presenter.manager.PayManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SelectWithDrawSuccessWindow;
import com.renlator.app.view.costom.weight.CheckBox;

import java.util.Locale;

/**
 * Withdraws the wallet balance to WeChat (minimum 1, maximum 20000) or to Alipay (minimum 0.1,
 * maximum 50000). maxAmount comes from showAvailableAmount.
 */
public class WalletWithdrawActivity extends BaseActivity<WalletWithdrawPresenter> implements NoticeCallBack2 {

  @BindView(R.id.titlebar)
  CTitleBar mCTitleBar;
  @BindView(R.id.alplay_icon)
  ImageView mPlatfromIcon;
  @BindView(R.id.platfromrname)
  TextView mPlatName;
  @BindView(R.id.wechat_check)
  CheckBox mWechatBox;
  @BindView(R.id.alipay_check)
  CheckBox mAlipayBox;
  @BindView(R.id.tixiantv)
  TextView mWithdrawtv;
  @BindView(R.id.clear)
  ImageView mClear;
  @BindView(R.id.tv_withdraw)
  EditText mWithdraw;
  @BindView(R.id.bt_sure)
  Button mBtSure;
  @BindView(R.id.tv_amount)
  TextView mAmount;
  @BindView(R.id.withdraw_all)
  TextView mWithdrawAll;
  /**
   * Raw balance text from showAvailableAmount, null until that callback runs. If it does not parse
   * as a float, the watcher's NumberFormatException catch skips the remaining checks of that pass.
   */
  private String maxAmount;

  /**
   * Runs on every edit, and runs again whenever it calls setText, because setText notifies the
   * field's text watchers. Each rewrite therefore passes through all the checks once more with the
   * new text.
   */
  @OnTextChanged(value = R.id.tv_withdraw, callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void CashierInputTextChanged(CharSequence s, int start, int before, int count) {
    try {
      if (s != null && s.toString().trim() != null) {
        if (s.toString().contains(".")) {
          // The number of digits after the dot is length minus dot index minus one. "12.345" has
          // 6-2-1 = 3, so it is cut to end index 2+3 and becomes "12.34".
          if (s.length() - 1 - s.toString().indexOf(".") > 2) {
            s = s.toString().subSequence(0,
                    s.toString().indexOf(".") + 3);
            mWithdraw.setText(s);
            mWithdraw.setSelection(s.length());
          }
        }
        // Only text that is exactly "." matches. It becomes "0." with the cursor after the dot, at
        // position 2.
        if (s.toString().trim().substring(0).equals(".")) {
          s = "0" + s;
          mWithdraw.setText(s);
          mWithdraw.setSelection(2);
        }
        // A leading 0 followed by anything but a dot is cut back to "0", so typing "05" leaves
        // "0". The return ends this pass, because setText has already re-run the watcher on "0".
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
          if (!s.toString().substring(1, 2).equals(".")) {
            mWithdraw.setText(s.subSequence(0, 1));
            mWithdraw.setSelection(1);
            return;
          }
        }
        // An amount above the balance is replaced by the balance text itself; for example, "300"
        // with maxAmount "250.5" becomes "250.5".
        if(s.toString() != null && !s.toString().equals("") && maxAmount != null){
          // If showAvailableAmount has not run yet, maxAmount is null and the amount is not capped.
          if(Float.parseFloat(s.toString()) > Float.parseFloat(maxAmount)){
            s = maxAmount;
            mWithdraw.setText(s);
            mWithdraw.setSelection(s.length());
          }
        }
        // Empty text, or any value that parses to zero such as "0" or "0.", falls to the else
        // branch, which hides the clear icon and disables the button.
        if(!s.toString().equals("") && Float.parseFloat(s.toString()) != 0){
          // Below the platform minimum the clear icon stays visible but the button is disabled.
          // From the minimum up the button is enabled, and a value above the ceiling is replaced
          // with the ceiling, so 25000 under WeChat becomes "20000". With neither box checked, the
          // button state is left unchanged.
          if (mWechatBox.isChecked()) {
            if(Float.parseFloat(s.toString()) < 1){
              mClear.setVisibility(View.VISIBLE);
              setButtonEnabled(false);
              mBtSure.setBackgroundResource(R.drawable.shape_phone_round_corner);
              mBtSure.setTextColor(ContextCompat.getColor(this, R.color.gray_A2B8C8));
            }else {
              mClear.setVisibility(View.VISIBLE);
              setButtonEnabled(true);
              mBtSure.setBackgroundResource(R.drawable.shape_round_corner_select);
              mBtSure.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
              if(Float.parseFloat(s.toString()) > 20000){
                String string = "20000";
                mWithdraw.setText(string);
                mWithdraw.setSelection(string.length());
              }
            }
          } else if (mAlipayBox.isChecked()) {
            if(Float.parseFloat(s.toString()) < 0.1){
              mClear.setVisibility(View.VISIBLE);
              setButtonEnabled(false);
              mBtSure.setBackgroundResource(R.drawable.shape_phone_round_corner);
              mBtSure.setTextColor(ContextCompat.getColor(this, R.color.gray_A2B8C8));
            }else {
              mClear.setVisibility(View.VISIBLE);
              setButtonEnabled(true);
              mBtSure.setBackgroundResource(R.drawable.shape_round_corner_select);
              mBtSure.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
              if(Float.parseFloat(s.toString()) > 50000){
                String string = "50000";
                mWithdraw.setText(string);
                mWithdraw.setSelection(string.length());
              }
            }
          }
        }else{
          mClear.setVisibility(View.GONE);
          setButtonEnabled(false);
          mBtSure.setBackgroundResource(R.drawable.shape_phone_round_corner);
          mBtSure.setTextColor(ContextCompat.getColor(this, R.color.gray_A2B8C8));
        }

      }
    } catch (NumberFormatException e) {
      // Text that is not a number, or a non-numeric maxAmount, ends the pass here and leaves the
      // button in its previous state.
      e.printStackTrace();
    }

  }

  /**
   * Enables the button for any non-empty, non-zero amount without applying either platform
   * minimum. The WeChat row runs the watcher afterwards to apply its minimum.
   */
  public void updateButtonState() {
    if (mWithdraw.getText().toString() != null && !mWithdraw.getText().toString().equals("")
            && Float.parseFloat(mWithdraw.getText().toString()) != 0) {
        setButtonEnabled(true);
        mBtSure.setBackgroundResource(R.drawable.shape_round_corner_select);
        mBtSure.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
    } else {
      setButtonEnabled(false);
      mBtSure.setBackgroundResource(R.drawable.shape_phone_round_corner);
      mBtSure.setTextColor(ContextCompat.getColor(this, R.color.gray_A2B8C8));
    }

  }

  public void submitWithdraw() {
    // A second tap within FastClickChecker's interval is dropped, so the same withdrawal is not
    // requested twice.
    if (FastClickChecker.isFastDoubleClick()) {
      return;
    }
    if (mWechatBox.isChecked()) {
      // The WeChat balance check is done again here because onSubmitWithdraw calls this method directly,
      // without going through the click handler.
      Float amount = Float.valueOf(mWithdraw.getText().toString()).floatValue();
      // Before showAvailableAmount has run, maxAmount is null and the server alone checks the balance.
      Float total = maxAmount == null ? amount : Float.valueOf(maxAmount).floatValue();
      // For example, an amount of 300 against maxAmount "250" shows the
      // tip_cash_withdrawals_message toast and stops without calling the presenter.
      if(total < amount){
        try {
          ToastUtils.showLongToastCenter(getResources().getString(R.string.tip_cash_withdrawals_message));
        }catch (Resources.NotFoundException e){
          e.printStackTrace();
        }
        return;
      }
    }
    if (mWechatBox.isChecked()) {
      // The amount is passed in Float's string form, so "12.50" is sent as "12.5" and "100" as
      // "100.0".
      presenter.withdrawByWechat("" + Float.valueOf(mWithdraw.getText().toString()));
    } else {
      // Alipay first goes through PayManager.auth; the withdrawal request is then sent from
      // onAlipayAuthorized once the account name comes back.
      PayManager.auth(this);
    }

  }


  @Override
  protected WalletWithdrawPresenter createPresenter() {
    return new WalletWithdrawPresenter();
  }

  public void setButtonEnabled(Boolean enabled) {
    mBtSure.setEnabled(enabled);
  }

  @Override
  public void showAvailableAmount(String amount) {
    // Kept as the raw string so the withdraw-all action can copy it into the input unchanged.
    maxAmount = amount;
    mAmount.setText(getString(R.string.tip_tixian) + amount);
  }

  @Override
  public void onStateChanged(BaseCallBack.State state) {
    // Lodding shows the loading indicator, and Success and Error both hide it. Any other state
    // leaves the indicator as it is.
    if (state== BaseCallBack.State.Lodding){
      showLoading();
    }else if (state==BaseCallBack.State.Success){
      hideLoading();
    }else if (state==BaseCallBack.State.Error){
      hideLoading();
    }
  }

  @Override
  public void showWithdrawResult(String msg, boolean isWeChat) {
    // View.post runs the block on the UI thread after the root view's pending work, so the popup
    // is anchored to the root view at the bottom of the screen.
    findViewById(R.id.rootview).post(new Runnable() {
      @Override
      public void run() {
        SelectWithDrawSuccessWindow selectWithDrawSuccessWindow = new SelectWithDrawSuccessWindow(WalletWithdrawActivity.this, presenter, msg, isWeChat);
        selectWithDrawSuccessWindow.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
      }});

  }

  @OnClick({R.id.wechatpayrel, R.id.bt_sure, R.id.clear, R.id.alipayrel, R.id.withdraw_all})
  @SuppressLint("DefaultLocale")
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.wechatpayrel:
        mWechatBox.setChecked(true);
        mAlipayBox.setChecked(false);
        // The button state is updated before the amount is clamped; the text watcher is then run on
        // the current amount, which applies the WeChat minimum.
        updateButtonState();
        CashierInputTextChanged(mWithdraw.getText(), 0, 0, 0);

        // Applies the WeChat ceiling of 20000 directly. This setText also re-runs the watcher, and
        // a parse failure here is only logged.
        try {
          if(!TextUtils.isEmpty(mWithdraw.getText().toString())
                  && Float.parseFloat(mWithdraw.getText().toString()) > 20000){
            String string = "20000";
            mWithdraw.setText(string);
            mWithdraw.setSelection(string.length());
          }
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }

        break;
      // The Alipay row does not re-run the watcher. Only the 50000 ceiling is applied here, and
      // the button state comes from updateButtonState alone.
      case R.id.alipayrel:
        mWechatBox.setChecked(false);
        mAlipayBox.setChecked(true);
        updateButtonState();
        try {
          if(!TextUtils.isEmpty(mWithdraw.getText().toString())
                  && Float.parseFloat(mWithdraw.getText().toString()) > 50000){
            String string = "50000";
            mWithdraw.setText(string);
            mWithdraw.setSelection(string.length());
          }
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }

        break;
      case R.id.clear:
        mWithdraw.setText("");
        break;
      case R.id.bt_sure:
        try {
          // The platform ceiling is checked again at submit time, and an amount above it is
          // ignored without feedback. Empty or non-numeric text throws NumberFormatException,
          // which is only logged, so nothing is submitted.
          if (mWechatBox.isChecked()) {
            if (Float.parseFloat(mWithdraw.getText().toString()) > 20000) {
              return;
            }
          } else {
            if (mAlipayBox.isChecked()) {
              if (Float.parseFloat(mWithdraw.getText().toString()) > 50000) {
                return;
              }
            }
          }
          submitWithdraw();
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        return;
      case R.id.withdraw_all:
        try {
          // maxAmount may be null before showAvailableAmount has run.
          mWithdraw.setText(maxAmount);
          // setText has already run the watcher, which may have replaced maxAmount with the
          // platform ceiling, so the cursor goes to the end of the text now shown. For example,
          // maxAmount "30000" under WeChat ends as "20000".
          mWithdraw.setSelection(mWithdraw.getText().toString().length());
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }

  @Override
  public void onSubmitWithdraw() {
    // Repeats the submit path, including the fast-click guard, but without the platform ceiling
    // check that the bt_sure handler does first.
    submitWithdraw();
  }


  @Override
  public void initView() {
    StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    mCTitleBar.setup(true, getString(R.string.withdraw), new CTitleBar.TitleBarCallback() {
      @Override
      public void onBackClick() {
        onBackPressed();
      }

      @Override
      public void onFunctionClick() {

      }
    });
    // consumes clicks without doing anything
    findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    // The button starts disabled and Alipay starts selected, so the Alipay minimum and ceiling
    // apply until the WeChat row is tapped.
    setButtonEnabled(false);
    mAlipayBox.setChecked(true);

  }


  /**
   * Last value passed to onAlipayAuthorized; in this class it is read only by that method's check.
   */
  private String account = null;

  @Override
  public void onAlipayAuthorized(String userId) {
    account = userId;
    // Nothing is sent when the value is null, empty or the text "null", or when the amount field
    // is empty.
    if (account != null && !account.equals("") && !account.equals("null")
            && mWithdraw.getText().toString() != null && !mWithdraw.getText().toString().equals("")) {
      // The amount is rounded to two decimals with Locale.US, so the dot separator is used
      // whatever the device locale, then parsed back to float. "12.3" becomes "12.30" and then
      // 12.3.
      presenter.withdrawByAlipay(Float.parseFloat(String.format(Locale.US, "%.2f", Float.valueOf(mWithdraw.getText().toString()))));
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_wallet_withdraw_new2;
  }


}
