/*
 * Binds ForgetPasswdActivity's four view fields from its layout. Taps on the submit button reach
 * onClick through a debouncing listener. unbind clears the fields and that listener and may run
 * only once.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class ForgetPasswdActivity_ViewBinding implements Unbinder {
  private ForgetPasswdActivity target;

  private View forgetPasswdButton;

  @UiThread
  public ForgetPasswdActivity_ViewBinding(ForgetPasswdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswdActivity_ViewBinding(final ForgetPasswdActivity target, View source) {
    this.target = target;

    View view;
    target.mForgetPasswd = Utils.findRequiredViewAsType(source, R.id.register_layout, "field 'mForgetPasswd'", QMUILinearLayout.class);
    target.mPasswd = Utils.findRequiredViewAsType(source, R.id.register_re_pwd, "field 'mPasswd'", EditText.class);
    // The submit view is looked up once and used twice. It is cast into mButton and also kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.forget_passwd_button, "field 'mButton' and method 'onClick'");
    // castView checks that the found view is a TextView; otherwise it throws an error naming the
    // field.
    target.mButton = Utils.castView(view, R.id.forget_passwd_button, "field 'mButton'", TextView.class);
    forgetPasswdButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCTitle = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitle'", CTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one nulled target.
    ForgetPasswdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetPasswd = null;
    target.mPasswd = null;
    target.mButton = null;
    target.mCTitle = null;

    forgetPasswdButton.setOnClickListener(null);
    forgetPasswdButton = null;
  }
}
