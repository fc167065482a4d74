/*
 * Lists BbsListBean posts as rows built from bbsitem_layout_new, on top of
 * LoadMoreRecyclerAdapter, which owns the items list and calls the create and bind hooks. Binding
 * loads the post image with rounded corners, sets the title and a formatted date, and sends a row
 * tap to a BbsItemClickListener with the bean at that position.
 */
package com.renlator.app.view.adapter;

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
import com.renlator.app.model.bean.BbsListBean;
import com.renlator.app.presenter.utils.DateUtils;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class BbsListAdapter extends LoadMoreRecyclerAdapter<BbsListBean, BbsListAdapter.ViewHolder> {

    BbsItemClickListener listener;
    /**
     * Given by the caller rather than taken from the parent, and used only for image loading.
     */
    private Context context;


    public BbsListAdapter(List<BbsListBean> items, RecyclerView recyclerView,
                          BbsItemClickListener listener, Context mContext) {
        super(items, recyclerView);
        this.context = mContext;
        this.listener = listener;

    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbsitem_layout_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
        // Any exception from the image load is printed and swallowed, so the title, date and click
        // handler below are still set.
        try {
            // Corner radius 10 and shape_corners_white are passed along with the view's current
            // drawable as the last argument; on a recycled holder that drawable is the picture
            // from the row it showed before.
            GlideHelper.loadRoundedUrlWithDrawable(context, items.get(position).imageUrl,
                    holder.img1, 10, R.drawable.shape_corners_white, holder.img1.getDrawable());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.mTitle.setText(items.get(position).title);
        // The pattern writes year, month and day with the Chinese characters for each unit.
        holder.mDate.setText(DateUtils.formatTime(items.get(position).time, "yyyy年MM月dd日"));
        // Keeps the bind-time position and fetches the bean when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(items.get(position));
            }
        });

    }

    /**
     * The fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.image_left_header)
        ImageView image_left_header;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bean of the tapped post.
     */
    public interface BbsItemClickListener {
        void onItemClick(BbsListBean bbsBean);
    }
}
