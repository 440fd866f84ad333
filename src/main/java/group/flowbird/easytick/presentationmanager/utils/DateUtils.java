package group.flowbird.easytick.presentationmanager.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /** 2000-01-01T00:00:00Z in epoch milliseconds. */
    private static final long REF_DATE_2000 = 946684800000L;

    /** The current time in UTC, ISO 8601 ("yyyy-MM-dd'T'HH:mm:ss'Z'"). */
    public static String getZuluTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** The current time in epoch milliseconds. */
    public static long getZuluTimeL() {
        return System.currentTimeMillis();
    }

    public static long getDefaultRefDate2000() {
        return REF_DATE_2000;
    }
}
