/*
 * Connects WalletDetailsAcivity's view fields to its layout and disconnects them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks up each id under that root, checks its class and stores it in the matching
 * field. unbind releases the target and sets every field back to null, after which the activity
 * must not use those views.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class WalletDetailsAcivity_ViewBinding implements Unbinder {
  private WalletDetailsAcivity target;

  @UiThread
  public WalletDetailsAcivity_ViewBinding(WalletDetailsAcivity target) {
    // Searching from the decor view means every id must be present somewhere in the activity's
    // window once its content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailsAcivity_ViewBinding(WalletDetailsAcivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // of another class. Layout ids and field types must therefore stay in step with the activity.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'mHeadImg'", ImageView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mExplainTv = Utils.findRequiredViewAsType(source, R.id.explaintv, "field 'mExplainTv'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", TextView.class);
    target.mNameTip = Utils.findRequiredViewAsType(source, R.id.nametip, "field 'mNameTip'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.ordertv, "field 'mOrderNum'", TextView.class);
    target.mNameRel = Utils.findRequiredViewAsType(source, R.id.namerel, "field 'mNameRel'", RelativeLayout.class);
    target.mOrderRel = Utils.findRequiredViewAsType(source, R.id.orderrel, "field 'mOrderRel'", RelativeLayout.class);
    target.mRefundRel = Utils.findRequiredViewAsType(source, R.id.redundrel, "field 'mRefundRel'", RelativeLayout.class);
    target.mRefundPlat = Utils.findRequiredViewAsType(source, R.id.refundplat, "field 'mRefundPlat'", TextView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.nodataview, "field 'mNoDataView'", LinearLayout.class);
    target.mDataView = Utils.findRequiredViewAsType(source, R.id.datally, "field 'mDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailsAcivity target = this.target;
    // A second call finds target already cleared and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the binding no longer holds the activity once
    // unbinding has started.
    this.target = null;

    target.mCTitleBar = null;
    target.mHeadImg = null;
    target.mPrice = null;
    target.mTip = null;
    target.mExplainTv = null;
    target.mUserName = null;
    target.mNameTip = null;
    target.mTime = null;
    target.mOrderNum = null;
    target.mNameRel = null;
    target.mOrderRel = null;
    target.mRefundRel = null;
    target.mRefundPlat = null;
    target.mNoDataView = null;
    target.mDataView = null;
  }
}
