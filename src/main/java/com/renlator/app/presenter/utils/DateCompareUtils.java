/*
 * Reports whether an epoch-millisecond timestamp lies on an earlier day than now, comparing both
 * values after truncation at the DATE field.
 */
package com.renlator.app.presenter.utils;

import java.util.Calendar;
import java.util.Date;

public class DateCompareUtils {

    public static boolean isBeforeToday(long time){
        Date compareDate = new Date(time);
        Date currentDate = new Date();
        // Both dates pass through the same truncation, so the time of day does not sway the
        // comparison.
        compareDate = DateUtils.truncateDate(compareDate, Calendar.DATE);
        currentDate = DateUtils.truncateDate(currentDate, Calendar.DATE);
        if (compareDate.compareTo(currentDate) < 0){
            return true;
        }
        return false;
    }
}
