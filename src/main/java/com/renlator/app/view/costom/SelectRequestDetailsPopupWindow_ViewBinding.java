/*
 * Connects SelectRequestDetailsPopupWindow to its inflated layout: the constructor looks up each
 * required view by id and stores it in the matching field of the dialog, then wires the close
 * image to the dialog's OnClick. unbind nulls every field and removes that click listener, and may
 * run only once. The ButterKnife.bind call in onCreateView creates this binding, so the fields are
 * set before onViewCreated calls bindDetails.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class SelectRequestDetailsPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SelectRequestDetailsPopupWindow target;

  /**
   * Kept only so unbind can remove the click listener from the close image.
   */
  private View closeView;

  @UiThread
  public SelectRequestDetailsPopupWindow_ViewBinding(final SelectRequestDetailsPopupWindow target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is not of the given class, and
    // names the field in that error.
    target.mStampRel = Utils.findRequiredViewAsType(source, R.id.stamprel, "field 'mStampRel'", RelativeLayout.class);
    target.mBuKuanRel = Utils.findRequiredViewAsType(source, R.id.bukuanrel, "field 'mBuKuanRel'", RelativeLayout.class);
    target.mKanDanRel = Utils.findRequiredViewAsType(source, R.id.kandanrel, "field 'mKanDanRel'", RelativeLayout.class);
    target.mShijiPriceTv = Utils.findRequiredViewAsType(source, R.id.shijiprice, "field 'mShijiPriceTv'", TextView.class);
    target.mBukuanPriceTv = Utils.findRequiredViewAsType(source, R.id.bukuanprice, "field 'mBukuanPriceTv'", TextView.class);
    target.mStampPriceTv = Utils.findRequiredViewAsType(source, R.id.stampprice, "field 'mStampPriceTv'", TextView.class);
    target.mBangDaiPriceTv = Utils.findRequiredViewAsType(source, R.id.bangdaiprice, "field 'mBangDaiPriceTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weiighttv, "field 'mWeightTv'", TextView.class);
    target.mIsDaimaiTv = Utils.findRequiredViewAsType(source, R.id.isdaimaiprice, "field 'mIsDaimaiTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goodsprice, "field 'mGoodsPriceTv'", TextView.class);
    target.mShijiTip = Utils.findRequiredViewAsType(source, R.id.shijitip, "field 'mShijiTip'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mKanDanPrice = Utils.findRequiredViewAsType(source, R.id.kandanprice, "field 'mKanDanPrice'", TextView.class);
    View view;
    // The close image binds only the click method and sets no field on the dialog.
    view = Utils.findRequiredView(source, R.id.Img, "method 'OnClick'");
    closeView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach OnClick, which
    // dismisses the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRequestDetailsPopupWindow target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mStampRel = null;
    target.mBuKuanRel = null;
    target.mKanDanRel = null;
    target.mShijiPriceTv = null;
    target.mBukuanPriceTv = null;
    target.mStampPriceTv = null;
    target.mBangDaiPriceTv = null;
    target.mWeightTv = null;
    target.mIsDaimaiTv = null;
    target.mGoodsPriceTv = null;
    target.mShijiTip = null;
    target.mTitle = null;
    target.mKanDanPrice = null;

    // Removing the listener stops the close view from keeping a reference to the dialog after
    // unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
