/*
 * Binds SelectWithDrawSuccessWindow's title bar, name, price and channel row from the inflated
 * layout and sends clicks on the sure button to its onClick. unbind reverses this, and may do so
 * only once.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectWithDrawSuccessWindow_ViewBinding implements Unbinder {
  private SelectWithDrawSuccessWindow target;

  private View sureView;

  @UiThread
  public SelectWithDrawSuccessWindow_ViewBinding(final SelectWithDrawSuccessWindow target,
      View source) {
    this.target = target;

    // This is a required lookup: a missing id, or a view that is not a CTitleBar, throws here
    // during binding.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mWechatRel = Utils.findRequiredViewAsType(source, R.id.wechatrel, "field 'mWechatRel'", RelativeLayout.class);
    // The sure button has no field, so sureView is the only reference kept for unbind.
    View view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    sureView = view;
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
    SelectWithDrawSuccessWindow target = this.target;
    // Guards against a second unbind, which would otherwise try to detach a listener from a null
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mName = null;
    target.mPrice = null;
    target.mWechatRel = null;

    // Removing the listener stops clicks from reaching the window after unbinding.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
