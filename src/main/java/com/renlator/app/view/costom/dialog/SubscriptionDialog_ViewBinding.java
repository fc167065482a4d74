/*
 * Binds SubscriptionDialog's button, pager, close view and four dots. The button and close view
 * call the dialog's onClick through debouncing listeners. A page-change listener forwards only
 * page selections to onPageSelected. The pager and its listener are kept so unbind can remove that
 * exact listener; unbind also clears the dialog's view fields and throws if the binding was
 * already cleared.
 */
package com.renlator.app.view.costom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SubscriptionDialog_ViewBinding implements Unbinder {
  private SubscriptionDialog target;

  private View viewBt;

  private View viewPager;

  /**
   * Stored because removeOnPageChangeListener needs the same instance that was added.
   */
  private ViewPager.OnPageChangeListener pageListener;

  private View viewClose;

  @UiThread
  public SubscriptionDialog_ViewBinding(SubscriptionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionDialog_ViewBinding(final SubscriptionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt, "field 'mBt' and method 'onClick'");
    target.mBt = Utils.castView(view, R.id.bt, "field 'mBt'", TextView.class);
    viewBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_viewpager, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.in_viewpager, "field 'mViewPager'", ViewPager.class);
    viewPager = view;
    pageListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageListener);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dots are looked up in order from dot1 to dot4, so a list index equals the page position
    // used by updateDots. Each lookup is required, and the list drops null entries.
    target.imgs = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dot1, "field 'imgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.dot2, "field 'imgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.dot3, "field 'imgs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.dot4, "field 'imgs'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the fields be cleared after this.target is nulled, so a repeated
    // unbind throws.
    SubscriptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBt = null;
    target.mViewPager = null;
    target.imgs = null;

    viewBt.setOnClickListener(null);
    viewBt = null;
    ((ViewPager) viewPager).removeOnPageChangeListener(pageListener);
    // The listener is removed before its reference is dropped; otherwise the pager would keep
    // forwarding selections to the dialog it captured.
    pageListener = null;
    viewPager = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
