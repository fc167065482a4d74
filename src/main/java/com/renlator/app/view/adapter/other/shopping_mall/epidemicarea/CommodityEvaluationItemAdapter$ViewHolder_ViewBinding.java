/*
 * Looks up the ten views of one CommodityEvaluationItemAdapter.ViewHolder row in the inflated item
 * by resource id and assigns them to the holder's fields; unbind() sets the same fields back to
 * null. Every lookup is required and typed, so the row layout must contain each id as a view of
 * the listed class, or construction throws with the field's name in the message. unbind() may be
 * called only once: the target field is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommodityEvaluationItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommodityEvaluationItemAdapter.ViewHolder target;

    @UiThread
    public CommodityEvaluationItemAdapter$ViewHolder_ViewBinding(CommodityEvaluationItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // image_user_header must be a CircleImageView, and ratingbar must be the app's own
        // RatingBar widget rather than the Android one.
        target.image_user_header = Utils.findRequiredViewAsType(source, R.id.image_user_header, "field 'image_user_header'", CircleImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.tv_pj_msg = Utils.findRequiredViewAsType(source, R.id.tv_pj_msg, "field 'tv_pj_msg'", TextView.class);
        target.lin_images = Utils.findRequiredViewAsType(source, R.id.lin_images, "field 'lin_images'", LinearLayout.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.image_national_flag = Utils.findRequiredViewAsType(source, R.id.image_national_flag, "field 'image_national_flag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityEvaluationItemAdapter.ViewHolder target = this.target;
        // Guards against a second unbind(), which would otherwise set fields to null on a holder
        // that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image_user_header = null;
        target.tv_user_name = null;
        target.ratingbar = null;
        target.tv_pj_msg = null;
        target.lin_images = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.tv_time = null;
        target.image_national_flag = null;
    }
}
