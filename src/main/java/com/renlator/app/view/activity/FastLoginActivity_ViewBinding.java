/*
 * Connects FastLoginActivity's layout to its field and click handler. The constructor looks up the
 * agreement checkbox and six clickable views. Each view gets a debouncing listener that forwards
 * to loginClick and is kept in a field. Those fields exist only so unbind can detach the
 * listeners. unbind may run once; after that the target is null.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class FastLoginActivity_ViewBinding implements Unbinder {
  private FastLoginActivity target;

  private View dismissView;

  private View weChatLoginView;

  private View facebookLoginView;

  private View licenseView;

  private View accountLoginView;

  private View licenseXyView;

  @UiThread
  public FastLoginActivity_ViewBinding(FastLoginActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must therefore
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastLoginActivity_ViewBinding(final FastLoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if an id is missing or has the wrong type. The quoted text
    // only names the member in that error.
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.dismissic, "method 'loginClick'");
    dismissView = view;
    // A debouncing listener ignores a click that arrives while an earlier one is still pending, so
    // a quick double tap fires loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, and loginClick tells them apart by view id.
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "method 'loginClick'");
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feacebook_login, "method 'loginClick'");
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license, "method 'loginClick'");
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login, "method 'loginClick'");
    accountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license_xy, "method 'loginClick'");
    licenseXyView = view;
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
    FastLoginActivity target = this.target;
    // A second unbind fails at once instead of quietly nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any repeat call hits the check above.
    this.target = null;

    target.mCheck = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    dismissView.setOnClickListener(null);
    dismissView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    accountLoginView.setOnClickListener(null);
    accountLoginView = null;
    licenseXyView.setOnClickListener(null);
    licenseXyView = null;
  }
}
