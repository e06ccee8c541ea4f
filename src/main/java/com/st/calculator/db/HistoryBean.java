/*
 * Holds one history record as fixed values plus a database row id. It works out which local
 * calendar day the record falls on, so a list can label it today, yesterday or with a
 * medium-length date.
 */
package com.st.calculator.db;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * One recorded calculation: which calculator made it, its expression and result, and when.
 */
public class HistoryBean {
    public enum Type { science, base }

    /**
     * Milliseconds in one day, 86,400,000, the divisor for day numbers.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** Row id in HistoryDatabase, -1 until stored. */
    long id = -1;
    private final Type type;
    private final String expression;
    private final String result;
    private final long time;

    public HistoryBean(Type type, String expression, String result) {
        // Stamps the record with the current time.
        this(type, expression, result, System.currentTimeMillis());
    }

    HistoryBean(Type type, String expression, String result, long time) {
        this.type = type;
        this.expression = expression;
        this.result = result;
        this.time = time;
    }

    public Type getType() {
        return type;
    }

    public boolean isScience() {
        return type == Type.science;
    }

    public String getExpression() {
        return expression;
    }

    public String getResult() {
        return result;
    }

    public long getTime() {
        return time;
    }

    /** The local calendar day of the record, counted from the epoch. */
    public int getDay() {
        return dayOf(time);
    }

    public String getDateLabel(String today, String yesterday) {
        int now = dayOf(System.currentTimeMillis());
        int day = getDay();
        if (day == now) {
            return today;
        }
        // One local day number before today counts as yesterday, even across the end of a month or
        // year.
        if (day == now - 1) {
            return yesterday;
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
    }

    private static int dayOf(long millis) {
        // Shifts UTC millis by the zone's offset at that instant, then floor-divides by a day, so
        // times before the epoch still round down: in UTC, -1 ms gives day -1, not 0.
        return (int) Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY_MS);
    }
}
