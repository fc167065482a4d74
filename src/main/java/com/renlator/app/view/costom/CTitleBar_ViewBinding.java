/*
 * Assigns each bound child of a CTitleBar from a source view by id, failing with the given field
 * description if an id is missing or has the wrong type. The unbind method clears those fields
 * again.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class CTitleBar_ViewBinding implements Unbinder {
  private CTitleBar target;

  @UiThread
  public CTitleBar_ViewBinding(CTitleBar target) {
    // Searches the target itself, whereas CTitleBar binds against its inflated child through the
    // two-argument form.
    this(target, target);
  }

  @UiThread
  public CTitleBar_ViewBinding(CTitleBar target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mFunctionImg = Utils.findRequiredViewAsType(source, R.id.function_img, "field 'mFunctionImg'", ImageView.class);
    target.mFunctionTxt = Utils.findRequiredViewAsType(source, R.id.function_txt, "field 'mFunctionTxt'", TextView.class);
    target.mFunction = Utils.findRequiredViewAsType(source, R.id.function, "field 'mFunction'", FrameLayout.class);
    // The line is kept as a plain View, so no cast is checked.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CTitleBar target = this.target;
    // A second unbind call throws instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mFunctionImg = null;
    target.mFunctionTxt = null;
    target.mFunction = null;
    target.mLine = null;
  }
}
