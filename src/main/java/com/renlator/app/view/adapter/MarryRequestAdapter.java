/*
 * Fills rows of the item_marryrequest layout from TripDto items: pickup date, route, requester
 * photo, name, rating, a verified strip, a VIP label and an action button styled by the accepted
 * state. bindItemViewHolder reads the items list kept by LoadMoreRecyclerAdapter. Clicks on the
 * button, the char image and the whole row go to the OnRequestActionListener given at
 * construction, by position or by the item itself. A runtime exception while binding is caught and
 * printed, so a failing row stays partly filled instead of stopping the list.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.image.GlideHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MarryRequestAdapter extends LoadMoreRecyclerAdapter<TripDto, MarryRequestAdapter.ViewHolder> {

    /**
     * Receives all three click kinds; it is not checked for null, so a null listener only fails
     * once a row is clicked.
     */
    private MarryRequestAdapter.OnRequestActionListener listener;
    private Context context;

    public MarryRequestAdapter(List<TripDto> mRequests, MarryRequestAdapter.OnRequestActionListener itemClick, RecyclerView recyclerView, Context context){
        super(mRequests,recyclerView);
        this.listener = itemClick;
        this.context=context;
    }

    @Override
    public void bindItemViewHolder(MarryRequestAdapter.ViewHolder holder, int position) {
        try {
            final TripDto dto= items.get(position);
            final int year;
            Calendar calendar = Calendar.getInstance();
            // pickupDate is read as epoch milliseconds in the device's default time zone.
            calendar.setTime(new Date(dto.pickupDate));
            year = calendar.get(Calendar.YEAR);
            // The same Calendar is reused for the current time, so the pickup year has to be read
            // before this line.
            calendar.setTime(new Date());
            int yeard = calendar.get(Calendar.YEAR);
            // Show the year only for pickups in a later year
            if (year>yeard){
                holder.datatip.setVisibility(View.VISIBLE);
                holder.datatip.setText(year+"年");
            }else {
                holder.datatip.setVisibility(View.GONE);
            }

            // Only certStatus 2 shows the verified strip; since rows are recycled, both branches
            // set visibility explicitly.
            if (dto.certStatus == 2){
                holder.mVerifyLly.setVisibility(View.VISIBLE);
            }else {
                holder.mVerifyLly.setVisibility(View.GONE);
            }

            Calendar c1 = Calendar.getInstance();
            c1.setTime(new Date(dto.pickupDate));
            // holder.year receives the month name for the zero-based Calendar month, and
            // holder.month below receives the day of the month.
            holder.year.setText(AppUtils.getMonthName(c1.get(Calendar.MONTH),context));
            // The day is padded to two digits: 7 becomes "07", while 15 stays "15".
            holder.month.setText(c1.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + c1.get(Calendar.DAY_OF_MONTH) : "" + c1.get(Calendar.DAY_OF_MONTH));
            // Image failures are caught here so the route, name and button below still get bound.
            try {
                GlideHelper.loadFitCenterUrl(context, dto.imageUrl, holder.header, R.drawable.empty_pic_head, R.drawable.empty_pic_head);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both ids must be non-zero for AppUtils to set the short route names; a zero on
            // either side shows the unknown-address text at both ends.
            if (dto.startAddressId != 0 && dto.endAddressId != 0) {
                AppUtils.setRouteShortNames(holder.start, holder.end, dto.startAddressId + "", dto.endAddressId + "");
            } else {
                holder.start.setText(R.string.tip_unkonadd);
                holder.end.setText(R.string.tip_unkonadd);
            }

            holder.name.setText(dto.realName);

            holder.rating.setImageResource(dto.getRatingDrawable());


            // accepted 2 hides the note and shows the accept title in white on the select shape; 1
            // shows the applied text in the catalog colour on the phone shape; any other value
            // shows the apply text in white on the select shape. Every branch sets text, colour
            // and background so a recycled row keeps nothing from its previous item.
            if (dto.accepted == 2){
                holder.mTripNote.setVisibility(View.GONE);
                holder.apply.setTextColor(ContextCompat.getColor(context,R.color.white_ffffff));
                holder.apply.setText(R.string.accept_apply_title);
                holder.apply.setBackgroundResource(R.drawable.shape_round_corner_select);
            }else if (dto.accepted == 1){
                // A note of only whitespace counts as empty and hides the note view.
                if (dto.note != null && dto.note.trim().length()>0){
                    holder.mTripNote.setVisibility(View.VISIBLE);
                    holder.mTripNote.setText(dto.note);
                }else {
                    holder.mTripNote.setVisibility(View.GONE);
                }
                holder.apply.setText(R.string.tip_shenqingyi);
                holder.apply.setBackgroundResource(R.drawable.shape_phone_round_corner);
                holder.apply.setTextColor(ContextCompat.getColor(context,R.color.colorcatalogtext));
            }else {
                if (dto.note != null && dto.note.trim().length()>0){
                    holder.mTripNote.setVisibility(View.VISIBLE);
                    holder.mTripNote.setText(dto.note);
                }else {
                    holder.mTripNote.setVisibility(View.GONE);
                }
                holder.apply.setText(R.string.match_trip_apply);
                holder.apply.setBackgroundResource(R.drawable.shape_round_corner_select);
                holder.apply.setTextColor(ContextCompat.getColor(context,R.color.white_ffffff));
            }

            // The position captured when this row was bound is what the listener receives.
            holder.apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onApplyClick(position);
                }
            });

            holder.mCharImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCharImgClick(position);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row click passes the TripDto itself rather than its position.
                    listener.onItemClick(dto);
                }
            });
            if (dto.partner) {
                holder.tv_vip.setVisibility(View.VISIBLE);
            } else {
                holder.tv_vip.setVisibility(View.GONE);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public MarryRequestAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the root's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marryrequest, parent, false);
        return new MarryRequestAdapter.ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.year)
        TextView year;
        @BindView(R.id.char_img)
        ImageView mCharImg;
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.start_address)
        TextView start;
        @BindView(R.id.end_address)
        TextView end;
        @BindView(R.id.header_image)
        ImageView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.apply)
        TextView apply;
        @BindView(R.id.tv_vip)
        TextView tv_vip;

        @BindView(R.id.rating)
        ImageView rating;

        @BindView(R.id.line_view)
        View mLine;

        @BindView(R.id.datetip)
        TextView datatip;

        @BindView(R.id.tripnote)
        TextView mTripNote;

        @BindView(R.id.verilly)
        LinearLayout mVerifyLly;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRequestActionListener {
        void onItemClick(TripDto request);

        void onApplyClick(int position);

        void onCharImgClick(int position);

    }
}
