/*
 * Binds CommodityDetailsActivity to its layout. The constructor looks up thirty-two required views
 * for the activity's fields and attaches a debouncing click listener to nine views, all of which
 * forward to the single target.onclick. Two clickable views, tv_hp_number and tv_sheng_shared, are
 * found once and then used both as a field and as a click source. unbind may run only once: it
 * nulls every field, removes each stored listener and drops the stored views. After that, no
 * listener on these views still refers to the activity.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.renlator.app.R;
import com.renlator.app.view.widget.RatingBar;
import com.youth.banner.Banner;

/**
 * Binds the product screen's views and routes the top, bottom and share clicks to onclick.
 */
public class CommodityDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its "already cleared" mark.
     */
    private CommodityDetailsActivity target;

    /**
     * Each click view is kept only so unbind can remove its listener; seven of them have no field
     * in the activity, so this is the only reference to them here.
     */
    private View image_backView;
    private View lin_add_shopping_cartView;
    private View lin_select_serverView;
    private View lin_select_locationView;
    private View tv_hp_numberView;
    private View lin_shopping_cartView;
    private View relative_commodity_commitView;
    private View lin_kefuView;
    private View tv_sheng_sharedView;

    @UiThread
    public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
        this.target = target;

        // One local reused for each click view found below, before it is stored in its own field.
        View view;
        // Each lookup throws if the id is missing from source or the view is of another type,
        // naming the field in the message, so the layout must contain every one of these ids.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.commodity_details_image = Utils.findRequiredViewAsType(source, R.id.commodity_details_image, "field 'commodity_details_image'", TextView.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
        target.image_national_flag = Utils.findRequiredViewAsType(source, R.id.image_national_flag, "field 'image_national_flag'", ImageView.class);
        target.image_user_header = Utils.findRequiredViewAsType(source, R.id.image_user_header, "field 'image_user_header'", ImageView.class);
        target.lin_bottom_commodity = Utils.findRequiredViewAsType(source, R.id.lin_bottom_commodity, "field 'lin_bottom_commodity'", LinearLayout.class);
        target.lin_images = Utils.findRequiredViewAsType(source, R.id.lin_images, "field 'lin_images'", LinearLayout.class);
        target.lin_nestedScrollView = Utils.findRequiredViewAsType(source, R.id.lin_nestedScrollView, "field 'lin_nestedScrollView'", LinearLayout.class);
        target.lin_sp_details = Utils.findRequiredViewAsType(source, R.id.lin_sp_details, "field 'lin_sp_details'", LinearLayout.class);
        target.my_tablayout = Utils.findRequiredViewAsType(source, R.id.my_tablayout, "field 'my_tablayout'", TabLayout.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.relative_evaluation = Utils.findRequiredViewAsType(source, R.id.relative_evaluation, "field 'relative_evaluation'", RelativeLayout.class);
        target.relative_top_title = Utils.findRequiredViewAsType(source, R.id.relative_top_title, "field 'relative_top_title'", RelativeLayout.class);
        target.relative_top_toolbar = Utils.findRequiredViewAsType(source, R.id.relative_top_toolbar, "field 'relative_top_toolbar'", RelativeLayout.class);
        target.shopping_cart_number = Utils.findRequiredViewAsType(source, R.id.shopping_cart_number, "field 'shopping_cart_number'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_commodity_name = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tv_commodity_name'", TextView.class);
        target.tv_commodity_price = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tv_commodity_price'", TextView.class);
        target.tv_pj_msg = Utils.findRequiredViewAsType(source, R.id.tv_pj_msg, "field 'tv_pj_msg'", TextView.class);
        target.tv_sp_pj_number = Utils.findRequiredViewAsType(source, R.id.tv_sp_pj_number, "field 'tv_sp_pj_number'", TextView.class);
        target.tv_to_location_value = Utils.findRequiredViewAsType(source, R.id.tv_to_location_value, "field 'tv_to_location_value'", TextView.class);
        target.tv_to_server_value = Utils.findRequiredViewAsType(source, R.id.tv_to_server_value, "field 'tv_to_server_value'", TextView.class);
        target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.top_recyclerView = Utils.findRequiredViewAsType(source, R.id.top_recyclerView, "field 'top_recyclerView'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
        target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", ConstraintLayout.class);
        // The description text names the method, so a missing view fails with an error that says
        // which click binding broke.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onclick'");
        image_backView = view;
        // Each listener captures the final target, so the view holds a path to the activity until
        // unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The handler receives the clicked view p0, which is the only thing onclick gets to tell
        // the nine sources apart.
        view = Utils.findRequiredView(source, R.id.lin_add_shopping_cart, "method 'onclick'");
        lin_add_shopping_cartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_select_server, "method 'onclick'");
        lin_select_serverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_select_location, "method 'onclick'");
        lin_select_locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The description names both uses because this one lookup serves both the field and the
        // click binding.
        view = Utils.findRequiredView(source, R.id.tv_hp_number, "field 'tv_hp_number' and method 'onclick'");
        // castView throws if the found view is not a TextView; the untyped view is still kept
        // below for unbind.
        target.tv_hp_number = Utils.castView(view, R.id.tv_hp_number, "field 'tv_hp_number'", TextView.class);
        tv_hp_numberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_shopping_cart, "method 'onclick'");
        lin_shopping_cartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // ButterKnife's debouncing flag is shared by all such listeners, so a tap here also blocks
        // a tap on any other bound view until the main thread resets it.
        view = Utils.findRequiredView(source, R.id.relative_commodity_commit, "method 'onclick'");
        relative_commodity_commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_kefu, "method 'onclick'");
        lin_kefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Same two-use lookup as tv_hp_number: one field plus one click binding from a single
        // search.
        view = Utils.findRequiredView(source, R.id.tv_sheng_shared, "field 'tv_sheng_shared' and method 'onclick'");
        target.tv_sheng_shared = Utils.castView(view, R.id.tv_sheng_shared, "field 'tv_sheng_shared'", TextView.class);
        tv_sheng_sharedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and the field is cleared before any work, so a second call
        // hits the null check.
        CommodityDetailsActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of clearing the activity's fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These nulls match the constructor's field assignments one for one, including the two
        // views that also take clicks.
        target.banner = null;
        target.commodity_details_image = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.image_national_flag = null;
        target.image_user_header = null;
        target.lin_bottom_commodity = null;
        target.lin_images = null;
        target.lin_nestedScrollView = null;
        target.lin_sp_details = null;
        target.my_tablayout = null;
        target.ratingbar = null;
        target.relative_evaluation = null;
        target.relative_top_title = null;
        target.relative_top_toolbar = null;
        target.shopping_cart_number = null;
        target.swipeRefreshLayout = null;
        target.tv_commodity_name = null;
        target.tv_commodity_price = null;
        target.tv_hp_number = null;
        target.tv_pj_msg = null;
        target.tv_sheng_shared = null;
        target.tv_sp_pj_number = null;
        target.tv_to_location_value = null;
        target.tv_to_server_value = null;
        target.tv_top_title = null;
        target.tv_user_name = null;
        target.top_recyclerView = null;
        target.nestedScrollView = null;
        target.mFrameLayout = null;
        target.rootview = null;

        // Each listener is removed before its reference is dropped, since the reference is the
        // only way to reach that view from here.
        image_backView.setOnClickListener(null);
        image_backView = null;
        lin_add_shopping_cartView.setOnClickListener(null);
        lin_add_shopping_cartView = null;
        lin_select_serverView.setOnClickListener(null);
        lin_select_serverView = null;
        lin_select_locationView.setOnClickListener(null);
        lin_select_locationView = null;
        tv_hp_numberView.setOnClickListener(null);
        tv_hp_numberView = null;
        lin_shopping_cartView.setOnClickListener(null);
        lin_shopping_cartView = null;
        relative_commodity_commitView.setOnClickListener(null);
        relative_commodity_commitView = null;
        lin_kefuView.setOnClickListener(null);
        lin_kefuView = null;
        // The last click view is cleared the same way, leaving no reference from this binding to
        // the activity or its views.
        tv_sheng_sharedView.setOnClickListener(null);
        tv_sheng_sharedView = null;
    }
}
