/*
 * Connects the eleven view fields of MyCommentActivity to views in its layout and installs no
 * click handlers; the activity sets the image-row listener itself. unbind nulls the same eleven
 * fields and throws if called a second time.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCommentActivity_ViewBinding implements Unbinder {
    private MyCommentActivity target;

    @UiThread
    public MyCommentActivity_ViewBinding(MyCommentActivity target) {
        // With no explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is the wrong type, and the message
        // names the field so the failing binding is clear.
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_details_item_list, "field 'mRecyclerView'", RecyclerView.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.image_user_header = Utils.findRequiredViewAsType(source, R.id.image_user_header, "field 'image_user_header'", CircleImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_pj_msg = Utils.findRequiredViewAsType(source, R.id.tv_pj_msg, "field 'tv_pj_msg'", TextView.class);

        target.lin_images =  Utils.findRequiredViewAsType(source, R.id.lin_images, "field 'lin_images'", LinearLayout.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentActivity target = this.target;
        // A second unbind throws IllegalStateException because the target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means the activity no longer holds its views once it is unbound.
        target.mCTitleBar = null;
        target.mRecyclerView = null;
        target.ratingbar = null;
        target.image_user_header = null;
        target.tv_user_name = null;
        target.tv_time = null;
        target.tv_pj_msg = null;

        target.lin_images = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;

    }
}
