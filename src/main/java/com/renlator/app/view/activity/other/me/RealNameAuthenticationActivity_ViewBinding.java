/*
 * Binds the real-name verification layout to RealNameAuthenticationActivity. It fills the
 * activity's five view fields and sends commit and tip clicks to its single onClick, which then
 * branches on view id. The tip view only gets a listener and no field. unbind clears the fields
 * and listeners, and can be called only once.
 */
package com.renlator.app.view.activity.other.me;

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

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationActivity target;

  private View viewTvCommit;

  private View viewTvTishi;

  /**
   * Resolves views from the decor view. Each required id missing from the content makes the
   * two-argument constructor throw IllegalStateException.
   */
  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.tv_old_phone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tv_old_phone'", EditText.class);
    target.tv_id_num = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tv_id_num'", EditText.class);
    // tv_commit is both a field and a click source, so it is looked up once, cast to TextView for
    // the field and kept in viewTvCommit for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTipPer = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'mTipPer'", TextView.class);
    // The tip view is found only to attach the listener. Debouncing drops a repeat click that
    // arrives before the listener's posted reset runs.
    view = Utils.findRequiredView(source, R.id.tv_tishi, "method 'onClick'");
    viewTvTishi = view;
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
    RealNameAuthenticationActivity target = this.target;
    // A null target means unbind already ran. Clearing it first makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.tv_old_phone = null;
    target.tv_id_num = null;
    target.tv_commit = null;
    target.mTipPer = null;

    // Detaches the listeners that capture the activity, then drops this binding's own view
    // references.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvTishi.setOnClickListener(null);
    viewTvTishi = null;
  }
}
