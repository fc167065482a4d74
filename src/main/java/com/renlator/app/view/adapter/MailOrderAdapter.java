/*
 * Lists order requests in a RecyclerView built on LoadMoreRecyclerAdapter, which supplies paging
 * and the footer row, while this class binds each RequestDto row. bindItemViewHolder reads the
 * item at the given position from the shared items list. It fills in the date, route, image count
 * and thumbnail, a status label, two action buttons and an optional trip person section. Row taps
 * and button taps go to the OrderActionListener with the position captured at bind time. The
 * button taps also carry the item and its bottomType, which setBottomButtons uses to decide which
 * buttons show.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.synofen.xlib.image.GlideHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MailOrderAdapter extends LoadMoreRecyclerAdapter<RequestDto, MailOrderAdapter.ViewHolder> {
    /**
     * Holder for one row; ButterKnife.bind in the constructor fills its fields, which must match
     * ids in item_trip_order_s.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.start_address)
        TextView startAddress;
        @BindView(R.id.end_address)
        TextView endAddress;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.image_count)
        TextView count;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.header_image)
        ImageView headerImage;
        @BindView(R.id.fl_icon)
        FrameLayout mFLayout;
        @BindView(R.id.trip_layout)
        View tripLayout;

        @BindView(R.id.tv_right_label)
        TextView tv_right_label;

        @BindView(R.id.tv_left)
        TextView tv_left;

        @BindView(R.id.tv_right)
        TextView tv_right;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    private OrderActionListener itemClickListener;
    /**
     * Chooses the thumbnail style: true loads a rounded image, false a square one on a bordered
     * background. Only the second constructor can set it to false, through its from parameter.
     */
    boolean roundCorners = true;


    public MailOrderAdapter(List<RequestDto> dataList, RecyclerView recyclerView, OrderActionListener itemClick, Context context) {
        super(dataList, recyclerView);
        this.context = context;
        this.itemClickListener = itemClick;
    }

    public MailOrderAdapter(List<RequestDto> dataList, RecyclerView recyclerView, OrderActionListener itemClick, boolean from, Context context) {
        super(dataList, recyclerView);
        this.context = context;
        this.itemClickListener = itemClick;
        roundCorners = from;
    }

    /**
     * Forwards a right-button tap with the item at position and the bottomType from the bound
     * ColorText; nothing happens when no listener was given.
     */
    private void handleRightClick(int position, RequestDto.ColorText colortext, View view) {
        if (itemClickListener != null) {
            itemClickListener.onRightButtonClick(position, items.get(position), colortext.bottomType);
        }
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, final int position) {

        // The date shown is the trip's pickupDate when the item has a trip with a pickup date,
        // otherwise the item's own time; both are read as epoch milliseconds.
        Calendar cal = Calendar.getInstance();
        if (items.get(position).trip != null && items.get(position).trip.pickupDate != null)
            cal.setTime(new Date(items.get(position).trip.pickupDate));
        else
            cal.setTime(new Date(items.get(position).time));

        // Calendar.MONTH is zero-based and is passed unchanged to getMonthShortName. English
        // output is the month name, a space and the day. Otherwise the day follows the month name
        // with no space and a fixed suffix after it, so day 5 gives the month name, then "5", then
        // the suffix.
        if (RenlaTorApplication.getInstance().isEnglish) {
            holder.date.setText(AppUtils.getMonthShortName(cal.get(Calendar.MONTH), context) + " " + AppUtils.normalizeDigits(cal.get(Calendar.DAY_OF_MONTH) + ""));
        } else {
            holder.date.setText(AppUtils.getMonthShortName(cal.get(Calendar.MONTH), context) + AppUtils.normalizeDigits(cal.get(Calendar.DAY_OF_MONTH) + "") + "日");
        }


        // A zero address id is treated as absent, so the route text is cleared.
        if (items.get(position).startAddressId != 0 && items.get(position).endAddressId != 0) {
            // Both ids are turned into strings before being handed to setRouteShortNames together
            // with the two route TextViews.
            AppUtils.setRouteShortNames(holder.startAddress, holder.endAddress, items.get(position).startAddressId + "", items.get(position).endAddressId + "");

        } else {
            holder.startAddress.setText("");
            holder.endAddress.setText("");
        }

        // The listener captures the position at bind time, and onItemClick receives only that
        // index, not the item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
        // Any exception in the image section is printed and dropped, so the status, buttons and
        // trip section below are still bound.
        try {
            if (items.get(position).images != null && items.get(position).images.size() > 0) {
                holder.count.setText(items.get(position).images.size() + "张");
                if (roundCorners) {
                    // Rounded style: 2dp padding on all sides and a 5dp corner radius, with
                    // emptyviewic as both fallback drawables for the first image's thumbnail.
                    int imagepadding2 = DensityUtils.dp2px(context, 2.0F);
                    holder.image.setPadding(imagepadding2, imagepadding2, imagepadding2, imagepadding2);
                    GlideHelper.loadRoundedUrlWithIcons(context, items.get(position).images.get(0).thumbnailUrl, holder.image, DensityUtils.dp2px(context, 5f), R.drawable.emptyviewic, R.drawable.emptyviewic);

                } else {
                    // Square style: the bordered background shows through the same 2dp padding
                    // around the plain thumbnail.
                    holder.image.setBackgroundResource(R.drawable.mailborder2);
                    int imagepadding2 = DensityUtils.dp2px(context, 2.0F);
                    holder.image.setPadding(imagepadding2, imagepadding2, imagepadding2, imagepadding2);
                    GlideHelper.loadUrlWithIconIds(context, items.get(position).images.get(0).thumbnailUrl, holder.image, R.drawable.emptyviewic, R.drawable.emptyviewic);

                }

            } else {
                // With no images, the view is cleared through GlideHelper and given the
                // placeholder directly, since a recycled holder would otherwise keep the picture
                // an earlier row set.
                GlideHelper.clearView(context, holder.image);
                holder.image.setImageResource(R.drawable.emptyviewic);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // ColorText supplies the label text, a color resource id and bottomType, and the same
        // instance is captured by both button listeners.
        final RequestDto.ColorText colorText = items.get(position).getBandColorTextSender(this.context);
        holder.tv_right_label.setText(colorText.getContent());
        holder.tv_right_label.setTextColor(context.getResources().getColor(colorText.getColortext()));//设置字体颜色


        setBottomButtons(colorText.bottomType, holder.tv_left, holder.tv_right, items.get(position).isCommented);


        holder.tv_right.setOnClickListener(view -> handleRightClick(position, colorText, view));

        // Left taps are reported like right taps, with the item and bottomType, and are ignored
        // when no listener was given.
        holder.tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onLeftButtonClick(position, items.get(position), colorText.bottomType);
                }
            }
        });

        // The trip section shows only when the item has a trip whose realName is non-empty.
        // Otherwise it is hidden, which also resets a recycled row.
        try {
            if (items.get(position).trip != null) {
                TripDto trip = items.get(position).trip;
                if (TextUtils.isEmpty(trip.realName)) {

                    holder.tripLayout.setVisibility(View.GONE);
                } else {
                    holder.tripLayout.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(trip.imageUrl)) {
                        // The header image gets a 2dp white border and empty_pic_head as both
                        // fallbacks; without an imageUrl the view is cleared and given that
                        // drawable directly.
                        GlideHelper.loadBorderedUrl(context, trip.imageUrl, holder.headerImage, DensityUtils.dp2px(context, 2f), context.getResources().getColor(R.color.white_ffffff), R.drawable.empty_pic_head, R.drawable.empty_pic_head);

                    } else {
                        GlideHelper.clearView(context, holder.headerImage);
                        holder.headerImage.setImageResource(R.drawable.empty_pic_head);
                    }
                    holder.name.setText(trip.realName);
                }
            } else {
                holder.tripLayout.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e1) {
            // Only Resources.NotFoundException is caught here, as can come from looking up the
            // border color; other exceptions propagate to the caller.
            e1.printStackTrace();
        }

    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, because
        // RecyclerView attaches holder views itself.
        return new MailOrderAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trip_order_s, parent, false));
    }

    /**
     * @desc 设置底部两个按钮的显示规则
     */
    private void setBottomButtons(int type, TextView tv_cz_left, TextView tv_cz_right, Integer isCommented) {
        // Every case sets the visibility of both buttons, so a recycled row never keeps buttons
        // from another status. Types 1, 7, 8 and 9 and any unknown type hide both buttons. Types 2
        // to 5 show only the right button, each with its own text but a shared color and
        // background.
        switch (type) {
            // 状态 1样式 - 按钮均不显示
            case 1:
            case 7:
            case 8:
            case 9:

                tv_cz_left.setVisibility(View.GONE);
                tv_cz_right.setVisibility(View.GONE);
                break;
            // 状态 2样式 - 支付
            case 2:
                tv_cz_left.setVisibility(View.GONE);
                tv_cz_right.setVisibility(View.VISIBLE);
                tv_cz_right.setText(context.getString(R.string.tip_statuspay));//支付
                tv_cz_right.setTextColor(context.getResources().getColor(R.color.color_212223));//设置字体颜色
                tv_cz_right.setBackgroundResource(R.drawable.qiudai_bg);
                break;
            // 状态 3样式 - 重新下单
            case 3:
                tv_cz_left.setVisibility(View.GONE);
                tv_cz_right.setVisibility(View.VISIBLE);
                tv_cz_right.setText(context.getString(R.string.restart_dingd));
                tv_cz_right.setTextColor(context.getResources().getColor(R.color.color_212223));//设置字体颜色
                tv_cz_right.setBackgroundResource(R.drawable.qiudai_bg);
                break;
            // 状态 4样式 - 提醒发货
            case 4:
                tv_cz_left.setVisibility(View.GONE);
                tv_cz_right.setVisibility(View.VISIBLE);
                tv_cz_right.setText(context.getString(R.string.tixingfahuo_value));
                tv_cz_right.setTextColor(context.getResources().getColor(R.color.color_212223));//设置字体颜色
                tv_cz_right.setBackgroundResource(R.drawable.qiudai_bg);
                break;
            // 状态 5样式 - 确认收货
            case 5:
                tv_cz_left.setVisibility(View.GONE);
                tv_cz_right.setVisibility(View.VISIBLE);
                tv_cz_right.setText(context.getString(R.string.transaction_shipper_confirm));
                tv_cz_right.setTextColor(context.getResources().getColor(R.color.color_212223));//设置字体颜色
                tv_cz_right.setBackgroundResource(R.drawable.qiudai_bg);
                break;
            // 状态 6样式  - 立即评价 再次下单---- 已评价 再次下单
            case 6:
                // The right button shows only for isCommented 0 or 10, so type 6 with isCommented
                // 1 shows just the left button.
                if (isCommented == 0 || isCommented == 10) {
                    tv_cz_right.setVisibility(View.VISIBLE);
                    tv_cz_right.setText(context.getString(R.string.pingjia_value));//立即评价
                    tv_cz_right.setTextColor(context.getResources().getColor(R.color.color_212223));//设置字体颜色
                    tv_cz_right.setBackgroundResource(R.drawable.qiudai_bg);
                } else {
                    tv_cz_right.setVisibility(View.GONE);
                }

                tv_cz_left.setVisibility(View.VISIBLE);
                tv_cz_left.setText(context.getString(R.string.another_order));//再次下单
                tv_cz_left.setTextColor(context.getResources().getColor(R.color.color_212223));//设置字体颜色
                tv_cz_left.setBackgroundResource(R.drawable.qiudai_bg);
                break;
            default:
                tv_cz_right.setVisibility(View.GONE);
                tv_cz_left.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * Callbacks for row and button taps; the positions are the adapter positions captured when the
     * row was bound.
     */
    public interface OrderActionListener {
        void onItemClick(int position);

        void onLeftButtonClick(int position, RequestDto requestDto, int bottomType);

        void onRightButtonClick(int position, RequestDto requestDto, int bottomType);
    }
}
