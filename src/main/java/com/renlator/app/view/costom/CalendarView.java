/*
 * Provides a calendar picker that wraps a SignCalendar and lets the user choose dates in one of
 * three modes, chosen with three mode buttons: before a date, a range, or after a date. Day taps
 * arrive in onDayClick, which ignores days before today and updates the shared selection state
 * (selectedDate, selectedDates) and the marks drawn on the calendar. The commit button reports
 * that state to a CalendarCallback, which must be set before any clear, commit or gview click.
 * Month paging, whether from the arrow buttons or from the calendar's own month switch, is limited
 * to the first shown month and the five after it.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.weight.SignCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarView extends FrameLayout implements SignCalendar.OnCalendarClickListener, SignCalendar.OnMonthChangeListener {


    @BindView(R.id.datetv)
    TextView mDateTv;
    @BindView(R.id.datetip)
    TextView mDateTip;
    @BindView(R.id.riliview)
    SignCalendar mRiliView;
    @BindView(R.id.monthtv)
    TextView mMonthTv;
    @BindView(R.id.bgrel)
    RelativeLayout mBgrel;
    @BindView(R.id.clear)
    TextView mClear;
    @BindViews({R.id.rab1, R.id.rab2, R.id.rab3})
    List<TextView> mRbts;

    public CalendarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_calendar2, null);
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        // initCalendar has to run after binding, because it touches the bound views.
        initCalendar();
    }

    @Override
    public void onDayClick(int row, int col, String dateFormat) {

        // Modes 0 and 2 keep a single date, so the tapped day replaces any earlier selection and
        // its mark.
        if (selectionMode == 0 || selectionMode == 2) {
            // Dates in yyyy-MM-dd compare correctly as integers once the dashes are removed,
            // because yyyyMMdd has a fixed width. Days earlier than today are dropped.
            if (Integer.parseInt(dateFormat.replace("-", "")) < Integer.parseInt(currentDate.replace("-", ""))) {
                return;
            }
            selectedDate = dateFormat;
            selectedDates.clear();
            mRiliView.clearMarks();
            selectedDates.add(dateFormat);
            mRiliView.addMark(dateFormat, R.drawable.ic_mark0icon);
            // substring(5) drops the year and its dash, so MM-dd is shown as MM.dd.
            mDateTv.setText(dateFormat.substring(5, dateFormat.length()).replace("-", "."));
        } else {
            if (Integer.parseInt(dateFormat.replace("-", "")) < Integer.parseInt(currentDate.replace("-", ""))) {
                return;
            }
            // With one date held (today after a mode switch or reset, or an earlier first tap),
            // the tap becomes the range end. Tapping that same day again is ignored.
            if (selectedDates.size() == 1) {
                if (Integer.parseInt(dateFormat.replace("-", "")) == Integer.parseInt(selectedDates.get(0).replace("-", ""))) {
                    return;
                }
                selectedDates.add(dateFormat);
                // showRange restarts the selection from the tapped day when it lies before the
                // held start.
                showRange(selectedDates.get(0), selectedDates.get(1));
            } else {
                // Two held dates mean a range is complete, so this tap starts a new range with the
                // tapped day as its start.
                selectedDates.clear();
                mRiliView.clearMarks();
                selectedDates.add(dateFormat);
                mRiliView.addMark(dateFormat, R.drawable.ic_mark0icon);
                // The trailing "- " shows that the end of the range is still open.
                mDateTv.setText(dateFormat.substring(5, dateFormat.length()).replace("-", ".") + "- ");
            }
        }
    }

    @OnClick({R.id.lastmonth, R.id.nextmonth, R.id.rab1, R.id.rab2, R.id.rab3, R.id.commit, R.id.gview,R.id.clear})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.lastmonth:
                showPrevMonth();
                break;
            case R.id.clear:
                // The selection goes back to today before the listener is told about the clear.
                resetSelection();
                calendarListener.clear();
                break;
            case R.id.nextmonth:
                showNextMonth();
                break;
            case R.id.rab1:
                selectionMode = 0;
                // The setbt index follows the rab1, rab2, rab3 order of mRbts.
                setbt(0);
                resetSelection();
                mDateTv.setText(currentDate.substring(5, currentDate.length()).replace("-", "."));
                mDateTip.setText(R.string.tip_zhiqian);
                break;
            case R.id.rab2:
                selectionMode = 1;
                setbt(1);
                // After the reset today is the only held date, so the next valid tap becomes the
                // end of a range that starts today.
                resetSelection();
                mDateTv.setText(currentDate.substring(5, currentDate.length()).replace("-", ".") + "- ");
                mDateTip.setText(R.string.tip_zhijian);
                break;
            case R.id.rab3:
                selectionMode = 2;
                setbt(2);
                resetSelection();
                mDateTv.setText(currentDate.substring(5, currentDate.length()).replace("-", "."));
                mDateTip.setText(R.string.tip_zhihou);
                break;
            case R.id.commit:
                // Mode 0 reports the date as an end bound with no start, and mode 2 reports it as
                // a start bound with no end. Mode 1 needs both range dates, and otherwise it shows
                // a short tip and reports nothing.
                if (selectionMode == 0) {
                    calendarListener.onDateSelected(null, selectedDate);
                } else if (selectionMode == 2) {
                    calendarListener.onDateSelected(selectedDate, null);
                } else {
                    if (selectedDates != null && selectedDates.size() > 1) {
                        calendarListener.onDateSelected(selectedDates.get(0), selectedDates.get(1));
                    } else {
                        AppUtils.showShortTip("请选择一个时间段");
                    }
                }
                break;
            case R.id.gview:
                calendarListener.onGviewClick();
                break;
            default:
                break;
        }
    }

    /**
     * In modes 0 and 2 this is the single chosen date. Like every date string here, it uses the
     * yyyy-MM-dd form of df.
     */
    String selectedDate;
    String currentDate;
    /**
     * In range mode this holds the start alone or the start and end, and in the other modes it
     * holds just the chosen date.
     */
    List<String> selectedDates = new ArrayList<>();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());
    SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy.MM", Locale.getDefault());
    /**
     * Counts the months paged forward from the first shown month, and showPrevMonth and
     * showNextMonth keep it within 0 to 5.
     */
    int lastmonth = 0;


    /**
     * Swipes or calendar-driven month changes go through the same bounded paging as the arrow
     * buttons.
     */
    @Override
    public void onMonthSwitch(boolean isNext) {
        if (isNext) {
            showNextMonth();
        } else {
            showPrevMonth();
        }
    }

    public void resetSelection() {
        if (selectedDates != null && selectedDates.size() > 0) {
            selectedDates.clear();
        }
        mRiliView.clearMarks();
        // Today becomes the only selected date and is marked, which is the same state initCalendar
        // sets up.
        selectedDates.add(currentDate);
        selectedDate = currentDate;
        mRiliView.addMark(selectedDate, R.drawable.ic_mark0icon);
    }

    /**
     * Expects both dates in yyyy-MM-dd form. When start is not after end, every day in the range
     * is marked inclusively: a 3-day range gets icons mark1, shape, mark2, and a 1-day range gets
     * only mark1. When start is after end, the end becomes the new sole start. A parse failure is
     * printed and leaves the view unchanged.
     */
    public void showRange(String stime, String etime) {
        List<String> dates = new ArrayList<>();
        Date date = null;
        try {
            date = df.parse(stime);
            Date date2 = df.parse(etime);
            Calendar c = Calendar.getInstance();
            if (date.getTime() <= date2.getTime()) {
                mDateTv.setText(stime.substring(5, stime.length()).replace("-", ".")
                        + "-" + etime.substring(5, etime.length()).replace("-", "."));
                // Stepping one day at a time through Calendar carries over month and year
                // boundaries correctly.
                while (date.getTime() <= date2.getTime()) {
                    dates.add(df.format(date));
                    c.setTime(date);
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    date = c.getTime();
                }
                List<Integer> icons = new ArrayList<>();
                for (int i = 0; i < dates.size(); i++) {
                    if (i == 0) {
                        icons.add(R.drawable.ic_mark1icon);
                    } else if (i == dates.size() - 1) {
                        icons.add(R.drawable.ic_mark2icon);
                    } else {
                        icons.add(R.drawable.shape_ffc5c5_bg);
                    }
                }
                // The marks are cleared only after the day list is built, which replaces the
                // single start mark.
                mRiliView.clearMarks();
                mRiliView.addMarksWithIds(dates, icons);
            } else {
                mDateTv.setText(etime.substring(5, etime.length()).replace("-", ".") + "- ");
                selectedDates.clear();
                mRiliView.clearMarks();
                mRiliView.addMark(etime, R.drawable.ic_mark0icon);
                selectedDates.add(etime);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void showPrevMonth() {
        // Paging back stops at the first shown month, where lastmonth is 0.
        if (lastmonth > 0) {
            mRiliView.previousMonthMarked();
            lastmonth = lastmonth - 1;
            // Months below 10 get a leading zero, so month 3 shows as 03 and month 11 stays 11.
            mMonthTv.setText(mRiliView.getCalendarYear() + "." + (mRiliView.getCalendarMonth() < 10 ? "0" + mRiliView.getCalendarMonth() : mRiliView.getCalendarMonth()));
        }
    }

    public void showNextMonth() {
        // Paging forward stops five months past the first shown month.
        if (lastmonth < 5) {
            mRiliView.nextMonthMarked();
            lastmonth = lastmonth + 1;
            mMonthTv.setText(mRiliView.getCalendarYear() + "." + (mRiliView.getCalendarMonth() < 10 ? "0" + mRiliView.getCalendarMonth() : mRiliView.getCalendarMonth()));
        }
    }

    // 0: before a date, 1: a date range, 2: after a date
    int selectionMode = 2;

    public void initCalendar() {
        // This string is the cutoff for past days and the date that every reset falls back to.
        currentDate = df.format(new Date());
        selectedDate = currentDate;
        selectedDates.add(currentDate);
        mRiliView.setOnCalendarClickListener(this);
        mRiliView.setOnMonthChangeListener(this);
        mRiliView.addMark(currentDate, R.drawable.ic_mark0icon);
        // The header shows today as MM.dd and the month as yyyy.MM, the same shapes that later
        // updates write.
        mDateTv.setText(monthDayFormat.format(new Date()));
        mMonthTv.setText(yearMonthFormat.format(new Date()));
    }

    CalendarCallback calendarListener;

    public void setCalendarClickListener(CalendarCallback listener) {
        this.calendarListener = listener;
    }

    public void setbt(int pos) {
        // The button at pos gets the primary color and rounded background, and every other button
        // gets gray text and the tag background.
        for (int i = 0; i < mRbts.size(); i++) {
            if (i == pos) {
                mRbts.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                mRbts.get(i).setBackgroundResource(R.drawable.shape_rounded_corner2);
            } else {
                mRbts.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_677783));
                mRbts.get(i).setBackgroundResource(R.drawable.shape_trip_tag_bg);
            }
        }
    }


    public interface CalendarCallback {
        void clear();

        void onDateSelected(String startDate, String endDate);

        void onGviewClick();
    }
}
