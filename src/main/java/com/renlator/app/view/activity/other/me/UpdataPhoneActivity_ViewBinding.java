/*
 * Binds the phone-change layout's eight views to UpdataPhoneActivity fields. No click listeners
 * are set here, because the activity attaches its own in bindListeners. unbind only nulls those
 * fields, and it throws if called a second time.
 */
package com.renlator.app.view.activity.other.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class UpdataPhoneActivity_ViewBinding implements Unbinder {
  private UpdataPhoneActivity target;

  @UiThread
  public UpdataPhoneActivity_ViewBinding(UpdataPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing or the view is
   * not of the expected type.
   */
  @UiThread
  public UpdataPhoneActivity_ViewBinding(UpdataPhoneActivity target, View source) {
    this.target = target;

    target.tv_old_phone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tv_old_phone'", TextView.class);
    target.select_number_code = Utils.findRequiredViewAsType(source, R.id.select_number_code, "field 'select_number_code'", TextView.class);
    target.new_phone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'new_phone'", EditText.class);
    target.code_number = Utils.findRequiredViewAsType(source, R.id.code_number, "field 'code_number'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataPhoneActivity target = this.target;
    // Clearing target before nulling fields makes a second unbind fail instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_old_phone = null;
    target.select_number_code = null;
    target.new_phone = null;
    target.code_number = null;
    target.tv_code = null;
    target.tv_label = null;
    target.tv_commit = null;
    target.mCTitleBar = null;
  }
}
