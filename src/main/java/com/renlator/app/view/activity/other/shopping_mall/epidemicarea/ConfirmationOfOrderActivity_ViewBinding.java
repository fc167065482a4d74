/*
 * Binds the order-confirmation activity's views and clicks by hand, in ButterKnife's generated
 * style. The constructor finds each required view under the given root, casts it and assigns it to
 * the activity's field. It then gives the location row and the commit button debounced listeners
 * that both call onclick. unbind reverses this: it nulls each field and detaches both listeners,
 * and it can run only once.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

/**
 * Holds the activity and the two clickable views so unbind can release them later.
 */
public class ConfirmationOfOrderActivity_ViewBinding implements Unbinder {
  private ConfirmationOfOrderActivity activity;

  private View commitView;

  private View selectLocationView;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  @UiThread
  public ConfirmationOfOrderActivity_ViewBinding(ConfirmationOfOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmationOfOrderActivity_ViewBinding(final ConfirmationOfOrderActivity target,
      View source) {
    this.activity = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field or method in that error.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.image_sp = Utils.findRequiredViewAsType(source, R.id.image_sp, "field 'image_sp'", ImageView.class);
    target.tv_sp_title = Utils.findRequiredViewAsType(source, R.id.tv_sp_title, "field 'tv_sp_title'", TextView.class);
    target.tv_sp_price = Utils.findRequiredViewAsType(source, R.id.tv_sp_price, "field 'tv_sp_price'", TextView.class);
    target.tv_sp_number = Utils.findRequiredViewAsType(source, R.id.tv_sp_number, "field 'tv_sp_number'", TextView.class);
    target.tv_sp_xiaoji = Utils.findRequiredViewAsType(source, R.id.tv_sp_xiaoji, "field 'tv_sp_xiaoji'", TextView.class);
    target.tv_xiaoji_price = Utils.findRequiredViewAsType(source, R.id.tv_xiaoji_price, "field 'tv_xiaoji_price'", TextView.class);
    target.tv_hint_top_left = Utils.findRequiredViewAsType(source, R.id.tv_hint_top_left, "field 'tv_hint_top_left'", TextView.class);
    target.relative_hint_location = Utils.findRequiredViewAsType(source, R.id.relative_hint_location, "field 'relative_hint_location'", RelativeLayout.class);
    target.tv_location_user_name = Utils.findRequiredViewAsType(source, R.id.tv_location_user_name, "field 'tv_location_user_name'", TextView.class);
    target.tv_location_phone = Utils.findRequiredViewAsType(source, R.id.tv_location_phone, "field 'tv_location_phone'", TextView.class);
    target.tv_location_details = Utils.findRequiredViewAsType(source, R.id.tv_location_details, "field 'tv_location_details'", TextView.class);
    target.tv_yunfei_price = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_price, "field 'tv_yunfei_price'", TextView.class);
    target.tv_zj_price = Utils.findRequiredViewAsType(source, R.id.tv_zj_price, "field 'tv_zj_price'", TextView.class);
    target.tv_sp_fanli = Utils.findRequiredViewAsType(source, R.id.tv_sp_fanli, "field 'tv_sp_fanli'", TextView.class);
    target.tv_bottom_fanli_msg = Utils.findRequiredViewAsType(source, R.id.tv_bottom_fanli_msg, "field 'tv_bottom_fanli_msg'", TextView.class);
    target.tv_sp_colors = Utils.findRequiredViewAsType(source, R.id.tv_sp_colors, "field 'tv_sp_colors'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_select_location, "method 'onclick'");
    selectLocationView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so the commit button cannot submit twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onclick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because activity is already null. Clearing every
   * field drops this binder's hold on the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirmationOfOrderActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mCTitleBar = null;
    target.image_sp = null;
    target.tv_sp_title = null;
    target.tv_sp_price = null;
    target.tv_sp_number = null;
    target.tv_sp_xiaoji = null;
    target.tv_xiaoji_price = null;
    target.tv_hint_top_left = null;
    target.relative_hint_location = null;
    target.tv_location_user_name = null;
    target.tv_location_phone = null;
    target.tv_location_details = null;
    target.tv_yunfei_price = null;
    target.tv_zj_price = null;
    target.tv_sp_fanli = null;
    target.tv_bottom_fanli_msg = null;
    target.tv_sp_colors = null;

    // Listeners are detached before the references are dropped, because afterwards they could no
    // longer be reached.
    selectLocationView.setOnClickListener(null);
    selectLocationView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
