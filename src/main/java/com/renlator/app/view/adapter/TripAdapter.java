/*
 * Shows TripDto2 trips in a list backed by LoadMoreRecyclerAdapter. Each row shows the poster's
 * avatar, requesting users' avatars, a verification mark, a partner badge, a pickup date, a route
 * and a chat button. bindItemViewHolder resets every view on each bind, so recycled rows carry no
 * state over. Chat, row and avatar taps go to the TripListener as the trip object. The row tap and
 * the chat button are suppressed for trips whose userId matches the current user.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto2;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.costom.CImageView;
import com.synofen.xlib.image.GlideHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TripAdapter extends LoadMoreRecyclerAdapter<TripDto2, TripAdapter.ViewHolder> {
    private Context context;
    private TripListener listener;

    /**
     * setItems is called again with the same list after the base constructor receives it, and only
     * then are context and listener stored.
     */
    public TripAdapter(List<TripDto2> dataList, RecyclerView recyclerView, TripListener onItemClick, Context context) {
        super(dataList, recyclerView);
        setItems(dataList);
        this.context = context;
        this.listener = onItemClick;
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {

        // The avatar loads only for a non-empty URL that is not the text "null". It is drawn with
        // a 1 dp white border, and the empty-head picture is used while loading and on error.
        if (items.get(position).imageUrl != null && items.get(position).imageUrl.length() > 0 && !items.get(position).imageUrl.equals("null")) {
            GlideHelper.loadBorderedUrl(context, items.get(position).imageUrl, holder.headerImg, DensityUtils.dp2px(context, 1.0f), context.getResources().getColor(R.color.white_ffffff),
                    R.drawable.empty_pic_head, R.drawable.empty_pic_head);
        } else {
            // The pending Glide load is cleared before the placeholder is set, so an old load
            // cannot replace it on a recycled row.
            GlideHelper.clearView(context, holder.headerImg);
            holder.headerImg.setImageResource(R.drawable.empty_pic_head);
        }

        TripDto2 dto = items.get(position);

        List<RequestDto> requestUser = dto.requestUser;
        // The requester avatar strip is shown only when at least one request exists. A null or
        // empty list hides it.
        if (requestUser != null && requestUser.size() > 0) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImages(items.get(position).requestUser, context);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        // Only certStatus 2 shows the verification layout, and every other value hides it.
        if(dto.certStatus==2){
            holder.mVeriLly.setVisibility(View.VISIBLE);
        }else{
            holder.mVeriLly.setVisibility(View.GONE);
        }
        // The calendar year of pickupDate, in milliseconds, is compared with the current year.
        // Only a trip in a later year gets the year label, for example a year one ahead of now
        // followed by "年". A same-year or past trip hides it.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(items.get(position).pickupDate));
        int tripYear = c.get(Calendar.YEAR);
        c.setTime(new Date());
        int curYear = c.get(Calendar.YEAR);
        if (tripYear > curYear) {
            holder.datatip.setVisibility(View.VISIBLE);
            holder.datatip.setText(tripYear + "年");
        } else {
            holder.datatip.setVisibility(View.GONE);
        }
        // The month and day are always shown, zero-padded, with Chinese month and day suffixes.
        holder.date.setText(DateFormat.format("MM月dd日", new Date(items.get(position).pickupDate)));
        // If either address id is 0, both ends show the unknown-address text rather than a
        // half-filled route.
        if (items.get(position).startAddressId == 0 || items.get(position).endAddressId == 0) {
            holder.startAddress.setText("未知地址");
            holder.endAddress.setText("未知地址");
        } else {
            AppUtils.setRouteNames(holder.startAddress, holder.endAddress, items.get(position).startAddressId + "", items.get(position).endAddressId + "");
        }

        //过滤自己的Trip
        if (TextUtils.equals(items.get(position).userId + "", UserInfoManager.getInstance().getUserInfo().userId + "")) {
            holder.chat.setVisibility(View.GONE);
        } else {
            holder.chat.setVisibility(View.VISIBLE);
        }


        //聊天按钮
        holder.chat.setOnClickListener((v) -> {
            onChatButtonClicked(position, v);
        });

        //点击item
        holder.itemView.setOnClickListener((v) -> {
            onItemClicked(position, v);
        });

        //点击头像
        holder.headerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderSelected(items.get(position));
            }
        });

        // The partner flag alone decides the badge, which is set on every bind.
        if(items.get(position).partner){
            holder.tv_vip.setVisibility(View.VISIBLE);
        }else{
            holder.tv_vip.setVisibility(View.GONE);
        }
    }


    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip, parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_image)
        ImageView headerImg;
        @BindView(R.id.start_address)
        TextView startAddress;
        @BindView(R.id.end_address)
        TextView endAddress;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.datetip)
        TextView datatip;
        @BindView(R.id.chat)
        ImageView chat;
        @BindView(R.id.images)
        CImageView imageView;
        @BindView(R.id.verilly)
        LinearLayout mVeriLly;
        @BindView(R.id.tv_vip)
        ImageView tv_vip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void onChatButtonClicked(final int position, View v) {
        listener.onChatSelected(items.get(position));
    }

    private void onItemClicked(final int position, View v) {
        // A tap on the user's own trip returns before reaching the listener, matching the hidden
        // chat button above.
        if (TextUtils.equals(items.get(position).userId + "", UserInfoManager.getInstance().getUserInfo().userId + "")) {
            //过滤自己的
            return;
        }
        listener.onItemSelected(items.get(position));
    }

    /**
     * Every callback receives the TripDto2 itself, not its position.
     */
    public interface TripListener {
        void onItemSelected(TripDto2 trip);

        void onHeaderSelected(TripDto2 trip);

        void onChatSelected(TripDto2 trip);
    }

}
