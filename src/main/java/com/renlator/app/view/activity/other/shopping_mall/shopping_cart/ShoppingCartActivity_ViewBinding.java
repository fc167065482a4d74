/*
 * Binds nineteen view fields of ShoppingCartActivity and routes taps on five views to its onclick
 * method through ButterKnife. tv_submit and tv_yunfei_top are both stored in fields and clickable.
 * tv_qu_gg, add_shopping and lin_check_all are only clickable, and their views are held here
 * rather than in the activity. unbind clears every field, removes all five listeners and may be
 * called only once.
 */
package com.renlator.app.view.activity.other.shopping_mall.shopping_cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * These five references exist so that unbind can detach the click listeners without another
   * lookup.
   */
  private View viewTvSubmit;

  private View viewTvYunfeiTop;

  private View viewTvQuGg;

  private View viewAddShopping;

  private View viewLinCheckAll;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Searching the decor view lets any id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.shopping_cart_top_recycler = Utils.findRequiredViewAsType(source, R.id.shopping_cart_top_recycler, "field 'shopping_cart_top_recycler'", RecyclerView.class);
    target.shopping_cart_bottom_recycler = Utils.findRequiredViewAsType(source, R.id.shopping_cart_bottom_recycler, "field 'shopping_cart_bottom_recycler'", RecyclerView.class);
    target.lin_group_progress = Utils.findRequiredViewAsType(source, R.id.lin_group_progress, "field 'lin_group_progress'", LinearLayout.class);
    target.tv_bottom_progress_max = Utils.findRequiredViewAsType(source, R.id.tv_bottom_progress_max, "field 'tv_bottom_progress_max'", TextView.class);
    target.progress_bar_weight = Utils.findRequiredViewAsType(source, R.id.progress_bar_weight, "field 'progress_bar_weight'", ProgressBar.class);
    target.tv_bottom_progress_current = Utils.findRequiredViewAsType(source, R.id.tv_bottom_progress_current, "field 'tv_bottom_progress_current'", TextView.class);
    target.lin_top_group_max_weight = Utils.findRequiredViewAsType(source, R.id.lin_top_group_max_weight, "field 'lin_top_group_max_weight'", LinearLayout.class);
    target.lin_bottom_type = Utils.findRequiredViewAsType(source, R.id.lin_bottom_type, "field 'lin_bottom_type'", LinearLayout.class);
    target.lin_empty_view = Utils.findRequiredViewAsType(source, R.id.lin_empty_view, "field 'lin_empty_view'", LinearLayout.class);
    target.relative_layout_shopping_cart_top = Utils.findRequiredViewAsType(source, R.id.relative_layout_shopping_cart_top, "field 'relative_layout_shopping_cart_top'", RelativeLayout.class);
    target.tv_sy_number = Utils.findRequiredViewAsType(source, R.id.tv_sy_number, "field 'tv_sy_number'", TextView.class);
    target.tv_xiadan = Utils.findRequiredViewAsType(source, R.id.tv_xiadan, "field 'tv_xiadan'", TextView.class);
    target.tv_z_price = Utils.findRequiredViewAsType(source, R.id.tv_z_price, "field 'tv_z_price'", TextView.class);
    // For a view that is both a field and a click target, the view is fetched once, cast to the
    // field's type, and only then given its listener, so a wrong type fails before any listener is
    // set.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onclick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    // The debouncing listener ignores a tap that arrives right after another handled tap, so a
    // quick double tap does not call onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yunfei_top, "field 'tv_yunfei_top' and method 'onclick'");
    target.tv_yunfei_top = Utils.castView(view, R.id.tv_yunfei_top, "field 'tv_yunfei_top'", TextView.class);
    viewTvYunfeiTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_check_all and image_check_all are only fields. Taps on the check-all row reach onclick
    // through lin_check_all below.
    target.tv_check_all = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'tv_check_all'", TextView.class);
    target.image_check_all = Utils.findRequiredViewAsType(source, R.id.image_check_all, "field 'image_check_all'", ImageView.class);
    // This view has no matching field in the activity, so only the click is wired, and the view is
    // kept in this class.
    view = Utils.findRequiredView(source, R.id.tv_qu_gg, "method 'onclick'");
    viewTvQuGg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shopping, "method 'onclick'");
    viewAddShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_check_all, "method 'onclick'");
    viewLinCheckAll = view;
    // Every listener passes the tapped view to the same onclick, which has to tell the five ids
    // apart by the view it receives.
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
    ShoppingCartActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mSwipeRefreshLayout = null;
    target.shopping_cart_top_recycler = null;
    target.shopping_cart_bottom_recycler = null;
    target.lin_group_progress = null;
    target.tv_bottom_progress_max = null;
    target.progress_bar_weight = null;
    target.tv_bottom_progress_current = null;
    target.lin_top_group_max_weight = null;
    target.lin_bottom_type = null;
    target.lin_empty_view = null;
    target.relative_layout_shopping_cart_top = null;
    target.tv_sy_number = null;
    target.tv_xiadan = null;
    target.tv_z_price = null;
    target.tv_submit = null;
    target.tv_yunfei_top = null;
    target.tv_check_all = null;
    target.image_check_all = null;

    // The listeners are removed so that the views no longer reach the activity through this
    // binding after unbind.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvYunfeiTop.setOnClickListener(null);
    viewTvYunfeiTop = null;
    viewTvQuGg.setOnClickListener(null);
    viewTvQuGg = null;
    viewAddShopping.setOnClickListener(null);
    viewAddShopping = null;
    viewLinCheckAll.setOnClickListener(null);
    viewLinCheckAll = null;
  }
}
