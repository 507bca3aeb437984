/*
 * Formats durations as mm:ss text and rounds millisecond times to whole or tenth seconds. Long
 * durations go through one SimpleDateFormat cached per thread, because SimpleDateFormat keeps
 * internal state. The two clamp methods share one rule: round to the nearest second, but floor
 * below minTime and ceil above maxTime.
 */
package app.media.util2;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeFormat {
    public static ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    public static String formatSeconds(int duration) {
        // 秒转毫秒
        int durationMs = duration * 1000;

        String s = "";
        // Up to 60 s is built by hand, so 45 gives "00:45" and 60 gives "01:00". Anything longer
        // uses the cached formatter.
        if (durationMs > 60 * 1000) {
            s = formatMs(durationMs);
        } else {
            long minute = durationMs / (60 * 1000);
            long second = durationMs % (60 * 1000) / 1000;

            s += "";
            s += "0";
            s += minute;
            s += ":";
            if (second < 10) {
                s += "0";
            }
            s += second;
        }
        return s;
    }

    public static SimpleDateFormat getFormatter() {
        SimpleDateFormat sdf = formatCache.get();
        if (sdf == null) {
            sdf = new SimpleDateFormat("mm:ss");
            // The zone's offset is a whole number of hours, so formatting a millisecond count
            // still shows its own minutes and seconds. Durations of an hour or more show only the
            // minutes within the hour.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            formatCache.set(sdf);
        }
        return sdf;
    }

    public static double roundToSeconds(long durationMs) {
        // Rounds up to one decimal, e.g. 1234 ms gives 1.3; the milliseconds are converted
        // into BigDecimal exactly.
        BigDecimal floatTime = BigDecimal.valueOf(durationMs, 3);
        floatTime = floatTime.setScale(1, BigDecimal.ROUND_UP);
        return floatTime.doubleValue();
    }

    public static long clampToSecondsMs(long time, long minTime, long maxTime) {
        long min = time / 60000;

        float sec = ((float) (time % 60000)) / 1000;
        long secInt = Math.round(sec);

        // Times below minTime round down and times above maxTime round up. For example, 14600 ms
        // with minTime 15000 gives 14000 instead of 15000.
        if (time < minTime) {
            secInt = (long) Math.floor(sec);
        } else if (time > maxTime) {
            secInt = (long) Math.ceil(sec);
        }

        // A rounded value of 60 s needs no carry here, because it adds 60000 ms.
        return min * 60 * 1000 + secInt * 1000;
    }

    public static String formatClampedTime(long time, long minTime, long maxTime) {
        String s = "";
        long min = time / 60000;

        float sec = ((float) (time % 60000)) / 1000;
        long secInt = Math.round(sec);

        if (time < minTime) {
            secInt = (long) Math.floor(sec);
        } else if (time > maxTime) {
            secInt = (long) Math.ceil(sec);
        }

        // 处理进位
        if (secInt >= 60) {
            secInt = 0;
            min++;
        }

        // Both parts are padded to two digits. Minutes of 100 or more print all their digits.
        if (min < 10) {
            s += "0";
        }
        s += min;

        s += ":";

        if (secInt < 10) {
            s += "0";
        }
        s += secInt;

        return s;
    }

    public static String formatMs(long duration) {
        try {
            return getFormatter().format(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "0:00" is returned only when formatting throws.
        return "0:00";
    }

}
