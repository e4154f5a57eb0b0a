package com.renvorio.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times as the API writes them: "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
public class TimeUtil {

    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The time in seconds since 1970.
     */
    public static long toTimestamp(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a time: " + time, e);
        }
    }
}
