/*
 * Connects MyOrderDetailsActivity's view fields to its layout by id and sends seven clickable
 * views to the activity's single onclick method. Seventeen views are assigned to fields. Four of
 * the clickable ones also have fields, while the back, kefu and order-number copy views exist only
 * here. Each click goes through a DebouncingOnClickListener, so closely repeated taps are dropped.
 * References to the clickable views are kept so that unbind can detach their listeners after it
 * nulls the fields.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
    private MyOrderDetailsActivity target;

    /**
     * These hold the clicked views only so unbind can remove their listeners; the activity never
     * sees them.
     */
    private View bottomLeftType1View;
    private View bottomLeftType2View;
    private View bottomLeftType3View;
    private View updateLocationView;
    private View backView;
    private View kefuView;
    private View copyOrderNumberView;

    @UiThread
    public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
        // The window's decor view is the search root, so binding must run after the layout is set,
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderDetailsActivity_ViewBinding(final MyOrderDetailsActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_details_item_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.relative_order = Utils.findRequiredViewAsType(source, R.id.relative_order, "field 'relative_order'", RelativeLayout.class);
        target.tv_sp_zprice_number = Utils.findRequiredViewAsType(source, R.id.tv_sp_zprice_number, "field 'tv_sp_zprice_number'", TextView.class);
        target.tv_sp_yunf_number = Utils.findRequiredViewAsType(source, R.id.tv_sp_yunf_number, "field 'tv_sp_yunf_number'", TextView.class);
        target.tv_details_zprice = Utils.findRequiredViewAsType(source, R.id.tv_details_zprice, "field 'tv_details_zprice'", TextView.class);
        target.tv_order_number_value = Utils.findRequiredViewAsType(source, R.id.tv_order_number_value, "field 'tv_order_number_value'", TextView.class);
        target.tv_order_time_value = Utils.findRequiredViewAsType(source, R.id.tv_order_time_value, "field 'tv_order_time_value'", TextView.class);
        target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
        target.tv_user_location = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'tv_user_location'", TextView.class);
        target.image_order_details_top_type = Utils.findRequiredViewAsType(source, R.id.image_order_details_top_type, "field 'image_order_details_top_type'", ImageView.class);
        target.tv_details_order_type_title = Utils.findRequiredViewAsType(source, R.id.tv_details_order_type_title, "field 'tv_details_order_type_title'", TextView.class);
        // findRequiredView followed by castView uses one lookup for both the typed field and the
        // click listener, and the description string names both if the id is missing.
        View view1 = Utils.findRequiredView(source, R.id.tv_bottom_left_type1, "field 'tv_bottom_left_type1' and method 'onclick'");
        target.tv_bottom_left_type1 = Utils.castView(view1, R.id.tv_bottom_left_type1, "field 'tv_bottom_left_type1'", TextView.class);
        bottomLeftType1View = view1;
        // All seven listeners pass the clicked view through to the same onclick method on the
        // activity.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.tv_bottom_left_type2, "field 'tv_bottom_left_type2' and method 'onclick'");
        target.tv_bottom_left_type2 = Utils.castView(view2, R.id.tv_bottom_left_type2, "field 'tv_bottom_left_type2'", TextView.class);
        bottomLeftType2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.tv_bottom_left_type3, "field 'tv_bottom_left_type3' and method 'onclick'");
        target.tv_bottom_left_type3 = Utils.castView(view3, R.id.tv_bottom_left_type3, "field 'tv_bottom_left_type3'", TextView.class);
        bottomLeftType3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        target.lin_order_details_bottom = Utils.findRequiredViewAsType(source, R.id.lin_order_details_bottom, "field 'lin_order_details_bottom'", LinearLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_update_location, "field 'tv_update_location' and method 'onclick'");
        target.tv_update_location = Utils.castView(view4, R.id.tv_update_location, "field 'tv_update_location'", TextView.class);
        updateLocationView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        // This view and the next two have no field in the activity; they are looked up only to
        // attach the click handler.
        View view5 = Utils.findRequiredView(source, R.id.image_back, "method 'onclick'");
        backView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.image_kefu, "method 'onclick'");
        kefuView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        View view7 = Utils.findRequiredView(source, R.id.tv_order_number_value_copy, "method 'onclick'");
        copyOrderNumberView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderDetailsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.tv_user_name = null;
        target.relative_order = null;
        target.tv_sp_zprice_number = null;
        target.tv_sp_yunf_number = null;
        target.tv_details_zprice = null;
        target.tv_order_number_value = null;
        target.tv_order_time_value = null;
        target.tv_user_phone = null;
        target.tv_user_location = null;
        target.image_order_details_top_type = null;
        target.tv_details_order_type_title = null;
        target.tv_bottom_left_type1 = null;
        target.tv_bottom_left_type2 = null;
        target.tv_bottom_left_type3 = null;
        target.lin_order_details_bottom = null;
        target.tv_update_location = null;

        // The listeners capture the activity, so detaching them from the kept views stops those
        // views from holding it after unbind.
        bottomLeftType1View.setOnClickListener(null);
        bottomLeftType1View = null;
        bottomLeftType2View.setOnClickListener(null);
        bottomLeftType2View = null;
        bottomLeftType3View.setOnClickListener(null);
        bottomLeftType3View = null;
        updateLocationView.setOnClickListener(null);
        updateLocationView = null;
        backView.setOnClickListener(null);
        backView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
        copyOrderNumberView.setOnClickListener(null);
        copyOrderNumberView = null;
    }
}
