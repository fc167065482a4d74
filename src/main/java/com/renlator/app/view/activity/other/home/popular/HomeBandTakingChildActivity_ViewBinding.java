/*
 * Connects HomeBandTakingChildActivity's @BindView fields and its onclick method to the views of
 * its layout, as a Butter Knife Unbinder. The constructor looks up each id under a root view and
 * assigns the typed view to the matching field. For the five clickable ids it also installs a
 * DebouncingOnClickListener that forwards to target.onclick. Those five views are kept in fields
 * so unbind can remove their listeners after nulling every bound field.
 */
package com.renlator.app.view.activity.other.home.popular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.widget.RatingBar;
import com.renlator.app.view.widget.banner.widget.PointIndicator;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeBandTakingChildActivity_ViewBinding implements Unbinder {
  /**
   * The only link back to the activity; unbind sets it to null to mark the binding as cleared.
   */
  private HomeBandTakingChildActivity target;

  /**
   * Clickable views are held here only so unbind can detach their listeners; image_back,
   * bottom_xy1 and image_shared have no activity field of their own.
   */
  private View viewBottomXy1;
  private View viewImageShared;
  private View viewImageBack;
  private View viewImageBdHeader;
  private View viewImageHeader;

  /**
   * Binds against the window's decor view, so the activity's content must already be set;
   * otherwise the required lookups throw.
   */
  @UiThread
  public HomeBandTakingChildActivity_ViewBinding(HomeBandTakingChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same lookups can run against any view that contains the layout.
   */
  @UiThread
  public HomeBandTakingChildActivity_ViewBinding(final HomeBandTakingChildActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.point_circle = Utils.findRequiredViewAsType(source, R.id.point_circle, "field 'point_circle'", PointIndicator.class);
    target.tfl_type_tags = Utils.findRequiredViewAsType(source, R.id.tfl_type_tags, "field 'tfl_type_tags'", TagFlowLayout.class);
    // image_header is both a field and a click target: it is looked up once with findRequiredView,
    // cast separately, and the plain view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_header, "field 'image_header' and method 'onclick'");
    target.image_header = Utils.castView(view, R.id.image_header, "field 'image_header'", ImageView.class);
    viewImageHeader = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the main
    // thread, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_band_taking_msg = Utils.findRequiredViewAsType(source, R.id.tv_band_taking_msg, "field 'tv_band_taking_msg'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.tv_lianjie_net = Utils.findRequiredViewAsType(source, R.id.tv_lianjie_net, "field 'tv_lianjie_net'", TextView.class);
    target.lin_lianjie = Utils.findRequiredViewAsType(source, R.id.lin_lianjie, "field 'lin_lianjie'", LinearLayout.class);
    target.tv_jg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tv_jg'", TextView.class);
    target.tv_zl = Utils.findRequiredViewAsType(source, R.id.tv_zl, "field 'tv_zl'", TextView.class);
    target.tv_bangdai = Utils.findRequiredViewAsType(source, R.id.tv_bangdai, "field 'tv_bangdai'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.lin_commons = Utils.findRequiredViewAsType(source, R.id.lin_commons, "field 'lin_commons'", LinearLayout.class);
    target.tv_pj_num = Utils.findRequiredViewAsType(source, R.id.tv_pj_num, "field 'tv_pj_num'", TextView.class);
    target.tv_pj_msg = Utils.findRequiredViewAsType(source, R.id.tv_pj_msg, "field 'tv_pj_msg'", TextView.class);
    target.bd_time = Utils.findRequiredViewAsType(source, R.id.bd_time, "field 'bd_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_bd_header, "field 'image_bd_header' and method 'onclick'");
    target.image_bd_header = Utils.castView(view, R.id.image_bd_header, "field 'image_bd_header'", ImageView.class);
    viewImageBdHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_pingjia_num = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num, "field 'tv_pingjia_num'", TextView.class);
    target.tv_pingfen = Utils.findRequiredViewAsType(source, R.id.tv_pingfen, "field 'tv_pingfen'", TextView.class);
    target.startAddress2 = Utils.findRequiredViewAsType(source, R.id.start_address2, "field 'startAddress2'", TextView.class);
    target.endAddress2 = Utils.findRequiredViewAsType(source, R.id.end_address2, "field 'endAddress2'", TextView.class);
    target.lin_images = Utils.findRequiredViewAsType(source, R.id.lin_images, "field 'lin_images'", LinearLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    // These views are bound only for their click listener, so no cast is made and no activity
    // field receives them.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onclick'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_xy1, "method 'onclick'");
    viewBottomXy1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_shared, "method 'onclick'");
    viewImageShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears in a fixed order: target first, so a second call sees null and throws, then every bound
   * field on the activity, then the listeners on the five stored click views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeBandTakingChildActivity target = this.target;
    // Calling unbind again is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.point_circle = null;
    target.tfl_type_tags = null;
    target.image_header = null;
    target.tv_band_taking_msg = null;
    target.startAddress = null;
    target.endAddress = null;
    target.tv_lianjie_net = null;
    target.lin_lianjie = null;
    target.tv_jg = null;
    target.tv_zl = null;
    target.tv_bangdai = null;
    target.ratingbar = null;
    target.lin_commons = null;
    target.tv_pj_num = null;
    target.tv_pj_msg = null;
    target.bd_time = null;
    target.image_bd_header = null;
    target.tv_userName = null;
    target.tv_pingjia_num = null;
    target.tv_pingfen = null;
    target.startAddress2 = null;
    target.endAddress2 = null;
    target.lin_images = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;

    // Removing each listener drops the anonymous class, and with it the captured target activity,
    // from the view that held it.
    viewImageHeader.setOnClickListener(null);
    viewImageHeader = null;
    viewImageBdHeader.setOnClickListener(null);
    viewImageBdHeader = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewBottomXy1.setOnClickListener(null);
    viewBottomXy1 = null;
    viewImageShared.setOnClickListener(null);
    viewImageShared = null;
  }
}
