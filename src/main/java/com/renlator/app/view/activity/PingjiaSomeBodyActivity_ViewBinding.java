/*
 * Attaches PingjiaSomeBodyActivity's views to its fields and sends clicks on cancel, commit and
 * the five star views to its Click method. The star views are looked up twice: once to attach a
 * click listener, stored here for unbind, and once more to build the activity's mImaViews list.
 * unbind nulls the activity fields, then detaches each stored listener, and may run only once.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class PingjiaSomeBodyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; a null here means unbind has already run.
   */
  private PingjiaSomeBodyActivity target;

  private View viewCancel;

  private View viewCommit;

  private View viewRating1;

  private View viewRating2;

  private View viewRating3;

  private View viewRating4;

  private View viewRating5;

  /**
   * Uses the window's decor view as the search root; the layout must be set first, or the required
   * lookups throw.
   */
  @UiThread
  public PingjiaSomeBodyActivity_ViewBinding(PingjiaSomeBodyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingjiaSomeBodyActivity_ViewBinding(final PingjiaSomeBodyActivity target, View source) {
    this.target = target;

    View view;
    // Field-only lookups: a missing id or a view of the wrong class throws IllegalStateException
    // naming the field.
    target.mIMG = Utils.findRequiredViewAsType(source, R.id.OwnerImg, "field 'mIMG'", ImageView.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'Click'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'Click'");
    target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContent'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.Name_tv, "field 'mName'", TextView.class);
    target.mCommenteetv = Utils.findRequiredViewAsType(source, R.id.commentee_tv, "field 'mCommenteetv'", TextView.class);
    // The star views have no single activity field, so each is kept here only so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.rating1, "method 'Click'");
    viewRating1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2, "method 'Click'");
    viewRating2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3, "method 'Click'");
    viewRating3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4, "method 'Click'");
    viewRating4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5, "method 'Click'");
    viewRating5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // listFilteringNull drops null entries, but each required lookup throws instead of returning
    // null. So the list always has five stars in rating1 to rating5 order, which is the index
    // order setRating uses.
    target.mImaViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rating1, "field 'mImaViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.rating2, "field 'mImaViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.rating3, "field 'mImaViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.rating4, "field 'mImaViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.rating5, "field 'mImaViews'", ImageView.class));
  }

  /**
   * Clears target first, so a second call throws. The star list and the other fields are nulled,
   * and then each listener is removed through the views saved above.
   */
  @Override
  @CallSuper
  public void unbind() {
    PingjiaSomeBodyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIMG = null;
    target.mCTitleBar = null;
    target.mCancel = null;
    target.mCommit = null;
    target.mContent = null;
    target.mName = null;
    target.mCommenteetv = null;
    target.mImaViews = null;

    // Removing the listeners stops the views from keeping the activity reachable after the
    // bindings are released.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRating1.setOnClickListener(null);
    viewRating1 = null;
    viewRating2.setOnClickListener(null);
    viewRating2 = null;
    viewRating3.setOnClickListener(null);
    viewRating3 = null;
    viewRating4.setOnClickListener(null);
    viewRating4 = null;
    viewRating5.setOnClickListener(null);
    viewRating5 = null;
  }
}
