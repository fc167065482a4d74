/*
 * Fills product rows through BaseQuickAdapter, which inflates shopping_cart_bottom_item_layout for
 * each item and calls convert with a BaseViewHolder. LoadMoreModule adds the library's load-more
 * support to the adapter. convert first gives the row's QMUILinearLayout root rounded corners and
 * a shadow, then loads the picture and sets the name, price and commission text.
 */
package com.renlator.app.view.adapter.other.shopping_mall.shopping_cart;

import android.content.Context;
import android.widget.ImageView;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartBottomInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.synofen.xlib.image.GlideHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class ShoppingCartBottomAdapter extends BaseQuickAdapter<ShoppingCartBottomInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Provides the dp conversion, resources and image-loading context used in convert.
     */
    private Context context;

    public ShoppingCartBottomAdapter(@Nullable List<ShoppingCartBottomInfo> data, Context mContext) {
        super(R.layout.shopping_cart_bottom_item_layout, data);
        this.context = mContext;
    }

    /**
     * convert runs on every bind, including for reused holders, so the radius and shadow are
     * applied again each time.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, ShoppingCartBottomInfo item) {

        ImageView image_user_header = helper.getView(R.id.image_user_header);
        QMUILinearLayout root_view = helper.getView(R.id.root_view);
        // Corner radius and shadow size are both 5, converted from dp by
        // QMUIDisplayHelper.dp2px, with a shadow alpha of 0.25.
        root_view.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5)
                , com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5), 0.25f);


        // Plain loadUrl, unlike the centre-cropped loads in the order adapters.
        GlideHelper.loadUrl(context, item.getPic(), image_user_header);
        helper.setText(R.id.tv_title, item.getName());
        // The price is formatted by AppUtils.formatDecimal and prefixed with currency_value.
        helper.setText(R.id.tv_price, context.getResources().getString(R.string.currency_value)+ AppUtils.formatDecimal(""+item.getPrice()));
        // zhuan_q2_values is a format string whose argument is the commission converted to a
        // string; unlike the price, it is not passed through formatDecimal.
        helper.setText(R.id.tv_z_price, String.format(context.getResources().getString(R.string.zhuan_q2_values),item.getCommission()+""));
    }
}
