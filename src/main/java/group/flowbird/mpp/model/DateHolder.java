package group.flowbird.mpp.model;

import android.content.Context;

import java.io.Serializable;

/** A delay or time of day split into days, hours and minutes (reminder settings). */
public class DateHolder implements Serializable {
    private int day;
    private int hour;
    private int minute;

    public DateHolder() {
    }

    public DateHolder(int day, int hour, int minute) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    /** Splits [seconds] into days, hours and minutes (the seconds left over are dropped). */
    public DateHolder parseSeconds(long seconds) {
        day = (int) (seconds / 86_400);
        hour = (int) (seconds % 86_400 / 3_600);
        minute = (int) (seconds % 3_600 / 60);
        return this;
    }

    public long getDurationInSeconds() {
        return day * 86_400L + hour * 3_600L + minute * 60L;
    }

    public boolean isEmpty() {
        return day == 0 && hour == 0 && minute == 0;
    }

    /** "1d 2h 5min": the parts that are not zero; "" when all are. */
    public String getShortMode(Context context) {
        return getShortMode(context, true, false);
    }

    /**
     * A duration lists its non-zero parts ("2h 5min"); otherwise the hours and minutes read as a
     * clock ("2:05", after the days). With roundEverything only the largest part is kept, rounded
     * up when a smaller part is left.
     */
    public String getShortMode(Context context, boolean isDuration, boolean roundEverything) {
        if (roundEverything) {
            boolean rest;
            if (day > 0) {
                rest = hour > 0 || minute > 0;
                return (day + (rest ? 1 : 0)) + "d";
            }
            if (hour > 0) {
                return (hour + (minute > 0 ? 1 : 0)) + "h";
            }
            return minute > 0 ? minute + "min" : "";
        }
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("d");
        }
        if (!isDuration) {
            if (hour > 0 || minute > 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(hour).append(':').append(minute < 10 ? "0" : "").append(minute);
            }
            return sb.toString();
        }
        if (hour > 0) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(hour).append("h");
        }
        if (minute > 0) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(minute).append("min");
        }
        return sb.toString();
    }

    /** "1 day 2 hours 5 minutes": the parts that are not zero; "" when all are. */
    public String getLongMode(Context context) {
        StringBuilder sb = new StringBuilder();
        appendLong(sb, day, "day");
        appendLong(sb, hour, "hour");
        appendLong(sb, minute, "minute");
        return sb.toString();
    }

    /** Hours and minutes as "2h05" (the days counted in the hours). */
    public String getHourMinuteShort(Context context) {
        int hours = day * 24 + hour;
        return hours + "h" + (minute < 10 ? "0" : "") + minute;
    }

    private static void appendLong(StringBuilder sb, int count, String unit) {
        if (count == 0) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(' ');
        }
        sb.append(count).append(' ').append(unit).append(count > 1 ? "s" : "");
    }
}
