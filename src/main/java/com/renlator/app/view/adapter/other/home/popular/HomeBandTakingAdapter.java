/*
 * Fills rows of a loading list with HomeBandTakingInfo items. createItemViewHolder inflates the
 * row, and the ViewHolder constructor binds its views. bindItemViewHolder then reads the item at
 * the position from the inherited items list. It fills the image banner through bindBanner, the
 * tag strip through bindTags, the two avatars through GlideHelper and the trip fields. Row clicks
 * and banner clicks both reach the single callback set by setCallback, and both arrive as
 * onItemClick.
 */
package com.renlator.app.view.adapter.other.home.popular;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.popular.HomeBandTakingInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.widget.banner.BannerBandTakingImageLoader;
import com.renlator.app.view.widget.banner.widget.PointIndicator;
import com.synofen.xlib.image.GlideHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     desc   : 拼旅行 Item
 * </pre>
 */
public class HomeBandTakingAdapter extends LoadMoreRecyclerAdapter<HomeBandTakingInfo, HomeBandTakingAdapter.ViewHolder> {
    /**
     * Stays null until setCallback is called. Both click handlers check for null, so clicks before
     * that are ignored.
     */
    private HomeBandTakingItemCallback callback;
    /**
     * Used for resources, Glide loads and tag inflation. The layout inflation in
     * createItemViewHolder uses the parent's context instead.
     */
    private Context context;

    public HomeBandTakingAdapter(List<HomeBandTakingInfo> dataList, RecyclerView mRecyclerView, Context context) {
        super(dataList, mRecyclerView);
        this.context = context;
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_band_taking_item_trip, parent, false));
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
        // The items list comes from LoadMoreRecyclerAdapter, and position indexes into it
        // directly.
        final HomeBandTakingInfo homeBandTakingInfo = items.get(position);
        List<HomeBandTakingInfo.ImagesBean> imageList = homeBandTakingInfo.getImages();
        List<String> listSources = new ArrayList<>();
        // Turns image beans into a list of URLs. With a null or empty list, a single empty string
        // is added instead, so the banner still gets one page. For example, two images give two
        // pages, and none gives one page with an empty URL.
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                listSources.add(imageList.get(i).getImageUrl());
            }
        } else {
            listSources.add("");
        }
        // TextUtils.isEmpty is true for both null and an empty string. In either case the comment
        // view is hidden rather than left with text from a recycled row.
        if (TextUtils.isEmpty(homeBandTakingInfo.getCommentText())) {
            holder.tv_msg_right.setVisibility(View.GONE);
        } else {
            holder.tv_msg_right.setVisibility(View.VISIBLE);
            holder.tv_msg_right.setText(homeBandTakingInfo.getCommentText());
        }
        bindBanner(holder.banner, holder.point_circle, listSources);
        bindTags(holder.tfl_type_tags, homeBandTakingInfo.getTags());
        // Only Resources.NotFoundException is caught, which can come from the getColor lookup. Any
        // other exception from the Glide calls still propagates.
        try {
            // Clearing the view on an empty URL stops a recycled row from keeping the previous
            // item's avatar.
            if (TextUtils.isEmpty(homeBandTakingInfo.getImageUrl())) {
                GlideHelper.clearView(context, holder.image_header);
            } else {
                // The 2 dp border width is converted to pixels for the current density and drawn
                // in white. empty_pic_head is passed twice, as the placeholder and as the error
                // image.
                GlideHelper.loadBorderedUrl(context, homeBandTakingInfo.getImageUrl(), holder.image_header, DensityUtils.dp2px(context, 2.0F), context.getResources().getColor(R.color.white_ffffff), R.drawable.empty_pic_head, R.drawable.empty_pic_head);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        holder.tv_msg.setText(homeBandTakingInfo.getNote());
        try {
            // A null trip resets every trip field to a blank or default value. Because rows are
            // recycled, skipping this would show the previous item's trip.
            HomeBandTakingInfo.TripBean tripBean = homeBandTakingInfo.getTrip();
            if (tripBean != null) {
                // getPickupDate is used as epoch milliseconds. The pattern prints a two-digit
                // month and day with their suffixes, so 5 March becomes "03月05日".
                holder.bd_time.setText(DateFormat.format("MM月dd日", new Date(tripBean.getPickupDate())));
                holder.tv_userName.setText(tripBean.getRealName());
                holder.tv_pingfen.setText(tripBean.getRating() + "");
                // The trip count is formatted into trip_user_value as a string. Counts above 999
                // switch to the fixed trip_user_values text: 999 still formats, while 1000 does
                // not.
                String evaluate = String.format(context.getResources().getString(R.string.trip_user_value), tripBean.getTrips() + "");
                if (tripBean.getTrips() > 999) {
                    evaluate = context.getResources().getString(R.string.trip_user_values);
                }
                holder.tv_pingjia_num.setText(evaluate);
                // A route name is resolved only when both address ids are nonzero. If either id is
                // 0, both views get the same placeholder text.
                if (tripBean.getStartAddressId()!=0 && tripBean.getEndAddressId()!=0) {
                    AppUtils.setRouteNames(holder.startAddress, holder.endAddress, tripBean.getStartAddressId()+"", tripBean.getEndAddressId()+"");
                }else {
                    holder.startAddress.setText("未知地址");
                    holder.endAddress.setText("未知地址");
                }
                GlideHelper.loadBorderedUrl(context, tripBean.getImageUrl(), holder.image_bd_header, DensityUtils.dp2px(context, 2.0F), context.getResources().getColor(R.color.white_ffffff), R.drawable.empty_pic_head, R.drawable.empty_pic_head);
            } else {
                holder.bd_time.setText("");
                holder.tv_userName.setText("");
                holder.tv_pingfen.setText("0");
                holder.tv_pingjia_num.setText("");
                holder.startAddress.setText("未知地址");
                holder.endAddress.setText("未知地址");
                GlideHelper.clearView(context, holder.image_bd_header);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // The listeners are set again on every bind so that they capture this position's item.
        // Each one replaces the listener left by the row's previous item.
        holder.itemView.setOnClickListener(view -> handleItemClick(homeBandTakingInfo, holder, view));
        // The banner reports the clicked page index. handleBannerClick receives it but passes on
        // only the item and the two views.
        holder.banner.setOnBannerListener((position1) -> handleBannerClick(homeBandTakingInfo, holder, position1));

    }

    /**
     * Shows and configures the banner and its indicator, or hides both when the list is null or
     * empty. start() comes last, after the loader, images, animation and options are set. The
     * indicator is bound with the page count, for example 3 for three URLs.
     */
    private void bindBanner(final Banner mHomeBanner, final PointIndicator point_circle, List<String> listSources) {
        if (listSources != null && listSources.size() != 0) {
            point_circle.setVisibility(View.VISIBLE);
            mHomeBanner.setVisibility(View.VISIBLE);
            mHomeBanner.setImageLoader(new BannerBandTakingImageLoader());
            mHomeBanner.setBannerStyle(0);
            mHomeBanner.setImages(listSources);
            mHomeBanner.setBannerAnimation(Transformer.Stack);
            mHomeBanner.setDelayTime(2000);
            mHomeBanner.isAutoPlay(false);
            mHomeBanner.setIndicatorGravity(6);
            point_circle.bindBanner(mHomeBanner, listSources.size());
            mHomeBanner.start();
        } else {
            point_circle.setVisibility(View.GONE);
            mHomeBanner.setVisibility(View.GONE);
        }
    }

    /**
     * A new TagAdapter is created on every bind, with tags as its data. Each tag view is inflated
     * against tagLayout for its layout parameters but not attached, because the flow layout adds
     * the returned view itself.
     */
    private void bindTags(final TagFlowLayout tagLayout, List<String> tags) {
        if (tags != null && tags.size() != 0) {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(context).inflate(R.layout.band_taking_tag_item, tagLayout, false);
                    TextView tagView = (TextView) view.findViewById(R.id.tag_root_tv);
                    tagView.setText(s);
                    return view;
                }
            });
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the item, the banner and the header image view to the callback. Nothing happens when
     * no callback is set.
     */
    private void handleItemClick(final HomeBandTakingInfo homeBandTakingInfo, final ViewHolder holder, View view) {
        if (callback != null) {
            callback.onItemClick(homeBandTakingInfo, holder.banner, holder.image_header);
        }
    }

    /**
     * Same call as a row click, but any exception thrown by the callback is caught and printed, so
     * it does not escape from the banner's listener.
     */
    private void handleBannerClick(final HomeBandTakingInfo homeBandTakingInfo, final ViewHolder holder, int position) {
        try {
            if (callback != null) callback.onItemClick(homeBandTakingInfo, holder.banner, holder.image_header);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tfl_type_tags)
        TagFlowLayout tfl_type_tags;
        @BindView(R.id.image_header)
        ImageView image_header;
        @BindView(R.id.image_bd_header)
        ImageView image_bd_header;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.point_circle)
        PointIndicator point_circle;
        @BindView(R.id.tv_msg_right)
        TextView tv_msg_right;
        @BindView(R.id.tv_msg)
        TextView tv_msg;
        @BindView(R.id.bd_time)
        TextView bd_time;
        @BindView(R.id.tv_userName)
        TextView tv_userName;
        @BindView(R.id.tv_pingfen)
        TextView tv_pingfen;
        @BindView(R.id.tv_pingjia_num)
        TextView tv_pingjia_num;
        @BindView(R.id.start_address)
        TextView startAddress;
        @BindView(R.id.end_address)
        TextView endAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, so every field is set before bindItemViewHolder
            // first reads it.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 条目与轮播图的点击回调
     */
    public interface HomeBandTakingItemCallback {
        /**
         * One method serves both row clicks and banner page clicks, so implementations cannot tell
         * which of the two was tapped.
         */
        void onItemClick(HomeBandTakingInfo item, Banner banner, ImageView image_header);
    }

    /**
     * Replaces any previous callback. Passing null turns click handling off.
     */
    public void setCallback(HomeBandTakingItemCallback callback) {
        this.callback = callback;
    }
}
