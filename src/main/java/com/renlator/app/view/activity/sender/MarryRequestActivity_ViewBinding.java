/*
 * Connects MarryRequestActivity's fields to views found by id under a source view, and sends taps
 * on the image and details views to the activity's onClick through debouncing listeners. The
 * constructor must run after the layout is inflated, because each lookup is required and throws if
 * its id is absent or the view has another type. unbind reverses the work: it nulls each bound
 * field, detaches both listeners and can run only once.
 */
package com.renlator.app.view.activity.sender;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class MarryRequestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private MarryRequestActivity target;

  /**
   * Views that got click listeners are kept so unbind can remove those listeners after the
   * activity's fields have been nulled.
   */
  private View imageView;
  private View detailsView;

  @UiThread
  public MarryRequestActivity_ViewBinding(MarryRequestActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarryRequestActivity_ViewBinding(final MarryRequestActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is an ImageView.
    View view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onClick'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'mImageCount'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStartAddress'", TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEndAddress'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Details_tv, "field 'mDetails_tv' and method 'onClick'");
    target.mDetails_tv = Utils.castView(view, R.id.Details_tv, "field 'mDetails_tv'", TextView.class);
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLayout'", QMUILinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarryRequestActivity target = this.target;
    // Clearing target first means a second unbind call stops at this check and throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCTitleBar = null;
    target.mImage = null;
    target.mImageCount = null;
    target.mDate = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mNote = null;
    target.mDetails_tv = null;
    target.mLayout = null;

    imageView.setOnClickListener(null);
    imageView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
  }
}
