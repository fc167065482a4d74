/*
 * Fills rows of a loading list with HomeHotAreaInfo posts. A row shows the poster's avatar, name,
 * rating and comment count, the pickup month and day, the route, the requesting users' avatars and
 * an optional empty-state text. bindItemViewHolder reads the item from the inherited items list.
 * It also compares the post's user id with the signed-in user from UserInfoManager to decide
 * whether the chat button shows. Chat, row and avatar taps each reach their own method on the
 * callback set through setCallback.
 */
package com.renlator.app.view.adapter.other.home.popular;

import android.content.Context;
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
import com.renlator.app.model.bean.other.home.popular.HomeHotAreaInfo;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.costom.CImageView;
import com.synofen.xlib.image.GlideHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     desc   : 首页 热门地区发布信息
 * </pre>
 */
public class HomeHotAreaAdapter extends LoadMoreRecyclerAdapter<HomeHotAreaInfo, HomeHotAreaAdapter.ViewHolder> {
    /**
     * Stays null until setCallback is called. Each click handler checks it, so taps are dropped
     * until then.
     */
    private HomeHotAreaItemCallback callback;
    private Context context;

    public HomeHotAreaAdapter(List<HomeHotAreaInfo> dataList, RecyclerView mRecyclerView, Context context) {
        super(dataList, mRecyclerView);
        this.context = context;
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_hot_area_item_trip, parent, false));
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
        // The same items entry is read again by the user id check below.
        final HomeHotAreaInfo bean = items.get(position);
        // An empty URL clears the avatar view, so a recycled row does not show another poster's
        // picture.
        if (TextUtils.isEmpty(bean.getImageUrl())) {
            GlideHelper.clearView(context, holder.header_image);
        } else {
            GlideHelper.loadBorderedUrl(context, bean.getImageUrl(), holder.header_image, DensityUtils.dp2px(context, 2.0F), context.getResources().getColor(R.color.white_ffffff), R.drawable.empty_pic_head, R.drawable.empty_pic_head);
        }
        holder.tv_userName.setText(bean.getRealName());
        holder.tv_pingfen.setText(bean.getRating() + "");
        // The comment count is capped for display. 0 or less gives an empty string, 25 gives
        // "25评价", and 1500 gives "999+评价".
        holder.tv_pingjia_num.setText(bean.getTripComments() > 0 ? (bean.getTripComments() > 999 ? "999+评价" : bean.getTripComments() + "评价") : "");
        try {
            // Calendar.MONTH is zero-based, so a March date passes 2 to AppUtils.getMonthName. The
            // day is printed separately as two digits, for example "05". Any exception here is
            // printed and the remaining fields are still bound.
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(new Date(bean.getPickupDate()));
            holder.tv_time1.setText(AppUtils.getMonthName(calendar.get(Calendar.MONTH),context));
            holder.tv_time2.setText(DateFormat.format("dd", new Date(bean.getPickupDate())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both address ids must be nonzero before route names are looked up. Otherwise both views
        // show the same placeholder text.
        if (bean.getStartAddressId()!=0 && bean.getEndAddressId()!=0) {
            AppUtils.setRouteNames(holder.startAddress, holder.endAddress, bean.getStartAddressId()+"", bean.getEndAddressId()+"");
        }else {
            holder.startAddress.setText("未知地址");
            holder.endAddress.setText("未知地址");
        }
        // The ids are compared as strings, so numeric and text ids with the same digits match.
        // getUserInfo() is dereferenced directly and must return a non-null value whenever a row
        // is bound. The chat button is hidden on the signed-in user's own posts.
        if (TextUtils.equals("" + items.get(position).getUserId(), "" + UserInfoManager.getInstance().getUserInfo().userId)) {
            holder.chat.setVisibility(View.GONE);
        } else {
            holder.chat.setVisibility(View.VISIBLE);
        }
        // The CImageView gets the requesting users together with the context. It is hidden when
        // the list is null or empty.
        if (bean.getRequestUser() != null && bean.getRequestUser().size() > 0) {
            holder.images.setVisibility(View.VISIBLE);
            holder.images.setImages(bean.getRequestUser(),context);
        } else {
            holder.images.setVisibility(View.GONE);
        }
        // A per-item flag decides whether the row's empty-view text shows. Setting the visibility
        // in both branches keeps recycled rows correct.
        if (bean.isShowAdapterEmptyView()){
            holder.tv_adapter_empty_view.setVisibility(View.VISIBLE);
        }else {
            holder.tv_adapter_empty_view.setVisibility(View.GONE);
        }
        // The listeners are reset on each bind to capture this item. The row listener covers the
        // whole item view, while chat and avatar taps have their own listeners.
        holder.chat.setOnClickListener(view -> handleChatClick(bean, view));
        holder.itemView.setOnClickListener(view -> handleItemClick(bean, view));
        holder.header_image.setOnClickListener(view -> handleHeaderClick(bean, view));
    }

    private void handleChatClick(final HomeHotAreaInfo homeHotAreaInfo, View view) {
        if (callback != null) {
            callback.onChatClick(homeHotAreaInfo);
        }
    }

    private void handleItemClick(final HomeHotAreaInfo homeHotAreaInfo, View view) {
        if (callback != null) {
            callback.onItemClick(homeHotAreaInfo);
        }
    }

    private void handleHeaderClick(final HomeHotAreaInfo homeHotAreaInfo, View view) {
        if (callback != null) {
            callback.onHeaderClick(homeHotAreaInfo);
        }
    }

    /**
     * The fields are package-private so the binding class can assign them. Their ids must exist in
     * home_hot_area_item_trip.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_image)
        ImageView header_image;
        @BindView(R.id.tv_userName)
        TextView tv_userName;
        @BindView(R.id.tv_pingfen)
        TextView tv_pingfen;
        @BindView(R.id.tv_pingjia_num)
        TextView tv_pingjia_num;
        @BindView(R.id.tv_time1)
        TextView tv_time1;
        @BindView(R.id.tv_time2)
        TextView tv_time2;
        @BindView(R.id.start_address)
        TextView startAddress;
        @BindView(R.id.end_address)
        TextView endAddress;
        @BindView(R.id.chat)
        ImageView chat;
        @BindView(R.id.images)
        CImageView images;
        @BindView(R.id.tv_adapter_empty_view)
        TextView tv_adapter_empty_view;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, so every field is ready before the first
            // bindItemViewHolder call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the current callback. Passing null silences all three tap handlers.
     */
    public void setCallback(HomeHotAreaItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Each method is called from exactly one handler, and only while a callback is set. Each one
     * receives only the item, with no views.
     */
    public interface HomeHotAreaItemCallback {
        void onItemClick(HomeHotAreaInfo info);

        void onChatClick(HomeHotAreaInfo info);

        void onHeaderClick(HomeHotAreaInfo info);
    }
}
