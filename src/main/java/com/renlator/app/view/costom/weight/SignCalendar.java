/*
 * Draws a month calendar as a 6×7 grid of day cells on a two-page ViewFlipper and keeps it in step
 * with two maps keyed by "yyyy-MM-dd" strings. In markMap, drawable ids pick an inflated overlay
 * per day; in dayBgColorMap, resource ids become cell backgrounds. Mutators update a map or the
 * shown month and then call refreshDays, which rewrites only currentLayout and records each cell's
 * date in dayTexts. Month changes toggle currentLayout to the hidden page, refill it, then slide
 * to it. Cell taps report row, column and date, while horizontal flings are only reported to
 * OnMonthChangeListener.
 */
package com.renlator.app.view.costom.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.renlator.app.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own gesture listener; of the callbacks, only onFling does any work.
 */
public class SignCalendar extends ViewFlipper implements GestureDetector.OnGestureListener {

	public static final int COLOR_WHITE = 0xffffffff;
	public static final int WEEK_TEXT_COLOR = 0xff677783;

	public static final int DARK_TEXT_COLOR = 0xff252c31;
	public static final int LIGHT_TEXT_COLOR = 0xffb9c4ce;
	public static final int TODAY_TEXT_COLOR = 0xff252c31;


	/**
	 * 6 rows × 7 columns gives 42 cells, enough for a 31-day month that starts on Saturday (6
	 * leading + 31 = 37 cells); dayTexts is sized from these two values when the object is
	 * created.
	 */
	private int rowCount = 6;
	private int columnCount = 7;
	private String[][] dayTexts = new String[rowCount][columnCount];
	/**
	 * Used only to size the mark overlay, in pixels: 2 × 55 = 110 px tall.
	 */
	private float cellHeight = 55F;

	private Animation PushLeftIn;
	private Animation PushLeftOut;
	private Animation PushRightIn;
	private Animation PushRightOut;

	private GestureDetector gestureDetector;

	private LinearLayout currentLayout;
	private LinearLayout calendarLayoutA;
	private LinearLayout calendarLayoutB;

	/**
	 * Sunday-first header labels, matching Date.getDay(), where 0 is Sunday; refreshDays uses that
	 * value to place the first day of the month.
	 */
	private String[] weekDayNames = {"日", "一", "二", "三", "四", "五","六"};

	/**
	 * 0-based month and full year (e.g. 2013, not 113); showNextMonth and showPreviousMonth step
	 * these and rebuild displayDate from them.
	 */
	private int calendarMonth;
	private int calendarYear;

	/**
	 * Always set to the 1st of the shown month, with Date's 1900-based year; refreshDays relies on
	 * this to read the month's first weekday.
	 */
	private Date displayDate;
	/**
	 * Reference day for text coloring; setThisday replaces it, and the change shows on the next
	 * refresh.
	 */
	private Date today = new Date();

	/**
	 * Both maps are keyed by formatDate strings, so a key in any other format never matches a
	 * cell. markMap values are drawable ids matched in updateMarkView; dayBgColorMap values are
	 * background resource ids.
	 */
	private Map<String, Integer> markMap = new HashMap<String, Integer>();
	private Map<String, Integer> dayBgColorMap = new HashMap<String, Integer>();

	private OnCalendarClickListener onCalendarClickListener;

	private OnCalendarDateChangedListener onCalendarDateChangedListener;

	OnMonthChangeListener onMonthChangeListener;

	public SignCalendar(Context context) {
		super(context);
		initView();
	}

	public SignCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Fills all 42 cells of currentLayout in three runs: the tail of the previous month, then days
	 * 1..daysInMonth, then the start of the next month counted by day2. Each cell's date key is
	 * written to dayTexts before the cell is styled from the two maps.
	 */
	private void refreshDays() {
		int weekDay = displayDate.getDay(); // weekday of the first day in the month
		// The number of days in the displayed month, e.g. 30 for a 30-day month.
		int daysInMonth = getMaxDayOfMonth(displayDate.getYear(),
				displayDate.getMonth());
		int day =0;
		int day2 = 1;
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < columnCount; col++) {
				// Only true at row 0, col 0, since after that day is at least 1. When the month
				// starts on Sunday (weekDay 0) this falls through and day 1 goes in col 0.
				if ((day == 0) && (col == 0)) {
					if (weekDay != 0) {
						int maxMonthDays;
						if (displayDate.getMonth() == 0) {
							maxMonthDays = getMaxDayOfMonth(
									displayDate.getYear() - 1, 11);
						} else {
							maxMonthDays = getMaxDayOfMonth(
									displayDate.getYear(),
									displayDate.getMonth() - 1);
						}
						// E.g. a month starting Wednesday (weekDay 3) after a 31-day month: day =
						// 31 - 3 + 1 = 29, so cells 0..2 show 29, 30, 31.
						day = maxMonthDays - weekDay + 1;
						for (int i = 0; i < weekDay; i++) {
							int preDay = day + i;
							RelativeLayout wrapper = getDayLayout(0, i);
							wrapper.setGravity(Gravity.TOP);
							TextView textView = null;
							if (wrapper.getChildCount() > 0) {
								textView = (TextView) wrapper.getChildAt(0);
							} else {
								LinearLayout.LayoutParams textlayoutParams = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.MATCH_PARENT);
								textView = new TextView(getContext());
								textView.setLayoutParams(textlayoutParams);
								textView.setGravity(Gravity.CENTER);
								wrapper.addView(textView);
							}

							textView.setText(Integer.toString(preDay));
							textView.setTextColor(LIGHT_TEXT_COLOR);
							// January's leading cells belong to December of the previous year.
							if (displayDate.getMonth() == 0) {
								dayTexts[0][i] = formatDate(new Date(
										displayDate.getYear() - 1, 11, preDay));
							} else {
								dayTexts[0][i] = formatDate(new Date(
										displayDate.getYear(),
										displayDate.getMonth() - 1, preDay));
							}
							if (dayBgColorMap.get(dayTexts[0][i]) != null) {
								textView.setBackgroundResource(dayBgColorMap
										.get(dayTexts[0][i]));
							} else {
								textView.setBackgroundColor(
										Color.TRANSPARENT);
							}
							updateMarkView(wrapper, 0, i);
						}
						// Resetting day makes the current month start at 1. Setting col = weekDay
						// - 1, plus the loop's col++, resumes at the first-day column (col 3 in
						// the example above).
						day = 0;
						col = weekDay - 1;
						continue;
					}
				}

				RelativeLayout wrapper = getDayLayout(row, col);
				wrapper.setGravity(Gravity.TOP);
				TextView textView = null;
				if (wrapper.getChildCount() > 0) {
					textView = (TextView) wrapper.getChildAt(0);
				} else {
					LinearLayout.LayoutParams textlayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					textView = new TextView(getContext());
					textView.setLayoutParams(textlayoutParams);
					textView.setGravity(Gravity.CENTER);
					wrapper.addView(textView);
				}

				// day counts this month's days; once it reaches daysInMonth, the remaining cells
				// take next-month dates from day2.
				if (day < daysInMonth) {
					day++;
					Date date = new Date(displayDate.getYear(),
							displayDate.getMonth(), day);
					dayTexts[row][col] = formatDate(date);
					textView.setText(Integer.toString(day));

					// Today gets TODAY_TEXT_COLOR. In today's month, earlier days are light and
					// later days dark; in any other month every day is dark.
					if ((today.getDate() == day && today.getMonth() == displayDate
							.getMonth()) && today.getYear() == displayDate
							.getYear()) {
						textView.setTextColor(TODAY_TEXT_COLOR);
					} else {
						if((today.getMonth() == displayDate.getMonth()) && today.getYear() == displayDate
								.getYear()){
							if (day <= today.getDate())
								textView.setTextColor(LIGHT_TEXT_COLOR);
							else
								textView.setTextColor(DARK_TEXT_COLOR);
						}else{
							textView.setTextColor(DARK_TEXT_COLOR);
						}

					}
					// A background entry overrides the color chosen above with white. Leading and
					// trailing cells keep their light text even when they have a background.
					if (dayBgColorMap.get(dayTexts[row][col]) != null) {
						textView.setTextColor(COLOR_WHITE);
						textView.setBackgroundResource(dayBgColorMap
								.get(dayTexts[row][col]));
					} else {
						// Cells are reused across months, so the background is reset explicitly;
						// otherwise a previous date's background would stay.
						textView.setBackgroundColor(Color.TRANSPARENT);
					}

					updateMarkView(wrapper, row, col);
				} else {
					// December's trailing cells belong to January of the next year.
					if (displayDate.getMonth() == 11) {
						Date date = new Date(displayDate.getYear() + 1, 0,
								day2);
						dayTexts[row][col] = formatDate(date);
					} else {
						Date date = new Date(displayDate.getYear(),
								displayDate.getMonth() + 1, day2);
						dayTexts[row][col] = formatDate(date);
					}

					textView.setText(Integer.toString(day2));
					textView.setTextColor(LIGHT_TEXT_COLOR);

					day2++;
					if (dayBgColorMap.get(dayTexts[row][col]) != null) {
						textView.setBackgroundResource(dayBgColorMap
								.get(dayTexts[row][col]));
					} else {
						textView.setBackgroundColor(Color.TRANSPARENT);
					}
					updateMarkView(wrapper, row, col);
				}

			}
		}
	}

	/**
	 * Keeps child 1 of a cell in step with markMap: any existing mark view is replaced by one built
	 * for the cell's current date, and removed when the date has no mark.
	 */
	private void updateMarkView(RelativeLayout wrapper, int row, int col) {
		// childCount is read before any removal. Child 0 is always the day TextView added by
		// refreshDays; child 1 is the overlay, if one is present.
		int childCount = wrapper.getChildCount();
		if (markMap.get(dayTexts[row][col]) != null) {
			if (childCount > 1) {
				// Dropping the old overlay first means a changed mark id or day number is redrawn
				// rather than stacked.
				wrapper.removeView(wrapper.getChildAt(1));
			}
			if (wrapper.getChildCount() < 2) {
				TextView textView = (TextView) wrapper.getChildAt(0);
				View riliItemView = LayoutInflater.from(getContext()).inflate(R.layout.rili_item,null);
				View line1 = riliItemView.findViewById(R.id.line1);
				View line2 = riliItemView.findViewById(R.id.line2);
				ImageView img = (ImageView) riliItemView.findViewById(R.id.img);
				TextView tv = (TextView) riliItemView.findViewById(R.id.tv);
				// The overlay shows its own copy of the day number, taken from the TextView that
				// refreshDays has just set.
				tv.setText(textView.getText());
				// Full cell width, 2 × cellHeight px tall, centered in the cell.
				RelativeLayout.LayoutParams markParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						(int) (2 * cellHeight));
				markParams.setMargins(0, 0, 0, 1);
				markParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				int temp = markMap.get(dayTexts[row][col]);
				// Each of the four known ids decides which of line1 and line2 is tinted and
				// whether img is shown. Any other id keeps the inflated layout's own defaults.
				switch (temp) {
					case R.drawable.ic_mark0icon:
						line1.setBackgroundColor(Color.parseColor("#00000000"));
						line2.setBackgroundColor(Color.parseColor("#00000000"));
						img.setVisibility(VISIBLE);
						tv.setVisibility(VISIBLE);
						break;

					case R.drawable.ic_mark1icon:
						line1.setBackgroundColor(Color.parseColor("#00000000"));
						line2.setBackgroundColor(Color.parseColor("#ffffc5c5"));
						img.setVisibility(VISIBLE);
						tv.setVisibility(VISIBLE);

						break;
					case R.drawable.ic_mark2icon:
						line1.setBackgroundColor(Color.parseColor("#ffffc5c5"));
						line2.setBackgroundColor(Color.parseColor("#00000000"));
						img.setVisibility(VISIBLE);
						tv.setVisibility(VISIBLE);
						break;
					case R.drawable.shape_ffc5c5_bg:
						line1.setBackgroundColor(Color.parseColor("#ffffc5c5"));
						line2.setBackgroundColor(Color.parseColor("#ffffc5c5"));
						img.setVisibility(GONE);
						tv.setVisibility(VISIBLE);
						break;
				}
				riliItemView.setLayoutParams(markParams);
				wrapper.addView(riliItemView);
			}

		} else {
			// No mark for this date, so any overlay left from an earlier month or mark is removed.
			if (childCount > 1) {
				wrapper.removeView(wrapper.getChildAt(1));
			}
		}
	}

	/**
	 * Builds one page. Child 0 is the weekday header; child 1 holds 6 week rows of 7
	 * RelativeLayout cells. getDayLayout and the click handler depend on exactly this nesting.
	 */
	private void buildCalendarViews(LinearLayout calendar) {

		// weekday view
		LinearLayout weekdays = new LinearLayout(getContext());
		weekdays.setBackgroundColor(COLOR_WHITE);
		weekdays.setOrientation(LinearLayout.HORIZONTAL);
		// Weights 0.5 and 7 split the page height between the header and the day grid; each of the
		// 6 rows then gets weight 1.
		LinearLayout.LayoutParams weekdayParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.5F);
		getResources();
		weekdays.setLayoutParams(weekdayParams);
		calendar.addView(weekdays);

		// build week day name
		for (int i = 0; i < columnCount; i++) {
			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0,10,0,10);
			tv.setText(weekDayNames[i]);
			tv.setTextColor(WEEK_TEXT_COLOR);
			LinearLayout.LayoutParams textlayoutParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT, 1F);
			tv.setLayoutParams(textlayoutParams);
			weekdays.addView(tv);
		}

		LinearLayout days = new LinearLayout(getContext());
		days.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams daysParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 7);
		days.setLayoutParams(daysParams);
		calendar.addView(days);

		for (int row = 0; row < rowCount; row++) {
			LinearLayout tempWeekLayout = new LinearLayout(getContext());
			tempWeekLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams weekParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
			tempWeekLayout.setLayoutParams(weekParams);
			days.addView(tempWeekLayout);

			for (int col = 0; col < columnCount; col++) {
				RelativeLayout linearLayout1 = new RelativeLayout(getContext());
				LinearLayout.LayoutParams linearLayout1Params = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.MATCH_PARENT, 1F);
				linearLayout1.setLayoutParams(linearLayout1Params);
				linearLayout1.setBackgroundColor(Color.TRANSPARENT);
				// setOnClickListener below makes the cell clickable again, so taps still arrive.
				linearLayout1.setClickable(false);
				tempWeekLayout.addView(linearLayout1);
				linearLayout1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Row and column come from the cell's index within its week row and that
						// row's index within the grid, so the same handler code serves all 42
						// cells.
						ViewGroup parent = (ViewGroup) v.getParent();
						int col = 0;
						for (int i = 0; i < parent.getChildCount(); i++) {
							View child = parent.getChildAt(i);
							if (v.equals(child)) {
								col = i;
								break;
							}
						}

						ViewGroup week = (ViewGroup) parent.getParent();
						int row = 0;
						for (int i = 0; i < week.getChildCount(); i++) {
							View child = week.getChildAt(i);
							if (parent.equals(child)) {
								row = i;
								break;
							}
						}
						// The date is read from dayTexts at tap time, so it reflects the last
						// refresh of the current page.
						if (onCalendarClickListener != null) {
							onCalendarClickListener.onDayClick(row, col,
									dayTexts[row][col]);
						}
					}
				});
			}
		}
	}

	/**
	 * E.g. a Date for 26 Aug 2013 (year 113, month 7) gives "2013-08-26", the key format used by
	 * both maps.
	 */
	private String formatDate(Date date) {
		String dayYear = formatNumber(date.getYear() + 1900, 4);
		String dayMonth = formatNumber(date.getMonth() + 1, 2);
		String dayDay = formatNumber(date.getDate(), 2);

		String text = dayYear + "-" + dayMonth + "-" + dayDay;
		return text;
	}

	// year counts from 1900 as in Date, month is 0-based
	private int getMaxDayOfMonth(int year, int month) {
		// clear() drops today's day-of-month. Without it, a day such as 31 with month 1 (February)
		// would roll into March and return March's length. E.g. (113, 1) returns 28.
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Calendar.YEAR, year + 1900);
		calendar.set(Calendar.MONTH, month);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Reaches only cells of currentLayout; the hidden page is never touched here.
	 */
	private RelativeLayout getDayLayout(int row, int col) {
		return (RelativeLayout) ((LinearLayout) ((LinearLayout) currentLayout
				.getChildAt(1)).getChildAt(row)).getChildAt(col);
	}

	/**
	 * Both pages are built once here, so later month flips only refill existing cells.
	 */
	private void initView() {
		setBackgroundColor(COLOR_WHITE);
		gestureDetector = new GestureDetector(getContext(), this);
		PushLeftIn = AnimationUtils.loadAnimation(getContext(),R.anim.push_left_in);
		PushLeftOut = AnimationUtils.loadAnimation(getContext(),R.anim.push_left_out);
		PushRightIn = AnimationUtils.loadAnimation(getContext(),R.anim.push_right_in);
		PushRightOut = AnimationUtils.loadAnimation(getContext(),R.anim.push_right_out);

		calendarLayoutA = new LinearLayout(getContext());
		calendarLayoutA.setOrientation(LinearLayout.VERTICAL);
		calendarLayoutA.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		calendarLayoutB = new LinearLayout(getContext());
		calendarLayoutB.setOrientation(LinearLayout.VERTICAL);
		calendarLayoutB.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// currentLayout must match the child the flipper displays; A is added first, so it is the
		// one shown initially.
		currentLayout = calendarLayoutA;
		addView(calendarLayoutA);
		addView(calendarLayoutB);

		buildCalendarViews(calendarLayoutA);
		buildCalendarViews(calendarLayoutB);

		calendarYear = today.getYear() + 1900;
		calendarMonth = today.getMonth();
		displayDate = new Date(calendarYear - 1900, calendarMonth, 1);
		refreshDays();
	}

	/**
	 * Each call refreshes the grid; the array and list variants below add all their entries and
	 * refresh once.
	 */
	public void setDayBgColor(String date, int resid) {
		dayBgColorMap.put(date, resid);
		refreshDays();
	}

	public void setDayBgColorByDate(Date date, int resid) {
		String text = formatDate(date);
		setDayBgColor(text, resid);
	}

	public void setDayBgColorArray(String[] dates, int resid) {
		for (int i = 0; i < dates.length; i++) {
			String date = dates[i];
			dayBgColorMap.put(date, resid);
		}
		refreshDays();
	}

	public void setDayBgColorList(List<String> dates, int resid) {
		for (int i = 0; i < dates.size(); i++) {
			String date = dates.get(i);
			dayBgColorMap.put(date, resid);
		}
		refreshDays();
	}

	/**
	 * shows the month containing the current date
	 */
	public void goToToday() {
		// Uses the clock, not the today field, and redraws the current page in place without
		// flipping or notifying listeners.
		Date date = new Date();
		calendarYear = date.getYear() + 1900;
		calendarMonth = date.getMonth();
		displayDate = new Date(calendarYear - 1900, calendarMonth, 1);
		refreshDays();
	}

	public void setYearMonth(int year, int month) {
		// month is 1-12
		calendarYear = year;
		// Converts 1-12 to 0-based; like goToToday, it redraws in place with no animation or
		// callback.
		calendarMonth = month - 1;
		displayDate = new Date(calendarYear - 1900, calendarMonth, 1);
		refreshDays();
	}

	public interface OnCalendarClickListener {
		void onDayClick(int row, int col, String date);
	}

	public interface OnCalendarDateChangedListener {
		/**
		 * month is 1-12, passed as calendarMonth + 1.
		 */
		void onDateChanged(int year, int month);
	}

	public interface OnMonthChangeListener {


		/**
		 * Called from onFling with true when the finger moves left by more than 50 px, and false
		 * when it moves right by more than 50 px; the calendar does not change month by itself.
		 */
		void onMonthSwitch(boolean isPrevious);
	}

	/**
	 * add a mark to a day.
	 *
	 * @param date a date string which format is [yyyy-mm-dd], like '2013-08-26'
	 * @param resid the mark drawable id
	 */
	public void addMark(String date, int resid) {
		// Adding a mark on a date that already has one replaces it.
		markMap.put(date, resid);
		refreshDays();
	}

	public void addMarkByDate(Date date, int resid) {
		addMark(formatDate(date), resid);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the detector first. Its callbacks here all return false, so events
		// still reach the day cells.
		if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	/**
	 * add the same mark to many days
	 *
	 * @param dates which item's format is [yyyy-mm-dd]
	 * @param resid the mark drawable id
	 */
	public void addMarks(List<String> dates, int resid) {
		for (int i = 0; i < dates.size(); i++) {
			final String date = dates.get(i);
			markMap.put(date, resid);
		}
		refreshDays();
	}

	public void addMarksWithIds(List<String> dates, List<Integer> ids) {
		// ids is read at the same index, so it must have at least as many entries as dates.
		for (int i = 0; i < dates.size(); i++) {
			final String date = dates.get(i);
			markMap.put(date, ids.get(i));
		}
		refreshDays();
	}

	/**
	 * add the same mark to many days
	 *
	 * @param dates the days to mark
	 * @param resid the mark drawable id
	 */
	public void addMarkDates(Date[] dates, int resid) {
		for (int i = 0; i < dates.length; i++) {
			final String date = formatDate(dates[i]);
			markMap.put(date, resid);
		}
		refreshDays();
	}

	/**
	 * the current month of showed on the basic calendar view.
	 *
	 * @return a month(1-12)
	 */
	public int getCalendarMonth() {
		// Read from displayDate, so it matches the page last refreshed, including after
		// setYearMonth.
		return displayDate.getMonth() + 1;
	}

	/**
	 * the current year of showed on the basic calendar view.
	 *
	 * @return a year(1900--)
	 */
	public int getCalendarYear() {
		return displayDate.getYear() + 1900;
	}

	/**
	 * Returns the live map; changes made through it show only after a refresh.
	 */
	public Map<String, Integer> getDayBgColorMap() {
		return dayBgColorMap;
	}

	public OnCalendarClickListener getOnCalendarClickListener() {
		return onCalendarClickListener;
	}

	public OnCalendarDateChangedListener getOnCalendarDateChangedListener() {
		return onCalendarDateChangedListener;
	}

	public Date getThisday() {
		return today;
	}

	/**
	 * Clears both maps without calling refreshDays, so cells keep their old marks and backgrounds
	 * until the next refresh.
	 */
	public void clearAllMarksAndColors() {
		markMap.clear();
		dayBgColorMap.clear();
	}

	/**
	 * Date key of a cell on the last refreshed page; row 0-5, col 0-6.
	 */
	public String getDayText(int row, int col) {
		return dayTexts[row][col];
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
		if (onMonthChangeListener == null) {
			return false;
		}
		// e1 is the down event, so a positive difference means the finger moved left. Moves within
		// 50 px either way report nothing.
		if (e1.getX() - e2.getX() > 50) {
			onMonthChangeListener.onMonthSwitch(true);
		} else if (e1.getX() - e2.getX() < -50) {
			onMonthChangeListener.onMonthSwitch(false);
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * With exactly one mark, redraws it as ic_mark1icon on the outgoing page before the flip, then
	 * as ic_mark0icon on the incoming page. With any other count, it rebuilds markMap from entries
	 * with non-empty keys and redraws.
	 */
	public void nextMonthMarked() {
		if (markMap.size() == 1) {
			String date = "";
			for (String s : markMap.keySet()) {
				if (s != null && s.length() > 0) {
					date = s;
				}
			}
			// clearMarks already refreshes; the refreshDays after put draws the re-added mark.
			clearMarks();
			markMap.put(date, R.drawable.ic_mark1icon);
			refreshDays();
		}
		showNextMonth();
		if (markMap.size() == 1) {
			String date = "";
			for (String s : markMap.keySet()) {
				if (s != null && s.length() > 0) {
					date = s;
				}
			}
			clearMarks();
			markMap.put(date, R.drawable.ic_mark0icon);
			refreshDays();
		} else {
			Map<String, Integer> map = new HashMap<String, Integer>();
			for (String s : markMap.keySet()) {
				if (s != null && s.length() > 0) {
					map.put(s, markMap.get(s));
				}
			}
			clearMarks();
			for (String s : map.keySet()) {
				if (s != null && s.length() > 0) {
					markMap.put(s, map.get(s));
				}
			}
			refreshDays();
		}
	}

	public boolean hasMark(String date) {
		return markMap.get(date) != null;
	}

	/**
	 * Toggling currentLayout before refreshDays fills the hidden page, which showNext then slides
	 * in. With two children, next and previous both show the other page, so the toggle keeps
	 * currentLayout equal to the displayed child.
	 */
	synchronized public void showNextMonth() {
		if (currentLayout == calendarLayoutA) {
			currentLayout = calendarLayoutB;
		} else {
			currentLayout = calendarLayoutA;
		}

		setInAnimation(PushLeftIn);
		setOutAnimation(PushLeftOut);

		// December wraps to January of the next year.
		if (calendarMonth == 11) {
			calendarYear++;
			calendarMonth = 0;
		} else {
			calendarMonth++;
		}
		displayDate = new Date(calendarYear - 1900, calendarMonth, 1);
		refreshDays();
		showNext();

		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onDateChanged(calendarYear,
					calendarMonth + 1);
		}
	}

	public void setDayBgColorMap(Map<String, Integer> dayBgColorMap) {
		// Stores the caller's map itself and does not refresh.
		this.dayBgColorMap = dayBgColorMap;
	}

	public void setOnCalendarClickListener(
			final OnCalendarClickListener onCalendarClickListener) {
		this.onCalendarClickListener = onCalendarClickListener;
	}

	public void setOnCalendarDateChangedListener(
			final OnCalendarDateChangedListener onCalendarDateChangedListener) {
		this.onCalendarDateChangedListener = onCalendarDateChangedListener;
	}

	public void setOnMonthChangeListener(
			OnMonthChangeListener onMonthChangeListener) {
		this.onMonthChangeListener = onMonthChangeListener;
	}

	public void setThisday(Date thisday) {
		this.today = thisday;
	}

	synchronized public void showPreviousMonth() {
		if (currentLayout == calendarLayoutA) {
			currentLayout = calendarLayoutB;
		} else {
			currentLayout = calendarLayoutA;
		}

		setInAnimation(PushRightIn);
		setOutAnimation(PushRightOut);

		// January wraps to December of the previous year.
		if (calendarMonth == 0) {
			calendarYear--;
			calendarMonth = 11;
		} else {
			calendarMonth--;
		}
		displayDate = new Date(calendarYear - 1900, calendarMonth, 1);
		refreshDays();

		showPrevious();
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onDateChanged(calendarYear,
					calendarMonth + 1);
		}
	}

	public void clearDayBgColors() {
		dayBgColorMap.clear();
		refreshDays();
	}

	public void clearMarks() {
		markMap.clear();
		refreshDays();
	}

	/**
	 * Same as the second half of nextMonthMarked, without first restyling the outgoing page.
	 */
	public void previousMonthMarked() {
		showPreviousMonth();
		if (markMap.size() == 1) {
			String date = "";
			for (String s : markMap.keySet()) {
				if (s != null && s.length() > 0) {
					date = s;
				}
			}
			clearMarks();
			markMap.put(date, R.drawable.ic_mark0icon);
			refreshDays();
		} else {
			Map<String, Integer> map = new HashMap<String, Integer>();
			for (String s : markMap.keySet()) {
				if (s != null && s.length() > 0) {
					map.put(s, markMap.get(s));
				}
			}
			clearMarks();
			for (String s : map.keySet()) {
				if (s != null && s.length() > 0) {
					markMap.put(s, map.get(s));
				}
			}
			refreshDays();
		}
	}

	public void removeDayBgColor(String date) {
		dayBgColorMap.remove(date);
		refreshDays();
	}

	public void removeDayBgColorByDate(Date date) {
		removeDayBgColor(formatDate(date));
	}

	/**
	 * remove a mark of a day.
	 *
	 * @param date a date string which format is [yyyy-mm-dd], like '2013-08-26'
	 */
	public void removeMark(String date) {
		markMap.remove(date);
		refreshDays();
	}

	public void removeMarkByDate(Date date) {
		removeMark(formatDate(date));
	}

	/**
	 * type is the target width. Width 2 pads numbers below 10 (8 → "08"); width 4 pads short years
	 * (5 → "0005", 999 → "0999"); any other number is returned as is.
	 */
	private static String formatNumber(int number, int type) {
		if (type == 2) {
			if (number < 10) {
				return "0" + number;
			}
		} else if (type == 4) {
			if (number < 10) {
				return "000" + number;
			} else if (number < 100 && number > 10) {
				return "00" + number;
			} else if (number < 1000 && number > 100) {
				return "0" + number;
			}
		}
		return number + "";
	}
}
