/*
 * Binds a specification row's title TextView and tag TagFlowLayout to a holder's fields by id, and
 * nulls them on unbind.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SpecificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecificationsAdapter.ViewHolder target;

  @UiThread
  public SpecificationsAdapter$ViewHolder_ViewBinding(SpecificationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the row layout or maps to another view type.
    target.tv_number_color = Utils.findRequiredViewAsType(source, R.id.tv_number_color, "field 'tv_number_color'", TextView.class);
    target.tfl_type_tags = Utils.findRequiredViewAsType(source, R.id.tfl_type_tags, "field 'tfl_type_tags'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecificationsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_number_color = null;
    target.tfl_type_tags = null;
  }
}
