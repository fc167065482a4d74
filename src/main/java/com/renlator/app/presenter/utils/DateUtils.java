/*
 * Formats, parses and shifts dates and times with SimpleDateFormat, and truncates Calendar or Date
 * values to a chosen field. Each call builds a new SimpleDateFormat, so no formatter is shared
 * between calls. The pattern constants are meant to be passed as the pattern arguments. The
 * truncate entry points all hand a Calendar to modifyCalendar with mode 0. That method walks
 * CALENDAR_FIELD_RULES from the smallest field upward, resetting each lower field until it reaches
 * the requested one.
 */
package com.renlator.app.presenter.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN_SECONDS = "HH:mm:ss";
    public static final String TIME_PATTERN = "HH:mm";
    public static final String CHINESE_DATE_PATTERN = "yyyy年MM月dd日";
    public static final String CHINESE_MONTH_DAY_PATTERN = "MM月dd日";

    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long time, String pattern) {
        // The long is handed to DateFormat.format(Object), which treats a Number as epoch
        // milliseconds, in the default time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(time);
    }

    /**
     * 获得指定日期的后一天
     */
    @SuppressLint("SimpleDateFormat")
    public static String nextDay(String specifiedDay, String pattern) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat(pattern).parse(specifiedDay);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        // If parsing failed, an IllegalArgumentException has already been thrown above.
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // Calendar is lenient by default, so the day past the month's end rolls over. On the 31st
        // of a 31-day month, DATE becomes 32 and the result is the 1st of the next month.
        c.set(Calendar.DATE, day + 1);

        String dayAfter = new SimpleDateFormat(pattern).format(c.getTime());
        return dayAfter;
    }

    /**
     * 获取指定日期的前一天的时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String previousDay(String specifiedDay, String pattern) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat(pattern).parse(specifiedDay);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // Leniency works the other way too: on the 1st, DATE becomes 0, which resolves to the last
        // day of the previous month.
        c.set(Calendar.DATE, day - 1);

        String dayBefore = new SimpleDateFormat(pattern).format(c.getTime());
        return dayBefore;
    }

    /**
     * @param time str类型
     */
    public static String getWeekdayName(String time) {
        // Input must be "yyyy-MM-dd". The result is one of seven fixed labels for
        // Calendar.DAY_OF_WEEK values 1 (Sunday) through 7 (Saturday).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing throws, the exception is only printed and the calendar keeps the current time
        // from getInstance.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        String weekStr = "";
        if (dayOfWeek == 1) {
            weekStr += "周日";
        }
        if (dayOfWeek == 2) {
            weekStr += "周一";
        }
        if (dayOfWeek == 3) {
            weekStr += "周二";
        }
        if (dayOfWeek == 4) {
            weekStr += "周三";
        }
        if (dayOfWeek == 5) {
            weekStr += "周四";
        }
        if (dayOfWeek == 6) {
            weekStr += "周五";
        }
        if (dayOfWeek == 7) {
            weekStr += "周六";
        }
        return weekStr;
    }

    // 半个月字段
    private static final int SEMI_MONTH = 1001;

    // truncate 方法
    private static final int[][] CALENDAR_FIELD_RULES = {
            {Calendar.MILLISECOND},
            {Calendar.SECOND},
            {Calendar.MINUTE},
            {Calendar.HOUR_OF_DAY, Calendar.HOUR},
            {Calendar.DATE, Calendar.DAY_OF_MONTH, Calendar.AM_PM},
            {Calendar.MONTH, SEMI_MONTH},
            {Calendar.YEAR},
            {Calendar.ERA}};

    /**
     * date              the date, not null
     * calendarField     the field from <code>Calendar</code>
     *
     * @throws IllegalArgumentException if the field is not supported
     * @throws ArithmeticException      if the year is over 280 million
     */
    private static void modifyCalendar(Calendar date, int calendarField,
                                       int modeType) {

        // Mode 0 truncates. Mode 2 always advances the matched field by one. Mode 1 advances it
        // only when the field just below was past its midpoint (roundUp). Only mode 0 is used by
        // callers in this class.
        if (date.get(Calendar.YEAR) > 280000000) {
            throw new ArithmeticException(
                    "Calendar value too large for accurate calculations");
        }

        if (calendarField == Calendar.MILLISECOND) {
            return;
        }

        // 我们将执行截取
        boolean roundUp = false;
        Date d = date.getTime();
        long msecs = d.getTime();
        int offset = date.get(Calendar.MILLISECOND);
        // Milliseconds, seconds and minutes are removed arithmetically from the epoch value rather
        // than through set(). The field being kept is skipped. For example, truncating to MINUTE
        // keeps the minutes but strips seconds and milliseconds.
        if (modeType == 0 || offset < 500) {
            msecs -= offset;
        }
        boolean seconds = calendarField == Calendar.SECOND;
        offset = date.get(Calendar.SECOND);
        if (!seconds && (modeType == 0 || offset < 30)) {
            msecs -= offset * 1000;
        }
        boolean minutes = seconds || calendarField == Calendar.MINUTE;
        offset = date.get(Calendar.MINUTE);
        if (!minutes && (modeType == 0 || offset < 30)) {
            msecs -= offset * 60000;
        }

        // The Calendar is written back only if something was removed, so an already-aligned value
        // is left untouched.
        if (d.getTime() != msecs) {
            d.setTime(msecs);
            date.setTime(d);
        }
        int[][] fields = CALENDAR_FIELD_RULES;
        // Each pass resets one row's main field to its minimum, then moves to the next larger row.
        // Truncating 14:37:25.600 to DATE clears the hour in the HOUR_OF_DAY row, matches in the
        // DATE row and returns 00:00:00.000 on the same day.
        for (int[] field : fields) {
            boolean round = false;
            for (int aField : field) {
                if (aField == calendarField) {
                    // 我们找到我们开始舍入的字段
                    if (modeType == 2 || (modeType == 1 && roundUp)) {
                        // Half-month rounding: from the 1st, it moves forward to the 16th. From
                        // the 16th, it goes back 15 days and adds a month, which yields the 1st of
                        // the next month.
                        if (calendarField == SEMI_MONTH) {
                            // 用户只想舍入到半个月
                            if (date.get(Calendar.DATE) == 1) {
                                date.add(Calendar.DATE, 15);
                            } else {
                                date.add(Calendar.DATE, -15);
                                date.add(Calendar.MONTH, 1);
                            }
                        } else if (calendarField == Calendar.AM_PM) {
                            // 用户想舍入到下午
                            if (date.get(Calendar.HOUR_OF_DAY) == 0) {
                                date.add(Calendar.HOUR_OF_DAY, 12);
                            } else {
                                date.add(Calendar.HOUR_OF_DAY, -12);
                                date.add(Calendar.DATE, 1);
                            }
                        } else {
                            // 用户只想摆脱下一个
                            date.add(field[0], 1);
                        }
                    }
                    return;
                }
            }
            // This field is not the field we are rounding。处理特殊情况
            int min = 0;
            int max = 0;
            if (calendarField == SEMI_MONTH) {
                // Truncating to SEMI_MONTH clamps the day to the 1st or the 16th. Day 20 gives min
                // 19, reduced to 4, so DATE is set to 16. Day 10 gives offset 9, so DATE is set to
                // 1.
                if (field[0] == Calendar.DATE) {
                    // 明确处理半个月
                    min = date.get(Calendar.DATE) - 1; // 0 to 30
                    if (min >= 15) {
                        min -= 15; // 0 to 15
                    }
                    max = 15;
                    roundUp = min > (max / 2);
                    offset = min;
                    round = true;
                }
            } else if (calendarField == Calendar.AM_PM) {
                // 明确地处理ampm
                if (field[0] == Calendar.HOUR_OF_DAY) {
                    min = date.get(Calendar.HOUR_OF_DAY); // 0 to 23
                    // Truncating to AM_PM clamps the hour to 0 or 12. Hour 15 gives offset 3, so
                    // HOUR_OF_DAY becomes 12.
                    if (min >= 12) {
                        min -= 12; // 0 to 11
                    }
                    max = 12;
                    roundUp = min >= (max / 2);
                    offset = min;
                    round = true;
                }
            }
            if (!round) { // 找到一个完美的领域来完成舍入的分支
                // Actual minimum and maximum come from the current calendar value, so DATE's range
                // depends on the month length.
                min = date.getActualMinimum(field[0]);
                max = date.getActualMaximum(field[0]);
                // find offset of field and minimum
                offset = date.get(field[0]) - min;
                roundUp = offset > ((max - min) / 2);
            }
            // set the field
            if (offset != 0) {
                date.set(field[0], date.get(field[0]) - offset);
            }
        }
        // 不应该发生这种情况。
        throw new IllegalArgumentException("The field " + calendarField
                + " is not supported");

    }

    /**
     * 将给定时间增加给定天数，返回时间戳
     *
     * @param num    间隔天数
     * @param patten 时间格式
     * @throws ParseException
     */
    @SuppressLint("SimpleDateFormat")
    public static long addDaysToTime(int num, long time, String patten) throws ParseException {
        // Formatting and re-parsing drops any precision the pattern lacks. With DATE_PATTERN, the
        // time of day is cut to midnight before the days are added. A negative num moves backward.
        String strTime = formatTime(time, patten);
        SimpleDateFormat sdf = new SimpleDateFormat(patten);
        Date date = sdf.parse(strTime);
        Calendar g = Calendar.getInstance();
        g.setTime(date);
        g.add(Calendar.DAY_OF_MONTH, num);
        String format = sdf.format(g.getTime());
        // The sum is formatted and parsed once more through parseTime, so the returned epoch value
        // matches the pattern's precision.
        return parseTime(format, patten);
    }

    public static String getDateAfterDays(int day) {
        //现在的日期
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowdate = sdf.format(date);
        System.out.println("现在的日期是：" + nowdate);

        //增加天数后的日期
        Calendar c = Calendar.getInstance();
        // The added days are counted from a fresh current time taken here, not from the date
        // printed above. Both values are written to standard output.
        c.add(Calendar.DAY_OF_MONTH, day);
        String date2 = sdf.format(c.getTime());
        System.out.println("增加天数以后的日期：" + date2);
        return date2;
    }


    /**
     * 时间转时间戳
     *
     * @throws ParseException
     */
    @SuppressLint("SimpleDateFormat")
    public static Long parseTime(String time, String patten) throws ParseException {
        // 时间格式
        SimpleDateFormat df = new SimpleDateFormat(patten);
        // Throws ParseException if the text does not match the pattern from its start.
        Date date = df.parse(time);
        return date.getTime();
    }

    /**
     * 计算两个时间差，打印天数、小时、分钟、秒
     */
    @SuppressLint("SimpleDateFormat")
    public static void printTimeDifference(String startDate, String endDate, String patten) throws Throwable {
        SimpleDateFormat df = new SimpleDateFormat(patten);
        Date d1 = df.parse(startDate);
        Date d2 = df.parse(endDate);

        // 毫秒ms
        long diff = d2.getTime() - d1.getTime();

        // Each part is what is left after removing the larger units. A difference of 90061000 ms
        // gives 1 day, 1 hour, 1 minute and 1 second.
        long days = diff / (1000 * 60 * 60 * 24);

        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);

        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60))
                / (1000 * 60);

        long seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

        System.out.println(days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
    }


    /**
     * 计算两个时间差，返回的是的天数、小时、分钟、秒
     */
    @SuppressLint("SimpleDateFormat")
    public static Long[] timeDifferenceParts(Long startDate, Long endDate, String patten) throws Throwable {
        SimpleDateFormat df = new SimpleDateFormat(patten);
        // The round trip through the pattern truncates both timestamps first. With MINUTE_PATTERN,
        // seconds are dropped, so the seconds part is always 0.
        Date d1 = df.parse(formatTime(startDate, patten));
        Date d2 = df.parse(formatTime(endDate, patten));

        // 毫秒ms
        long diff = d2.getTime() - d1.getTime();
        long days = diff / (1000 * 60 * 60 * 24);

        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);

        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60))
                / (1000 * 60);

        long seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        // Parts that are zero or negative, as when end is before start, are reported as 0.
        return new Long[]{days <= 0 ? 0 : days, hours <= 0 ? 0 : hours, minutes <= 0 ? 0 : minutes, seconds <= 0 ? 0 : seconds};
    }

    public static Calendar truncateCalendar(Calendar date, int calendarField) {
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // Truncation works on a clone, so the caller's Calendar is left unchanged.
        Calendar result = (Calendar) date.clone();
        modifyCalendar(result, calendarField, 0);
        return result;
    }

    /**
     * Accepts only a Date or a Calendar; any other type raises ClassCastException.
     */
    public static Date truncateObject(Object date, int calendarField) {
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        if (date instanceof Date) {
            return truncateDate((Date) date, calendarField);
        } else if (date instanceof Calendar) {
            return truncateCalendar((Calendar) date, calendarField).getTime();
        } else {
            throw new ClassCastException("Could not truncate " + date);
        }
    }

    public static Date truncateDate(Date date, int calendarField) {
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // The new Calendar uses the default time zone, so field boundaries such as midnight are
        // local ones.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        modifyCalendar(c, calendarField, 0);
        return c.getTime();
    }


}
