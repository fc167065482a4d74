/*
 * Wires AboutRenlatorActivity's annotated fields and click handlers to views found under a root
 * view, and undoes the wiring in unbind. Four views are assigned to fields, and the update and
 * rating rows get debounced listeners that route to the activity's onClick. A second unbind
 * throws.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class AboutRenlatorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as its guard against running twice.
   */
  private AboutRenlatorActivity target;

  private View view2131297555;

  private View view2131299034;

  @UiThread
  public AboutRenlatorActivity_ViewBinding(AboutRenlatorActivity target) {
    // Uses the activity's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutRenlatorActivity_ViewBinding(final AboutRenlatorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once, with the quoted field name, if the id is absent or the
    // view has another type.
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.versionname, "field 'mVersionName'", TextView.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mUpdata = Utils.findRequiredViewAsType(source, R.id.updata_tv, "field 'mUpdata'", TextView.class);
    target.tv_version_update = Utils.findRequiredViewAsType(source, R.id.tv_version_update, "field 'tv_version_update'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updatarel, "method 'onClick'");
    view2131299034 = view;
    // Debouncing collapses rapid repeat taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingfenrel, "method 'onClick'");
    view2131297555 = view;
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
    AboutRenlatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionName = null;
    target.mCTitleBar = null;
    target.mUpdata = null;
    target.tv_version_update = null;

    // Detaching the listeners stops the row views from keeping the activity reachable after
    // unbind.
    view2131299034.setOnClickListener(null);
    view2131299034 = null;
    view2131297555.setOnClickListener(null);
    view2131297555 = null;
  }
}
