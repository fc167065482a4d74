/*
 * Fills a RecyclerView list of service descriptions, one row per ServerDetailsItemInfo, taken from
 * the paging base adapter's items. createItemViewHolder inflates each row and its holder binds an
 * icon and two text views through ButterKnife. bindItemViewHolder then copies the item's image,
 * title and content into those views.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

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
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ServerDetailsItemInfo;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

/**
 * 类描述:抗疫专区服务说明适配器
 */
public class ServerDetailsAdapter extends LoadMoreRecyclerAdapter<ServerDetailsItemInfo, ServerDetailsAdapter.ViewHolder> {
    /**
     * Caller's context, used only to load remote icons.
     */
    private Context context;

    public ServerDetailsAdapter(List<ServerDetailsItemInfo> dataList, RecyclerView recyclerView, Context mContext) {
        super(dataList, recyclerView);
        this.context = mContext;
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, int position) {
        ServerDetailsItemInfo item = items.get(position);
        // A null or empty image string shows the bundled icon; any other value is handed to
        // GlideHelper.loadUrl with the row's icon view.
        if (TextUtils.isEmpty(item.getImage())) {
            holder.image_server_icon.setImageResource(R.mipmap.server_select_icon);
        } else {
            GlideHelper.loadUrl(context, item.getImage(), holder.image_server_icon);
        }
        holder.tv_server_title.setText(item.getTitle());
        holder.tv_server_details.setText(item.getContent());
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the layout's params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_details_item_layout, parent, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_server_icon)
        ImageView image_server_icon;

        @BindView(R.id.tv_server_title)
        TextView tv_server_title;

        @BindView(R.id.tv_server_details)
        TextView tv_server_details;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView, so they are set before
            // bindItemViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
