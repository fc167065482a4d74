/*
 * Binds the nine view fields of MyOrderAdapter.ViewHolder to views found by id in a row, and
 * releases them on unbind. These include the action-button container and the nested
 * order_child_recycler. Each lookup goes through Utils.findRequiredViewAsType, which throws when a
 * view is absent or not of the expected type, so the row layout must contain every id listed.
 * unbind clears the stored holder first and throws if it is called again.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private MyOrderAdapter.ViewHolder target;

    @UiThread
    public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_top_time = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tv_top_time'", TextView.class);
        target.tv_top_type = Utils.findRequiredViewAsType(source, R.id.tv_top_type, "field 'tv_top_type'", TextView.class);
        target.tv_yingfk = Utils.findRequiredViewAsType(source, R.id.tv_yingfk, "field 'tv_yingfk'", TextView.class);
        target.tv_yunf = Utils.findRequiredViewAsType(source, R.id.tv_yunf, "field 'tv_yunf'", TextView.class);
        target.lin_operation = Utils.findRequiredViewAsType(source, R.id.lin_operation, "field 'lin_operation'", LinearLayout.class);
        target.tv_bottom_left_type = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left_type, "field 'tv_bottom_left_type'", TextView.class);
        target.tv_bottom_right_type = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right_type, "field 'tv_bottom_right_type'", TextView.class);
        target.tv_bottom_complete_type = Utils.findRequiredViewAsType(source, R.id.tv_bottom_complete_type, "field 'tv_bottom_complete_type'", TextView.class);
        // The nested RecyclerView is assigned here, during ButterKnife.bind in the holder
        // constructor. The holder's later setLayoutManager call depends on this field already
        // being non-null.
        target.order_child_recycler = Utils.findRequiredViewAsType(source, R.id.order_child_recycler, "field 'order_child_recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_top_time = null;
        target.tv_top_type = null;
        target.tv_yingfk = null;
        target.tv_yunf = null;
        target.lin_operation = null;
        target.tv_bottom_left_type = null;
        target.tv_bottom_right_type = null;
        target.tv_bottom_complete_type = null;
        // Only this holder's reference to the nested list is cleared. Its adapter and layout
        // manager are not touched here.
        target.order_child_recycler = null;
    }
}
