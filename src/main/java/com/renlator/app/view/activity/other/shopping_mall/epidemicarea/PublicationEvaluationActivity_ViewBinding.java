/*
 * Links PublicationEvaluationActivity's @BindView fields to views found under a source view, and
 * routes clicks on the add-photo and commit views to its onClick. The one-argument constructor
 * uses the activity window's decor view as that source. The Utils lookups throw if an id is absent
 * or the view has the wrong type, so each bound view must exist in the layout. unbind clears every
 * field and listener and may be called only once.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.widget.RatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublicationEvaluationActivity_ViewBinding implements Unbinder {

  private PublicationEvaluationActivity target;

  /**
   * Kept only so unbind can detach the add-photo click listener.
   */
  private View view2131297047;

  /**
   * Kept only so unbind can detach the commit click listener.
   */
  private View view2131298874;

  @UiThread
  public PublicationEvaluationActivity_ViewBinding(PublicationEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicationEvaluationActivity_ViewBinding(final PublicationEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.tfl_type_tags = Utils.findRequiredViewAsType(source, R.id.tfl_type_tags, "field 'tfl_type_tags'", TagFlowLayout.class);
    target.select_recycler_photo = Utils.findRequiredViewAsType(source, R.id.select_recycler_photo, "field 'select_recycler_photo'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_details_item_list, "field 'mRecyclerView'", RecyclerView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tv_pf_number_value = Utils.findRequiredViewAsType(source, R.id.tv_pf_number_value, "field 'tv_pf_number_value'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_add_photo, "method 'onClick'");
    view2131297047 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liji_commit, "method 'onClick'");
    view2131298874 = view;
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
    PublicationEvaluationActivity target = this.target;
    if (target == null) {
      // A second unbind finds target already null and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCTitleBar = null;
    target.tfl_type_tags = null;
    target.select_recycler_photo = null;
    target.mRecyclerView = null;
    target.ratingbar = null;
    target.tv_pf_number_value = null;
    target.content_tv = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131298874.setOnClickListener(null);
    view2131298874 = null;
  }
}
