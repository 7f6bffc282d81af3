package kxf.qs.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the order lists. Delivery and receiving times come as "yyyy-MM-dd HH:mm:ss"; results
 * are epoch seconds as text, or null for text that can't be read.
 */
public final class TimeUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtil() {
    }

    /**
     * Expected delivery time as epoch seconds; null when it isn't a date-time (e.g. a number of
     * minutes).
     */
    public static String getTimeYj(String deliveryTime) {
        return toSeconds(deliveryTime);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as epoch seconds.
     */
    public static String getTime(String time) {
        return toSeconds(time);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDateAll() {
        return format(new Date());
    }

    /**
     * The time an order was taken as epoch seconds.
     */
    public static String getTimemm(String receivingTime) {
        return toSeconds(receivingTime);
    }

    /**
     * A time from getCurrentDatemm() as epoch seconds.
     */
    public static String getTimeall(String time) {
        return toSeconds(time);
    }

    /**
     * Now, to the second, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDatemm() {
        return format(new Date());
    }

    private static String format(Date date) {
        // A new formatter is made on every call, because SimpleDateFormat cannot be shared between
        // threads.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    private static String toSeconds(String time) {
        // Null in gives null out, without parsing.
        if (time == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        // With strict parsing, a field out of range, such as a minute of 75, gives null instead of
        // rolling over.
        format.setLenient(false);
        try {
            // The text is read in the default time zone, and any text after the seconds is
            // ignored. Dividing by 1000 drops the milliseconds: 1700000000123 becomes
            // "1700000000".
            return String.valueOf(format.parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return null;
        }
    }
}
