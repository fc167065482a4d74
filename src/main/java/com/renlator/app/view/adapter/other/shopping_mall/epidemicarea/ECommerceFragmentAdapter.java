/*
 * Shows a paged list of ECommerceInfo records in a RecyclerView by extending
 * LoadMoreRecyclerAdapter, which supplies the items list and calls createItemViewHolder and
 * bindItemViewHolder. createItemViewHolder inflates one row layout and wraps it in ViewHolder,
 * whose constructor binds the row's views by id. bindItemViewHolder then fills those views from
 * the record at that position. Amounts go through AppUtils.formatDecimal as strings and are either
 * put into string-resource templates or appended to a resource prefix, and the numeric status
 * picks the status label.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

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
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ECommerceInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class ECommerceFragmentAdapter extends LoadMoreRecyclerAdapter<ECommerceInfo, ECommerceFragmentAdapter.ViewHolder> {
    /**
     * Set once in the constructor and used to read string resources and to pass to
     * GlideHelper.loadUrl.
     */
    private Context context;

    public ECommerceFragmentAdapter(List<ECommerceInfo> items, RecyclerView recyclerView, Context mContext) {
        super(items, recyclerView);
        this.context = mContext;
    }


    @Override
    protected void bindItemViewHolder(ViewHolder holder, final int position) {
        final ECommerceInfo info = items.get(position);
        // Create time shown as year-month-day hour:minute, without seconds.
        holder.tv_top_time.setText(DateUtils.formatTime(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.tv_sp_name.setText(info.getTitle());
        // Each amount becomes a string by concatenation with "" before formatting, and the result
        // is passed to String.format with the resource text as the template, so the value appears
        // only where that template has a placeholder.
        holder.tv_sp_danjia.setText(String.format(context.getResources().getString(R.string.danjia_value), AppUtils.formatDecimal(info.getPrice() + "")));
        holder.tv_sp_lirun.setText(String.format(context.getResources().getString(R.string.lirun_value), AppUtils.formatDecimal(info.getCommission() + "")));
        // Quantity is appended after the resource text rather than formatted into it, so it always
        // follows the label.
        holder.tv_sp_number.setText(context.getResources().getString(R.string.numbers_values) + info.getQuantity());
        holder.tv_yingfk.setText(context.getResources().getString(R.string.currency_value) + AppUtils.formatDecimal(info.getRealAmount() + ""));
        holder.tv_yunf.setText(String.format(context.getResources().getString(R.string.yunfeis_value), AppUtils.formatDecimal(info.getPostageAmount() + "")));
        // The image view and the record's pic value are handed to GlideHelper.loadUrl together
        // with the context.
        GlideHelper.loadUrl(context, info.getPic(), holder.image_sp_header);
        //16 20 24 28
        switch (info.getStatus()) {
            case 16:
                holder.tv_ecommerce_type.setText(context.getResources().getString(R.string.dfh_value));
                break;
            case 20:
                holder.tv_ecommerce_type.setText(context.getResources().getString(R.string.yfh_value));
                break;
            case 24:
                holder.tv_ecommerce_type.setText(context.getResources().getString(R.string.ysd_value));
                break;
            case 28:
                holder.tv_ecommerce_type.setText(context.getResources().getString(R.string.tip_order_finished));
                break;
            default:
                holder.tv_ecommerce_type.setText("");
                break;
        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // still passed so the layout's params are resolved against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommerce_fragment_item_layout,
                parent, false));
    }

    /**
     * Holds one row's views. The fields are package-private so the binding class can assign them
     * and null them on unbind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_top_time)
        TextView tv_top_time;
        @BindView(R.id.tv_ecommerce_type)
        TextView tv_ecommerce_type;
        @BindView(R.id.tv_sp_name)
        TextView tv_sp_name;
        @BindView(R.id.tv_sp_danjia)
        TextView tv_sp_danjia;
        @BindView(R.id.tv_sp_lirun)
        TextView tv_sp_lirun;
        @BindView(R.id.tv_sp_number)
        TextView tv_sp_number;
        @BindView(R.id.tv_yingfk)
        TextView tv_yingfk;
        @BindView(R.id.tv_yunf)
        TextView tv_yunf;

        @BindView(R.id.image_sp_header)
        ImageView image_sp_header;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must run before any field is read in bindItemViewHolder, otherwise every view field
            // is null.
            ButterKnife.bind(this, itemView);
        }
    }
}
