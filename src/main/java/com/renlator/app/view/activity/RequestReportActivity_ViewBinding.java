/*
 * Binds RequestReportActivity's seven view fields to views under a source view and attaches one
 * debounced click listener to the commit button; unbind reverses both. Each lookup throws when the
 * id is missing or the view has the wrong type. The commit view is looked up only for its listener
 * and kept in viewSource so unbind can remove it.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class RequestReportActivity_ViewBinding implements Unbinder {
  private RequestReportActivity target;

  private View viewSource;

  @UiThread
  public RequestReportActivity_ViewBinding(RequestReportActivity target) {
    // The search root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestReportActivity_ViewBinding(final RequestReportActivity target, View source) {
    this.target = target;

    View view;
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'mHeadImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
    target.mImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mImgRecyclerView'", RecyclerView.class);
    target.mTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvtag_content, "field 'mTagRecyclerView'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContent'", EditText.class);
    // The commit button has no field in the activity; this reference exists only to attach the
    // listener and later remove it.
    view = Utils.findRequiredView(source, R.id.commit, "method 'OnClick'");
    viewSource = view;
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
    RequestReportActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mHeadImg = null;
    target.mName = null;
    target.mNote = null;
    target.mImgRecyclerView = null;
    target.mTagRecyclerView = null;
    target.mContent = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
