/*
 * Renders rows of RequestDto2 items as cards for a list that loads more pages. It overrides the
 * bindItemViewHolder and createItemViewHolder hooks of LoadMoreRecyclerAdapter and reads rows from
 * the inherited items list. Binding sets every view on each call, including explicit placeholders
 * and border resets, because recycled holders still carry the previous row's state. Taps on the
 * chat icon, the whole card and the link row are passed on by position to an optional
 * ItemActionListener.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto2;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.synofen.xlib.image.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class HomeDetailsMailAdapter extends LoadMoreRecyclerAdapter<RequestDto2, HomeDetailsMailAdapter.ViewHolder> {
    private Context context;
    /**
     * The shared ImageLoader singleton loads both the request thumbnails and the avatars.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ItemActionListener itemListener;

    public HomeDetailsMailAdapter(List<RequestDto2> items, RecyclerView recyclerView, ItemActionListener itemListener) {
        super(items, recyclerView);
        // The context comes from the RecyclerView and is used for resources, dp conversion and
        // image loading.
        context = recyclerView.getContext();
        this.itemListener = itemListener;
    }

    /**
     * The listener is optional, so with none set these three click handlers do nothing.
     */
    private void onChatClick(final int position, View view) {
        if (itemListener != null)
            itemListener.onChatClick(position);
    }

    private void onItemClick(final int position, View v) {
        if (itemListener != null)
            itemListener.onItemClick(position);
    }

    private void onEcoClick(final int position, View v) {
        if (itemListener != null)
            itemListener.onEcoClick(position);
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, final int position) {

        // The card gets a 5dp corner radius, a 5dp shadow elevation and a shadow alpha of 0.25,
        // applied again on every bind.
        holder.mQMUILinearLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), QMUIDisplayHelper.dp2px(context, 5), 0.25f);

        RequestDto2 item = items.get(position);

        holder.date.setText(AppUtils.formatElapsedTimeJustNow(context, item.time));

        // If either id is 0, both addresses show the unknown-address text. Otherwise both ids are
        // turned into strings and passed to setRouteNames.
        if (item.startAddressId == 0 || item.endAddressId == 0) {
            holder.startAddress.setText(R.string.tip_unkonadd);
            holder.endAddress.setText(R.string.tip_unkonadd);
        } else
            AppUtils.setRouteNames(holder.startAddress, holder.endAddress, item.startAddressId + "", item.endAddressId + "");

        // billingType is a boolean flag that only toggles the mDaiMaiTv badge.
        holder.mDaiMaiTv.setVisibility(item.billingType ? View.VISIBLE : View.GONE);

        // The listeners are replaced on every bind so each one carries this row's current
        // position.
        holder.chat.setOnClickListener((View v) -> onChatClick(position, v));
        holder.itemView.setOnClickListener((View v) -> onItemClick(position, v));
        holder.mEcoLly.setOnClickListener(v -> onEcoClick(position, v));

        // Only the first image's thumbnail is shown. The loading, empty-URI and failure states all
        // use the same drawable, and corners are rounded with value 15.
        if (items.get(position).images != null && items.get(position).images.size() > 0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.emptyviewic)
                    .showImageForEmptyUri(R.drawable.emptyviewic)
                    .showImageOnFail(R.drawable.emptyviewic)
                    .cacheInMemory(true)
                    .cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(15)).build();
            imageLoader.displayImage(items.get(position).images.get(0).thumbnailUrl, holder.image,
                    options);
        } else {
            // The placeholder is set explicitly so a recycled card does not keep an earlier row's
            // thumbnail.
            holder.image.setImageResource(R.drawable.emptyviewic);
        }
        // The chat icon shows only when status is below 23 and the row's userId differs from the
        // logged-in user's id. For example, status 22 posted by someone else shows it, while
        // status 23 hides it for everyone.
        if (item.status < 23 && item.userId.longValue() != UserInfoManager.getInstance().getUserInfo().userId) {
            holder.chat.setVisibility(View.VISIBLE);
        } else
            holder.chat.setVisibility(View.GONE);
        // This is the opposite threshold to the chat check. A type of 2 picks the xiao_app_jd
        // text, and any other type picks tip_yijiedan.
        if (item.status >= 23) {
            holder.status.setVisibility(View.VISIBLE);
            if (item.type == 2) {
                holder.status.setText(context.getResources().getString(R.string.xiao_app_jd));
            } else {
                holder.status.setText(context.getResources().getString(R.string.tip_yijiedan));
            }
        } else {
            holder.status.setVisibility(View.GONE);
        }

        // The literal string "null" is treated the same as a missing or empty URL.
        if (items.get(position).imageUrl != null && items.get(position).imageUrl.length() > 0 && !items.get(position).imageUrl.equals("null")) {
            DisplayImageOptions options2 = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.empty_pic_head)
                    .showImageForEmptyUri(R.drawable.empty_pic_head)
                    .showImageOnFail(R.drawable.empty_pic_head)
                    .cacheInMemory(true)
                    .cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(200)).build();
            // When loading starts or fails, the border is reset to zero and the placeholder is
            // shown, so a recycled avatar never shows the previous user's border while it waits.
            imageLoader.displayImage(items.get(position).imageUrl, holder.mUserImg, options2, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder.mUserImg.setBorderWidth(0);
                    holder.mUserImg.setBorderColor(ContextCompat.getColor(context, R.color.colorTransparent));
                    holder.mUserImg.setImageResource(R.drawable.empty_pic_head);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder.mUserImg.setBorderWidth(0);
                    holder.mUserImg.setBorderColor( ContextCompat.getColor(context,R.color.colorTransparent));
                    holder.mUserImg.setImageResource(R.drawable.empty_pic_head);

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    if (loadedImage != null && !loadedImage.isRecycled()){
                        // The border color is Palette's light muted swatch, or transparent when
                        // the image has no such swatch, drawn at 2dp around the loaded avatar.
                        final int lightMutedColor = Palette.from(loadedImage).generate().getLightMutedColor(ContextCompat.getColor(context, R.color.colorTransparent));
                        holder.mUserImg.setImageBitmap(loadedImage);
                        holder.mUserImg.setBorderWidth(DensityUtils.dp2px(context, 2.0F));
                        holder.mUserImg.setBorderColor(lightMutedColor);
                    } else {
                        holder.mUserImg.setImageResource(R.drawable.empty_pic_head);
                    }

                }

                // A cancelled load leaves the avatar as onLoadingStarted set it.
                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            // With no usable URL, the same reset as in the listener clears any border and picture
            // left from a recycled row.
            holder.mUserImg.setBorderWidth(0);
            holder.mUserImg.setBorderColor(ContextCompat.getColor(context,R.color.colorTransparent));
            holder.mUserImg.setImageResource(R.drawable.empty_pic_head);
        }

        holder.name.setText(item.realName);
        holder.note.setText(item.note);
        // The reward is taken through getReward and formatted by formatDecimal before display.
        holder.price.setText(AppUtils.formatDecimal(item.getReward()));

        try {
            // As with imageUrl, the string "null" counts as no link, and the whole link row is
            // hidden.
            if (!TextUtils.isEmpty(item.goodUrl) && !item.goodUrl.equals("null")){
                holder.mEcoLly.setVisibility(View.VISIBLE);
                // A value starting with http, which also covers https, shows only its host part;
                // any other value is shown whole.
                holder.mEcoTv.setText(item.goodUrl.startsWith("http") ? new URL(item.goodUrl).getHost() : item.goodUrl);
                // The site icon is loaded only when ecIcon is an http URL; otherwise the generic
                // link icon is shown.
                if (!TextUtils.isEmpty(item.ecIcon) && !item.ecIcon.equals("null") && item.ecIcon.startsWith("http")) {
                    GlideHelper.loadUrl(context, item.ecIcon, holder.mEcoIv);
                } else {
                    holder.mEcoIv.setImageResource(R.drawable.ic_linkcircle);
                }
            }else{
                holder.mEcoLly.setVisibility(View.GONE);
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }

    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_to_item, parent, false));
    }

    /**
     * Each callback receives the row's adapter position.
     */
    public interface ItemActionListener {
        void onChatClick(int pos);
        void onItemClick(int res);
        void onEcoClick(int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        QMUILinearLayout mQMUILinearLayout;
        @BindView(R.id.start_address)
        TextView startAddress;
        @BindView(R.id.end_address)
        TextView endAddress;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.user_icon)
        CircleImageView mUserImg;
        @BindView(R.id.sex_image)
        ImageView mSex;
        @BindView(R.id.chat)
        ImageView chat;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.user_name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.note)
        TextView note;
        @BindView(R.id.ecolly)
        LinearLayout mEcoLly;
        @BindView(R.id.ecotv)
        TextView mEcoTv;
        @BindView(R.id.ecoicon)
        ImageView mEcoIv;
        @BindView(R.id.daimaibt)
        TextView mDaiMaiTv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
