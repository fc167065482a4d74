package com.renlator.app.view.adapter.fans_foll;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.fans_foll.NoticeOfConcernInfo;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * RecyclerView adapter for notices of new followers; each row shows the avatar, text, time, an
 * unread dot and a follow-state button.
 */
public class NoticeOfConcernAdapter extends LoadMoreRecyclerAdapter<NoticeOfConcernInfo, NoticeOfConcernAdapter.ViewHolder> {

    private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    private NoticeOfConcernAdapterListener listener;

    public NoticeOfConcernAdapter(List<NoticeOfConcernInfo> items, RecyclerView recyclerView, Context context) {
        super(items, recyclerView);
        this.context = context;
        // All three placeholder states use the same default head, so a missing, loading or broken
        // avatar looks alike; images are cached on disk only, not in memory.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_pic_head)
                .showImageForEmptyUri(R.drawable.empty_pic_head)
                .showImageOnFail(R.drawable.empty_pic_head)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_of_concern_message_layout, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {

        // A literal "null" string is treated the same as a null or empty URL, so those rows get
        // the default head and no border instead of a network request.
        if (items.get(position).getImageUrl() == null || items.get(position).getImageUrl().length() <= 0 || items.get(position).getImageUrl().equals("null")) {
            holder.mUserImg.setBorderWidth(0);
            holder.mUserImg.setBorderColor(ContextCompat.getColor(context, R.color.colorTransparent));
            holder.mUserImg.setImageResource(R.drawable.empty_pic_head);
        } else {
            imageLoader.displayImage(items.get(position).getImageUrl(), holder.mUserImg, displayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    // A recycled holder may still carry the previous row's bitmap and coloured
                    // border, so both are reset before the new image arrives.
                    holder.mUserImg.setBorderWidth(0);
                    holder.mUserImg.setBorderColor(ContextCompat.getColor(context, R.color.colorTransparent));
                    holder.mUserImg.setImageResource(R.drawable.empty_pic_head);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    holder.mUserImg.setBorderWidth(0);
                    holder.mUserImg.setBorderColor(ContextCompat.getColor(context, R.color.colorTransparent));
                    holder.mUserImg.setImageResource(R.drawable.empty_pic_head);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                    // A recycled bitmap cannot be drawn or passed to Palette, so it falls back to
                    // the default head.
                    if (bitmap == null || bitmap.isRecycled()) {
                        holder.mUserImg.setImageResource(R.drawable.empty_pic_head);
                    } else {
                        // Border colour taken from the avatar itself
                        Palette palette = Palette.from(bitmap).generate();
                        // If Palette finds no light muted swatch, the transparent colour is used,
                        // so the 2dp border stays invisible.
                        int lightMutedColor = palette.getLightMutedColor(ContextCompat.getColor(context, R.color.colorTransparent));
                        holder.mUserImg.setImageBitmap(bitmap);
                        holder.mUserImg.setBorderWidth(DensityUtils.dp2px(context, 2.0F));
                        holder.mUserImg.setBorderColor(lightMutedColor);
                    }
                }

                // Left empty, so a cancelled load keeps whatever the start callback set, which is
                // the default head.
                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }

        holder.tv_header_title.setText(items.get(position).getText());

        // Flag 3 shows the friend label and flag 1 the following label; any other value, including
        // 0, shows the add-follow button.
        if (items.get(position).getFlag() == 3) {
            holder.tv_foll.setVisibility(View.VISIBLE);
            holder.tv_foll.setText(context.getResources().getString(R.string.Friend));
            holder.tv_foll.setBackgroundResource(R.drawable.follow_bg3);
            holder.tv_foll.setTextColor(context.getResources().getColor(R.color.white_ffffff));
        } else {
            // The button is made visible on every branch, so a recycled view never stays hidden.
            holder.tv_foll.setVisibility(View.VISIBLE);
            if (items.get(position).getFlag() == 1) {
                holder.tv_foll.setText(context.getResources().getString(R.string.YFollowing));
                holder.tv_foll.setBackgroundResource(R.drawable.yi_follow_bg);
                holder.tv_foll.setTextColor(context.getResources().getColor(R.color.YFollowTV));
            } else {
                holder.tv_foll.setText(context.getResources().getString(R.string.add_Follow));
                holder.tv_foll.setBackgroundResource(R.drawable.add_follow_bg);
                holder.tv_foll.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }

        if (items.get(position).isIsRead()) {
            holder.Reddot.setVisibility(View.GONE);
        } else {
            holder.Reddot.setVisibility(View.VISIBLE);
        }

        // Creation time is shown to the minute, e.g. 2:05 pm on a day in March gives "yyyy-MM-dd
        // 14:05" with that date filled in.
        holder.tv_chuxing_label.setText(DateUtils.formatTime(items.get(position).getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The position is captured at bind time; item moves without a rebind would hand the
        // listener a stale index.
        holder.itemView.setOnClickListener(view -> handleItemClick(position, view));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onItemLongClick(position, items.get(position));
                }
                // Returning false leaves the long press unconsumed, so the view's own long-press
                // handling still runs.
                return false;
            }
        });
        holder.tv_foll.setOnClickListener(view -> handleFollowClick(position, view));

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_header)
        CircleImageView mUserImg;
        @BindView(R.id.tv_header_title)
        TextView tv_header_title;
        @BindView(R.id.tv_foll)
        TextView tv_foll;
        @BindView(R.id.tv_chuxing_label)
        TextView tv_chuxing_label;
        @BindView(R.id.Reddot)
        View Reddot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * With no listener set, taps are ignored.
     */
    private void handleItemClick(final int position, View v) {
        if (listener != null) {
            listener.onItemClick(position, items.get(position));
        }
    }

    private void handleFollowClick(final int position, View v) {
        if (listener != null) {
            listener.onFollowClick(position, items.get(position));
        }
    }

    /**
     * Passing null turns off every click callback without error.
     */
    public void setListener(NoticeOfConcernAdapterListener noticeOfConcernAdapterListener) {
        this.listener = noticeOfConcernAdapterListener;
    }

    public interface NoticeOfConcernAdapterListener {
        void onItemClick(int position, NoticeOfConcernInfo noticeOfConcernInfo);

        void onFollowClick(int position, NoticeOfConcernInfo noticeOfConcernInfo);

        void onItemLongClick(int position, NoticeOfConcernInfo noticeOfConcernInfo);
    }
}
