/*
 * ButterKnife view binding for TripVerificationActivity. The constructor looks each view up by id
 * under a source view, which defaults to the window's decor view. It stores the views in the
 * activity's fields and gives nine clickable views debouncing listeners that all call
 * target.onClick with the tapped view. unbind clears those fields, detaches the listeners, and
 * marks the binding as used so it cannot run twice.
 */
package com.renlator.app.view.activity.carrier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CStatusView;

public class TripVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private TripVerificationActivity target;

  /**
   * Views that got click listeners are kept so unbind can detach them.
   */
  private View viewVerify;

  private View viewBack;

  private View viewMomentShare;

  private View viewQqShare;

  private View viewWechatShare;

  private View viewSinaShare;

  private View viewDismiss;

  private View viewMoban;

  private View viewDownload;

  @UiThread
  public TripVerificationActivity_ViewBinding(TripVerificationActivity target) {
    // The decor view is the window's root, so any id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripVerificationActivity_ViewBinding(final TripVerificationActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method when the id is missing from the layout; this
    // view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.veificatonbt, "field 'mVerifiBt' and method 'onClick'");
    // Checks that the found view is a TextView before it is stored in the field.
    target.mVerifiBt = Utils.castView(view, R.id.veificatonbt, "field 'mVerifiBt'", TextView.class);
    viewVerify = view;
    // Each debounced listener ignores a click that comes too soon after an earlier one and passes
    // the rest to the shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Finds and type-checks in one call for views that are only fields and have no click handler.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyImg'", ImageView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptytv, "field 'mEmptyTv'", TextView.class);
    target.mCarrierName = Utils.findRequiredViewAsType(source, R.id.verify_name, "field 'mCarrierName'", TextView.class);
    target.mEndArea = Utils.findRequiredViewAsType(source, R.id.endCode, "field 'mEndArea'", TextView.class);
    target.mStartArea = Utils.findRequiredViewAsType(source, R.id.startCode, "field 'mStartArea'", TextView.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.startdate, "field 'mStartDate'", TextView.class);
    target.mAirCode = Utils.findRequiredViewAsType(source, R.id.bangbancode, "field 'mAirCode'", TextView.class);
    target.mPage2 = Utils.findRequiredViewAsType(source, R.id.page2, "field 'mPage2'", RelativeLayout.class);
    target.mPage1 = Utils.findRequiredViewAsType(source, R.id.page1, "field 'mPage1'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.secslly, "field 'mLinearLayout'", LinearLayout.class);
    target.mTipPer = Utils.findRequiredViewAsType(source, R.id.tippr, "field 'mTipPer'", TextView.class);
    target.mEditLly = Utils.findRequiredViewAsType(source, R.id.edit_page, "field 'mEditLly'", LinearLayout.class);
    target.mCStatusView = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'mCStatusView'", CStatusView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRv'", RecyclerView.class);
    // The template link is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.moban_tv, "method 'onClick'");
    viewMoban = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismissic, "method 'onClick'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatshare, "method 'onClick'");
    viewWechatShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.momentshare, "method 'onClick'");
    viewMomentShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sinatshare, "method 'onClick'");
    viewSinaShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqshare, "method 'onClick'");
    viewQqShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'onClick'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws instead of clearing twice; subclasses must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    TripVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeat call fails at the check above.
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.mVerifiBt = null;
    target.mEmptyView = null;
    target.mEmptyImg = null;
    target.mEmptyTv = null;
    target.mCarrierName = null;
    target.mEndArea = null;
    target.mStartArea = null;
    target.mStartDate = null;
    target.mAirCode = null;
    target.mPage2 = null;
    target.mPage1 = null;
    target.mLinearLayout = null;
    target.mTipPer = null;
    target.mEditLly = null;
    target.mCStatusView = null;
    target.mRv = null;

    // Removing each listener drops the listener's reference to the activity.
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewMoban.setOnClickListener(null);
    viewMoban = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewWechatShare.setOnClickListener(null);
    viewWechatShare = null;
    viewMomentShare.setOnClickListener(null);
    viewMomentShare = null;
    viewSinaShare.setOnClickListener(null);
    viewSinaShare = null;
    viewQqShare.setOnClickListener(null);
    viewQqShare = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
