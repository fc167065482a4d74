/*
 * Binds TripDto items into a load-more RecyclerView list, showing each trip's pickup date, trip
 * code, route, requesting-user avatars, lock state and verification badge. It fills the
 * createItemViewHolder and bindItemViewHolder hooks of LoadMoreRecyclerAdapter, with holder views
 * filled by ButterKnife. Taps on a row, on the share icon and on the lock area go to an
 * OnTripActionListener along with the bound position. The isMyTrip flag, fixed when the adapter is
 * built, switches between two looks: own trips hide the lock and share controls, are coloured by
 * whether the pickup day has passed, and show only verification status 2.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.costom.CImageView;
import com.renlator.app.presenter.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TripOrderAdapter extends LoadMoreRecyclerAdapter<TripDto, TripOrderAdapter.ViewHolder> {

    private Context context;
    private int marginPx;
    private OnTripActionListener itemClickListener;
    Drawable lockClosedDrawable;
    Drawable lockOpenedDrawable;

    private boolean isMyTrip;

    public TripOrderAdapter(List<TripDto> list, RecyclerView recyclerView, OnTripActionListener itemClickListener) {
        super(list, recyclerView);
        this.setItems(list);
        this.context = recyclerView.getContext();
        this.itemClickListener = itemClickListener;
        // 40dp turned into pixels for this context's screen density.
        this.marginPx = DensityUtils.dp2px(context, 40);
        lockOpenedDrawable = context.getDrawable(R.drawable.ce_lockopened);
        lockClosedDrawable = context.getDrawable(R.drawable.ce_lockclosed);
    }
    /**
     * Only this constructor sets isMyTrip, and it does not load the lock drawables.
     */
    public TripOrderAdapter(List<TripDto> list, RecyclerView recyclerView, OnTripActionListener itemClickListener,boolean ismy) {
        super(list, recyclerView);
        this.setItems(list);
        this.context = recyclerView.getContext();
        this.itemClickListener = itemClickListener;
        this.marginPx = DensityUtils.dp2px(context, 40);
        isMyTrip=ismy;
    }

    public interface OnTripActionListener {
        void onShareClick(int position);

        void onLockClick(int position);

        void onItemClick2(int position);
    }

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
        @BindView(R.id.images)
        CImageView imageView;
        @BindView(R.id.lock_rel)
        RelativeLayout mLock_rel;

        @BindView(R.id.lock_tv)
        TextView mLock_tv;

        @BindView(R.id.verilly)
        LinearLayout mVerifyLly;

        @BindView(R.id.verifytv)
        TextView mVerifyTv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
        // Any failure while binding is logged and swallowed, so the row may be left partly updated
        // rather than crashing the list.
        try {
            // Both branches set the share visibility, lock icon, lock text and colours, because
            // recycled holders keep whatever the last bound item left there.
            if(items.get(position).active==0){
                holder.mShareImg.setVisibility(View.GONE);
                holder.mLockImg.setImageResource(R.drawable.ce_lockclosed);
                holder.mLock_tv.setText(context.getString(R.string.tip_locked));
                holder.year.setTextColor(ContextCompat.getColor(context, R.color.black_4C5760));
                holder.renlatorId.setTextColor(ContextCompat.getColor(context,R.color.black_4C5760));
            }else {
                holder.mShareImg.setVisibility(View.VISIBLE);
                holder.mLockImg.setImageResource(R.drawable.ce_lockopened);
                holder.mLock_tv.setText("");
                holder.year.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                holder.renlatorId.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
            }

            // For own trips the lock and share controls are hidden and the colours from the active
            // check are overridden: grey once the pickup day is past, accent otherwise.
            if(isMyTrip){
                holder.mLock_tv.setVisibility(View.GONE);
                holder.mShareImg.setVisibility(View.GONE);
                holder.mLockImg.setVisibility(View.GONE);
                holder.mLock_rel.setVisibility(View.GONE);
                if(isPast(items.get(position).pickupDate)){
                    holder.year.setTextColor(ContextCompat.getColor(context, R.color.black_4C5760));
                    holder.renlatorId.setTextColor(ContextCompat.getColor(context,R.color.black_4C5760));
                }else {
                    holder.year.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    holder.renlatorId.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                }
            }


            Calendar c = Calendar.getInstance();
            c.setTime(new Date(items.get(position).pickupDate));
            // Calendar.MONTH is zero-based and is passed as-is to getMonthName; despite its name,
            // the year view shows the month name.
            holder.year.setText(AppUtils.getMonthName(c.get(Calendar.MONTH), context));
            // Despite its name, the month view shows the day of month padded to two digits, e.g. 7
            // becomes "07" and 15 stays "15".
            holder.month.setText(c.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + c.get(Calendar.DAY_OF_MONTH) : "" + c.get(Calendar.DAY_OF_MONTH));
            holder.renlatorId.setText(items.get(position).tripCode);
            // An id of 0 means no address, so the route texts are cleared.
            if (items.get(position).startAddressId != 0 && items.get(position).endAddressId != 0) {
                AppUtils.setRouteShortNames(holder.startAddress, holder.endAddress, items.get(position).startAddressId + "", items.get(position).endAddressId + "");
            } else {
                holder.startAddress.setText("");
                holder.endAddress.setText("");
            }
            // The pickup time is formatted as yyyy-MM-dd in the default locale before being handed
            // to getWeekdayDepartureText.
            String datePart = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(items.get(position).pickupDate));
            holder.startDate.setText(AppUtils.getWeekdayDepartureText(datePart));

            // The avatar strip shows only when at least one user has asked to join; for own trips
            // it is made visible but no images are loaded here.
            if (items.get(position).requestUser != null && items.get(position).requestUser.size() > 0) {
                holder.imageView.setVisibility(View.VISIBLE);
                if (!isMyTrip) {
                    holder.imageView.setImagesWithPlaceholder(items.get(position).requestUser, context, true);
                }
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            // Each listener reports the position passed to this bind; itemClickListener must be
            // non-null by the time a tap happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick2(position);
                }
            });
            holder.mShareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onShareClick(position);
                }
            });
            holder.mLock_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onLockClick(position);
                }
            });

            // Own trips show the badge only for certStatus 2; other lists show it for any non-zero
            // status and hide it for 0.
            if(isMyTrip){
                if(items.get(position).certStatus==2){
                    showVerifyStatus(holder,2);
                }else {
                    holder.mVerifyLly.setVisibility(View.GONE);
                }
            }else {
                if (items.get(position).certStatus != 0) {
                    showVerifyStatus(holder, items.get(position).certStatus);
                } else {
                    holder.mVerifyLly.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("Exception---->" + e.toString());
        }
    }


    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, as RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_triporder, parent, false));
    }

    /**
     * True only when the pickup time falls before now once both values pass through
     * DateUtils.truncateDate at Calendar.DATE, i.e. compared by day rather than by exact time.
     */
    public boolean isPast(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

        Date inputDate = new Date(millis);
        sdf.format(inputDate);
        inputDate = DateUtils.truncateDate(inputDate, Calendar.DATE);
        Date currentDate = DateUtils.truncateDate(new Date(), Calendar.DATE);
        return inputDate.compareTo(currentDate) < 0 ? true : false;
    }

    /**
     * Status 2 and 3 each have their own text and background, and any other value falls to the
     * default pair. The layout is always made visible, so callers hide it themselves when no badge
     * is wanted.
     */
    public void showVerifyStatus(ViewHolder holder, int status) {
        String msg = null;
        int bgres = 0;
        switch (status) {
            case 2:
                msg = context.getString(R.string.tipverifymsg2);
                bgres = R.drawable.ic_yanzhengicon;
                break;
            case 3:
                msg = context.getString(R.string.tip_tripvermsg3);
                bgres = R.drawable.shape_round_corner_select;
                break;
            default:
                bgres = R.drawable.ic_yanzhengz;
                msg = context.getString(R.string.tip_verifyyagze);
                break;
        }
        holder.mVerifyLly.setVisibility(View.VISIBLE);
        holder.mVerifyLly.setBackgroundResource(bgres);
        holder.mVerifyTv.setText(msg);

    }
}
