/*
 * Butter Knife binding that looks up the activity's five views by ID, stores them in its fields,
 * and clears them again in unbind. The one-argument constructor searches from the window's decor
 * view, so it must run after the content view has been set.
 */
package com.renlator.app.view.activity.other.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;

public class PartnerActivity_ViewBinding implements Unbinder {
  private PartnerActivity target;

  @UiThread
  public PartnerActivity_ViewBinding(PartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerActivity_ViewBinding(PartnerActivity target, View source) {
    this.target = target;

    // Fails when no view has this ID or the view has a different type; the string names the field
    // in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_concern, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.lin_hhuoren_root = Utils.findRequiredViewAsType(source, R.id.lin_hhuoren_root, "field 'lin_hhuoren_root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared first, so a second unbind finds null and throws.
    PartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields sees null, which is why onEmpty checks
    // mSwipeRefreshLayout.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.empty_view = null;
    target.back = null;
    target.lin_hhuoren_root = null;
  }
}
