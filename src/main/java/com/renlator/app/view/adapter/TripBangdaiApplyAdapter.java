package com.renlator.app.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.image.GlideHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Adapter for requests that applied to a trip. It has the same row layout idea as
 * TripBangdaiAdapter, plus an unread red dot and a clickable status label, and it has no bottom
 * button.
 */
public class TripBangdaiApplyAdapter extends RecyclerView.Adapter<TripBangdaiApplyAdapter.ViewHolder> {
    List<RequestDto> dataList;
    private Context context;
    private ApplyItemListener itemListener;
    boolean isApply = false;


    public TripBangdaiApplyAdapter(List<RequestDto> dataList, RecyclerView recyclerView, ApplyItemListener itemListener) {
        this.dataList = dataList;
        this.context = recyclerView.getContext();
        this.itemListener = itemListener;
    }

    public TripBangdaiApplyAdapter(List<RequestDto> dataList, RecyclerView recyclerView, ApplyItemListener itemListener, boolean isapply) {
        this.dataList = dataList;
        this.context = recyclerView.getContext();
        this.itemListener = itemListener;
        this.isApply = isapply;
    }

    @NonNull
    @Override
    public TripBangdaiApplyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TripBangdaiApplyAdapter.ViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_tripbangdaiapply, parent, false));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final TripBangdaiApplyAdapter.ViewHolder holder, final int position) {
        // The whole bind is wrapped so that any runtime error in one row is logged instead of
        // crashing the list. Such a row may be left partly bound.
        try {
            final RequestDto request = dataList.get(position);
            List<ImageBean> imageList = request.images;
            if (imageList != null && imageList.size() > 0) {
                holder.count.setText(request.images.size() + "");
                GlideHelper.loadUrl(context, request.images.get(0).thumbnailUrl, holder.image);
            } else {
                holder.count.setText("");
                Glide.with(context).clear(holder.image);
                holder.image.setImageResource(R.drawable.emptyviewic);
            }
            holder.OwnerName.setText(request.realName);
            holder.mPrice.setText(AppUtils.formatDecimal(request.getReward()));
            holder.mDaimaiTv.setVisibility(request.billingType ? View.VISIBLE : View.GONE);

            // This uses the old colour scheme, and the label background is fixed rather than taken
            // from ColorText.
            RequestDto.ColorText colortext = request.getColorText(context);
            holder.tv_right_label.setText(colortext.getContent());
            holder.tv_right_label.setTextColor(context.getResources().getColor(colortext.getColortext()));
            holder.tv_right_label.setBackgroundResource(R.drawable.updata_phone_selectbg);
            holder.tv_right_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemListener is not null-checked; a null listener throws when the label or
                    // row is tapped, and that exception is not caught by the try around the bind.
                    itemListener.onRightLabelClick(request);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time and can be out of date if the list
                    // changes without a rebind.
                    itemListener.onItemClick(request, position);
                }
            });
            // The avatar state is reset before loading because holders are recycled.
            holder.frameLayout.setBackground(null);
            holder.OwnerImg.setImageResource(R.drawable.empty_pic_head);
            holder.frameLayout.setTag(request.imageUrl);
            if (request.imageUrl != null && request.imageUrl.length() != 0 && !request.imageUrl.equals("null")) {
                holder.frameLayout.setVisibility(View.VISIBLE);
                final String avatarUrl = request.imageUrl;
                GlideHelper.loadFitCenterDrawableWithIcons(context, request.imageUrl, R.drawable.empty_pic_head, R.drawable.empty_pic_head, new GlideHelper.DrawableCallback() {
                    @Override
                    public void onResourceReady(@NonNull Drawable bitmap, @Nullable Transition<? super Drawable> transition) {
                        if (!avatarUrl.equals(holder.frameLayout.getTag())) return;
                        holder.OwnerImg.setImageDrawable(bitmap);
                        // This assumes a BitmapDrawable; any other drawable type throws
                        // ClassCastException in the callback.
                        Bitmap bt = ((BitmapDrawable) bitmap).getBitmap();
                        int mutedColor = Palette.from(bt).generate().getLightMutedColor(Color.GRAY);
                        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
                        gradientDrawable.setColor(mutedColor);//颜色
                        gradientDrawable.setCornerRadius(100);//角度
                        gradientDrawable.setStroke(2, mutedColor);
                        holder.frameLayout.setBackground(gradientDrawable);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        if (!avatarUrl.equals(holder.frameLayout.getTag())) return;
                        holder.frameLayout.setBackground(null);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        if (!avatarUrl.equals(holder.frameLayout.getTag())) return;
                        holder.frameLayout.setBackground(null);
                        holder.OwnerImg.setImageResource(R.drawable.empty_pic_head);
                    }
                });
            }
            try {
                if (!TextUtils.isEmpty(request.goodUrl) && !request.goodUrl.equals("null")) {
                    holder.mEcoLly.setVisibility(View.VISIBLE);
                    // Only http(s) links are reduced to their host name. A malformed URL skips the
                    // rest of this block, but the red dot below is still updated.
                    holder.mEcoTv.setText(request.goodUrl.startsWith("http") ? (new URL(request.goodUrl)).getHost() : request.goodUrl);
                    if (!TextUtils.isEmpty(request.ecIcon) && !request.ecIcon.equals("null") && request.ecIcon.startsWith("http")) {
                        GlideHelper.loadUrl(context, request.ecIcon, holder.mEcoIv);
                    } else {
                        holder.mEcoIv.setImageResource(R.drawable.ic_linkcircle);
                    }
                } else {
                    holder.mEcoLly.setVisibility(View.GONE);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // The red dot marks unread requests and must be set in both branches, or recycled rows
            // would keep the previous row's state.
            if (request.isRead)
            {
                holder.child_Reddots.setVisibility(View.GONE);
            }else {

                holder.child_Reddots.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price_tv)
        TextView mPrice;
        @BindView(R.id.OwnerImg)
        ImageView OwnerImg;
        @BindView(R.id.OwnerName)
        TextView OwnerName;
        @BindView(R.id.image_count)
        TextView count;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.ZhuanTaiTV)
        TextView mStatus;
        @BindView(R.id.fl_icon)
        FrameLayout frameLayout;
        @BindView(R.id.ecolly)
        LinearLayout mEcoLly;
        @BindView(R.id.ecotv)
        TextView mEcoTv;
        @BindView(R.id.ecoicon)
        ImageView mEcoIv;
        @BindView(R.id.daimaibt)
        TextView mDaimaiTv;
        @BindView(R.id.tv_right_label)
        TextView tv_right_label;
        @BindView(R.id.child_Reddots)
        View child_Reddots;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ApplyItemListener {
        void onRightLabelClick(RequestDto requestDto);

        void onItemClick(RequestDto requestDto, int position);

        void onBottomButtonClick(int position, RequestDto requestDto, int type);
    }


    /**
     * The list is replaced by reference and every row is rebound.
     */
    public void setApplyDataList(List<RequestDto> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
