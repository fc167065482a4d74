/*
 * Shows a full-screen filter panel that slides up from the bottom, where the user picks a
 * departure place, a destination and a trip date range, then confirms or clears them. Tapping an
 * address opens an address picker and tapping the date row opens a calendar. Both call back into
 * this class, which updates the labels and the fields startAddress, endAddress, startTime, endTime
 * and dateText. The shared flag startSelected decides whether an incoming address fills the
 * departure or the destination side, so it must be set before each fillAddress call. Confirm hands
 * the collected values to FilterListener, and chosen city codes are kept in SessionPrefs and
 * restored when the panel is built.
 */
package com.renlator.app.view.costom.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.LocationManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.addressfilter.MyDialogFragment;
import com.synofen.xlib.session.SessionPrefs;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the listener for both the address picker and the calendar, so their results arrive
 * through onAddressConfirmed, onAddressPicked and onDatePicked.
 */
public class TripFilterPopupWindow extends PopupWindow implements MyDialogFragment.AddressSelectListener, CalendarDialogFragment.OnDatePickListener {
    @BindView(R.id.daterel)
    LinearLayout mDateRel;
    @BindView(R.id.startdatetv)
    TextView mStartDateTv;
    @BindView(R.id.startweek)
    TextView mStartWeek;
    @BindView(R.id.enddatetv)
    TextView mEndDateTv;
    @BindView(R.id.endweek)
    TextView mEndWeek;
    @BindView(R.id.weektip)
    TextView mWeekTip;
    @BindView(R.id.weekline)
    View mWeekLine;
    /**
     * Month and day joined by a dot; used for the default dateText built in the constructor and by
     * clear.
     */
    SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd");
    View contentView;
    FilterListener listener;
    /**
     * True sends the next fillAddress to the departure side and false to the destination; written
     * by the two address click listeners and by loadSavedAddresses.
     */
    boolean startSelected = false;
    /**
     * Tracks whether the departure field has gained focus since the last showWithAnimation: the
     * first focus gain after showing keeps the cursor hidden, and later ones show it.
     */
    boolean startFocused = false;

    private int selectedIndex = -1;
    /**
     * Hold copies made by copyAddress; null means that side is unset, and clear puts both back to
     * null.
     */
    private AddressData startAddress;
    private AddressData endAddress;
    /**
     * Sent to the listener in the parameter named type.
     */
    private long tripTime;
    @BindView(R.id.et_start_location)
    TextView mStartText;
    @BindView(R.id.et_end_location)
    TextView mEndText;
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.starttip)
    TextView mStartTip;
    @BindView(R.id.endtip)
    TextView mEndTip;
    @BindView(R.id.ordertip)
    TextView mOrderTip;
    @BindView(R.id.tfl_type_tags)
    TagFlowLayout mTypeTags;
    /**
     * Day-only pattern; formatting the current time and parsing it back drops the time of day,
     * which gives the local midnight used as startTime.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Readable summary of the date range passed to the listener, for example MM.dd followed by 之后
     * (after) when only a lower bound is set.
     */
    String dateText;

    FragmentManager fragmentManager;
    Context context;
    /**
     * Given at construction and passed back unchanged in every listener call.
     */
    int position;
    /**
     * Millisecond bounds of the date filter; 0 means that side has no bound.
     */
    long startTime;
    long endTime;

    public TripFilterPopupWindow(final Context context, FilterListener listener, final FragmentManager fragmentManager, int position) {
        super(context);
        // All setup sits in one try because parse declares ParseException; if it were thrown,
        // every later step, setContentView included, would be skipped.
        try {
            this.context = context;
            this.position = position;
            this.fragmentManager = fragmentManager;
            this.listener = listener;
            // The default range is today onward: startTime is today's local midnight and endTime
            // stays 0.
            startTime = dateFormat.parse(dateFormat.format(new Date())).getTime();
            dateText = monthDayFormat.format(new Date()) + "之后";

            // Inflated without a parent, then bound, so the @BindView fields are filled before any
            // of them is used below.
            contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_tripfilter, null);
            ButterKnife.bind(this, contentView);
            mStartTip.setText(R.string.tip_place_of_departure);
            mEndTip.setText(R.string.destination);
            mOrderTip.setText(R.string.tip_triptime);

            // Type tags are hidden and the date row is shown; at first only the start date label
            // and its weekday appear, both for today.
            mTypeTags.setVisibility(View.GONE);

            mDateRel.setVisibility(View.VISIBLE);

            SimpleDateFormat myFmt = new SimpleDateFormat("MM月dd日");
            mEndDateTv.setVisibility(View.GONE);
            mEndWeek.setVisibility(View.GONE);
            mWeekLine.setVisibility(View.GONE);
            mStartDateTv.setText(myFmt.format(new Date()));
            mStartWeek.setText(TripFilterPopupWindow.getWeekName(dateFormat.format(new Date())));

            // Each address tap sets startSelected before opening the picker, because the picker's
            // callbacks carry no side and fillAddress reads the flag.
            mStartText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startSelected = true;
                    MyDialogFragment myDialog = new MyDialogFragment(context.getResources().getString(R.string.tip_filteradd));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isstart", true);
                    myDialog.setArguments(bundle);
                    myDialog.setPickListener(TripFilterPopupWindow.this);
                    myDialog.show(fragmentManager, "zsb");
                }
            });
            mEndText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startSelected = false;
                    MyDialogFragment myDialog = new MyDialogFragment(context.getResources().getString(R.string.tip_filteradd));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isstart", false);
                    myDialog.setArguments(bundle);
                    myDialog.setPickListener(TripFilterPopupWindow.this);
                    myDialog.show(fragmentManager, "zsb");
                }
            });

            // Works with showWithAnimation, which hides the cursor and clears startFocused each
            // time the panel is shown.
            mStartText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        if (startFocused) {
                            mStartText.setCursorVisible(true);
                        }
                        startFocused = true;
                    }
                }
            });

            // Back in the title bar slides the panel out instead of dismissing it at once; the
            // function button does nothing.
            mCTitleBar.setup(true, context.getString(R.string.tip_filterchuxing), new CTitleBar.TitleBarCallback() {
                @Override
                public void onBackClick() {
                    dismissWithAnimation();
                }

                @Override
                public void onFunctionClick() {

                }
            });
            // Runs after binding because fillAddress writes to mStartText and mEndText.
            loadSavedAddresses();

            mCTitleBar.setTitleColor(ContextCompat.getColor(context, R.color.black_252C31));
            mCTitleBar.setTitleSize(18);


            // The popup fills the screen, takes focus so its fields get key input, and may extend
            // past the screen edges; the soft keyboard starts hidden and pans the window when it
            // appears.
            setContentView(contentView);

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            setClippingEnabled(false);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses a yyyy-MM-dd string and maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
     * Saturday, to a Chinese weekday name. A string that also carries a time still parses, because
     * SimpleDateFormat.parse(String) reads only the leading date. On a parse failure the calendar
     * keeps the current time, so today's weekday is returned.
     */
    public static String getWeekName(String datetime1) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(datetime1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int week = cal.get(Calendar.DAY_OF_WEEK);
        String str = "";
        if (week == 1) {
            str = str + "周日";
        }
        if (week == 2) {
            str = str + "周一";
        }
        if (week == 3) {
            str = str + "周二";
        }
        if (week == 4) {
            str = str + "周三";
        }
        if (week == 5) {
            str = str + "周四";
        }
        if (week == 6) {
            str = str + "周五";
        }
        if (week == 7) {
            str = str + "周六";
        }
        return str;
    }


    /**
     * Passes tripTime in the slot named type, along with startTime, endTime and dateText as last
     * set by the constructor, clear or onDatePicked.
     */
    private void submitFilter() {
        listener.onFilterConfirmed(startAddress, endAddress, tripTime, position, dateText, startTime, endTime);
    }

    @Override
    public void onPickCancelled() {

    }

    /**
     * Both picker callbacks pass true to fillAddress, so a user's pick is also added to search
     * history.
     */
    @Override
    public void onAddressConfirmed(AddressData bean) {
        fillAddress(bean, true);
    }

    @Override
    public void onAddressPicked(AddressData bean) {
        fillAddress(bean, true);
    }

    /**
     * Confirm calls one of these before the panel slides out; clear calls onReset while the panel
     * stays open.
     */
    public interface FilterListener {
        void onFilterConfirmed(AddressData s, AddressData e, long type, int position, String dateText, long startTime, long endTime);

        void onReset(int position);
    }

    /**
     * Slides the content down by its own full height over 200 ms and dismisses only in
     * onAnimationEnd, so the window stays up until the slide finishes.
     */
    public void dismissWithAnimation() {
        TranslateAnimation hideAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        hideAction.setDuration(200);
        hideAction.setInterpolator(new AccelerateInterpolator());
        hideAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TripFilterPopupWindow.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(hideAction);
    }

    /**
     * Restores the departure and destination saved by earlier fillAddress calls. Each stored city
     * code is looked up in the AddressManager map, and a missing entry gives null, which
     * fillAddress ignores. startSelected is set before each call to choose the side, and false is
     * passed so history is not updated.
     */
    public void loadSavedAddresses() {
        String startId = SessionPrefs.getInstance().getStartCityCode();
        String endId = SessionPrefs.getInstance().getEndCityCode();
        if (AppUtils.isValidString(startId)) {
            AddressData bean = AddressManager.getInstance().getAddressMap().get(startId);
            startSelected = true;
            fillAddress(bean, false);
        }
        if (AppUtils.isValidString(endId)) {
            AddressData bean = AddressManager.getInstance().getAddressMap().get(endId);
            startSelected = false;
            fillAddress(bean, false);
        }
    }

    /**
     * Copies only the id and the three codes; the display name cnShort goes to the text view
     * rather than into the copy. A null bean would throw here, which fillAddress prevents by
     * checking first.
     */
    public AddressData copyAddress(AddressData bean) {
        AddressData temp = new AddressData();
        temp.addressId = bean.addressId;
        temp.countryCode = bean.countryCode;
        temp.stateCode = bean.stateCode;
        temp.cityCode = bean.cityCode;
        return temp;
    }

    /**
     * Null input is ignored, leaving that side as it was. Otherwise the side chosen by
     * startSelected gets the label, the copy and the saved city code; isfill true also adds the
     * city to history.
     */
    public void fillAddress(AddressData bean, boolean isfill) {
        if (bean == null) {
            return;
        }
        if (startSelected) {
            mStartText.setText(bean.cnShort);
            startAddress = copyAddress(bean);
            SessionPrefs.getInstance().setStartCityCode(bean.cityCode);
        } else {
            mEndText.setText(bean.cnShort);
            endAddress = copyAddress(bean);
            SessionPrefs.getInstance().setEndCityCode(bean.cityCode);
        }
        if (isfill) {
            LocationManager.getInstance().savaHistory(bean.cityCode);//附加到搜索历史
        }
    }

    /**
     * Resets the focus state so the cursor stays hidden until the departure field gains focus a
     * second time. showAtLocation runs before the animation starts so the content view is
     * attached, and the slide moves from one own height below up into place over 200 ms.
     */
    public void showWithAnimation(View v) {
        mStartText.setCursorVisible(false);
        startFocused = false;

        TranslateAnimation showAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        showAction.setDuration(200);
        showAction.setInterpolator(new AccelerateDecelerateInterpolator());
        contentView.startAnimation(showAction);
    }

    public void showInfoDialog(String content) {
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.setTitleText(context.getString(R.string.tip_information_message));
        tipDialog.setContent(content);
        tipDialog.show();
    }

    @Override
    public void onDatePicked(String stDate, String enDate) {
        try {
            Logger.logMessage("startdate---->" + stDate);
            Logger.logMessage("enddate---->" + enDate + "ssss");
            String sdfString;
            // Only an upper bound: startTime becomes 0, and endTime is the last second of the day
            // DateUtils.previousDay derives from enDate. The label shows enDate itself followed by
            // 之前 (before).
            if (stDate == null && enDate != null) {//起-》结束日期
                startTime = 0;
                sdfString = DateUtils.previousDay(enDate, "yyyy-MM-dd");
                // A date with no time gets one, so that it matches the yyyy-MM-dd HH:mm:ss parse
                // pattern.
                if (!sdfString.contains(":")) {
                    sdfString = sdfString + " 23:59:59";
                }
                endTime = DateUtils.parseTime(sdfString, "yyyy-MM-dd HH:mm:ss");
                dateText = enDate.substring(5, enDate.length()).replace("-", ".") + "之前";
                mStartDateTv.setText(enDate.substring(5, enDate.length()).replace("-", "."));
                mStartWeek.setText(TripFilterPopupWindow.getWeekName(enDate));
                mStartDateTv.setVisibility(View.VISIBLE);
                mStartWeek.setVisibility(View.VISIBLE);
                mEndDateTv.setVisibility(View.GONE);
                mEndWeek.setVisibility(View.GONE);
                mWeekLine.setVisibility(View.GONE);
                mWeekTip.setVisibility(View.VISIBLE);
                mWeekTip.setText("之前");
            } else if (stDate != null && enDate == null) {//起开始日期
                sdfString = DateUtils.nextDay(stDate, "yyyy-MM-dd");
                if (!sdfString.contains(":")) {
                    sdfString = sdfString + " 00:00:00";
                }
                startTime = DateUtils.parseTime(sdfString, "yyyy-MM-dd HH:mm:ss");

                endTime = 0;
                dateText = stDate.substring(5, stDate.length()).replace("-", ".") + "之后";
                mStartDateTv.setText(stDate.substring(5, stDate.length()).replace("-", "."));
                mStartWeek.setText(TripFilterPopupWindow.getWeekName(stDate));
                mStartDateTv.setVisibility(View.VISIBLE);
                mStartWeek.setVisibility(View.VISIBLE);
                mEndDateTv.setVisibility(View.GONE);
                mEndWeek.setVisibility(View.GONE);
                mWeekLine.setVisibility(View.GONE);
                mWeekTip.setVisibility(View.VISIBLE);
                mWeekTip.setText("之后");
            } else {//起到结束
                startTime = DateUtils.parseTime(!stDate.contains(":") ? stDate + " 00:00:00" : stDate, "yyyy-MM-dd HH:mm:ss");
                endTime = DateUtils.parseTime(!enDate.contains(":") ? enDate + " 23:59:59" : enDate, "yyyy-MM-dd HH:mm:ss");
                dateText = stDate.substring(5, stDate.length()).replace("-", ".") + "-" + enDate.substring(5, enDate.length()).replace("-", ".");
                mStartDateTv.setText(stDate.substring(5, stDate.length()).replace("-", "."));
                mStartWeek.setText(TripFilterPopupWindow.getWeekName(stDate));
                mStartDateTv.setVisibility(View.VISIBLE);
                mStartWeek.setVisibility(View.VISIBLE);
                mEndDateTv.setText(enDate.substring(5, enDate.length()).replace("-", "."));
                mEndWeek.setText(TripFilterPopupWindow.getWeekName(enDate));
                mEndDateTv.setVisibility(View.VISIBLE);
                mEndWeek.setVisibility(View.VISIBLE);
                mWeekLine.setVisibility(View.VISIBLE);
                mWeekTip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("------->" + e.toString());
        }
    }

    @OnClick({R.id.btn_confirm, R.id.clear, R.id.daterel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // A reset is sent only when nothing is set at all. The default startTime is
                // today's midnight and clear also sets it, so this branch is reached only when
                // neither date bound nor any address is set.
                if (startAddress == null && endAddress == null && tripTime == 0 && startTime == 0 && endTime == 0) {
                    listener.onReset(position);
                    dismissWithAnimation();
                } else {
                    submitFilter();
                    dismissWithAnimation();
                }
                break;
            case R.id.clear:
                try {
                    // Clear wipes both addresses and their labels but not the city codes in
                    // SessionPrefs, so loadSavedAddresses restores them the next time the panel is
                    // built.
                    mStartText.setText("");
                    mEndText.setText("");
                    startAddress = null;
                    endAddress = null;
                    tripTime = 0;
                    selectedIndex = -1;
                    // Clear goes back to the same "today and later" default as the constructor.
                    // endTime goes back to 0, meaning no upper bound.
                    startTime = dateFormat.parse(dateFormat.format(new Date())).getTime();
                    endTime = 0;
                    dateText = monthDayFormat.format(new Date()) + "之后";
                    SimpleDateFormat myFmt = new SimpleDateFormat("MM月dd日");
                    mEndDateTv.setVisibility(View.GONE);
                    mEndWeek.setVisibility(View.GONE);
                    mWeekLine.setVisibility(View.GONE);
                    mStartDateTv.setText(myFmt.format(new Date()));
                    mWeekTip.setText("之后");
                    mWeekTip.setVisibility(View.VISIBLE);
                    mStartWeek.setText(TripFilterPopupWindow.getWeekName(dateFormat.format(new Date())));
                    mStartWeek.setVisibility(View.VISIBLE);

                    // The listener learns of the reset at once, while the panel stays open.
                    listener.onReset(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.daterel:
                // The chosen range comes back through onDatePicked.
                CalendarDialogFragment calendarDialogFragment = new CalendarDialogFragment();
                calendarDialogFragment.setOnDatePickListener(TripFilterPopupWindow.this);
                calendarDialogFragment.show(fragmentManager, "zsbcalendar");
                break;
        }
    }

    @OnTextChanged(value = R.id.et_end_location, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onEndTextChanged(CharSequence s, int start, int count, int after) {
        if (TextUtils.isEmpty(s)) {
            mEndText.setTextSize(14);
        } else {
            mEndText.setTextSize(18);
        }
    }

    @OnTextChanged(value = R.id.et_start_location, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onStartTextChanged(CharSequence s, int start, int count, int after) {
        if (TextUtils.isEmpty(s)) {
            mStartText.setTextSize(14);
        } else {
            mStartText.setTextSize(18);
        }
    }
}
