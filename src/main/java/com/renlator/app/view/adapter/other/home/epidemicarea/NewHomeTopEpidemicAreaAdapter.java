/*
 * Lists recommended products for a home screen section on top of LoadMoreRecyclerAdapter, which
 * holds the items and the RecyclerView. The parent class calls createItemViewHolder and
 * bindItemViewHolder. Binding fills the picture, title, price and commission and routes a row
 * click to an optional callback. The callback can be set or replaced at any time through
 * setCallBack.
 */
package com.renlator.app.view.adapter.other.home.epidemicarea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.HomeProductRecommendInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class NewHomeTopEpidemicAreaAdapter extends LoadMoreRecyclerAdapter<HomeProductRecommendInfo,
        NewHomeTopEpidemicAreaAdapter.ViewHolder> {


    /**
     * Optional: clicks are ignored until a callback is set.
     */
    private OnItemClickCallBack callBack;

    private Context context;

    /**
     * The list and RecyclerView go to the parent class. The context is kept for image loading and
     * string resources.
     */
    public NewHomeTopEpidemicAreaAdapter(List<HomeProductRecommendInfo> dataList,
                                         RecyclerView recyclerView, Context mContext) {
        super(dataList, recyclerView);
        context = mContext;
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, int position) {
        HomeProductRecommendInfo info = items.get(position);
        GlideHelper.loadUrlCenterCrop(context, info.getPic(), holder.image_user_header);
        holder.tv_epidemic_title.setText(info.getName());
        // The price is the currency string plus the formatted price plus " / ", so the commission
        // text reads as its continuation.
        holder.tv_price.setText(context.getResources().getString(R.string.currency_value) +AppUtils.formatDecimal("" + info.getPrice())+" / ");
        // Unlike EpidemicAreaAdapter, the commission is passed through formatDecimal before going
        // into zhuan_qs_values.
        holder.tv_make_money.setText(String.format(context.getResources().getString(R.string.zhuan_qs_values),AppUtils.formatDecimal("" + info.getCommission())));
        // The lambda captures this row's item object, not its position, so the callback gets the
        // item that was bound.
        holder.itemView.setOnClickListener((View view) -> onItemClick(info, view));
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .new_home_topepidemic_area_item_layout, parent, false));
    }

    /**
     * The view argument is not used; only the data reaches the callback.
     */
    private void onItemClick(HomeProductRecommendInfo data, View view) {
        if (callBack != null) {
            callBack.onItemClicked(data);
        }
    }

    public void setCallBack(OnItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_user_header)
        ImageView image_user_header;
        @BindView(R.id.tv_epidemic_title)
        TextView tv_epidemic_title;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_make_money)
        TextView tv_make_money;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickCallBack {
        void onItemClicked(HomeProductRecommendInfo data);
    }



}
