/*
 * Calendar-based date checks and formatting in the device's default time zone and locale. Day
 * comparisons build Calendar objects from epoch milliseconds and compare their fields. The
 * formatters create a new SimpleDateFormat on each call, so none are shared between threads.
 */
package com.briledor.android.library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class DateUtils {

    public static boolean isToday(long time) {
        return DateUtils.areSameDate(Calendar.getInstance(), DateUtils.getCalendarOfTime(time));
    }

    public static boolean isYesterday(long time) {
        Calendar yesterdayCal = Calendar.getInstance();
        // Going back one DAY_OF_YEAR rolls the year too, so on January 1 yesterday is December 31
        // of the previous year, and the year check below still matches.
        yesterdayCal.add(Calendar.DAY_OF_YEAR, -1); //sets calendar back 1 day
        Calendar calendar = DateUtils.getCalendarOfTime(time);
        return yesterdayCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && yesterdayCal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isBeforeYesterday(long time) {;
        // True for any time that is neither today nor yesterday, including times after today.
        return (!isToday(time) && !isYesterday(time));
    }

    public static boolean areSameDate(Calendar cal, Calendar calToCompare) {
        // MONTH is zero-based in Calendar, but both sides use it, so the comparison holds.
        final boolean sameDay = getDay(cal) == getDay(calToCompare);
        final boolean sameMonth = getMonth(cal) == getMonth(calToCompare);
        final boolean sameYear = getYear(cal) == getYear(calToCompare);
        return (sameDay && sameMonth && sameYear);
    }

    public static Calendar getCalendarOfTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static int getDay(Calendar calendar) {
        return calendar.get(Calendar.DATE);
    }

    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    public static String formatDate(long time) {
        // Day and full month name in the default locale, for example "05 March" in English.
        return new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(time);
    }
    public static String formatDate(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(time);
    }


    public static String formatDate(String stringDate, String fromStringFormat, String toStringFormat) {
        try {
            Date date = new SimpleDateFormat(fromStringFormat, Locale.getDefault()).parse(stringDate);
            // If parsing fails or yields no date, the input string is returned unchanged.
            if(date == null) return stringDate;

            return new SimpleDateFormat(toStringFormat, Locale.getDefault()).format(date);
        } catch (Exception ex) {
            Timber.e("DateUtils2 formatDate: %s", ex);
            return stringDate;
        }
    }

    /**
     * Truncates to local midnight of the same day: 14:37:12.500 on a date becomes 00:00:00.000 on
     * that date, in epoch milliseconds.
     */
    public static long aroundTimeToDayTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date date = calendar.getTime();
        return date.getTime();
    }
}
