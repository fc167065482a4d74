/*
 * Lists trips for selection, showing each trip's pickup month and day, route, note and a
 * verification badge. Rows whose certStatus is 2 are drawn in normal colors and enabled; all
 * others are grayed out. Taps on the row and on the badge go to the TripClickListener, if one is
 * set, with the trip and, for the badge, its position. The context is captured in
 * onCreateViewHolder and read by onBindViewHolder and bindVerifyStatus, so binding relies on a
 * holder having been created first.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择trip
 */
public class SelectTripAdapter extends RecyclerView.Adapter<SelectTripAdapter.ViewHolder> {
    /**
     * Held by reference from the caller; a null list is reported as zero items.
     */
    List<TripDto> dataList;
    TripClickListener listener;
    Context context;
    boolean selectMode;

    public interface TripClickListener {
        void onItemClick(TripDto tripDto);

        void onVerifyClick(int position,TripDto tripDto);
    }

    public SelectTripAdapter(List<TripDto> dataList, RecyclerView recyclerView, TripClickListener listener) {
        this.listener = listener;
        this.dataList=dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // certStatus 2 is the only value that gets the enabled look; any other, including -1, gets
        // the uniform gray color.
        if (dataList.get(position).certStatus == 2) {
            holder.itemView.setEnabled(true);
            holder.mYear.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
            holder.mMonth.setTextColor(this.context.getResources().getColor(R.color.black_4C5760));
            holder.mStart.setTextColor(this.context.getResources().getColor(R.color.black_252C31));
            holder.mEnd.setTextColor(this.context.getResources().getColor(R.color.black_252C31));
            holder.mNote.setTextColor(this.context.getResources().getColor(R.color.gray_677783));
        } else {
            holder.itemView.setEnabled(false);
            holder.mYear.setTextColor(this.context.getResources().getColor(R.color.color_B2BDC5));
            holder.mMonth.setTextColor(this.context.getResources().getColor(R.color.color_B2BDC5));
            holder.mStart.setTextColor(this.context.getResources().getColor(R.color.color_B2BDC5));
            holder.mEnd.setTextColor(this.context.getResources().getColor(R.color.color_B2BDC5));
            holder.mNote.setTextColor(this.context.getResources().getColor(R.color.color_B2BDC5));
        }
        Calendar c = Calendar.getInstance();//获取日期对象
        // pickupDate is read as milliseconds since the epoch and interpreted in the device's
        // default time zone.
        c.setTime(new Date(dataList.get(position).pickupDate));//设置日历时间
        // mYear receives the month name, using Calendar's zero-based month index, while mMonth
        // receives the day of month padded to two digits, e.g. 7 becomes "07" and 15 stays "15".
        holder.mYear.setText(AppUtils.getMonthName(c.get(Calendar.MONTH), this.context));
        holder.mMonth.setText((c.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + c.get(Calendar.DAY_OF_MONTH));

        // Route names are looked up only when both address ids are non-zero; otherwise both fields
        // are blanked so a reused row does not keep an old route.
        if (dataList.get(position).startAddressId != 0 && dataList.get(position).endAddressId != 0) {
            AppUtils.setRouteShortNames(holder.mStart, holder.mEnd, dataList.get(position).startAddressId + "", dataList.get(position).endAddressId + "");
        } else {
            holder.mStart.setText("");
            holder.mEnd.setText("");
        }

        // A null or empty note shows the tip_nonote string instead.
        if (dataList.get(position).note != null && dataList.get(position).note.length() != 0) {
            holder.mNote.setText(dataList.get(position).note);
        } else {
            holder.mNote.setText(this.context.getString(R.string.tip_nonote));//无
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(dataList.get(position));
            }
        });
        bindVerifyStatus(context, holder.verilly, holder.verifytv, dataList.get(position).certStatus);

        holder.verilly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onVerifyClick(position,dataList.get(position));
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seletrip_item_layout, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.year)
        TextView mYear;
        @BindView(R.id.month)
        TextView mMonth;
        @BindView(R.id.start_address)
        TextView mStart;
        @BindView(R.id.end_address)
        TextView mEnd;
        @BindView(R.id.note)
        TextView mNote;
        @BindView(R.id.verilly)
        LinearLayout verilly;
        @BindView(R.id.verifytv)
        TextView verifytv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Sets the badge's visibility, background and white text from a verification status. Status -1
     * hides both views, but the switch still runs and sets the default background and text on the
     * hidden views. Statuses 0 to 3 each have their own text, and 0 and 3 share the rounded-corner
     * background. Any other value uses the same text and icon as 1. Strings come from mContext,
     * while the text color comes from the adapter's context field.
     */
    public void bindVerifyStatus(Context mContext, LinearLayout mVerifyLly, TextView mVerifyTv, int verifyStatus) {
        int backNum;
        String status;
        if (verifyStatus != -1) {
            mVerifyLly.setVisibility(View.VISIBLE);
            mVerifyTv.setVisibility(View.VISIBLE);
        } else {
            mVerifyLly.setVisibility(View.GONE);
            mVerifyTv.setVisibility(View.GONE);
        }

        switch (verifyStatus) {
            case 0:
                status = mContext.getResources().getString(R.string.tip_verifitionnote2);
                backNum = R.drawable.shape_round_corner_select;
                break;
            case 1:
                backNum = R.drawable.ic_yanzhengz;
                status = mContext.getResources().getString(R.string.tip_verifyyagze);
                break;
            case 2:
                status = mContext.getResources().getString(R.string.tipverifymsg2);
                backNum = R.drawable.ic_yanzhengicon;
                break;
            case 3:
                status = mContext.getResources().getString(R.string.tip_tripvermsg3);
                backNum = R.drawable.shape_round_corner_select;
                break;
            default:
                backNum = R.drawable.ic_yanzhengz;
                status = mContext.getResources().getString(R.string.tip_verifyyagze);
        }
        mVerifyLly.setBackgroundResource(backNum);
        mVerifyTv.setTextColor(this.context.getResources().getColor(R.color.white_ffffff));
        mVerifyTv.setText(status);
    }

}
