/*
 * Binds PostSenderActivity's six view fields by id under a source view and puts a debouncing click
 * listener on the status view that calls the activity's onclick. Required lookups throw when an id
 * is missing or its view has the wrong type. unbind nulls the fields and removes the listener, and
 * may run only once.
 */
package com.renlator.app.view.activity.sender;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SoftKeyboardSizeWatchLayout;
import com.renlator.app.view.costom.sender.PostSenderFirstView;
import com.renlator.app.view.costom.sender.PostSenderSecondView;
import com.renlator.app.view.costom.sender.PostSenderThirdView;

public class PostSenderActivity_ViewBinding implements Unbinder {
  private PostSenderActivity target;

  /**
   * Only the status view gets a listener, so it is the one view kept for unbind.
   */
  private View statusView;

  @UiThread
  public PostSenderActivity_ViewBinding(PostSenderActivity target) {
    // Searches from the decor view, which requires the content view to be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostSenderActivity_ViewBinding(final PostSenderActivity target, View source) {
    this.target = target;

    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mFirstView = Utils.findRequiredViewAsType(source, R.id.first_page, "field 'mFirstView'", PostSenderFirstView.class);
    target.mSecondView = Utils.findRequiredViewAsType(source, R.id.second_page, "field 'mSecondView'", PostSenderSecondView.class);
    target.mThirdView = Utils.findRequiredViewAsType(source, R.id.third_page, "field 'mThirdView'", PostSenderThirdView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mContainer'", SoftKeyboardSizeWatchLayout.class);
    View view = Utils.findRequiredView(source, R.id.statusview, "field 'mCStatusView' and method 'onclick'");
    target.mCStatusView = Utils.castView(view, R.id.statusview, "field 'mCStatusView'", CStatusView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSenderActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mFirstView = null;
    target.mSecondView = null;
    target.mThirdView = null;
    target.mContainer = null;
    target.mCStatusView = null;

    statusView.setOnClickListener(null);
    statusView = null;
  }
}
