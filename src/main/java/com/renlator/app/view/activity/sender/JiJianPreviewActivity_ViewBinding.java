/*
 * Wires a JiJianPreviewActivity to its layout. The constructor fills the activity's @BindView
 * fields by id and gives six views a debounced listener that calls the activity's onClick(View),
 * which switches on the view id. Each clickable view is kept in a field here so unbind can detach
 * its listener. Binding runs on the UI thread after the layout is set, and unbind, allowed only
 * once, nulls the fields and drops the listeners.
 */
package com.renlator.app.view.activity.sender;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * target stays set until unbind, where null marks the bindings as cleared.
 */
public class JiJianPreviewActivity_ViewBinding implements Unbinder {
  private JiJianPreviewActivity target;

  /**
   * The six fields for clickable views (image, user icon, delete, invite, menu and icon layout)
   * let unbind reach those views after the activity's own fields are nulled.
   */
  private View viewImage;

  private View viewUserIcon;

  private View viewDelect;

  private View viewInvite;

  private View viewMeunImg;

  private View viewIconFramLayout;

  @UiThread
  public JiJianPreviewActivity_ViewBinding(JiJianPreviewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be in
    // place or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiJianPreviewActivity_ViewBinding(final JiJianPreviewActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing under source or the view is of another class,
    // and the quoted text names the field in that error.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLayout'", QMUILinearLayout.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    // A clickable view is looked up once, cast into the field, kept for unbind and then given its
    // listener, so all three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onClick'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", ImageView.class);
    viewImage = view;
    // Drops rapid repeat taps before forwarding to onClick. The captured final target keeps the
    // activity reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'mImageCount'", TextView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStartAddress'", TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEndAddress'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'mUserIcon' and method 'onClick'");
    target.mUserIcon = Utils.castView(view, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    viewUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRating'", ImageView.class);
    target.mTripIcon = Utils.findRequiredViewAsType(source, R.id.trip_icon, "field 'mTripIcon'", ImageView.class);
    target.mTripPrice = Utils.findRequiredViewAsType(source, R.id.trip_price, "field 'mTripPrice'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite, "field 'mInvite' and method 'onClick'");
    target.mInvite = Utils.castView(view, R.id.invite, "field 'mInvite'", TextView.class);
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delect_tv, "field 'mDelect' and method 'onClick'");
    target.mDelect = Utils.castView(view, R.id.delect_tv, "field 'mDelect'", TextView.class);
    viewDelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.MeunImg, "field 'mMeunImg' and method 'onClick'");
    target.mMeunImg = Utils.castView(view, R.id.MeunImg, "field 'mMeunImg'", ImageView.class);
    viewMeunImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTipTV = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTV'", TextView.class);
    target.mFLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mFLayout'", FrameLayout.class);
    target.mCountTip = Utils.findRequiredViewAsType(source, R.id.count_tip, "field 'mCountTip'", TextView.class);
    target.mTripIcon2 = Utils.findRequiredViewAsType(source, R.id.trip_icon2, "field 'mTripIcon2'", ImageView.class);
    // Stored as a LinearLayout, and the activity's showPhotos can use it as the shared-element
    // source for the photo browser.
    view = Utils.findRequiredView(source, R.id.icon_FramLayout2, "field 'micon_FramLayout' and method 'onClick'");
    target.micon_FramLayout = Utils.castView(view, R.id.icon_FramLayout2, "field 'micon_FramLayout'", LinearLayout.class);
    viewIconFramLayout = view;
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
    JiJianPreviewActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field on the activity is null, and any code reading them later gets
    // null.
    target.mLayout = null;
    target.mCTitleBar = null;
    target.mDate = null;
    target.mImage = null;
    target.mImageCount = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mPrice = null;
    target.mTip = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mRating = null;
    target.mTripIcon = null;
    target.mTripPrice = null;
    target.mNote = null;
    target.mInvite = null;
    target.mDelect = null;
    target.mMeunImg = null;
    target.mTipTV = null;
    target.mFLayout = null;
    target.mCountTip = null;
    target.mTripIcon2 = null;
    target.micon_FramLayout = null;

    // Removing each listener releases its reference to the activity before the view reference
    // itself is dropped.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewDelect.setOnClickListener(null);
    viewDelect = null;
    viewMeunImg.setOnClickListener(null);
    viewMeunImg = null;
    viewIconFramLayout.setOnClickListener(null);
    viewIconFramLayout = null;
  }
}
