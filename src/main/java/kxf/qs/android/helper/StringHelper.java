/*
 * Formats epoch milliseconds as a date-time in the device's default time zone, building a new
 * formatter on each call.
 */
package kxf.qs.android.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss".
     */
    public static String dateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
