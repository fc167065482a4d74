/*
 * Shows fan entries as rows of my_fans_item_layout, overriding the create and bind hooks of
 * LoadMoreRecyclerAdapter. A bind loads a round avatar through Universal Image Loader with a
 * border tinted from the picture, sets the name and a trips, requests and rating line, and only
 * for list type 1 styles the follow and chat controls by the item's flag. Row, chat and follow
 * clicks go to an optional FansActionListener with the bound position and item. Unlike the concern
 * list, the context comes from the RecyclerView itself.
 */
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
import com.renlator.app.model.bean.fans_foll.MyFansInfo;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFansAdapter extends LoadMoreRecyclerAdapter<MyFansInfo, MyFansAdapter.ViewHolder> {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Assigned only in the constructor; 1 enables the follow and chat controls, other values hide
     * them in all rows.
     */
    private int listType = -1;
    private Context context;

    public interface FansActionListener {
        void onItemClick(int position, MyFansInfo item);

        void onChatClick(int position, MyFansInfo item);

        void onFollowClick(int position, MyFansInfo item);
    }

    private FansActionListener listener;

    /**
     * A later call replaces the earlier listener; passing null silences all click callbacks.
     */
    public void setListener(FansActionListener myFansAdapterListener) {
        this.listener = myFansAdapterListener;
    }

    public MyFansAdapter(List<MyFansInfo> dataList, RecyclerView recyclerView, int isStart) {
        super(dataList, recyclerView);
        // The RecyclerView's own context serves for resources, colors and the border width.
        this.context = recyclerView.getContext();
        this.listType = isStart;
    }

    @Override
    protected MyFansAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, since the
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fans_item_layout, parent, false);
        return new MyFansAdapter.ViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(MyFansAdapter.ViewHolder holder, int position) {
        // Null, empty and the literal string "null" all count as no picture and take the
        // placeholder branch below.
        if (items.get(position).getImageUrl() != null && items.get(position).getImageUrl().length() > 0 && !items.get(position).getImageUrl().equals("null")) {
            // The placeholder stands in while loading, for an empty URI and on failure; loaded
            // pictures are kept in memory and on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.empty_pic_head)
                    .showImageForEmptyUri(R.drawable.empty_pic_head)
                    .showImageOnFail(R.drawable.empty_pic_head)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(200))
                    .build();
            // Rows are reused, so the start and failure callbacks clear the old tinted border and
            // picture before the new result can arrive.
            imageLoader.displayImage(items.get(position).getImageUrl(), holder.mUserImg, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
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
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Palette cannot read a recycled bitmap, so that case shows the placeholder.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        Palette palette = Palette.from(bitmap).generate();
                        // Palette analysis runs synchronously here; without a light muted swatch
                        // the transparent default leaves the border invisible.
                        int lightMutedColor = palette.getLightMutedColor(ContextCompat.getColor(context, R.color.colorTransparent));
                        holder.mUserImg.setImageBitmap(bitmap);
                        // A visible border is set only for a loaded picture, using the width
                        // DensityUtils.dp2px gives for 2.0f.
                        holder.mUserImg.setBorderWidth(DensityUtils.dp2px(context, 2.0f));
                        holder.mUserImg.setBorderColor(lightMutedColor);
                    } else {
                        holder.mUserImg.setImageResource(R.drawable.empty_pic_head);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        } else {
            // Mirrors the failure reset so a reused row shows no earlier photo or border.
            holder.mUserImg.setBorderWidth(0);
            holder.mUserImg.setBorderColor(ContextCompat.getColor(context, R.color.colorTransparent));
            holder.mUserImg.setImageResource(R.drawable.empty_pic_head);
        }
        holder.tv_header_title.setText(items.get(position).getRealName());
        // Each flag branch sets tv_foll's text, background and text color together, so nothing
        // carries over from the item a reused row showed before.
        if (listType == 1) {
            if (items.get(position).getFlag() == 3) { //相互关注
                holder.tv_xianghu_foll.setVisibility(View.VISIBLE);
                holder.tv_Chat.setVisibility(View.VISIBLE);
                // The friend look of the row layout, which a recycled row has to get back.
                holder.tv_foll.setText(context.getResources().getString(R.string.Friend));
                holder.tv_foll.setBackground(null);
                holder.tv_foll.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else { //没有关注或单向关注
                holder.tv_Chat.setVisibility(View.GONE);
                holder.tv_xianghu_foll.setVisibility(View.GONE);
                if (items.get(position).getFlag() == 1) { //已关注
                    holder.tv_foll.setText(context.getResources().getString(R.string.YFollowing));
                    holder.tv_foll.setBackgroundResource(R.drawable.yi_follow_bg);
                    holder.tv_foll.setTextColor(context.getResources().getColor(R.color.YFollowTV));
                } else { //未关注
                    // Every flag other than 1 and 3 falls through to this add-follow style.
                    holder.tv_foll.setText(context.getResources().getString(R.string.add_Follow));
                    holder.tv_foll.setBackgroundResource(R.drawable.add_follow_bg);
                    holder.tv_foll.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
            }
        } else {
            // Because listType is fixed per adapter, every row of such a list keeps these views
            // hidden.
            holder.tv_xianghu_foll.setVisibility(View.GONE);
            holder.tv_Chat.setVisibility(View.GONE);
            holder.tv_foll.setVisibility(View.GONE);
        }
        // Trips 5, requests 2 and rating 4.5 give "<Travel> 5  <Request> 2  <Rating> 4.5", with
        // single spaces after labels and double spaces between pairs.
        holder.tv_chuxing_label.setText(context.getResources().getString(R.string.Travel) + " " + items.get(position).getTrips()
                + "  " + context.getResources().getString(R.string.Request) + " " + items.get(position).getRequests()
                + "  " + context.getResources().getString(R.string.Rating) + " " + items.get(position).getRating());
        // Each bind installs fresh listeners holding this bind's position; the dispatch methods
        // read items at that index.
        holder.tv_Chat.setOnClickListener(view -> dispatchChatClick(position, view));
        holder.tv_foll.setOnClickListener(view -> dispatchFollowClick(position, view));
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_header)
        CircleImageView mUserImg;
        @BindView(R.id.tv_header_title)
        TextView tv_header_title;
        @BindView(R.id.tv_xianghu_foll)
        TextView tv_xianghu_foll;
        @BindView(R.id.tv_chuxing_label)
        TextView tv_chuxing_label;
        @BindView(R.id.tv_Chat)
        TextView tv_Chat;
        @BindView(R.id.tv_foll)
        TextView tv_foll;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields once per holder; later binds of a reused row use the same
            // views.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A click does nothing while no listener is set; otherwise the position and the item at that
     * index are passed on.
     */
    private void dispatchItemClick(int position, View view) {
        if (null != listener) {
            listener.onItemClick(position, items.get(position));
        }
    }

    private void dispatchChatClick(int position, View view) {
        if (null != listener) {
            listener.onChatClick(position, items.get(position));
        }
    }

    private void dispatchFollowClick(int position, View view) {
        if (null != listener) {
            listener.onFollowClick(position, items.get(position));
        }
    }
}
