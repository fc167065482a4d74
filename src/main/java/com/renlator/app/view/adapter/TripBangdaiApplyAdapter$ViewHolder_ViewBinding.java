/*
 * Attaches the views of one TripBangdaiApplyAdapter.ViewHolder item layout to the holder's fields,
 * and detaches them later. The constructor looks up twelve typed views by id, plus child_Reddots
 * as a plain View, storing each on the holder and remembering the holder. unbind nulls all
 * thirteen fields and forgets the holder. It may run only once after construction, because a
 * second call finds no holder and throws.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TripBangdaiApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Set by the constructor and null after unbind; that null is what the check in unbind relies
    * on.
    */
   private TripBangdaiApplyAdapter.ViewHolder viewHolder;

   @UiThread
   public TripBangdaiApplyAdapter$ViewHolder_ViewBinding(TripBangdaiApplyAdapter.ViewHolder target, View source) {
      this.viewHolder = target;
      target.mPrice = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPrice'", TextView.class);
      target.OwnerImg = Utils.findRequiredViewAsType(source, R.id.OwnerImg, "field 'OwnerImg'", ImageView.class);
      target.OwnerName = Utils.findRequiredViewAsType(source, R.id.OwnerName, "field 'OwnerName'", TextView.class);
      target.count = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'count'", TextView.class);
      target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
      target.mStatus = Utils.findRequiredViewAsType(source, R.id.ZhuanTaiTV, "field 'mStatus'", TextView.class);
      target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'frameLayout'", FrameLayout.class);
      target.mEcoLly = Utils.findRequiredViewAsType(source, R.id.ecolly, "field 'mEcoLly'", LinearLayout.class);
      target.mEcoTv = Utils.findRequiredViewAsType(source, R.id.ecotv, "field 'mEcoTv'", TextView.class);
      target.mEcoIv = Utils.findRequiredViewAsType(source, R.id.ecoicon, "field 'mEcoIv'", ImageView.class);
      target.mDaimaiTv = Utils.findRequiredViewAsType(source, R.id.daimaibt, "field 'mDaimaiTv'", TextView.class);
      target.tv_right_label = Utils.findRequiredViewAsType(source, R.id.tv_right_label, "field 'tv_right_label'", TextView.class);
      // findRequiredView does no type check or cast, because child_Reddots is declared as a plain
      // View.
      target.child_Reddots = Utils.findRequiredView(source, R.id.child_Reddots, "field 'child_Reddots'");
   }

   @Override
   @CallSuper
   public void unbind() {
      // Copies the holder to a local so the field can be cleared before its views are nulled.
      TripBangdaiApplyAdapter.ViewHolder target = this.viewHolder;
      if (target == null) {
         // Reached on any unbind after the first, since viewHolder is already null by then.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // From here on the holder's views are null, so it cannot be bound to data again.
         this.viewHolder = null;
         target.mPrice = null;
         target.OwnerImg = null;
         target.OwnerName = null;
         target.count = null;
         target.image = null;
         target.mStatus = null;
         target.frameLayout = null;
         target.mEcoLly = null;
         target.mEcoTv = null;
         target.mEcoIv = null;
         target.mDaimaiTv = null;
         target.tv_right_label = null;
         target.child_Reddots = null;
      }
   }
}
