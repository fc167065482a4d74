/*
 * Connects PostTripSuccessActivity's view fields to its layout and routes taps on three views
 * (share, view matches, back to index) to the activity's onClick. Taps pass through ButterKnife's
 * DebouncingOnClickListener, which drops a tap that comes too soon after another. Each tappable
 * view is also held in a field here, so unbind can null the activity's nine fields and then detach
 * the three listeners. unbind may run only once; a second call throws.
 */
package com.renlator.app.view.activity.carrier;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class PostTripSuccessActivity_ViewBinding implements Unbinder {
  private PostTripSuccessActivity target;

  /**
   * back_index has no field on the activity, so this reference is the only way unbind can reach
   * its listener.
   */
  private View backIndexView;

  private View shareView;

  private View lookMatchView;

  @UiThread
  public PostTripSuccessActivity_ViewBinding(PostTripSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostTripSuccessActivity_ViewBinding(final PostTripSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImage'", ImageView.class);
    target.mYearText = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearText'", TextView.class);
    target.mMonthText = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthText'", TextView.class);
    target.mCarryIdText = Utils.findRequiredViewAsType(source, R.id.renlator_id, "field 'mCarryIdText'", TextView.class);
    target.mStartAdress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStartAdress'", TextView.class);
    target.mEndAdress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEndAdress'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
    // Looked up once as a plain View, then cast for the field, so the same view carries both the
    // field and the listener; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.Share_iv, "field 'mShareIv' and method 'onClick'");
    target.mShareIv = Utils.castView(view, R.id.Share_iv, "field 'mShareIv'", TextView.class);
    shareView = view;
    // The listener forwards the tapped view itself, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Look_Pipei, "field 'mLooktv' and method 'onClick'");
    target.mLooktv = Utils.castView(view, R.id.Look_Pipei, "field 'mLooktv'", TextView.class);
    lookMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a method is bound to back_index, so it gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.back_index, "method 'onClick'");
    backIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostTripSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImage = null;
    target.mYearText = null;
    target.mMonthText = null;
    target.mCarryIdText = null;
    target.mStartAdress = null;
    target.mEndAdress = null;
    target.mNote = null;
    target.mShareIv = null;
    target.mLooktv = null;

    // Detaching each listener drops the reference that the captured target gives the views to the
    // activity.
    shareView.setOnClickListener(null);
    shareView = null;
    lookMatchView.setOnClickListener(null);
    lookMatchView = null;
    backIndexView.setOnClickListener(null);
    backIndexView = null;
  }
}
