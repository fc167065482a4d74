/*
 * Connects the verification activity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and gives every clickable one a debouncing listener that
 * forwards to the activity's OnClick. Views that have listeners are also kept here, so unbind can
 * detach them later. unbind clears the activity's view fields and those listeners. It must run
 * only once per binding, and a second call throws. The two clickable views with no activity field
 * (dismissic and statusview) are referenced only here.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class Real_nameActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private Real_nameActivity target;

  /**
   * Held only so that unbind can remove the click listener. The same applies to the other view
   * fields below.
   */
  private View idCardImg1View;
  private View idCardImg2View;
  private View iv3RelView;
  private View commitView;
  private View statusButtonView;
  private View restartView;
  private View dismissView;
  private View statusView;

  @UiThread
  public Real_nameActivity_ViewBinding(Real_nameActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Real_nameActivity_ViewBinding(final Real_nameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error. castView then checks the expected type.
    view = Utils.findRequiredView(source, R.id.idcardimg1, "field 'mIdCardImg1' and method 'OnClick'");
    target.mIdCardImg1 = Utils.castView(view, R.id.idcardimg1, "field 'mIdCardImg1'", ImageView.class);
    idCardImg1View = view;
    // The debouncing listener drops extra taps that arrive before the current click finishes
    // posting. This stops a double tap from running OnClick twice, for example starting two
    // uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcardimg2, "field 'mIdCardImg2' and method 'OnClick'");
    target.mIdCardImg2 = Utils.castView(view, R.id.idcardimg2, "field 'mIdCardImg2'", ImageView.class);
    idCardImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views used only as fields get no listener, so they are not stored in this binding.
    target.mIdCardLly = Utils.findRequiredViewAsType(source, R.id.idcardlly, "field 'mIdCardLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv3rel, "field 'mIv1Re3' and method 'OnClick'");
    target.mIv1Re3 = Utils.castView(view, R.id.iv3rel, "field 'mIv1Re3'", RelativeLayout.class);
    iv3RelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mPassportLly = Utils.findRequiredViewAsType(source, R.id.passportcardlly, "field 'mPassportLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.veificatonbt, "field 'mCommtTv' and method 'OnClick'");
    target.mCommtTv = Utils.castView(view, R.id.veificatonbt, "field 'mCommtTv'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIdCardImg3 = Utils.findRequiredViewAsType(source, R.id.idcardimg3, "field 'mIdCardImg3'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptytv, "field 'mEmptyTv'", TextView.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.emptyImg, "field 'mEmptyIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.statusbt, "field 'mStatusBt' and method 'OnClick'");
    target.mStatusBt = Utils.castView(view, R.id.statusbt, "field 'mStatusBt'", TextView.class);
    statusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mPageMain = Utils.findRequiredViewAsType(source, R.id.pagemain, "field 'mPageMain'", RelativeLayout.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.restartbt, "field 'mRestartBt' and method 'OnClick'");
    target.mRestartBt = Utils.castView(view, R.id.restartbt, "field 'mRestartBt'", TextView.class);
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This close button has no activity field; only its click is bound, and the reference kept
    // here is what allows its listener to be removed.
    view = Utils.findRequiredView(source, R.id.dismissic, "method 'OnClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This statusview reference belongs to the binding only. The listener makes the overlay
    // clickable, so it blocks taps while it is shown.
    view = Utils.findRequiredView(source, R.id.statusview, "method 'OnClick'");
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Real_nameActivity target = this.target;
    // Rejects a second unbind rather than silently doing nothing, because the view references
    // below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed; the activity must not touch these views after
    // unbind.
    target.mIdCardImg1 = null;
    target.mIdCardImg2 = null;
    target.mIdCardLly = null;
    target.mIv1Re3 = null;
    target.mPassportLly = null;
    target.mCommtTv = null;
    target.mIdCardImg3 = null;
    target.mEmptyView = null;
    target.mEmptyTv = null;
    target.mEmptyIv = null;
    target.mStatusBt = null;
    target.mPageMain = null;
    target.mLine = null;
    target.mTitle = null;
    target.mRestartBt = null;

    // Removing each listener breaks the view's reference back to the activity through the
    // listener.
    idCardImg1View.setOnClickListener(null);
    idCardImg1View = null;
    idCardImg2View.setOnClickListener(null);
    idCardImg2View = null;
    iv3RelView.setOnClickListener(null);
    iv3RelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    statusButtonView.setOnClickListener(null);
    statusButtonView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    statusView.setOnClickListener(null);
    statusView = null;
  }
}
