/*
 * Wires LoginActivity's view fields and click handling to views found in a layout, and undoes that
 * wiring on unbind. The constructor looks up each required view and casts it into the matching
 * activity field. For the eleven clickable views it installs a debouncing listener that forwards
 * to loginClick, and it keeps a reference to each view so unbind can later detach the listener.
 * unbind may run only once; it nulls the activity's view fields and removes every listener this
 * class set.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private LoginActivity target;

  /**
   * This and each view field below hold a clicked view only so that unbind can remove its
   * listener.
   */
  private View viewLoginButton;

  private View viewSelectCode;

  private View viewCheckPhotoMsg;

  private View viewGetverify;

  private View viewLoginFogetpw;

  private View viewDismissic;

  private View viewWechatLogin;

  private View viewFeacebookLogin;

  private View viewLicense;

  private View viewRootview;

  private View viewLicenseXy;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // lacking any of these ids fails at bind time rather than on first use.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'mAccount'", EditText.class);
    target.mPasswd = Utils.findRequiredViewAsType(source, R.id.login_passwd, "field 'mPasswd'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the field, stored
    // for unbind and then given the listener.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'loginClick'");
    target.mLoginButton = Utils.castView(view, R.id.login_button, "field 'mLoginButton'", TextView.class);
    viewLoginButton = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap runs loginClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_code, "field 'mSelectCode' and method 'loginClick'");
    target.mSelectCode = Utils.castView(view, R.id.select_code, "field 'mSelectCode'", TextView.class);
    viewSelectCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_photo_msg, "field 'check_photo_msg' and method 'loginClick'");
    target.check_photo_msg = Utils.castView(view, R.id.check_photo_msg, "field 'check_photo_msg'", TextView.class);
    viewCheckPhotoMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getverify, "field 'getverify' and method 'loginClick'");
    target.getverify = Utils.castView(view, R.id.getverify, "field 'getverify'", TextView.class);
    viewGetverify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fogetpw, "field 'login_fogetpw' and method 'loginClick'");
    target.login_fogetpw = Utils.castView(view, R.id.login_fogetpw, "field 'login_fogetpw'", TextView.class);
    viewLoginFogetpw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    // The checkbox gets no listener; the activity only reads its checked state.
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    // From here on the views are click targets only and are not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.dismissic, "method 'loginClick'");
    viewDismissic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "method 'loginClick'");
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feacebook_login, "method 'loginClick'");
    viewFeacebookLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license, "method 'loginClick'");
    viewLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rootview, "method 'loginClick'");
    viewRootview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license_xy, "method 'loginClick'");
    viewLicenseXy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, so any of its code that touches these
    // fields would throw NullPointerException.
    target.mAccount = null;
    target.mPasswd = null;
    target.mLoginButton = null;
    target.mSelectCode = null;
    target.check_photo_msg = null;
    target.getverify = null;
    target.login_fogetpw = null;
    target.mCheck = null;

    // Listeners are removed so the views no longer call back into the unbound activity.
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    viewSelectCode.setOnClickListener(null);
    viewSelectCode = null;
    viewCheckPhotoMsg.setOnClickListener(null);
    viewCheckPhotoMsg = null;
    viewGetverify.setOnClickListener(null);
    viewGetverify = null;
    viewLoginFogetpw.setOnClickListener(null);
    viewLoginFogetpw = null;
    viewDismissic.setOnClickListener(null);
    viewDismissic = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewFeacebookLogin.setOnClickListener(null);
    viewFeacebookLogin = null;
    viewLicense.setOnClickListener(null);
    viewLicense = null;
    viewRootview.setOnClickListener(null);
    viewRootview = null;
    viewLicenseXy.setOnClickListener(null);
    viewLicenseXy = null;
  }
}
