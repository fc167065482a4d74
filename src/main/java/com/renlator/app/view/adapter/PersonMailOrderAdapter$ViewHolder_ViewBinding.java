/*
 * Connects the views of one request row to the fields of PersonMailOrderAdapter.ViewHolder, and
 * disconnects them in unbind. Each lookup is by id inside the inflated row and throws if the view
 * is missing or of the wrong class. unbind clears every field and the stored holder and works only
 * once.
 */
package com.renlator.app.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class PersonMailOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
   private PersonMailOrderAdapter.ViewHolder viewHolder;

   @UiThread
   public PersonMailOrderAdapter$ViewHolder_ViewBinding(PersonMailOrderAdapter.ViewHolder target, View source) {
      this.viewHolder = target;
      target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
      target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
      target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
      // The count field is bound to the view with id image_count, not one named count.
      target.count = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'count'", TextView.class);
      target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
      target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      PersonMailOrderAdapter.ViewHolder target = this.viewHolder;
      if(target == null) {
         // Reached when unbind is called a second time on the same binding.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.viewHolder = null;
         target.startAddress = null;
         target.endAddress = null;
         target.date = null;
         target.count = null;
         target.image = null;
         target.mStatus = null;
      }
   }
}
