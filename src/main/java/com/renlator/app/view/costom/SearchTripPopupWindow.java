/*
 * A full-screen popup that shows one trip's carrier image, pickup date, code, note and start and
 * end cities, and on Apply opens the post-mail screen for that trip. The constructor binds the
 * views and fills them from the Trip. Onclick then reads the same Trip for Apply: it builds a
 * SenderDTO from the trip's addresses, hands it to AppNavigator, dismisses the popup and calls
 * OnApplyListener.onApplied. Cancel only dismisses.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.CAAddress;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.request.bean.AdressBean;
import com.synofen.xlib.image.ImageLoader;

import java.util.Calendar;
import java.util.Date;

public class SearchTripPopupWindow extends PopupWindow  {
    @BindView(R.id.year)
    TextView mYearText;
    @BindView(R.id.month)
    TextView mMonthText;
    @BindView(R.id.renlator_id)
    TextView mCarryIdText;
    @BindView(R.id.start_address)
    TextView mStartAdress;
    @BindView(R.id.end_address)
    TextView mEndAdress;
    @BindView(R.id.note)
    TextView mNote;
    @BindView(R.id.Cancel_iv)
    TextView mCancel;
    @BindView(R.id.Apply)
    TextView mApply;
    @BindView(R.id.header_image)
    ImageView mHeaderImage;
    Context mContext;

    public interface OnApplyListener {
        void onApplied();
    }
    OnApplyListener mListener;

    Trip mTrip;


    /**
     * trip must be non-null, since its fields are read at once. listener is called only after
     * Apply and must be non-null by then.
     */
    public SearchTripPopupWindow(Context context, OnApplyListener listener, Trip trip) {
        super(context);
        mTrip = trip;
        this.mContext = context;
        this.mListener = listener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.searchitem, null);
        // Binding must come before any view field is used below, or those fields are still null.
        ButterKnife.bind(this, inflate);
        ImageLoader.with(context).placeholder(R.drawable.empty_pic_head).build().load(trip.getCarrierImageUrl()).into(mHeaderImage);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(trip.getPickupDate()));
        // mYearText receives the month. Calendar.MONTH counts from 0, and the int addition runs
        // before the string concatenation, so a March pickup gives 2 + 1 = 3 followed by the
        // suffix.
        mYearText.setText(calendar.get(Calendar.MONTH) + 1 + "月");
        // Appending an empty string passes text to setText; an int alone would be read as a
        // resource id.
        mMonthText.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
        mCarryIdText.setText("" + trip.getTripCode());
        // The null check comes first so length() is never called on null; the literal text "null"
        // also counts as no note.
        if (trip.getNote() == null || trip.getNote().length() == 0 || trip.getNote().equals("null")) {
            mNote.setText(context.getString(R.string.tip_nonote));
        } else {
            mNote.setText(trip.getNote());
        }
        // With no end address, the end view keeps whatever text the layout gives it.
        if (trip.getEndAddress() != null) {
            mEndAdress.setText(trip.getEndAddress().getCity());
        }

        CAAddress startAddress = trip.getStartAddress();
        String start = "购物寄件";
        // Without a start address, a fixed label is shown in place of a city.
        if (startAddress != null) {
            start = startAddress.getCity();
        }
        mStartAdress.setText(start);

        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events, so the back key dismisses it; the
        // half-transparent black ARGB background dims the screen behind the full-screen window.
        setFocusable(true);
        ColorDrawable pw_bg = new ColorDrawable(0x80000000);
        setBackgroundDrawable(pw_bg);
    }

    @OnClick({R.id.Cancel_iv, R.id.Apply})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.Cancel_iv:
                dismiss();
                break;
            case R.id.Apply:
                AdressBean startBean;
                AdressBean endBean;
                // Either address may be null, as the constructor allows; a missing one leaves its bean null.
                startBean = mTrip.getStartAddress() == null ? null : new AdressBean(mTrip.getStartAddress().Tojsonobject());
                endBean = mTrip.getEndAddress() == null ? null : new AdressBean(mTrip.getEndAddress().Tojsonobject());

                SenderDTO dto = new SenderDTO();
                // The serialized start bean goes into startBeanAddress and the end bean into
                // endBeanAddress.
                dto.startBeanAddress = RenlaTorApplication.getInstance().getGson().toJson(startBean);
                dto.endBeanAddress = RenlaTorApplication.getInstance().getGson().toJson(endBean);
                // gson.toJson(null) yields the text "null", so a missing address reaches the DTO
                // as that string rather than as null.
                dto.flag = SenderDTO.FLAG.HOME.getValue();
                dto.tripId = (long) mTrip.getId();
                dto.status = 1;
                AppNavigator navigator = new AppNavigator(mContext);
                navigator.openPostMail(dto, dto.tripId, dto.flag, false);
                // The popup is dismissed before the listener runs, so onApplied sees it already
                // closed.
                dismiss();
                mListener.onApplied();
                break;
        }
    }
}
