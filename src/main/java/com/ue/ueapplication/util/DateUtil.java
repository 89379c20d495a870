/*
 * Calendar helpers using the default time zone: offsets from now, weekday names from a
 * Sunday-first table, month lengths, and day-level comparisons. String inputs go through parse,
 * which reads the yyyy年MM月dd日 pattern and returns null on failure. The string overloads turn that
 * null into an empty name or 0.
 */
package com.ue.ueapplication.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK values 1 to 7 minus one. A Wednesday gives
     * 4, which is index 3.
     */
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static Date getDateOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date getToday() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    public static String getWeekdayName(Date date) {
        return WEEKDAYS[getDayOfWeekIndex(date) - 1];
    }

    public static String getWeekdayName(String date) {
        Date parsed = parse(date);
        return parsed == null ? "" : getWeekdayName(parsed);
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // month is zero-based as in Calendar, so 1 means February and yields 28 or 29. clear()
        // removes the current time so only the fields set here count.
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getFirstWeekdayOfMonth(String date) {
        Date parsed = parse(date);
        // Gives 0 to 6 with Sunday as 0, for the parsed date itself. An unparsable string also
        // gives 0.
        return parsed == null ? 0 : getDayOfWeekIndex(parsed) - 1;
    }

    public static int getDayOfWeekIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static boolean isSameDay(Date date, Calendar calendar) {
        return compareDay(date, calendar) == 0;
    }

    public static boolean isAfterDay(Date date, Calendar calendar) {
        return compareDay(date, calendar) > 0;
    }

    private static int compareDay(Date date, Calendar calendar) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        int diff = day.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        // A non-zero year difference decides the result, so the last day of one year compared with
        // the first day of the next gives -1. Otherwise the day-of-year numbers are subtracted.
        return diff != 0 ? diff : day.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy年MM月dd日").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
