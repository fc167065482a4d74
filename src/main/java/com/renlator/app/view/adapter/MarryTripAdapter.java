/*
 * Fills rows of the item_marrytrip layout from RequestDto items: date, note, route, first image
 * with image count, reward, an invite button styled by flag, and a shop strip built from goodUrl
 * and ecIcon. bindItemViewHolder reads the items list kept by LoadMoreRecyclerAdapter, and
 * setRequests swaps that list and redraws. Row clicks pass the RequestDto to OnTripActionListener;
 * invite clicks pass the RequestDto together with its position at bind time.
 */
package com.renlator.app.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.image.GlideHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MarryTripAdapter extends LoadMoreRecyclerAdapter<RequestDto, MarryTripAdapter.ViewHolder> {

    private Context context;
    private OnTripActionListener listener;

    public MarryTripAdapter(Context context, List<RequestDto> list, OnTripActionListener itemClick, RecyclerView recyclerView){
        super(list, recyclerView);
        this.context = context;
        this.listener = itemClick;
    }


    @Override @SuppressLint("SetTextI18n")
    protected void bindItemViewHolder(final MarryTripAdapter.ViewHolder holder, final int position) {
        final RequestDto request = items.get(position);
        Calendar calendar = Calendar.getInstance();
        // request.time is read as epoch milliseconds in the device's default time zone.
        calendar.setTime(new Date(request.time));

        // AppUtils.isValidString decides whether the note is shown; otherwise it is hidden so a
        // recycled row drops an old note.
        if (AppUtils.isValidString(request.note)){
            holder.mTripNote.setVisibility(View.VISIBLE);
            holder.mTripNote.setText(request.note);
        }else {
            holder.mTripNote.setVisibility(View.GONE);
        }

        holder.month.setText(AppUtils.getMonthName(calendar.get(Calendar.MONTH),context));
        // The day of the month is padded to two digits, e.g. 3 shows as "03" and 21 as "21".
        holder.day.setText(calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : "" + calendar.get(Calendar.DAY_OF_MONTH));

        if (request.billingType){
            holder.mDaiMaiTv.setVisibility(View.VISIBLE);
        }else {
            holder.mDaiMaiTv.setVisibility(View.GONE);
        }
        // Only the first image's thumbnail is shown, with the total count beside it. A non-null
        // but empty images list is skipped the same as a missing one.
        if (request.images != null && !request.images.isEmpty()) {
            // The count is the list size as text, so three images show "3".
            holder.imageCount.setText(request.images.size() + "");
            GlideHelper.loadUrlWithIconIds(context, request.images.get(0).thumbnailUrl, holder.image, R.drawable.emptyviewic, R.drawable.emptyviewic);
        }
        // Short route names are set only when both address ids are non-zero; otherwise both ends
        // show the unknown-address string.
        if (request.startAddressId != 0 && request.endAddressId != 0) {
            AppUtils.setRouteShortNames(holder.startAddress, holder.endAddress, request.startAddressId + "", request.endAddressId + "");
        } else {
            holder.startAddress.setText(R.string.tip_unkonadd);
            holder.endAddress.setText(R.string.tip_unkonadd);
        }
        // The reward from getReward is formatted by AppUtils.formatDecimal into the tip view.
        holder.tip.setText(AppUtils.formatDecimal(request.getReward()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(request);
            }
        });
        // flag 1 shows the already-invited text in the catalog colour on the phone shape, flag 2
        // shows the invite text in white on the select shape, and any other value hides the
        // button.
        if (request.flag == 1) {
            holder.invite.setVisibility(View.VISIBLE);
            holder.invite.setTextColor(ContextCompat.getColor(context,R.color.colorcatalogtext));
            holder.invite.setText(R.string.tip_yaoingyi);
            holder.invite.setBackgroundResource(R.drawable.shape_phone_round_corner);
        } else if (request.flag == 2) {
            holder.invite.setVisibility(View.VISIBLE);

            holder.invite.setTextColor(ContextCompat.getColor(context,R.color.white_ffffff));
            holder.invite.setText(context.getString(R.string.match_request_invite));
            holder.invite.setBackgroundResource(R.drawable.shape_round_corner_select);

        } else {
            holder.invite.setVisibility(View.GONE);
        }

        try {
            // goodUrl counts as absent when it is empty, null, or the literal text "null".
            if (!TextUtils.isEmpty(items.get(position).goodUrl)&&!items.get(position).goodUrl.equals("null")){
                holder.mEcoLly.setVisibility(View.VISIBLE);
                // Values starting with "http" show only the URL's host; other values are shown
                // unchanged. A value that starts with http but cannot be parsed throws
                // MalformedURLException, caught below after the strip has already been made
                // visible.
                holder.mEcoTv.setText(items.get(position).goodUrl.startsWith("http")?new URL(items.get(position).goodUrl).getHost():items.get(position).goodUrl);
                // The shop icon is loaded from ecIcon only when it is a non-empty, non-"null"
                // value starting with http; otherwise a fixed link icon is shown.
                if (!TextUtils.isEmpty(items.get(position).ecIcon)&&!items.get(position).ecIcon.equals("null")&&items.get(position).ecIcon.startsWith("http")){
                    GlideHelper.loadUrl(context,items.get(position).ecIcon,holder.mEcoIv);
                }else {
                    holder.mEcoIv.setImageResource(R.drawable.ic_linkcircle);
                }
            }else {
                holder.mEcoLly.setVisibility(View.GONE);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // Attached even when the invite view is GONE, in which case it receives no clicks.
        holder.invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onInviteClick(request, position);
            }
        });

    }

    @Override
    protected MarryTripAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marrytrip, parent, false);
        return new MarryTripAdapter.ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.start_address)
        TextView startAddress;
        @BindView(R.id.end_address)
        TextView endAddress;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_count)
        TextView imageCount;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.tip)
        TextView tip;
        @BindView(R.id.tip_invite)
        TextView invite;
        @BindView(R.id.Invited_Tip)
        TextView mInvitedTip;
        @BindView(R.id.Line_rel)
        RelativeLayout mLineRel;
        @BindView(R.id.ecolly)
        LinearLayout mEcoLly;
        @BindView(R.id.ecotv)
        TextView mEcoTv;
        @BindView(R.id.ecoicon)
        ImageView mEcoIv;
        @BindView(R.id.daimaibt)
        TextView mDaiMaiTv;
        @BindView(R.id.tripnote)
        TextView mTripNote;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTripActionListener {
        void onItemClick(RequestDto request);

        void onInviteClick(RequestDto request, int position);
    }

    public void setRequests(List<RequestDto> requests) {
        // The list reference is kept, not copied, so later changes to requests show up on the next
        // bind; notifyDataSetChanged rebinds every visible row.
        this.items = requests;
        notifyDataSetChanged();
    }
}
