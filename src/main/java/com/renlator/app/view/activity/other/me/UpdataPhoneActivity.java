/*
 * Changes the account phone number. It shows the current number, lets the user pick an area code
 * from a popup, and sends a verification code to the new number once a drag-image check succeeds.
 * It then submits the number and the code for verification. Two text watchers enable the commit
 * button only while both the new number and the code are non-blank. The controller answers through
 * AccountActionCallBack: the area code display, the code-sent or failed state, and closing the
 * screen when the update is done. initView must create the image dialog before bindListeners,
 * which attaches the dialog's callback.
 */
package com.renlator.app.view.activity.other.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlator.app.R;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ui.account.AccountActionCallBack;
import com.renlator.app.presenter.controller.account.PhoneUpdateController;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.SmsCountdownHelper;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.dialog.DragImageDialog;
import com.renlator.app.view.costom.other.me.SelectAreaPhonePopuWindow;
import com.synofen.xlib.util.EditTextUtil;

/**
 * 用于修改手机号
 */
@Route(path = "/me/updata_phone_activity")
public class UpdataPhoneActivity extends BaseActivity<PhoneUpdateController> implements AccountActionCallBack {

  @BindView(R.id.tv_old_phone)
  TextView tv_old_phone;
  @BindView(R.id.select_number_code)
  TextView select_number_code;
  @BindView(R.id.new_phone)
  EditText new_phone;
  @BindView(R.id.code_number)
  TextView code_number;
  @BindView(R.id.tv_code)
  TextView tv_code;
  @BindView(R.id.tv_label)
  TextView tv_label;
  @BindView(R.id.tv_commit)
  TextView tv_commit;

  /**
   * Built on the first picker tap and reused after that, sharing the activity's presenter.
   */
  private SelectAreaPhonePopuWindow areaPopup;
  @BindView(R.id.titlebar)
  CTitleBar mCTitleBar;

  private DragImageDialog imageDialog;

  /**
   * Needs imageDialog to be non-null, since its callback is attached at the end.
   */
  private void bindListeners() {
    select_number_code.setOnClickListener(this::showAreaPicker);

    tv_code.setOnClickListener(this::onSendCodeClick);

    // 监听输入框变化以更新提交按钮状态
    new_phone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Each watcher reads the other field, so whichever field changes last sets the button state.
      // For example, with a phone entered and the code empty the button is disabled, and typing
      // "1" as the code enables it.
      @Override
      public void afterTextChanged(Editable s) {
        String text = s.toString();
        String code = code_number.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || TextUtils.isEmpty(code.trim())) {
          tv_commit.setEnabled(false);
          tv_commit.setBackgroundResource(R.drawable.updata_phone_nomebg);
          tv_commit.setTextColor(getResources().getColor(R.color.color_B0B7BD));
        } else {
          tv_commit.setEnabled(true);
          tv_commit.setBackgroundResource(R.drawable.updata_phone_selectbg);
          tv_commit.setTextColor(getResources().getColor(R.color.white_ffffff));
        }
      }
    });

    code_number.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        String code = s.toString();
        String phone = new_phone.getText().toString();
        if (TextUtils.isEmpty(code.trim()) || TextUtils.isEmpty(phone.trim())) {
          tv_commit.setEnabled(false);
          tv_commit.setBackgroundResource(R.drawable.updata_phone_nomebg);
          tv_commit.setTextColor(getResources().getColor(R.color.color_B0B7BD));
        } else {
          tv_commit.setEnabled(true);
          tv_commit.setBackgroundResource(R.drawable.updata_phone_selectbg);
          tv_commit.setTextColor(getResources().getColor(R.color.white_ffffff));
        }
      }
    });

    tv_commit.setOnClickListener(this::onCommitClick);
    // The code request goes out only after a successful drag check, passing the dialog's ticket
    // and randstr along with the untrimmed new number. On failure nothing is sent.
    imageDialog.setCallback(new DragImageDialog.DragImageCallback() {
      @Override
      public void onResult(boolean isSuccess, String ticket, String randstr) {
        if (isSuccess) {
          presenter.sendPhoneCode(new_phone.getText().toString(), ticket, randstr);
        }
      }
    });

  }

  /**
   * 点击编辑选择区号弹框
   */
  private void showAreaPicker(View view) {
    // Hides the soft keyboard first, so the popup anchored at the bottom of rootview is not
    // covered by it.
    EditTextUtil.setSoftInputVisible(new_phone, false, 0);
    if (areaPopup == null) {
      areaPopup = new SelectAreaPhonePopuWindow(this, presenter);
    }
    areaPopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
  }

  /**
   * 获取验证码事件
   */
  private void onSendCodeClick(View view) {
    // Only non-blank is checked here. A valid number opens the drag-image dialog, and the code
    // request waits for its callback.
    String newPhone = new_phone.getText().toString().trim();
    if (TextUtils.isEmpty(newPhone)) {
      AppUtils.showShortTip(getString(R.string.inputcellphone_number));
      return;
    }
    imageDialog.refresh();
  }


  /**
   * 提交修改
   */
  private void onCommitClick(View view) {
    // Only the current number is checked here. The new number and code are not rechecked; the
    // method relies on the watchers disabling the button while either is blank.
    String oldPhone = tv_old_phone.getText().toString().trim();
    if (TextUtils.isEmpty(oldPhone)) {
      AppUtils.showShortTip("当前手机号不能为空!");
      return;
    }
    String newPhone = new_phone.getText().toString();
    String code = code_number.getText().toString();
    presenter.verifyPhoneCode(newPhone, code);
  }

  @Override
  protected PhoneUpdateController createPresenter() {
    return new PhoneUpdateController();
  }

  @Override
  public void onStateChanged(BaseCallBack.State newState) {

  }

  @Override
  public void showAreaCode(String areaCode) {
    select_number_code.setText("+" + areaCode);
  }

  @Override
  public void onPhoneUpdated() {
    finish();
  }

  @Override
  public void onCodeSendFailed() {
    // tv_label is shown only after a successful send.
    tv_label.setVisibility(View.GONE);
  }

  @Override
  public void onCodeSent() {
    tv_label.setVisibility(View.VISIBLE);
    //重新获取验证码按钮
    SmsCountdownHelper.getInstance().startCountdown(this, tv_code);
  }

  @Override
  public void onRefresh() {
    presenter.refreshUserInfo();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The dialog is released and nulled only if it still exists, so a destroy after a partial init
    // does not call release on null.
    SmsCountdownHelper.getInstance().cancelAnimator();
    if (imageDialog != null) {
      imageDialog.release();
      imageDialog = null;
    }
  }

  @Override
  public void initView() {
    mCTitleBar.setup(true, getString(R.string.change_phone_value), new CTitleBar.TitleBarCallback() {
      @Override
      public void onBackClick() {
        onBackPressed();
      }

      @Override
      public void onFunctionClick() {
      }
    });
    UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
    if (userInfo != null) {
      tv_old_phone.setText(userInfo.phone);
    }
    // Must come before bindListeners, which calls setCallback on this dialog.
    imageDialog = new DragImageDialog(this);
    bindListeners();
    presenter.loadAreaCodes();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_updata_phone;
  }
}
