/*
 * Lists the product items of an order in a RecyclerView through LoadMoreRecyclerAdapter.
 * createItemViewHolder inflates my_order_child_item_layout, and bindItemViewHolder fills the
 * image, name, unit price, count, commission and an attribute line. A click on any row goes to
 * onItemClick, which forwards to the ActionCallback registered with setCallBack. If no callback is
 * set, the click does nothing. The callback receives neither position nor item, so every row
 * triggers the same action.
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
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class MyOrderChildAdapter extends LoadMoreRecyclerAdapter<MyOrderDetailsItemInfo, MyOrderChildAdapter.ViewHolder> {

    private Context context;
    /**
     * Optional listener; stays null until setCallBack is called and can be replaced at any time.
     */
    private ActionCallback callBack;


    public MyOrderChildAdapter(List<MyOrderDetailsItemInfo> dataList, RecyclerView recyclerView, Context mContext) {
        super(dataList, recyclerView);
        this.context = mContext;
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, final int position) {

        final MyOrderDetailsItemInfo myOrderDetailsItemInfo = items.get(position);

        // These lines are outside the try block, so an exception here propagates out of the bind,
        // unlike one in the attribute block.
        GlideHelper.loadUrlCenterCrop(context, myOrderDetailsItemInfo.getProductPic(), holder.image_sp);
        holder.tv_sp_name.setText(myOrderDetailsItemInfo.getProductName());
        // Price and commission are turned into strings, formatted by AppUtils.formatDecimal and
        // prefixed with currency_value.
        holder.tv_sp_price.setText(context.getResources().getString(R.string.currency_value) + AppUtils.formatDecimal(""+myOrderDetailsItemInfo.getProductPrice()));
        holder.tv_sp_number.setText(context.getResources().getString(R.string.numbers_values) + myOrderDetailsItemInfo.getCount());
        holder.tv_sp_price_fan.setText(context.getResources().getString(R.string.currency_value) + AppUtils.formatDecimal(""+myOrderDetailsItemInfo.getCommission()));
        try{


        List<MyOrderDetailsItemInfo.ProductAttrBean> productAttrList = myOrderDetailsItemInfo.getProductAttrList();
        // The join uses the same format as the refund list: key, full-width colon, value, with ";"
        // between entries only.
        if (productAttrList != null && productAttrList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < productAttrList.size(); i++) {
                MyOrderDetailsItemInfo.ProductAttrBean productAttrBean = productAttrList.get(i);
                if (i == productAttrList.size() - 1) {
                    stringBuffer.append(productAttrBean.getKey() + "：" + productAttrBean.getValue());
                } else {
                    stringBuffer.append(productAttrBean.getKey() + "：" + productAttrBean.getValue() + ";");
                }
            }

            if (TextUtils.isEmpty(stringBuffer.toString())) {
                // Visibility is set on every path so a reused holder does not keep the previous
                // row's state.
                holder.tv_sp_colors.setVisibility(View.GONE);
            } else {
                holder.tv_sp_colors.setVisibility(View.VISIBLE);
                holder.tv_sp_colors.setText(stringBuffer.toString());
            }
        } else {
            holder.tv_sp_colors.setVisibility(View.GONE);
        }

        }catch (Exception e){
            e.printStackTrace();
        }

        // Setting the listener on each bind replaces the one from the holder's previous row rather
        // than adding another. The lambda ignores position.
        holder.itemView.setOnClickListener(view -> onItemClick(view));
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_order_child_item_layout, parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_sp)
        ImageView image_sp;
        @BindView(R.id.tv_sp_name)
        TextView tv_sp_name;
        @BindView(R.id.tv_sp_price)
        TextView tv_sp_price;
        @BindView(R.id.tv_sp_number)
        TextView tv_sp_number;
        @BindView(R.id.tv_sp_price_fan)
        TextView tv_sp_price_fan;
        @BindView(R.id.tv_sp_colors)
        TextView tv_sp_colors;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * onItemClick reads the field at click time, so the callback may be registered before or after
     * rows are bound.
     */
    public void setCallBack(ActionCallback myOrderChildAdapterCallBack) {
        this.callBack = myOrderChildAdapterCallBack;
    }

    public interface ActionCallback {
        void onAction();
    }

    /**
     * A null callback makes the click a no-op.
     */
    private void onItemClick(View view) {
        if (callBack != null) {
            callBack.onAction();
        }
    }


}
