/*
 * Connects SettingBindPhoneActivity's annotated fields to the views in its layout and forwards
 * their clicks and text edits to the activity's handler methods. The constructor finds each view
 * by id, casts it into the target field, and keeps every view and listener it attaches so that
 * unbind can detach exactly those. unbind may run only once: it clears the target's fields,
 * removes the listeners and drops all references, and a second call throws.
 */
package com.renlator.app.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

/**
 * Keeps each view that got a listener together with its TextWatcher, because
 * removeTextChangedListener needs the same watcher instance that was added.
 */
public class SettingBindPhoneActivity_ViewBinding implements Unbinder {
  private SettingBindPhoneActivity target;

  private View viewSelectCode;

  private View viewGetVerify;

  private View viewPhoneAccount;

  private TextWatcher viewPhoneAccountTextWatcher;

  private View viewVerifyPwd;

  private TextWatcher viewVerifyPwdTextWatcher;

  private View viewEdtPwd;

  private TextWatcher viewEdtPwdTextWatcher;

  private View viewEdtPwdAgain;

  private TextWatcher viewEdtPwdAgainTextWatcher;

  @UiThread
  public SettingBindPhoneActivity_ViewBinding(SettingBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingBindPhoneActivity_ViewBinding(final SettingBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    TextWatcher textWatcher;
    // findRequiredView fails with this description if the layout lacks the id, and castView fails
    // in the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.select_code, "field 'mSelect' and method 'OnClick'");
    target.mSelect = Utils.castView(view, R.id.select_code, "field 'mSelect'", TextView.class);
    viewSelectCode = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the activity's OnClick,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_account, "field 'mPhone' and method 'TextPhoneChange'");
    target.mPhone = Utils.castView(view, R.id.phone_account, "field 'mPhone'", EditText.class);
    viewPhoneAccount = view;
    // Only onTextChanged is forwarded; the before and after callbacks stay empty, matching the
    // TEXT_CHANGED callback type on the activity's handler.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.TextPhoneChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    // The watcher instance is stored so that unbind can remove this same object.
    viewPhoneAccountTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.getverify, "field 'mGetVerify' and method 'OnClick'");
    target.mGetVerify = Utils.castView(view, R.id.getverify, "field 'mGetVerify'", TextView.class);
    viewGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_pwd, "field 'mVerifyPwd' and method 'TextChange'");
    target.mVerifyPwd = Utils.castView(view, R.id.verify_pwd, "field 'mVerifyPwd'", EditText.class);
    viewVerifyPwd = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.TextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    viewVerifyPwdTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // These three views get no listeners, so they are only assigned and not kept in fields here.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mSecondLly = Utils.findRequiredViewAsType(source, R.id.second_page, "field 'mSecondLly'", LinearLayout.class);
    target.mFirstLly = Utils.findRequiredViewAsType(source, R.id.first_page, "field 'mFirstLly'", LinearLayout.class);
    // Each password field gets its own watcher, but both call the same TextEdtPwdChange.
    view = Utils.findRequiredView(source, R.id.edt_pwd, "field 'mRegisterPwd' and method 'TextEdtPwdChange'");
    target.mRegisterPwd = Utils.castView(view, R.id.edt_pwd, "field 'mRegisterPwd'", EditText.class);
    viewEdtPwd = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.TextEdtPwdChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    viewEdtPwdTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.edt_pwd_again, "field 'mAgainPwd' and method 'TextEdtPwdChange'");
    target.mAgainPwd = Utils.castView(view, R.id.edt_pwd_again, "field 'mAgainPwd'", EditText.class);
    viewEdtPwdAgain = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.TextEdtPwdChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    viewEdtPwdAgainTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingBindPhoneActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds the views after unbinding.
    target.mSelect = null;
    target.mPhone = null;
    target.mGetVerify = null;
    target.mVerifyPwd = null;
    target.mCTitleBar = null;
    target.mSecondLly = null;
    target.mFirstLly = null;
    target.mRegisterPwd = null;
    target.mAgainPwd = null;

    // Each listener is detached before its view reference is dropped; the casts are needed because
    // the text-listener methods belong to TextView.
    viewSelectCode.setOnClickListener(null);
    viewSelectCode = null;
    ((TextView) viewPhoneAccount).removeTextChangedListener(viewPhoneAccountTextWatcher);
    viewPhoneAccountTextWatcher = null;
    viewPhoneAccount = null;
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    ((TextView) viewVerifyPwd).removeTextChangedListener(viewVerifyPwdTextWatcher);
    viewVerifyPwdTextWatcher = null;
    viewVerifyPwd = null;
    ((TextView) viewEdtPwd).removeTextChangedListener(viewEdtPwdTextWatcher);
    viewEdtPwdTextWatcher = null;
    viewEdtPwd = null;
    ((TextView) viewEdtPwdAgain).removeTextChangedListener(viewEdtPwdAgainTextWatcher);
    viewEdtPwdAgainTextWatcher = null;
    viewEdtPwdAgain = null;
  }
}
