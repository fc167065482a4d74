/*
 * RecyclerView adapter that renders trip rows in a load-more list and forwards taps to
 * HomeTabTripViewModel. For each position, bindItemViewHolder reads the TripDto from items and
 * sets the highlight by active state, the month name and two-digit day from pickupDate, the trip
 * code, route names, weekday text, request-user avatars and a verification badge. Row taps post
 * the position to the view model, and share taps select the trip. An exception while binding is
 * logged, and the row keeps whatever was set before it. isExpired compares a millisecond time with
 * the current time after truncation.
 */
package com.renlator.app.mvvm.adapter;

import android.content.Context;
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
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.costom.CImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeTabTripAdapter extends LoadMoreRecyclerAdapter<TripDto, HomeTabTripAdapter.ViewHolder> {
    /**
     * Receives row and share clicks as adapter positions.
     */
    HomeTabTripViewModel viewModel;

    public HomeTabTripAdapter(List<TripDto> dataList, RecyclerView recyclerView, HomeTabTripViewModel mViewModel) {
        super(dataList, recyclerView);
        this.viewModel = mViewModel;
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
        try {
            final Context mContext = holder.itemView.getContext();
            // The lock icon and text are hidden on every bind, and nothing in this adapter shows
            // them again.
            holder.mLockImg.setVisibility(View.GONE);
            holder.mLock_tv.setVisibility(View.GONE);
            // An active value of 0 hides the share icon and greys the month and code; any other
            // value shows the icon and uses the accent color. Both branches set all three, so a
            // recycled row loses the previous item's state.
            if (items.get(position).active == 0) {
                holder.mShareImg.setVisibility(View.GONE);
                holder.year.setTextColor(ContextCompat.getColor(mContext, R.color.black_4C5760));
                holder.renlatorId.setTextColor(ContextCompat.getColor(mContext, R.color.black_4C5760));
            } else {
                holder.mShareImg.setVisibility(View.VISIBLE);
                holder.year.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                holder.renlatorId.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            }
            // pickupDate is read as epoch milliseconds and split into fields in the default time
            // zone.
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(items.get(position).pickupDate));
            // Calendar.MONTH is zero-based, so January is 0, and AppUtils.getMonthName receives it
            // unchanged.
            holder.year.setText(AppUtils.getMonthName(c.get(Calendar.MONTH), mContext));
            // Pads the day to two digits: 7 becomes "07", and 15 stays "15".
            holder.month.setText(c.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + c.get(Calendar.DAY_OF_MONTH) : "" + c.get(Calendar.DAY_OF_MONTH));

            holder.renlatorId.setText(items.get(position).tripCode);
            // The route names are set only when both ids are non-zero. Otherwise the route text is
            // cleared.
            if (items.get(position).startAddressId != 0 && items.get(position).endAddressId != 0) {
                // Both ids are turned into strings by concatenation, so 42 is passed as "42".
                AppUtils.setRouteShortNames(holder.startAddress, holder.endAddress, items.get(position).startAddressId + "", items.get(position).endAddressId + "");
            } else {
                holder.startAddress.setText("");
                holder.endAddress.setText("");
            }
            //周几
            String weekDeparture;
            // The yyyy-MM-dd string of pickupDate, in the default locale and time zone, is what
            // getWeekdayDepartureText receives to build the weekday label.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            weekDeparture = simpleDateFormat.format(new Date(items.get(position).pickupDate));
            holder.startDate.setText(AppUtils.getWeekdayDepartureText(weekDeparture));
            // Avatars show only for a non-null, non-empty requestUser list. Otherwise the view is
            // hidden, so a recycled row drops the old images.
            if (null != items.get(position).requestUser && items.get(position).requestUser.size() > 0) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImagesWithPlaceholder(items.get(position).requestUser, mContext, true);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            // position is fixed when the row is bound, so the view model receives the index as of
            // the last bind of this holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.postPosition(position);
                }
            });
            holder.mShareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.onTripSelected(position);
                }
            });
            // A certStatus of 0 hides the badge, and any other value shows one through
            // showVerifyStatus.
            if (items.get(position).certStatus != 0) {
                showVerifyStatus(holder, items.get(position).certStatus);
            } else {
                holder.mVerifyLly.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("Exception---->" + e.toString());
        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent to get layout params but not attached, because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_triporder, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Truncates both the target and the current time with DateUtils.truncateDate at Calendar.DATE.
     * It returns true only when the target sorts strictly before now, so an equal result is not
     * expired.
     */
    public boolean isExpired(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        Date date = new Date(millis);
        String currentDate = simpleDateFormat.format(date);
        // 获取当前日期
        Date currentDateObj = new Date();
        // 将需要判断的时间转换为日期
        Date targetDate = date;
        targetDate = DateUtils.truncateDate(targetDate, Calendar.DATE);
        currentDateObj = DateUtils.truncateDate(currentDateObj, Calendar.DATE);
        // 进行比较
        return targetDate.compareTo(currentDateObj) < 0;
    }

    /**
     * ButterKnife.bind fills these fields through HomeTabTripAdapter$ViewHolder_ViewBinding, which
     * assigns them directly, so they cannot be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.year)
        TextView year;
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.renlator_id)
        TextView renlatorId;
        @BindView(R.id.start_address)
        TextView startAddress;
        @BindView(R.id.end_address)
        TextView endAddress;
        @BindView(R.id.start_date)
        TextView startDate;
        @BindView(R.id.Share_img)
        ImageView mShareImg;
        @BindView(R.id.Lock_img)
        ImageView mLockImg;
        @BindView(R.id.lock_rel)
        RelativeLayout mLock_rel;
        @BindView(R.id.lock_tv)
        TextView mLock_tv;
        @BindView(R.id.images)
        CImageView imageView;
        @BindView(R.id.verilly)
        LinearLayout mVerifyLly;
        @BindView(R.id.verifytv)
        TextView mVerifyTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Statuses 2 and 3 get their own text and background, while 0, 1 and any other value share the
     * default pair. The badge is always made visible, so callers must hide it themselves when it
     * should not show, as bindItemViewHolder does for status 0.
     */
    public void showVerifyStatus(ViewHolder viewHolder, int status) {
        int bg;
        String text;
        switch (status) {
            case 2:
                text = viewHolder.itemView.getContext().getString(R.string.tipverifymsg2);
                bg = R.drawable.ic_yanzhengicon;
                break;
            case 3:
                text = viewHolder.itemView.getContext().getString(R.string.tip_tripvermsg3);
                bg = R.drawable.shape_round_corner_select;
                break;
            case 0:
            case 1:
            default:
                text = viewHolder.itemView.getContext().getString(R.string.tip_verifyyagze);
                bg = R.drawable.ic_yanzhengz;
                break;
        }
        viewHolder.mVerifyLly.setVisibility(View.VISIBLE);
        viewHolder.mVerifyLly.setBackgroundResource(bg);
        viewHolder.mVerifyTv.setText(text);
    }
}
