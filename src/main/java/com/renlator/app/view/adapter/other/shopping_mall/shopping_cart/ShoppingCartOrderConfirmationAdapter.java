/*
 * Shows each cart item on an order confirmation list through LoadMoreRecyclerAdapter, which
 * inflates shopping_cart_order_confirmation_item_layout in createItemViewHolder and fills a row in
 * bindItemViewHolder. A row shows the image, name, attribute line, unit price, quantity, a
 * subtotal of price times quantity, and commission times quantity. The Context given to the
 * constructor supplies resources and the image-loading context.
 */
package com.renlator.app.view.adapter.other.shopping_mall.shopping_cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartTopInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class ShoppingCartOrderConfirmationAdapter extends LoadMoreRecyclerAdapter<ShoppingCartTopInfo, ShoppingCartOrderConfirmationAdapter.ViewHolder> {

    /**
     * Used for currency_value and as the GlideHelper context during binding.
     */
    private Context context;

    public ShoppingCartOrderConfirmationAdapter(List<ShoppingCartTopInfo> dataList, RecyclerView recyclerView, Context mContext) {
        super(dataList, recyclerView);
        this.context = mContext;
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, final int position) {

        final ShoppingCartTopInfo shoppingCartTopInfo = items.get(position);

        GlideHelper.loadUrl(context, shoppingCartTopInfo.getPic(), holder.image_sp);
        holder.tv_sp_title.setText(shoppingCartTopInfo.getName());

        List<ShoppingCartTopInfo.AttrDataInfo> attrData = shoppingCartTopInfo.getAttrData();
        if (attrData != null && attrData.size() > 0) {
            // Attributes are joined by string concatenation as key, full-width colon, value, with
            // a full-width comma between entries and none after the last. For example, (color,
            // red) and (size, L) give "color：red，size：L".
            String tag = "";
            for (int i = 0; i < attrData.size(); i++) {

                ShoppingCartTopInfo.AttrDataInfo attrDataInfo = attrData.get(i);

                if (i == attrData.size() - 1) {
                    tag = tag + attrDataInfo.getKey() + "：" + attrDataInfo.getValue();
                } else {
                    tag = tag + attrDataInfo.getKey() + "：" + attrDataInfo.getValue() + "，";
                }
            }
            if (!TextUtils.isEmpty(tag)) {
                holder.tv_sp_colors.setText(tag);
            } else {
                holder.tv_sp_colors.setText("");
            }
        } else {
            // a recycled holder must not keep the previous item's attributes
            holder.tv_sp_colors.setText("");
        }

        holder.tv_sp_price.setText(context.getResources().getString(R.string.currency_value) +  AppUtils.formatDecimal(""+shoppingCartTopInfo.getPrice()));
        // Quantity is shown with a leading "x", so a quantity of 3 shows "x3".
        holder.tv_sp_number.setText("x" + shoppingCartTopInfo.getQuantity());
        // Subtotal is unit price times quantity, so a price of 10 and a quantity of 3 give 30,
        // which is turned into a string and formatted by AppUtils.formatDecimal.
        String xiaoji = AppUtils.formatDecimal(""+(shoppingCartTopInfo.getPrice()*shoppingCartTopInfo.getQuantity()));
        holder.tv_sp_xiaoji.setText(context.getResources().getString(R.string.currency_value) +xiaoji); //插入单价乘以数量
        // Commission is also scaled by quantity, so a commission of 2 on a quantity of 3 shows 6.
        String formatDecimal = AppUtils.formatDecimal(""+(shoppingCartTopInfo.getCommission()*shoppingCartTopInfo.getQuantity()));
        holder.tv_sp_fanli.setText(context.getResources().getString(R.string.currency_value) + formatDecimal); //返利乘以数量
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself while the parent
        // still provides layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shopping_cart_order_confirmation_item_layout, parent, false));
    }


    /**
     * Fields are filled by ButterKnife.bind through
     * ShoppingCartOrderConfirmationAdapter$ViewHolder_ViewBinding, each matched by its R.id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_sp)
        ImageView image_sp;
        @BindView(R.id.tv_sp_title)
        TextView tv_sp_title;
        @BindView(R.id.tv_sp_colors)
        TextView tv_sp_colors;
        @BindView(R.id.tv_sp_price)
        TextView tv_sp_price;
        @BindView(R.id.tv_sp_number)
        TextView tv_sp_number;
        @BindView(R.id.tv_sp_xiaoji)
        TextView tv_sp_xiaoji;
        @BindView(R.id.tv_sp_fanli)
        TextView tv_sp_fanli;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is set before the first
            // bindItemViewHolder call.
            ButterKnife.bind(this, itemView);
        }

    }


}
