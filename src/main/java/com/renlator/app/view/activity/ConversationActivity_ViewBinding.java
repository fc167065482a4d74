/*
 * Binds ConversationActivity's five annotated view fields and its dismiss click to views found
 * under a source view, and unbind clears them again. The one-argument constructor takes the
 * window's decor view as the source, so the layout must already be set. Each lookup is required,
 * so a missing id or wrong view type fails when the binding is made.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View dismissView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    // The label passed with each lookup names the field, so the error says which binding failed.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mBlackTip = Utils.findRequiredViewAsType(source, R.id.black_listrel, "field 'mBlackTip'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", LinearLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mAlertRel = Utils.findRequiredViewAsType(source, R.id.alertrel, "field 'mAlertRel'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onClick'");
    dismissView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to onClick.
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
    ConversationActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mBlackTip = null;
    target.mRootView = null;
    target.mImg = null;
    target.mAlertRel = null;

    // Removing the listener drops the click callback's reference to the activity.
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
