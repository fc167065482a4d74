/*
 * Looks up the views of a sender-info screen by resource id, stores each one in a field of the
 * activity, and attaches click and long-click handlers that all forward to the activity's single
 * onClick or onLongClick method. The constructor does every lookup and every listener attachment
 * in one pass, so a missing id or a view of the wrong type fails construction at once instead of
 * leaving a null field. Each view that gets a listener is also kept in a field of this object.
 * unbind uses those fields to reverse the work, and it can run only once: it clears the activity's
 * view fields, then removes every listener it set.
 */
package com.renlator.app.view.activity.sender;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.renlator.app.R;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.StautsRefundView;
import com.renlator.app.view.costom.StautsView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Links one activity instance to its views from construction until unbind; once unbind has run the
 * object cannot be used again.
 */
public class SenderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which tests it for null to detect a repeated call.
   */
  private SenderInfoActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view. Every View field below follows
   * the same rule and holds its view until unbind sets it to null.
   */
  private View userIconView;

  private View consigneeNameView;

  private View consigneePhoneView;

  private View buttonView;

  private View descView;

  private View rejectView;

  private View wulzuizhongView;

  private View kuaidirelView;

  private View payView;

  private View cancelView;

  private View chatView;

  private View statusView;

  private View addAddressView;

  private View showAddressView;

  private View detailsView;

  /**
   * Holds the view with id image as a plain View, the same object the constructor also stores,
   * cast, in the activity's mImage field.
   */
  private View imageView;

  private View linkView;

  private View addMoneyView;

  private View dizhiTipView;

  private View lookCertView;

  private View reminderShipmentView;

  private View mingXiView;

  /**
   * The views with ids dismiss and lin_details have no activity field, so this field and
   * linDetailsView below are this binding's only references to them, used just to detach their
   * listeners.
   */
  private View dismissView;

  private View linDetailsView;

  @UiThread
  public SenderInfoActivity_ViewBinding(SenderInfoActivity target) {
    // Searches from the activity window's decor view, so the activity's content view must already
    // be set; otherwise the first required lookup fails with an exception.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread, since it reads the view tree and sets listeners. The activity
   * fields it assigns are written directly, so they must be visible from this package.
   */
  @UiThread
  public SenderInfoActivity_ViewBinding(final SenderInfoActivity target, View source) {
    // Kept for unbind only. The anonymous listeners below capture the final parameter rather than
    // reading this field, so they keep reaching the activity after this field is cleared, until
    // unbind removes them.
    this.target = target;

    // findRequiredViewAsType finds and casts in one call. The quoted text is used only in the
    // exception message when the id is absent or the view has a different class.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mSAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mSAddress'", TextView.class);
    target.mEAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEAddress'", TextView.class);
    View view;
    // The two-step form is used wherever a listener is attached. The view is first found as a
    // plain View so the same reference can be stored locally and given a listener, and is then
    // cast for the activity's typed field.
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'mUserIcon' and method 'onClick'");
    target.mUserIcon = Utils.castView(view, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    userIconView = view;
    // ButterKnife's debouncing listener handles one click and then ignores clicks on every
    // debounced view until a re-enable posted to the main thread runs. For example, a fast double
    // tap on this icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener forwards the clicked view to the same target.onClick, so the
        // activity tells the sources apart from the view it receives.
        target.onClick(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.consignee_name, "field 'mConsigneeName' and method 'onLongClick'");
    target.mConsigneeName = Utils.castView(view, R.id.consignee_name, "field 'mConsigneeName'", TextView.class);
    consigneeNameView = view;
    // Long-click listeners are not debounced. The boolean from target.onLongClick goes straight
    // back to Android, where true consumes the press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consignee_phone, "field 'mConsigneePhone' and method 'onLongClick'");
    target.mConsigneePhone = Utils.castView(view, R.id.consignee_phone, "field 'mConsigneePhone'", TextView.class);
    consigneePhoneView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc, "field 'mDesc' and method 'onLongClick'");
    target.mDesc = Utils.castView(view, R.id.desc, "field 'mDesc'", TextView.class);
    descView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    view = Utils.findRequiredView(source, R.id.Reject, "field 'mReject' and method 'onClick'");
    target.mReject = Utils.castView(view, R.id.Reject, "field 'mReject'", TextView.class);
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWuliutv = Utils.findRequiredViewAsType(source, R.id.wuliutv, "field 'mWuliutv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wulzuizhong, "field 'mWulzuizhong' and method 'onClick'");
    target.mWulzuizhong = Utils.castView(view, R.id.wulzuizhong, "field 'mWulzuizhong'", TextView.class);
    wulzuizhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Setting a click listener also makes this RelativeLayout clickable, so a tap anywhere inside
    // it that no child consumes reaches onClick.
    view = Utils.findRequiredView(source, R.id.kuaidirel, "field 'kuaidirel' and method 'onClick'");
    target.kuaidirel = Utils.castView(view, R.id.kuaidirel, "field 'kuaidirel'", RelativeLayout.class);
    kuaidirelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPayBt' and method 'onClick'");
    target.mPayBt = Utils.castView(view, R.id.pay, "field 'mPayBt'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBt' and method 'onClick'");
    target.mCancelBt = Utils.castView(view, R.id.cancel, "field 'mCancelBt'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'mChar' and method 'onClick'");
    target.mChar = Utils.castView(view, R.id.chat, "field 'mChar'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The custom status view is used as a click target as well as a display; its taps go through
    // the same onClick.
    view = Utils.findRequiredView(source, R.id.statusview, "field 'mCStatusView' and method 'onClick'");
    target.mCStatusView = Utils.castView(view, R.id.statusview, "field 'mCStatusView'", CStatusView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view is only found and stored here. This binding makes none of the map lifecycle
    // calls.
    target.mMpaView = Utils.findRequiredViewAsType(source, R.id.map2, "field 'mMpaView'", MapView.class);
    // A plain container lookup with no listener; later lookups fail the same way if its id is
    // absent.
    target.mBottom_rel = Utils.findRequiredViewAsType(source, R.id.bottom_rel, "field 'mBottom_rel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_address, "field 'mAddAddressRel' and method 'onClick'");
    target.mAddAddressRel = Utils.castView(view, R.id.add_address, "field 'mAddAddressRel'", RelativeLayout.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showAddress, "field 'mAddressRel' and method 'onClick'");
    target.mAddressRel = Utils.castView(view, R.id.showAddress, "field 'mAddressRel'", RelativeLayout.class);
    showAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChangeAddressImg = Utils.findRequiredViewAsType(source, R.id.ic, "field 'mChangeAddressImg'", ImageView.class);
    target.mTotalvalue = Utils.findRequiredViewAsType(source, R.id.totalvalue, "field 'mTotalvalue'", TextView.class);
    target.mWuliuDate = Utils.findRequiredViewAsType(source, R.id.wuliudate, "field 'mWuliuDate'", TextView.class);
    // This view gets both a click and a long-click listener. If target.onLongClick returns false,
    // Android still delivers the click when the finger lifts, so one long press reaches both
    // onLongClick and onClick. Returning true stops the click.
    view = Utils.findRequiredView(source, R.id.detais, "field 'mDetais', method 'onClick', and method 'onLongClick'");
    target.mDetais = Utils.castView(view, R.id.detais, "field 'mDetais'", TextView.class);
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The long-click listener goes on the same view object as the click listener above, which is
    // why unbind clears both from detailsView.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onClick'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'mImageCount'", TextView.class);
    // These container ids must hold QMUILinearLayout views. A layout that puts another class at
    // either id fails the cast when the binding is built.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLayout'", QMUILinearLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'mLayout2'", QMUILinearLayout.class);
    target.mLayout0 = Utils.findRequiredViewAsType(source, R.id.container0, "field 'mLayout0'", LinearLayout.class);
    // Same dual wiring as the details text: a long press answered with false also produces a
    // click.
    view = Utils.findRequiredView(source, R.id.link_tv, "field 'mLinkTv', method 'onClick', and method 'onLongClick'");
    target.mLinkTv = Utils.castView(view, R.id.link_tv, "field 'mLinkTv'", TextView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.mHeJiPrice = Utils.findRequiredViewAsType(source, R.id.heji_price, "field 'mHeJiPrice'", TextView.class);
    // The swipe-refresh layout is only located. No refresh listener is set in this binding.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.addmoney, "field 'mAddMoney' and method 'onClick'");
    target.mAddMoney = Utils.castView(view, R.id.addmoney, "field 'mAddMoney'", TextView.class);
    addMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with the courier row, the listener makes this LinearLayout clickable as a whole.
    view = Utils.findRequiredView(source, R.id.dizhitiplly, "field 'mDizhiTipLly' and method 'onClick'");
    target.mDizhiTipLly = Utils.castView(view, R.id.dizhitiplly, "field 'mDizhiTipLly'", LinearLayout.class);
    dizhiTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDizhiTv = Utils.findRequiredViewAsType(source, R.id.dizhitv, "field 'mDizhiTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nametv, "field 'mNameTv'", TextView.class);
    target.mDianHuaTv = Utils.findRequiredViewAsType(source, R.id.dianhuatv, "field 'mDianHuaTv'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mystatusview, "field 'mStatusView'", StautsView.class);
    target.mRefundStatusView = Utils.findRequiredViewAsType(source, R.id.myrefundstatusview, "field 'mRefundStatusView'", StautsRefundView.class);
    // findRequiredView with no type accepts any View subclass at this id, which suits the field's
    // plain View type.
    target.mLines = Utils.findRequiredView(source, R.id.lines, "field 'mLines'");
    target.mDelTv = Utils.findRequiredViewAsType(source, R.id.delect_tv, "field 'mDelTv'", TextView.class);
    target.mDelRel = Utils.findRequiredViewAsType(source, R.id.delectRel, "field 'mDelRel'", RelativeLayout.class);
    target.mWeightTip = Utils.findRequiredViewAsType(source, R.id.mweighttip, "field 'mWeightTip'", TextView.class);
    // The certificate, reminder and breakdown text views below are all wired to the shared onClick
    // in the same way.
    view = Utils.findRequiredView(source, R.id.lookcert, "field 'mLookCertTv' and method 'onClick'");
    target.mLookCertTv = Utils.castView(view, R.id.lookcert, "field 'mLookCertTv'", TextView.class);
    lookCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_shipment, "field 'reminder_shipment' and method 'onClick'");
    target.reminder_shipment = Utils.castView(view, R.id.reminder_shipment, "field 'reminder_shipment'", TextView.class);
    reminderShipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStampRel = Utils.findRequiredViewAsType(source, R.id.stamprel, "field 'mStampRel'", RelativeLayout.class);
    target.mBuKuanRel = Utils.findRequiredViewAsType(source, R.id.bukuanrel, "field 'mBuKuanRel'", RelativeLayout.class);
    target.mKanDanRel = Utils.findRequiredViewAsType(source, R.id.kandanrel, "field 'mKanDanRel'", RelativeLayout.class);
    target.mBukuanPriceTv = Utils.findRequiredViewAsType(source, R.id.bukuanprice, "field 'mBukuanPriceTv'", TextView.class);
    target.mStampPriceTv = Utils.findRequiredViewAsType(source, R.id.stampprice, "field 'mStampPriceTv'", TextView.class);
    target.mBangDaiPriceTv = Utils.findRequiredViewAsType(source, R.id.bangdaiprice, "field 'mBangDaiPriceTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weiighttv, "field 'mWeightTv'", TextView.class);
    target.mIsDaimaiTv = Utils.findRequiredViewAsType(source, R.id.isdaimaiprice, "field 'mIsDaimaiTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goodsprice, "field 'mGoodsPriceTv'", TextView.class);
    target.mKanDanPrice = Utils.findRequiredViewAsType(source, R.id.kandanprice, "field 'mKanDanPrice'", TextView.class);
    target.mInfoDetailsLly = Utils.findRequiredViewAsType(source, R.id.infodetailslly, "field 'mInfoDetailsLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mingxiTv, "field 'mMingXiTv' and method 'onClick'");
    target.mMingXiTv = Utils.castView(view, R.id.mingxiTv, "field 'mMingXiTv'", TextView.class);
    mingXiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only a method: the view is required and wired, but never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Wired like dismiss. A missing lin_details id still fails construction, even though the
    // activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.lin_details, "method 'onClick'");
    linDetailsView = view;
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
    // The field is copied to a local before it is cleared, so the field-nulling below can still
    // reach the activity.
    SenderInfoActivity target = this.target;
    // A second call finds the field already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work makes any later call hit the check above.
    this.target = null;

    // Nulls every activity field the constructor assigned, so the activity stops holding these
    // views. dismiss and lin_details never had activity fields, so they are missing from this
    // list.
    target.mDate = null;
    target.mSAddress = null;
    target.mEAddress = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mConsigneeName = null;
    target.mConsigneePhone = null;
    target.mButton = null;
    target.mDesc = null;
    target.mCTitleBar = null;
    target.mReject = null;
    target.mWuliutv = null;
    target.mWulzuizhong = null;
    target.kuaidirel = null;
    target.mPayBt = null;
    target.mCancelBt = null;
    target.mChar = null;
    target.mCStatusView = null;
    target.mMpaView = null;
    target.mBottom_rel = null;
    target.mAddAddressRel = null;
    target.mAddressRel = null;
    target.mChangeAddressImg = null;
    target.mTotalvalue = null;
    target.mWuliuDate = null;
    target.mDetais = null;
    target.mImage = null;
    target.mImageCount = null;
    target.mLayout = null;
    target.mLayout2 = null;
    target.mLayout0 = null;
    target.mLinkTv = null;
    target.mHeJiPrice = null;
    target.mSwipeRefreshLayout = null;
    target.mAddMoney = null;
    target.mDizhiTipLly = null;
    target.mDizhiTv = null;
    target.mNameTv = null;
    target.mDianHuaTv = null;
    target.mStatusView = null;
    target.mRefundStatusView = null;
    target.mLines = null;
    target.mDelTv = null;
    target.mDelRel = null;
    target.mWeightTip = null;
    target.mLookCertTv = null;
    target.reminder_shipment = null;
    target.mStampRel = null;
    target.mBuKuanRel = null;
    target.mKanDanRel = null;
    target.mBukuanPriceTv = null;
    target.mStampPriceTv = null;
    target.mBangDaiPriceTv = null;
    target.mWeightTv = null;
    target.mIsDaimaiTv = null;
    target.mGoodsPriceTv = null;
    target.mKanDanPrice = null;
    target.mInfoDetailsLly = null;
    target.mMingXiTv = null;

    // Each anonymous listener captures the activity. Removing them leaves the views with no path
    // back to it, and nulling the stored reference releases the view from this binding.
    userIconView.setOnClickListener(null);
    userIconView = null;
    consigneeNameView.setOnLongClickListener(null);
    consigneeNameView = null;
    consigneePhoneView.setOnLongClickListener(null);
    consigneePhoneView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    descView.setOnLongClickListener(null);
    descView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
    wulzuizhongView.setOnClickListener(null);
    wulzuizhongView = null;
    kuaidirelView.setOnClickListener(null);
    kuaidirelView = null;
    payView.setOnClickListener(null);
    payView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    showAddressView.setOnClickListener(null);
    showAddressView = null;
    // detailsView and linkView each received two listeners, so both the click and the long-click
    // listener are removed before the reference is dropped.
    detailsView.setOnClickListener(null);
    detailsView.setOnLongClickListener(null);
    detailsView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    linkView.setOnClickListener(null);
    linkView.setOnLongClickListener(null);
    linkView = null;
    addMoneyView.setOnClickListener(null);
    addMoneyView = null;
    dizhiTipView.setOnClickListener(null);
    dizhiTipView = null;
    lookCertView.setOnClickListener(null);
    lookCertView = null;
    reminderShipmentView.setOnClickListener(null);
    reminderShipmentView = null;
    mingXiView.setOnClickListener(null);
    mingXiView = null;
    // These last two views exist only in this binding's fields; removing their listeners here is
    // the only cleanup they get.
    dismissView.setOnClickListener(null);
    dismissView = null;
    linDetailsView.setOnClickListener(null);
    linDetailsView = null;
  }
}
