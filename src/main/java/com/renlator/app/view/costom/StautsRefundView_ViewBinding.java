/*
 * Connects StautsRefundView's annotated fields to views in its inflated layout and later
 * disconnects them. ButterKnife.bind(target, source) finds this class by the target's class name
 * plus "_ViewBinding" and calls the two-argument constructor, which looks up every id under
 * source. unbind nulls the same fields and may succeed only once per instance.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class StautsRefundView_ViewBinding implements Unbinder {
  private StautsRefundView target;

  /**
   * Uses the target itself as the search root, which only works when the layout's views sit
   * directly under the target.
   */
  @UiThread
  public StautsRefundView_ViewBinding(StautsRefundView target) {
    this(target, target);
  }

  @UiThread
  public StautsRefundView_ViewBinding(StautsRefundView target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when its id is absent under source, so binding
    // stops at the first missing id. The typed lookups below also fail when the view is not of the
    // given class.
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine3 = Utils.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine4 = Utils.findRequiredView(source, R.id.line4, "field 'mLine4'");
    target.mLine5 = Utils.findRequiredView(source, R.id.line5, "field 'mLine5'");
    target.mLine6 = Utils.findRequiredView(source, R.id.line6, "field 'mLine6'");
    target.mLine7 = Utils.findRequiredView(source, R.id.line7, "field 'mLine7'");
    target.mLine8 = Utils.findRequiredView(source, R.id.line8, "field 'mLine8'");
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
    target.mImg4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'mImg4'", ImageView.class);
    target.mContent1 = Utils.findRequiredViewAsType(source, R.id.contenttv, "field 'mContent1'", TextView.class);
    target.mContent2 = Utils.findRequiredViewAsType(source, R.id.contenttv2, "field 'mContent2'", TextView.class);
    target.mContent3 = Utils.findRequiredViewAsType(source, R.id.contenttv3, "field 'mContent3'", TextView.class);
    target.mContent4 = Utils.findRequiredViewAsType(source, R.id.contenttv4, "field 'mContent4'", TextView.class);
    target.mStatus2secondLly = Utils.findRequiredViewAsType(source, R.id.status2secondLly, "field 'mStatus2secondLly'", LinearLayout.class);
    target.mDescstatus = Utils.findRequiredViewAsType(source, R.id.desctatus, "field 'mDescstatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling this.target before clearing makes a second unbind throw
    // instead of running again.
    StautsRefundView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the target's references to its views; after this, the target's
    // update methods would throw NullPointerException if called.
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mLine4 = null;
    target.mLine5 = null;
    target.mLine6 = null;
    target.mLine7 = null;
    target.mLine8 = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mImg4 = null;
    target.mContent1 = null;
    target.mContent2 = null;
    target.mContent3 = null;
    target.mContent4 = null;
    target.mStatus2secondLly = null;
    target.mDescstatus = null;
  }
}
