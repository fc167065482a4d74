/*
 * Binds the nine view fields of ECommerceFragmentAdapter.ViewHolder to views found by id inside a
 * row, and clears them again on unbind. The constructor stores the holder and fills each field
 * through Utils.findRequiredViewAsType, which throws if a required view is missing or has the
 * wrong type. unbind must follow construction and may run only once: it nulls the stored holder
 * first, so a second call throws.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class ECommerceFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. The constructor sets it and unbind clears it, so null means the bindings
     * were already released.
     */
    private ECommerceFragmentAdapter.ViewHolder target;

    @UiThread
    public ECommerceFragmentAdapter$ViewHolder_ViewBinding(ECommerceFragmentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches the given source view, so source must be the inflated row that
        // holds every listed id.
        target.tv_top_time = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tv_top_time'", TextView.class);
        target.tv_ecommerce_type = Utils.findRequiredViewAsType(source, R.id.tv_ecommerce_type, "field 'tv_ecommerce_type'", TextView.class);
        target.tv_sp_name = Utils.findRequiredViewAsType(source, R.id.tv_sp_name, "field 'tv_sp_name'", TextView.class);
        target.tv_sp_danjia = Utils.findRequiredViewAsType(source, R.id.tv_sp_danjia, "field 'tv_sp_danjia'", TextView.class);
        target.tv_sp_lirun = Utils.findRequiredViewAsType(source, R.id.tv_sp_lirun, "field 'tv_sp_lirun'", TextView.class);
        target.tv_sp_number = Utils.findRequiredViewAsType(source, R.id.tv_sp_number, "field 'tv_sp_number'", TextView.class);
        target.tv_yingfk = Utils.findRequiredViewAsType(source, R.id.tv_yingfk, "field 'tv_yingfk'", TextView.class);
        target.tv_yunf = Utils.findRequiredViewAsType(source, R.id.tv_yunf, "field 'tv_yunf'", TextView.class);
        target.image_sp_header = Utils.findRequiredViewAsType(source, R.id.image_sp_header, "field 'image_sp_header'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ECommerceFragmentAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so later calls see the released
        // state.
        this.target = null;

        target.tv_top_time = null;
        target.tv_ecommerce_type = null;
        target.tv_sp_name = null;
        target.tv_sp_danjia = null;
        target.tv_sp_lirun = null;
        target.tv_sp_number = null;
        target.tv_yingfk = null;
        target.tv_yunf = null;
        target.image_sp_header = null;
    }
}
