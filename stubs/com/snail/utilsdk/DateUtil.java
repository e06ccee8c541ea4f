package com.snail.utilsdk;

import java.util.Calendar;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): whether a time in milliseconds
 * falls on today's or yesterday's date in the default time zone.
 */
public class DateUtil {
    public static boolean isToday(long time) {
        return time >= startOfDay(0) && time < startOfDay(1);
    }

    public static boolean isYesterday(long time) {
        return time >= startOfDay(-1) && time < startOfDay(0);
    }

    /** Midnight that starts the date {@code days} after today. */
    private static long startOfDay(int days) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_YEAR, days);
        return day.getTimeInMillis();
    }
}
