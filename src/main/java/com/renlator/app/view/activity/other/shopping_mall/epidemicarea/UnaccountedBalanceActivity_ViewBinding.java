/*
 * Connects UnaccountedBalanceActivity to its layout with ButterKnife. It looks up the tab layout
 * and the pager into the activity's fields and sends taps on image_back to onclick through a
 * debouncing listener. unbind undoes both steps and may run only once.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.google.android.material.tabs.TabLayout;

public class UnaccountedBalanceActivity_ViewBinding implements Unbinder {
  private UnaccountedBalanceActivity target;

  /**
   * Kept so that unbind can remove the click listener without looking the view up again.
   */
  private View viewImageBack;

  @UiThread
  public UnaccountedBalanceActivity_ViewBinding(UnaccountedBalanceActivity target) {
    // With no explicit root, the window's decor view is searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnaccountedBalanceActivity_ViewBinding(final UnaccountedBalanceActivity target,
      View source) {
    this.target = target;

    View view;
    target.my_tablayout = Utils.findRequiredViewAsType(source, R.id.my_tablayout, "field 'my_tablayout'", TabLayout.class);
    target.viewPager_balance = Utils.findRequiredViewAsType(source, R.id.viewPager_balance, "field 'viewPager_balance'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onclick'");
    viewImageBack = view;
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
    UnaccountedBalanceActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_tablayout = null;
    target.viewPager_balance = null;

    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
