/*
 * Attaches the views of one TripBangdaiAdapter.ViewHolder item layout to the holder's fields, and
 * detaches them again later. The constructor looks up each view id in the source view, checks it
 * against the field's type, stores it on the holder and remembers the holder. unbind nulls those
 * same thirteen fields and forgets the holder. The order of calls is fixed: construct once, then
 * unbind at most once, because a second unbind finds no holder and throws.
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

public class TripBangdaiAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder whose fields this binding filled; null after unbind, which is how a repeated unbind is
    * detected.
    */
   private TripBangdaiAdapter.ViewHolder viewHolder;

   @UiThread
   public TripBangdaiAdapter$ViewHolder_ViewBinding(TripBangdaiAdapter.ViewHolder target, View source) {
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
      target.tv_cz_right = Utils.findRequiredViewAsType(source, R.id.tv_cz_right, "field 'tv_cz_right'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // Copies the holder to a local first, so the field can be cleared before the view fields are
      // nulled.
      TripBangdaiAdapter.ViewHolder target = this.viewHolder;
      if (target == null) {
         // A second unbind ends here, because the first call already set viewHolder to null.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // After this point the holder's view fields are null, so the holder must not be bound to
         // data again.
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
         target.tv_cz_right = null;
      }
   }
}
