/*
 * Binds every annotated field of PersonEvaluateFragment to the view with the matching id under the
 * given root view. It wires the five click ids to the fragment's Onclick method through debouncing
 * listeners, and unbind reverses all of this. Each lookup uses ButterKnife's required-view
 * helpers, which fail when an id is missing or the view has the wrong class; the quoted text names
 * the field or method in that error. The binding keeps its own references to the clickable views
 * so that unbind can still detach their listeners after it has cleared the fragment's fields.
 */
package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.widget.NoScrollViewPager;

public class PersonEvaluateFragment_ViewBinding implements Unbinder {
  private PersonEvaluateFragment target;

  /**
   * These five views are the only ones given listeners, and unbind clears them in the same way.
   */
  private View tripLookListenerView;
private View requestLookListenerView;
private View img1ListenerView;
private View img2ListenerView;
private View img3ListenerView;

  @UiThread
  public PersonEvaluateFragment_ViewBinding(final PersonEvaluateFragment target, View source) {
    this.target = target;

    target.mTripScore = Utils.findRequiredViewAsType(source, R.id.tripscore, "field 'mTripScore'", TextView.class);
    target.mRequestScore = Utils.findRequiredViewAsType(source, R.id.requestscore, "field 'mRequestScore'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.triplook, "field 'mTripLook' and method 'Onclick'");
    target.mTripLook = Utils.castView(view, R.id.triplook, "field 'mTripLook'", TextView.class);
    tripLookListenerView= view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view to
    // the fragment's Onclick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the final constructor parameter rather than this.target, so the listener works
        // only as long as it is attached; unbind detaches it.
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.requestlook, "field 'mRequestLook' and method 'Onclick'");
    target.mRequestLook = Utils.castView(view, R.id.requestlook, "field 'mRequestLook'", TextView.class);
    requestLookListenerView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.mTripPersent = Utils.findRequiredViewAsType(source, R.id.trippersent, "field 'mTripPersent'", TextView.class);
    target.mRequestPersent = Utils.findRequiredViewAsType(source, R.id.requestpersent, "field 'mRequestPersent'", TextView.class);
    target.mTripName = Utils.findRequiredViewAsType(source, R.id.tripName_tv, "field 'mTripName'", TextView.class);
    target.mRequestName = Utils.findRequiredViewAsType(source, R.id.requestName_tv, "field 'mRequestName'", TextView.class);
    target.mRequesrdate = Utils.findRequiredViewAsType(source, R.id.requestdate_tv, "field 'mRequesrdate'", TextView.class);
    target.mTripdate = Utils.findRequiredViewAsType(source, R.id.tripdate_tv, "field 'mTripdate'", TextView.class);
    target.mRequestTaiDu = Utils.findRequiredViewAsType(source, R.id.requesttaidutv, "field 'mRequestTaiDu'", TextView.class);
    target.mTripTaidu = Utils.findRequiredViewAsType(source, R.id.triptaidutv, "field 'mTripTaidu'", TextView.class);
    target.mTripNote = Utils.findRequiredViewAsType(source, R.id.tripnote_tv, "field 'mTripNote'", TextView.class);
    target.mRequestNote = Utils.findRequiredViewAsType(source, R.id.requestnote_tv, "field 'mRequestNote'", TextView.class);
    target.mTripHeadIMG = Utils.findRequiredViewAsType(source, R.id.tripimg, "field 'mTripHeadIMG'", ImageView.class);
    target.mRequestHeadIMG = Utils.findRequiredViewAsType(source, R.id.requestimg, "field 'mRequestHeadIMG'", ImageView.class);
    target.mTripRating = Utils.findRequiredViewAsType(source, R.id.triprating_image, "field 'mTripRating'", ImageView.class);
    target.mRequestRating = Utils.findRequiredViewAsType(source, R.id.requestrating_image, "field 'mRequestRating'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img1, "field 'mImg1' and method 'Onclick'");
    target.mImg1 = Utils.castView(view, R.id.img1, "field 'mImg1'", ImageView.class);
    img1ListenerView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'mImg2' and method 'Onclick'");
    target.mImg2 = Utils.castView(view, R.id.img2, "field 'mImg2'", ImageView.class);
    img2ListenerView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'mImg3' and method 'Onclick'");
    target.mImg3 = Utils.castView(view, R.id.img3, "field 'mImg3'", ImageView.class);
    img3ListenerView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.mTripLly = Utils.findRequiredViewAsType(source, R.id.TripLly, "field 'mTripLly'", LinearLayout.class);
    target.mRequestLly = Utils.findRequiredViewAsType(source, R.id.requestLly, "field 'mRequestLly'", LinearLayout.class);
    target.mNodateView = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'mNodateView'", RelativeLayout.class);
    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'noScrollViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws. The field is cleared before anything
    // else, so the guard holds even if a later step fails.
    PersonEvaluateFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every bound view field is set to null, so fragment code that runs after unbind will see null
    // views.
    target.mTripScore = null;
    target.mRequestScore = null;
    target.mTripLook = null;
    target.mRequestLook = null;
    target.mTripPersent = null;
    target.mRequestPersent = null;
    target.mTripName = null;
    target.mRequestName = null;
    target.mRequesrdate = null;
    target.mTripdate = null;
    target.mRequestTaiDu = null;
    target.mTripTaidu = null;
    target.mTripNote = null;
    target.mRequestNote = null;
    target.mTripHeadIMG = null;
    target.mRequestHeadIMG = null;
    target.mTripRating = null;
    target.mRequestRating = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mTripLly = null;
    target.mRequestLly = null;
    target.mNodateView = null;
    target.noScrollViewPager = null;

    // Listeners are removed from the views themselves. Without this, a view that outlives the
    // binding would still call Onclick on the captured fragment.
    tripLookListenerView.setOnClickListener(null);
    tripLookListenerView = null;
    requestLookListenerView.setOnClickListener(null);
    requestLookListenerView = null;
    img1ListenerView.setOnClickListener(null);
    img1ListenerView = null;
    img2ListenerView.setOnClickListener(null);
    img2ListenerView = null;
    img3ListenerView.setOnClickListener(null);
    img3ListenerView = null;
  }
}
