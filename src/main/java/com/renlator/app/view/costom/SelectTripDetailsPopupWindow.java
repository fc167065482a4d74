/*
 * Shows a full-screen popup with the details of one trip: route names, total income, carrying
 * weight, whether taking is accepted, pickup date and note. The constructor binds the views, fills
 * them once from the given TripDto and sets up the window. The back and menu controls only forward
 * to TripDetailsListener, and only the down-details control dismisses.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.utils.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;

public class SelectTripDetailsPopupWindow extends PopupWindow{
    @BindView(R.id.year)
    TextView mYearText;
    @BindView(R.id.month)
    TextView mMonthText;
    @BindView(R.id.start_address)
    TextView mStartAdress;
    @BindView(R.id.end_address)
    TextView mEndAdress;
    @BindView(R.id.note)
    TextView mNote;
    @BindView(R.id.incometip)
    TextView mIncomeTip;
    @BindView(R.id.incometv)
    TextView mIncomeTv;
    @BindView(R.id.weighttv)
    TextView mWeightTv;
    @BindView(R.id.daimaitv)
    TextView mDaimaiTv;
    /**
     * Called for back and menu presses, without a null check.
     */
    TripDetailsListener listener;
    Context context;
    public SelectTripDetailsPopupWindow(Context context, TripDto mTripDto,TripDetailsListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_showtripdetails, null);
        // The fields are bound here, before fillTripDetails writes to them.
        ButterKnife.bind(this, view);
        fillTripDetails(mTripDto);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Color 0 is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
    }
    @OnClick({R.id.downdetails,R.id.back,R.id.meun})
    public void OnClick(View view){
        switch (view.getId()){
            // Back and menu leave the popup open; what happens next is up to the listener.
            case R.id.back:
                listener.onBack();
                break;
            case R.id.downdetails:
                dismiss();
                break;
            case R.id.meun:
                listener.onMenu();
                break;
            default:
        }
    }
    public void fillTripDetails(TripDto mTripDto){
        // A null trip leaves every view as it was inflated.
        if (mTripDto ==null)return;
        AppUtils.setRouteShortNames(mStartAdress,mEndAdress,""+mTripDto.startAddressId,""+mTripDto.endAddressId);
        BigDecimal income = mTripDto.totalIncome;
        // compareTo is used rather than equals, so 0.00 also counts as zero. A null or zero income
        // shows the no-income tip in gray and hides the amount.
        if (income == null || income.compareTo(BigDecimal.ZERO) == 0) {
            mIncomeTip.setText(R.string.tip_noincometip);
            mIncomeTv.setVisibility(View.GONE);
            mIncomeTip.setTextColor(ContextCompat.getColor(context,R.color.gray_677783));
        } else {
            mIncomeTip.setText(R.string.tip_totalincom);
            mIncomeTv.setVisibility(View.VISIBLE);
            mIncomeTip.setTextColor(ContextCompat.getColor(context,R.color.black_4C5760));
            // The amount is truncated to two decimals, for example 123.456 shows as ¥123.45.
            mIncomeTv.setText("¥" + income.setScale(2, RoundingMode.DOWN).toPlainString());
        }
        // A weight of 0 shows fixed text instead of a number; any other weight is formatted and
        // given a kg suffix.
        if (mTripDto.carryWeight==0){
            mWeightTv.setText("不限");
        }else {
            mWeightTv.setText(AppUtils.formatDecimal(mTripDto.carryWeight+"")+"kg");
        }
        if(mTripDto.accpetTake){
            mDaimaiTv.setText(R.string.tip_accepttake);
        }else {
            mDaimaiTv.setText(R.string.tip_unacceptdaimai);
        }
        Calendar instance = Calendar.getInstance();
        // The date is read in the device's default time zone, so the day shown can differ between
        // zones.
        instance.setTime(new Date(mTripDto.pickupDate));
        // Calendar.MONTH is zero-based, so January passes 0.
        mYearText.setText(AppUtils.getMonthName(instance.get(Calendar.MONTH),context));
        // The day of month is padded to two digits, for example 7 becomes "07" and 15 stays "15".
        mMonthText.setText(instance.get(Calendar.DAY_OF_MONTH)<10?"0"+instance.get(Calendar.DAY_OF_MONTH):""+instance.get(Calendar.DAY_OF_MONTH));
        mNote.setText(mTripDto.note);
    }
    public interface TripDetailsListener{
        void onBack();
        void onMenu();
    }
}
