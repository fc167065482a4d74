/*
 * Attaches PhoneVerifyActivity's views to its fields and sends clicks on five views to its
 * onClick, using the same pattern as the other bindings. Views with a click handler are also
 * stored here, so unbind can remove the handler after the activity fields are cleared. Every
 * lookup is required, and unbind may run only once.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.weight.VerifyCodeInputView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class PhoneVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; a null here means unbind has already run.
   */
  private PhoneVerifyActivity target;

  private View viewSelectCode;

  private View viewInputErrorTip;

  private View viewRootview;

  private View viewSend;

  private View viewGetVerify;

  /**
   * Searches the whole window from the decor view; the content view must already be set, or the
   * lookups throw.
   */
  @UiThread
  public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
    this.target = target;

    View view;
    // These lookups only assign fields and attach no listener, so unbind just nulls them.
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.qmui_phone, "field 'mPhoneLayout'", QMUILinearLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phoneverify, "field 'mPhone'", EditText.class);
    // A missing id or a view of the wrong class throws IllegalStateException, with a message
    // naming the field and method from this string.
    view = Utils.findRequiredView(source, R.id.select_code, "field 'mSelectCode' and method 'onClick'");
    target.mSelectCode = Utils.castView(view, R.id.select_code, "field 'mSelectCode'", TextView.class);
    viewSelectCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.phone_verify_layout, "field 'mSendLayout'", LinearLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.fill_verify_layout, "field 'mInputLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'onClick'");
    target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error tip is clickable as well, so onClick receives its id along with the other buttons.
    view = Utils.findRequiredView(source, R.id.input_error_tip, "field 'mTip' and method 'onClick'");
    target.mTip = Utils.castView(view, R.id.input_error_tip, "field 'mTip'", TextView.class);
    viewInputErrorTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyCodeInputView = Utils.findRequiredViewAsType(source, R.id.veriy_codeinput, "field 'mVerifyCodeInputView'", VerifyCodeInputView.class);
    target.mSendTip = Utils.findRequiredViewAsType(source, R.id.send_phone_tip, "field 'mSendTip'", TextView.class);
    target.mGifiv = Utils.findRequiredViewAsType(source, R.id.gifiv, "field 'mGifiv'", ImageView.class);
    // rootview and get_verify have no activity field; this binding keeps the only reference used
    // to detach their listeners.
    view = Utils.findRequiredView(source, R.id.rootview, "method 'onClick'");
    viewRootview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verify, "method 'onClick'");
    viewGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fails with IllegalStateException if called twice. Fields are nulled before listeners are
   * removed, which is why the saved view references are needed.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhoneVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneLayout = null;
    target.mPhone = null;
    target.mSelectCode = null;
    target.mCTitleBar = null;
    target.mSendLayout = null;
    target.mInputLayout = null;
    target.mSend = null;
    target.mTip = null;
    target.mVerifyCodeInputView = null;
    target.mSendTip = null;
    target.mGifiv = null;

    // Each view loses its debouncing listener so it no longer holds the activity.
    viewSelectCode.setOnClickListener(null);
    viewSelectCode = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewInputErrorTip.setOnClickListener(null);
    viewInputErrorTip = null;
    viewRootview.setOnClickListener(null);
    viewRootview = null;
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
  }
}
