/*
 * Formats a Date relative to the current day in the default time zone and locale. It checks today
 * first, then yesterday, then the current year. Day labels come through LanguageHelper, so they
 * follow the app's language setting.
 */
package com.shopping.core.helper;

import com.shopping.core.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Short human dates: "today", "yesterday", MM-dd within this year, yyyy-MM-dd before.
 */
public class DateHelper {

    /**
     * @param withTime append HH:mm to the day text
     * @return "" for a null date
     */
    public static String getTimeStringAutoShort2(Date date, boolean withTime) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        // Yesterday is derived by stepping back from now, so on the first day of a year it lands
        // in the previous year; sameDay compares the year too.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String day;
        if (sameDay(then, now)) {
            day = LanguageHelper.getString(R.string.date_today);
        } else if (sameDay(then, yesterday)) {
            day = LanguageHelper.getString(R.string.date_yesterday);
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        } else {
            day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        }
        if (withTime) {
            // HH is the 24-hour clock, so an afternoon time is shown as, for example, 14:05.
            day = day + " " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        return day;
    }

    /**
     * Two moments match when their year and day-of-year fields agree; the hour is ignored.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
