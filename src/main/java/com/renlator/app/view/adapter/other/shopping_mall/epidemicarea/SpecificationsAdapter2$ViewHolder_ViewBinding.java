/*
 * Looks up the two views of a specification row holder in the source view and stores them in the
 * holder's fields, then clears them on unbind. The constructor must run on the UI thread, and
 * unbind works once.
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

public class SpecificationsAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private SpecificationsAdapter2.ViewHolder target;

  @UiThread
  public SpecificationsAdapter2$ViewHolder_ViewBinding(SpecificationsAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted text names the field
    // in the error when it does not.
    target.tv_number_color = Utils.findRequiredViewAsType(source, R.id.tv_number_color, "field 'tv_number_color'", TextView.class);
    target.tfl_type_tags = Utils.findRequiredViewAsType(source, R.id.tfl_type_tags, "field 'tfl_type_tags'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecificationsAdapter2.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number_color = null;
    target.tfl_type_tags = null;
  }
}
