// Stand-in for B4A's DateTime keywords: ticks are milliseconds, format and zone are process-wide.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateTime {
    public static final long TicksPerDay = 86400000L;
    private static String dateFormat = "MM/dd/yyyy";
    private static TimeZone timeZone = TimeZone.getDefault();

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static String getDateFormat() {
        return dateFormat;
    }

    public static void setDateFormat(String pattern) {
        dateFormat = pattern;
    }

    /** Hours from UTC, now. */
    public static double getTimeZoneOffset() {
        return timeZone.getOffset(getNow()) / 3600000d;
    }

    public static void SetTimeZone(double offsetHours) {
        timeZone = new SimpleTimeZone((int) (offsetHours * 3600000), "GMT");
    }

    public static String Date(long ticks) {
        SimpleDateFormat f = new SimpleDateFormat(dateFormat);
        f.setTimeZone(timeZone);
        return f.format(new Date(ticks));
    }
}
