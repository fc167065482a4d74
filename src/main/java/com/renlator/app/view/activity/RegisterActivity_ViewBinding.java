/*
 * Connects the registration activity to its layout. The constructor looks up each required view by
 * id, assigns it to the activity's field, and gives each clickable one a debouncing listener that
 * forwards to the activity's onClick. It also keeps the clickable views so that unbind can remove
 * their listeners. unbind clears the fields and listeners, and it may run only once.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private RegisterActivity target;

  private View registerButtonView;
  private View statusView;
  private View rootView;
  private View licenseView;
  private View licenseXyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the ids are found anywhere in the activity's tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mRegisterLayout = Utils.findRequiredViewAsType(source, R.id.register_layout, "field 'mRegisterLayout'", QMUILinearLayout.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.register_account, "field 'mAccount'", EditText.class);
    target.mPasswd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'mPasswd'", EditText.class);
    target.mRePasswd = Utils.findRequiredViewAsType(source, R.id.register_re_pwd, "field 'mRePasswd'", EditText.class);
    // Fails with an error that names the field and method if the id is missing or is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.register_button, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.register_button, "field 'mButton'", TextView.class);
    registerButtonView = view;
    // Debouncing drops a second tap that arrives before the first one finishes, so one press sends
    // only one register request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    // The status view is both a field and clickable. The click does nothing in onClick, but the
    // listener makes the overlay take taps.
    view = Utils.findRequiredView(source, R.id.statusview, "field 'mCStatusView' and method 'onClick'");
    target.mCStatusView = Utils.castView(view, R.id.statusview, "field 'mCStatusView'", CStatusView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGifiv = Utils.findRequiredViewAsType(source, R.id.gifiv, "field 'mGifiv'", ImageView.class);
    // The root, the license and the privacy views are bound only for clicks, so no activity field
    // is set for them.
    view = Utils.findRequiredView(source, R.id.rootview, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license, "method 'onClick'");
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license_xy, "method 'onClick'");
    licenseXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A repeated call fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterLayout = null;
    target.mAccount = null;
    target.mPasswd = null;
    target.mRePasswd = null;
    target.mButton = null;
    target.mCheck = null;
    target.mCTitleBar = null;
    target.mCStatusView = null;
    target.mGifiv = null;

    // Each stored view has its listener removed, so the view no longer holds a reference to the
    // activity.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    licenseXyView.setOnClickListener(null);
    licenseXyView = null;
  }
}
