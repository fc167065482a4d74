/*
 * Fills each row of a paged list from one TravelECInfo record: type text, creation time, product
 * picture and title, route, user avatar and name, and payable amount. createItemViewHolder
 * inflates the row layout, and ViewHolder binds its views by id. bindItemViewHolder then sets the
 * views from items at the given position, loading both pictures through GlideHelper with the
 * stored context.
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
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.TravelECInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 行程电商列表适配器
 */
public class TravelECFragmentAdapter extends LoadMoreRecyclerAdapter<TravelECInfo,
        TravelECFragmentAdapter.ViewHolder> {
    /**
     * Used for image loading and for the currency string; holders are inflated with the parent's
     * context instead.
     */
    private Context context;

    public TravelECFragmentAdapter(List<TravelECInfo> dataList, RecyclerView recyclerView, Context mContext) {
        super(dataList, recyclerView);
        this.context = mContext;
    }

    @Override
    protected void bindItemViewHolder(com.renlator.app.view.adapter.other.shopping_mall.epidemicarea.TravelECFragmentAdapter.ViewHolder holder, int position) {
        TravelECInfo info = items.get(position);
        String travelECText = info.getBandColorTextSender();
        holder.tv_ecommerce_type.setText(travelECText);
        // The creation time is shown year first, down to the minute, using this DateUtils pattern.
        holder.tv_top_time.setText(DateUtils.formatTime(info.getCreateTime(),"yyyy-MM-dd HH:mm"));
        GlideHelper.loadUrl(context,info.getPic(), holder.image_sp_header);
        holder.tv_sp_name.setText(info.getTitle());
        // Route names are set only when both address ids are non-zero; otherwise the
        // route views are cleared.
        if (info.getStartAddressId()!=0&&info.getEndAddressId()!=0){
            // The numeric ids are turned into strings by concatenation with an empty string before
            // AppUtils resolves them.
            AppUtils.setRouteShortNames(holder.startAddress,holder.endAddress,""+info.getStartAddressId(),""+info.getEndAddressId());
        } else {
            // Clearing matters because holders are recycled; without it, a row with no route would
            // show an earlier row's places.
            holder.startAddress.setText("");
            holder.endAddress.setText("");
        }
        // The same empty-head drawable is passed for both icon arguments, so the avatar has a
        // single fallback picture.
        GlideHelper.loadUrlWithIconIds(context,info.getAvatar(), holder.image_user_header, R.drawable.empty_pic_head, R.drawable.empty_pic_head);
        holder.tv_user_name.setText(info.getUserName());
        // The amount is formatted by AppUtils.formatDecimal from its string form and prefixed with
        // the currency string resource.
        holder.tv_yingfk.setText(context.getResources().getString(R.string.currency_value) + AppUtils.formatDecimal(""+info.getRealAmount()));
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.travelec_fragment_item_layout, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ecommerce_type)
        TextView tv_ecommerce_type; // 行程或代购类型

        @BindView(R.id.tv_top_time)
        TextView tv_top_time;// 时间

        @BindView(R.id.image_sp_header)
        ImageView image_sp_header;// 商品图片

        @BindView(R.id.tv_sp_name)
        TextView tv_sp_name; //商品名

        @BindView(R.id.start_address)  //出发地
        TextView startAddress;
        @BindView(R.id.end_address)   //目的地
        TextView endAddress;

        @BindView(R.id.image_user_header)
        CircleImageView image_user_header;//用户头像

        @BindView(R.id.tv_user_name)
        TextView tv_user_name;//用户名

        @BindView(R.id.tv_yingfk)
        TextView tv_yingfk;// 应付款
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
