/*
 * Connects PostTripActivity's view fields and handlers to its layout, and disconnects them again.
 * The constructor looks up each required view under the given root and stores it in the activity's
 * field. It attaches listeners that send clicks to onClick, touches on the remark box to onTouch,
 * and text edits on the weight and price boxes to CashierInputTextChanged and
 * PriceInputTextChanged. Views that carry a listener are also kept in this object's own fields, so
 * unbind can detach exactly those listeners. unbind clears every field and listener it set, and a
 * second call throws.
 */
package com.renlator.app.view.activity.carrier;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.weight.StatusBarHeightView;

public class PostTripActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and a repeated unbind is detected through that
   * null.
   */
  private PostTripActivity target;
  
  /**
   * These view fields exist only because the view carries a listener. unbind still needs the
   * reference to detach that listener after the activity's own fields have been cleared.
   */
  private View remarkView;
  
  private View startLocationView;
  
  private View endLocationView;
  
  private View statusView;
  
  private View moreView;
  
  private View weightView;
  
  /**
   * The watcher object is kept because removeTextChangedListener only removes the same instance
   * that was added.
   */
  private TextWatcher weightTextWatcher;
  
  private View priceView;
  
  private TextWatcher priceTextWatcher;
  
  private View weekDateView;
  
  private View dismissView;
  
  private View backView;
  
  /**
   * Uses the window's decor view as the search root, so every id is searched in the whole window.
   * Call it only after the layout has been set, or the required lookups fail.
   */
  @UiThread
  public PostTripActivity_ViewBinding(PostTripActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  /**
   * Each required lookup throws IllegalStateException naming the field and method when the id is
   * absent. castView throws when the view is not of the expected class. A layout change therefore
   * fails here at bind time rather than later as a null field.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public PostTripActivity_ViewBinding(final PostTripActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.et_remark, "field 'mRemark' and method 'onTouch'");
    target.mRemark = Utils.castView(view, R.id.et_remark, "field 'mRemark'", EditText.class);
    remarkView = view;
    // The handler's boolean is returned unchanged, so onTouch decides whether the event is
    // consumed. A true result stops the EditText's own touch handling for that event.
    view.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return target.onTouch(v, event);
          }
        });
    view = Utils.findRequiredView(source, R.id.et_start_location_tip, "field 'mStartLocation' and method 'onClick'");
    target.mStartLocation = Utils.castView(view, R.id.et_start_location_tip, "field 'mStartLocation'", TextView.class);
    startLocationView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable runs on the main thread,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // Both location fields, and every other clickable view here, share the single onClick handler,
    // which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.et_end_location_tip, "field 'mEndLocation' and method 'onClick'");
    target.mEndLocation = Utils.castView(view, R.id.et_end_location_tip, "field 'mEndLocation'", TextView.class);
    endLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // Views without handlers are bound directly by type. They are not remembered in this object
    // because unbind only has to null them on the activity.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mPostTrip = Utils.findRequiredViewAsType(source, R.id.post_trip, "field 'mPostTrip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.statusview, "field 'mCStatusView' and method 'onClick'");
    target.mCStatusView = Utils.castView(view, R.id.statusview, "field 'mCStatusView'", CStatusView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.morerel, "field 'mMoreLly' and method 'onClick'");
    target.mMoreLly = Utils.castView(view, R.id.morerel, "field 'mMoreLly'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mIv = Utils.findRequiredViewAsType(source, R.id.miv, "field 'mIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weighttv, "field 'mWeightEdt' and method 'CashierInputTextChanged'");
    target.mWeightEdt = Utils.castView(view, R.id.weighttv, "field 'mWeightEdt'", EditText.class);
    weightView = view;
    // Only onTextChanged is forwarded, with its arguments passed through. The before and after
    // callbacks do nothing.
    weightTextWatcher = new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            target.CashierInputTextChanged(s, start, before, count);
          }
          
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }
          
          @Override
          public void afterTextChanged(Editable s) {
          }
        };
    ((TextView) view).addTextChangedListener(weightTextWatcher);
    view = Utils.findRequiredView(source, R.id.pricetv, "field 'mPriceEdt' and method 'PriceInputTextChanged'");
    target.mPriceEdt = Utils.castView(view, R.id.pricetv, "field 'mPriceEdt'", EditText.class);
    priceView = view;
    // Same pattern as the weight box, but edits go to PriceInputTextChanged, and a separate
    // watcher instance is kept so each box can be detached on its own.
    priceTextWatcher = new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            target.PriceInputTextChanged(s, start, before, count);
          }
          
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }
          
          @Override
          public void afterTextChanged(Editable s) {
          }
        };
    ((TextView) view).addTextChangedListener(priceTextWatcher);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.s_v, "field 'mSwitch'", Switch.class);
    target.mAddRel = Utils.findRequiredViewAsType(source, R.id.addrel, "field 'mAddRel'", RelativeLayout.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mWeekDate = Utils.findRequiredViewAsType(source, R.id.weekdate, "field 'mWeekDate'", TextView.class);
    target.mContentRel = Utils.findRequiredViewAsType(source, R.id.contentrel, "field 'mContentRel'", RelativeLayout.class);
    target.mTitleRel = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleRel'", StatusBarHeightView.class);
    target.mStarRel = Utils.findRequiredViewAsType(source, R.id.startrel, "field 'mStarRel'", RelativeLayout.class);
    target.mMoreTip = Utils.findRequiredViewAsType(source, R.id.moretip, "field 'mMoreTip'", TextView.class);
    target.mAlertRel = Utils.findRequiredViewAsType(source, R.id.alertrel, "field 'mAlertRel'", RelativeLayout.class);
    // mLine1 and mLine2 are bound as plain View with no cast, so any view class is accepted for
    // these ids.
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weekdaterel, "field 'mWeekRel' and method 'onClick'");
    target.mWeekRel = Utils.castView(view, R.id.weekdaterel, "field 'mWeekRel'", LinearLayout.class);
    weekDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // dismiss and back have a click handler but no activity field, so the listener is their only
    // binding.
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    // target is copied to a local before the field is nulled, so the clearing below still reaches
    // the activity.
    PostTripActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.mRemark = null;
    target.mStartLocation = null;
    target.mEndLocation = null;
    target.mDate = null;
    target.mPostTrip = null;
    target.mCStatusView = null;
    target.mMoreLly = null;
    target.mIv = null;
    target.mWeightEdt = null;
    target.mPriceEdt = null;
    target.mSwitch = null;
    target.mAddRel = null;
    target.mTip = null;
    target.mWeekDate = null;
    target.mContentRel = null;
    target.mTitleRel = null;
    target.mStarRel = null;
    target.mMoreTip = null;
    target.mAlertRel = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mImg = null;
    target.mWeekRel = null;
    // Listeners are detached before the references are dropped. Otherwise the views would keep
    // calling into the activity through the anonymous listeners, which capture target.
    remarkView.setOnTouchListener(null);
    remarkView = null;
    startLocationView.setOnClickListener(null);
    startLocationView = null;
    endLocationView.setOnClickListener(null);
    endLocationView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    ((TextView)weightView).removeTextChangedListener(weightTextWatcher);
    weightTextWatcher = null;
    weightView = null;
    ((TextView)priceView).removeTextChangedListener(priceTextWatcher);
    priceTextWatcher = null;
    priceView = null;
    // The remaining click views are detached the same way. dismiss and back have no activity field
    // to clear, only their listener.
    weekDateView.setOnClickListener(null);
    weekDateView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
