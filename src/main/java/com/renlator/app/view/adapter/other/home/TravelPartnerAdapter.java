/*
 * Renders travel-partner posts in a load-more RecyclerView. Each row shows the poster's avatar
 * through Universal Image Loader with a palette-tinted border, a pickup date, a route and the
 * users who have requested to join, and only the first row shows the top header with a back
 * button. Row, back and chat clicks go to the single TravelPartnerListener set through
 * setListener. Rows posted by the signed-in user, matched by userId through UserInfoManager, hide
 * the chat button and ignore row clicks.
 */
package com.renlator.app.view.adapter.other.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.TravelPartnerInfo;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.costom.CImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

public class TravelPartnerAdapter extends LoadMoreRecyclerAdapter<TravelPartnerInfo, TravelPartnerAdapter.ViewHolder> {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = null;

    public interface TravelPartnerListener {

        void onItemClick(int position, TravelPartnerInfo info);

        void onBackClick();

        void onChatClick(int position, TravelPartnerInfo info);
    }

    private TravelPartnerListener listener;
    private Context context;


    public TravelPartnerAdapter(List<TravelPartnerInfo> mDataset, RecyclerView recyclerView) {
        super(mDataset, recyclerView);
        context = recyclerView.getContext();
        // Built once per adapter. Every avatar state (loading, empty uri and failure) shows
        // empty_pic_head, results are cached in memory and on disk, and the bitmap is drawn with
        // rounded corners of radius 200.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_pic_head)
                .showImageForEmptyUri(R.drawable.empty_pic_head)
                .showImageOnFail(R.drawable.empty_pic_head)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(200)).build();
    }

    private void handleItemClick(final int position, View view) {
        // clicks on the current user's own entry are ignored
        if (!TextUtils.equals("" + items.get(position).userId, "" + UserInfoManager.getInstance().getUserInfo().userId)) {
            if (this.listener != null) {
                this.listener.onItemClick(position, items.get(position));
            }
        }
    }

    private void handleBackClick(View view) {
        if (this.listener != null) {
            this.listener.onBackClick();
        }
    }

    /**
     * Calls the listener directly, so setListener must have been called before any chat button is
     * clicked.
     */
    private void handleChatClick(final int position, View view) {
        listener.onChatClick(position, items.get(position));
    }


    @Override
    protected void bindItemViewHolder(ViewHolder holder, int position) {

        // Only the row at position 0 shows the header frame, and the else branch hides it again on
        // recycled rows.
        if (position == 0) {
            holder.frame_top_view.setVisibility(View.VISIBLE);
        } else {
            holder.frame_top_view.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so a recycled row never keeps the previous item's
        // handlers.
        holder.itemView.setOnClickListener(view -> TravelPartnerAdapter.this.handleItemClick(position, view));
        holder.image_back.setOnClickListener(view -> TravelPartnerAdapter.this.handleBackClick(view));
        // A url is loaded only when it is non-empty and is not the literal text "null"; otherwise
        // the else branch below shows the default avatar with no border.
        if (items.get(position).imageUrl != null && items.get(position).imageUrl.length() > 0 && !items.get(position).imageUrl.equals("null")) {
            imageLoader.displayImage(items.get(position).imageUrl, holder.headerImg, this.displayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // While loading, and again on failure, the border is removed and the default
                    // avatar is shown, so a recycled row does not keep the previous user's picture
                    // and border.
                    holder.headerImg.setBorderWidth(0);
                    holder.headerImg.setBorderColor(ContextCompat.getColor(context, R.color.colorTransparent));
                    holder.headerImg.setImageResource(R.drawable.empty_pic_head);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder.headerImg.setBorderWidth(0);
                    holder.headerImg.setBorderColor(ContextCompat.getColor(context, R.color.colorTransparent));
                    holder.headerImg.setImageResource(R.drawable.empty_pic_head);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    // Palette cannot read a recycled bitmap, so only a live bitmap is used. The
                    // border takes the light muted colour, or transparent when the palette finds
                    // none, at a width of 2 dp.
                    if (loadedImage != null && !loadedImage.isRecycled()) {
                        Palette palette = Palette.from(loadedImage).generate();
                        int color = palette.getLightMutedColor(ContextCompat.getColor(context, R.color.colorTransparent));
                        //设置图片
                        holder.headerImg.setImageBitmap(loadedImage);
                        //圆形边框
                        holder.headerImg.setBorderWidth(DensityUtils.dp2px(context, 2.0F));
                        holder.headerImg.setBorderColor(color);
                    } else {
                        holder.headerImg.setImageResource(R.drawable.empty_pic_head);
                    }

                }

                // On cancellation the row stays as onLoadingStarted left it.
                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

            });
        } else {
            holder.headerImg.setBorderWidth(0);
            holder.headerImg.setBorderColor(ContextCompat.getColor(context, R.color.colorTransparent));
            holder.headerImg.setImageResource(R.drawable.empty_pic_head);
        }
        TravelPartnerInfo info = items.get(position);
        // pickupDate is passed to Date as milliseconds since the epoch and shown as month and day
        // in the device's time zone.
        holder.date.setText(DateFormat.format("MM月dd日", new Date(items.get(position).pickupDate)));

        // If either address id is 0, both fields get the placeholder text; otherwise
        // AppUtils.setRouteNames fills both from the ids passed as strings.
        if (items.get(position).startAddressId == 0 || items.get(position).endAddressId == 0) {
            holder.startAddress.setText("未知地址");
            holder.endAddress.setText("未知地址");
        } else {
            AppUtils.setRouteNames(holder.startAddress, holder.endAddress, "" + items.get(position).startAddressId, "" + items.get(position).endAddressId);
        }

        holder.tv_user_name.setText(info.realName);
        List<RequestDto> requests = info.requestUser;
        // The request-user view is hidden when requestUser is null or empty, and is given the list
        // only otherwise.
        if(requests!=null && requests.size()>0){
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImages(items.get(position).requestUser,context);
        }else {
            holder.imageView.setVisibility(View.GONE);
        }

        // This is the same self-check as in handleItemClick: the chat button is hidden on the
        // user's own post.
        if (TextUtils.equals("" + items.get(position).userId, "" + UserInfoManager.getInstance().getUserInfo().userId)) {
            holder.chat.setVisibility(View.GONE);
        } else {
            holder.chat.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the button is hidden, but a GONE view receives no
        // clicks.
        holder.chat.setOnClickListener(view -> TravelPartnerAdapter.this.handleChatClick(position, view));
    }


    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.travel_partner_item_layout,
                parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_image)
        CircleImageView headerImg;

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.tv_user_name)
        TextView tv_user_name;

        @BindView(R.id.start_address)
        TextView startAddress;

        @BindView(R.id.end_address)
        TextView endAddress;

        @BindView(R.id.images)
        CImageView imageView;

        @BindView(R.id.chat)
        ImageView chat;

        @BindView(R.id.frame_top_view)
        FrameLayout frame_top_view;

        @BindView(R.id.image_back)
        ImageView image_back;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    public void setListener(TravelPartnerListener m) {
        this.listener = m;
    }


}
