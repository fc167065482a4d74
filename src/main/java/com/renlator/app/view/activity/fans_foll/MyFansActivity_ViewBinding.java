/*
 * Sets and clears the Butter Knife view fields of MyFansActivity. The single-argument constructor
 * searches under the activity's window decor view, and the two-argument form searches under any
 * given root. unbind nulls every field that the constructor set.
 */
package com.renlator.app.view.activity.fans_foll;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    // Each view must exist under source with the given id and type. The quoted field name is used
    // only in the error message.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field \'mCTitleBar\'", CTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_concern, "field \'mRecyclerView\'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field \'mSwipeRefreshLayout\'", VpSwipeRefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field \'empty_view\'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field \'tv_empty\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.empty_view = null;
    target.tv_empty = null;
  }
}
