/*
 * Shows a calendar dialog anchored to the bottom of the screen, in which the user picks one date
 * or a start and end range; taps on days before today are ignored. Day taps from SignCalendar
 * arrive in onDayClick, which updates selectedDates and the calendar marks, either directly or
 * through selectSingleDate and selectDateRange. The three tabs switch selectMode, and the bottom
 * bar hands the result to a listener. With an OnCalendarSelectListener every mode confirms through
 * the bottom bar; with only an OnDatePickListener, the single-date modes report on the tap itself.
 * A preset passed to setPresetRange before showing is applied once, in onResume.
 */
package com.renlator.app.view.costom.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.costom.weight.SignCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements both SignCalendar callbacks, so the calendar widget reports day taps and month
 * changes back to this fragment.
 */
public class CalendarDialogFragment extends DialogFragment implements SignCalendar.OnCalendarClickListener, SignCalendar.OnMonthChangeListener {
    @BindView(R.id.datetv)
    TextView mDateTv;
    @BindView(R.id.datetip)
    TextView mDateTip;
    @BindView(R.id.riliview)
    SignCalendar mRiliView;
    @BindView(R.id.monthtv)
    TextView mMonthTv;
    @BindView(R.id.bottomrel)
    RelativeLayout mBottomRel;
    @BindViews({R.id.rab1, R.id.rab2, R.id.rab3})
    List<TextView> mRbts;

    /**
     * Holds the current choice as yyyy-MM-dd strings: one entry for a single date or for a pending
     * range start, two entries (start, end) for a completed range. It starts out holding today, so
     * in range mode the first later tap pairs with today at once.
     */
    List<String> selectedDates = new ArrayList<>();

    /**
     * Matches the date strings the calendar reports and the ones stored here; selectDateRange both
     * parses and formats with it, so every date it stores keeps this pattern.
     */
    SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM", Locale.getDefault());

    /**
     * Counts the months shown ahead of the current one; goNextMonth and goPrevMonth keep it within
     * 0..5, so six months can be reached.
     */
    private int monthOffset = 0;
    /**
     * Set once in onCreateView and not refreshed afterwards; every tap check compares against it.
     */
    private String today;
    private OnDatePickListener datePickListener;
    /**
     * 0：选择某日之前
     * 1：选择一个时间段
     * 2：选择某日之后
     */
    private int selectMode = 2;

    private OnCalendarSelectListener calendarSelectListener = null;

    /**
     * Set by setPresetRange and cleared in onPause, so the preset dates are drawn by the next
     * onResume only.
     */
    private boolean hasPresetRange = false;
    private String presetStartDate;
    private String presetEndDate;

    @Override
    public void onDayClick(int row, int pos, String dateFormat) {
        try {
            // Mode 1 builds a range; modes 0 and 2 take a single date.
            if (selectMode != 0 && selectMode != 2) {
                // Removing the hyphens turns a yyyy-MM-dd string into an eight-digit yyyyMMdd
                // number whose numeric order equals date order, so the comparison with today drops
                // earlier days.
                int intCurr = Integer.parseInt(dateFormat.replace("-", ""));
                int intToday = Integer.parseInt(today.replace("-", ""));
                if (intCurr < intToday) {
                    return;
                }
                // One stored date means a range start is pending. A tap on that same date is
                // ignored and a later tap completes the range. An earlier tap that is not before
                // today reaches selectDateRange with start after end, which keeps the tapped day
                // as the new single start.
                if (selectedDates.size() == 1) {
                    int intBanck = Integer.parseInt(selectedDates.get(0).replace("-", ""));
                    if (intCurr == intBanck) {
                        return;
                    }
                    selectedDates.add(dateFormat);
                    selectDateRange(selectedDates.get(0), selectedDates.get(1));
                } else {
                    // With zero or two dates stored, the tap begins a new range. The marks are
                    // reset and the label shows only the start: substring(5) gives MM-dd, which
                    // becomes MM.dd followed by a dash.
                    selectedDates.clear();
                    mRiliView.clearMarks();
                    selectedDates.add(dateFormat);
                    mRiliView.addMark(dateFormat, R.drawable.ic_mark0icon);
                    mDateTv.setText(dateFormat.substring(5, dateFormat.length()).replace("-", ".") + "- ");
                }
            } else {
                int intCurr = Integer.parseInt(dateFormat.replace("-", ""));
                int intToday = Integer.parseInt(today.replace("-", ""));
                if (intCurr < intToday) {
                    return;
                }
                // With the select listener, the tap only marks the date and waits for the bottom
                // bar. Otherwise the date is reported at once, in the end slot for mode 0 and the
                // start slot for mode 2, and the dialog closes.
                if (calendarSelectListener != null) {
                    selectSingleDate(dateFormat);
                } else {
                    if (datePickListener != null) {
                        if (selectMode == 0) {
                            datePickListener.onDatePicked(null, dateFormat);
                        } else {
                            datePickListener.onDatePicked(dateFormat, null);
                        }
                        this.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the selection with one marked date and skips empty input and dates before today. It
     * serves select-listener taps and the presets for modes 0 and 2, and unlike a range tap it
     * leaves the date label unchanged.
     */
    private void selectSingleDate(String dateFormat) {
        try {
            if (TextUtils.isEmpty(dateFormat)) {
                return;
            }
            int intCurr = Integer.parseInt(dateFormat.replace("-", ""));
            int intToday = Integer.parseInt(today.replace("-", ""));
            if (intCurr < intToday) {
                return;
            }
            if (selectedDates != null) {
                selectedDates.clear();
            }
            if (mRiliView != null) {
                mRiliView.clearMarks();
                mRiliView.addMark(dateFormat, R.drawable.ic_mark0icon);
            }
            if (selectedDates != null) {
                selectedDates.add(dateFormat);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.bottomrel, R.id.close, R.id.nextmonth, R.id.rab2, R.id.rab1, R.id.lastmonth, R.id.rab3})
    public void OnClick(View view) {
        switch (view.getId()) {
            // The bottom bar confirms the choice. With the select listener, modes 0 and 2 need one
            // date and mode 1 needs two, passed in the same start/end slots that onDayClick uses;
            // otherwise a short tip is shown and the dialog stays open.
            case R.id.bottomrel:
                if (calendarSelectListener != null) {
                    switch (selectMode) {
                        case 0:
                            if (selectedDates != null && selectedDates.size() > 0) {
                                calendarSelectListener.onDatesSelected(null, selectedDates.get(0));
                                this.dismiss();
                            } else {
                                AppUtils.showShortTip("请选择一个时间");
                            }
                            break;
                        case 1:
                            if (selectedDates != null && selectedDates.size() > 1) {
                                calendarSelectListener.onDatesSelected(selectedDates.get(0), selectedDates.get(1));
                                this.dismiss();
                            } else {
                                AppUtils.showShortTip("请选择一个时间段");
                            }
                            break;
                        case 2:
                            if (selectedDates != null && selectedDates.size() > 0) {
                                calendarSelectListener.onDatesSelected(selectedDates.get(0), null);
                                this.dismiss();
                            } else {
                                AppUtils.showShortTip("请选择一个时间");
                            }
                            break;
                    }
                } else {
                    // Without the select listener the bar is visible only in mode 1, so here it
                    // always requires a full two-date range.
                    if (datePickListener != null) {
                        if (selectedDates != null && selectedDates.size() > 1) {
                            datePickListener.onDatePicked(selectedDates.get(0), selectedDates.get(1));
                            this.dismiss();
                        } else {
                            AppUtils.showShortTip("请选择一个时间段");
                        }
                    }
                }

                break;

            case R.id.close:
                this.dismiss();
                break;

            case R.id.nextmonth:
                goNextMonth();
                break;

            // Each tab sets the mode, resets the selection to today and rewrites the label and
            // tip. The bottom bar is toggled only when taps report directly, that is, when there
            // is no select listener.
            case R.id.rab1:
                if (calendarSelectListener == null) {
                    mBottomRel.setVisibility(View.GONE);
                }
                selectMode = 0;
                updateTabs(0);
                selectToday();
                mDateTv.setText(today.substring(5, today.length()).replace("-", "."));
                mDateTip.setText(R.string.tip_zhiqian);
                break;

            case R.id.rab2:
                if (calendarSelectListener == null) {
                    mBottomRel.setVisibility(View.VISIBLE);
                }
                selectMode = 1;
                updateTabs(1);
                selectToday();
                mDateTv.setText(today.substring(5, today.length()).replace("-", ".") + "- ");
                mDateTip.setText(R.string.tip_zhijian);
                break;

            case R.id.rab3:
                if (calendarSelectListener == null) {
                    mBottomRel.setVisibility(View.GONE);
                }
                selectMode = 2;
                updateTabs(2);
                selectToday();
                mDateTv.setText(today.substring(5, today.length()).replace("-", "."));
                mDateTip.setText(R.string.tip_zhihou);
                break;

            case R.id.lastmonth:
                goPrevMonth();
                break;
        }
    }

    /**
     * Moves back only while monthOffset is above zero, so the current month is the earliest one
     * shown. The header is rebuilt from the calendar's year and month, with a leading zero below
     * 10: month 3 gives year.03.
     */
    public void goPrevMonth() {
        if (monthOffset > 0) {
            mRiliView.previousMonthMarked();
            monthOffset--;
            mMonthTv.setText(mRiliView.getCalendarYear() + "." + (mRiliView.getCalendarMonth() < 10 ? "0" + mRiliView.getCalendarMonth() : mRiliView.getCalendarMonth()));
        }
    }

    public void goNextMonth() {
        // Allows at most five steps past the current month; a sixth call does nothing.
        if (monthOffset < 5) {
            mRiliView.nextMonthMarked();
            monthOffset++;
            mMonthTv.setText(mRiliView.getCalendarYear() + "." + (mRiliView.getCalendarMonth() < 10 ? "0" + mRiliView.getCalendarMonth() : mRiliView.getCalendarMonth()));
        }
    }

    /**
     * Resets the selection and the marks to today alone, so every tab starts from the same state.
     */
    public void selectToday() {
        if (selectedDates != null && selectedDates.size() > 0) {
            selectedDates.clear();
        }
        mRiliView.clearMarks();
        selectedDates.add(today);
        mRiliView.addMark(today, R.drawable.ic_mark0icon);
    }

    /**
     * Only stores the preset; it is drawn in onResume, so call this before the dialog is shown.
     * The flag becomes selectMode, and onResume draws something only for 0, 1 or 2.
     */
    public void setPresetRange(int flag, String startDate, String endDate) {
        hasPresetRange = true;
        presetStartDate = startDate;
        presetEndDate = endDate;

        selectMode = flag;
    }

    /**
     * If start is not after end, stores both dates, writes the label as MM.dd-MM.dd and marks
     * every day in between, inclusive. Otherwise it keeps only end as a fresh single start.
     */
    public void selectDateRange(String startTime, String endTime) {
        List<String> dateList = new ArrayList<String>();
        List<Integer> markIcons = new ArrayList<Integer>();

        try {
            Date startDate = fullDateFormat.parse(startTime);
            Date endDate = fullDateFormat.parse(endTime);

            Calendar calendar = Calendar.getInstance();
            if (startDate.getTime() <= endDate.getTime()) {
                mDateTv.setText(startTime.substring(5, startTime.length()).replace("-", ".") + "-" + endTime.substring(5, endTime.length()).replace("-", "."));
                selectedDates.clear();
                selectedDates.add(startTime);
                selectedDates.add(endTime);
                // Steps one day at a time through Calendar, so month and year boundaries roll over
                // correctly; a three-day range yields three strings.
                while (startDate.getTime() <= endDate.getTime()) {
                    dateList.add(fullDateFormat.format(startDate));
                    calendar.setTime(startDate);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    startDate = calendar.getTime();
                }
                // Chooses marks by position: the first day gets mark1, the last gets mark2 and
                // middle days get the filled shape. For a one-day range the i == 0 test wins, so
                // only mark1 appears.
                for (int i = 0; i < dateList.size(); i++) {
                    if (i == 0) {
                        markIcons.add(R.drawable.ic_mark1icon);
                    } else {
                        if (i == dateList.size() - 1) {
                            markIcons.add(R.drawable.ic_mark2icon);
                        } else {
                            markIcons.add(R.drawable.shape_ffc5c5_bg);
                        }
                    }
                }
                // Clears the old marks before adding, so no earlier selection stays visible.
                mRiliView.clearMarks();
                mRiliView.addMarksWithIds(dateList, markIcons);
            } else {
                mDateTv.setText(endTime.substring(5, endTime.length()).replace("-", ".") + "- ");
                selectedDates.clear();
                mRiliView.clearMarks();
                mRiliView.addMark(endTime, R.drawable.ic_mark0icon);
                selectedDates.add(endTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this callback, so the animation style is set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.FragmentDialogAnimation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_calendar, container);
        ButterKnife.bind(this, view);
        // Captures today before any marking, so the initial selection, the mark and both labels
        // all describe the same day.
        today = fullDateFormat.format(new Date());
        selectedDates.add(today);
        mRiliView.setOnCalendarClickListener(this);
        mRiliView.setOnMonthChangeListener(this);
        mRiliView.addMark(today, R.drawable.ic_mark0icon);
        mDateTv.setText(shortDateFormat.format(new Date()));
        mMonthTv.setText(monthFormat.format(new Date()));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also cancels the dialog, guarded by isAdded and a non-null dialog.
        if (isAdded() && getDialog() != null) {
            getDialog().cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hasPresetRange = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Applies the preset once and always shows the bottom bar. Nothing is marked when both
            // dates are empty; mode 0 uses the end date and mode 2 the start date, matching the
            // slots onDatesSelected fills.
            if (hasPresetRange) {
                mBottomRel.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(presetStartDate) && TextUtils.isEmpty(presetEndDate)) return;
                switch (selectMode) {
                    case 0:
                        updateTabs(0);
                        selectSingleDate(presetEndDate);
                        break;
                    case 1:
                        updateTabs(1);
                        selectDateRange(presetStartDate, presetEndDate);
                        break;
                    case 2:
                        updateTabs(2);
                        selectSingleDate(presetStartDate);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Height is nine tenths of the screen height using integer division: 2000 px gives 200*9 =
        // 1800, and 1999 px gives 199*9 = 1791. The width is then forced to MATCH_PARENT below.
        getDialog().getWindow().setLayout(outMetrics.widthPixels, DensityUtils.getScreenHeight(getActivity()) / 10 * 9);
        // Replaces the default dialog window background with a transparent one.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onMonthSwitch(boolean isNext) {
        if (isNext) {
            goNextMonth();
        } else {
            goPrevMonth();
        }
    }

    /**
     * Unused sides are null: (null, end) for mode 0, (start, null) for mode 2, and both dates for
     * a range.
     */
    public interface OnDatePickListener {
        void onDatePicked(String startDate, String endDate);
    }

    /**
     * Takes the same argument slots as OnDatePickListener, but is fired only from the bottom bar.
     */
    public interface OnCalendarSelectListener {
        void onDatesSelected(String startDate, String endDate);
    }

    public void setOnDatePickListener(OnDatePickListener datePickListener) {
        this.datePickListener = datePickListener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener calendarSelectListener) {
        this.calendarSelectListener = calendarSelectListener;
    }

    /**
     * Highlights the tab whose index equals flag and greys the rest. mRbts is ordered rab1, rab2,
     * rab3, so 0..2 match selectMode, and any other flag greys all three. Returns early once the
     * bindings are cleared.
     */
    public void updateTabs(int flag) {
        if (mRbts == null) return;
        int index = 0;
        for (; index < mRbts.size(); index++) {
            if (index == flag) {
                mRbts.get(index).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                mRbts.get(index).setBackgroundResource(R.drawable.shape_rounded_corner2);
            } else {
                mRbts.get(index).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_677783));
                mRbts.get(index).setBackgroundResource(R.drawable.shape_trip_tag_bg);
            }
        }
    }
}
