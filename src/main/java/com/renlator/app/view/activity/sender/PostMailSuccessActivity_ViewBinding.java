/*
 * Binds PostMailSuccessActivity's nine view fields by id under a source view and attaches
 * debouncing click listeners to four views that all call the activity's onClick. Two of those, the
 * matching view and the detail header, are also assigned to fields, while back_index and Share_iv
 * are looked up only for their clicks. Every lookup is required, so a missing id or a wrong type
 * stops binding with an exception. unbind clears fields and listeners once; a second call throws.
 */
package com.renlator.app.view.activity.sender;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class PostMailSuccessActivity_ViewBinding implements Unbinder {
  private PostMailSuccessActivity target;

  /**
   * Kept only so unbind can remove their listeners; the last two views have no field in the
   * activity.
   */
  private View lookButtonView;
  private View detailButtonView;
  private View backIndexView;
  private View shareView;

  @UiThread
  public PostMailSuccessActivity_ViewBinding(PostMailSuccessActivity target) {
    // The decor view is the search root, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostMailSuccessActivity_ViewBinding(final PostMailSuccessActivity target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'mImageCount'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStartAddress'", TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEndAddress'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.Look_Pipei, "field 'mLooktv' and method 'onClick'");
    target.mLooktv = Utils.castView(view, R.id.Look_Pipei, "field 'mLooktv'", TextView.class);
    lookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView requires the view under header_image to be a TextView, since it fills the TextView
    // field mDetail.
    view = Utils.findRequiredView(source, R.id.header_image, "field 'mDetail' and method 'onClick'");
    target.mDetail = Utils.castView(view, R.id.header_image, "field 'mDetail'", TextView.class);
    detailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
    // Only the listener is needed here, so the view is neither cast nor stored in the activity.
    view = Utils.findRequiredView(source, R.id.back_index, "method 'onClick'");
    backIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Share_iv, "method 'onClick'");
    shareView = view;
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
    PostMailSuccessActivity target = this.target;
    // target is nulled before the fields are cleared, so repeated unbind calls fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mImageCount = null;
    target.mMonth = null;
    target.mDay = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mLooktv = null;
    target.mDetail = null;
    target.mNote = null;

    // Listeners are removed after the fields are nulled; these stored views still hold the
    // references needed for that.
    lookButtonView.setOnClickListener(null);
    lookButtonView = null;
    detailButtonView.setOnClickListener(null);
    detailButtonView = null;
    backIndexView.setOnClickListener(null);
    backIndexView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
