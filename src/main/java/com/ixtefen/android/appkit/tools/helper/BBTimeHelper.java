/*
 * Turns epoch-second timestamps into display strings. Region-keyed SimpleDateFormat tables hold
 * date, date-time and time patterns, in 24-hour form or in 12-hour form with US English AM/PM. The
 * readable-date methods compare calendar fields in the device time zone to choose between today,
 * yesterday or tomorrow labels from resources and a formatted date. Table formatting goes through
 * the synchronized safeFormat because the formatters are shared static objects. A region code
 * missing from a table yields a null formatter, and formatting with it throws
 * NullPointerException.
 */
package com.ixtefen.android.appkit.tools.helper;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.ixtefen.android.appkit.R;
import com.ixtefen.android.appkit.tools.ApplicationInterface;
import com.ixtefen.android.appkit.tools.BBAppResource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class BBTimeHelper {
    /**
     * These formatters take the default locale and time zone current when the class loads, and
     * later changes to either are not reflected.
     */
    private static final HashMap<String, SimpleDateFormat> DATE_FORMAT_MAP = new HashMap<String, SimpleDateFormat>() {
        {
            put("ID", new SimpleDateFormat("dd-MM-yyyy"));
            put("SG", new SimpleDateFormat("dd-MM-yyyy"));
            put("PH", new SimpleDateFormat("MM/dd/yyyy"));
            put("TW", new SimpleDateFormat("yyyy-MM-dd"));
            put("VN", new SimpleDateFormat("dd-MM-yyyy"));
            put("MY", new SimpleDateFormat("dd-MM-yyyy"));
            put("TH", new SimpleDateFormat("dd-MM-yyyy"));
            put("IR", new SimpleDateFormat("yyyy-MM-dd"));
            put("MM", new SimpleDateFormat("dd-MM-yyyy"));
            put("BR", new SimpleDateFormat("dd/MM/yyyy"));
            put("MX", new SimpleDateFormat("dd/MM/yyyy"));
            put("CO", new SimpleDateFormat("dd/MM/yyyy"));
            put("CL", new SimpleDateFormat("dd/MM/yyyy"));
            put("PL", new SimpleDateFormat("dd/MM/yyyy"));
            put("ES", new SimpleDateFormat("dd/MM/yyyy"));
            put("FR", new SimpleDateFormat("dd/MM/yyyy"));
            put("IN", new SimpleDateFormat("dd-MM-yyyy"));
            put("AR", new SimpleDateFormat("dd/MM/yyyy"));
        }
    };
    /**
     * Same regions as the date table, with hours and minutes added in 24-hour form.
     */
    private static final HashMap<String, SimpleDateFormat> DATE_TIME_FORMAT_MAP = new HashMap<String, SimpleDateFormat>() {
        {
            put("ID", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("SG", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("PH", new SimpleDateFormat("MM/dd/yyyy HH:mm"));
            put("TW", new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            // The VN entry puts the time before the date and uses a two-digit year.
            put("VN", new SimpleDateFormat("HH:mm dd-MM-yy"));
            put("MY", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("TH", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("IR", new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            put("MM", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("BR", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("MX", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("CO", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("CL", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("PL", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("ES", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("FR", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            put("IN", new SimpleDateFormat("dd-MM-yyyy HH:mm"));
            put("AR", new SimpleDateFormat("dd/MM/yyyy HH:mm"));
        }
    };
    private static final HashMap<String, SimpleDateFormat> DATE_TIME_IN_12HRS_FORMAT_MAP = new HashMap<String, SimpleDateFormat>() {
        {
            // Locale.US fixes the AM/PM marker text whatever the device language is; the callers
            // also upper-case the output.
            Locale locale = Locale.US;
            put("ID", new SimpleDateFormat("dd-MM-yyyy h:mm a", locale));
            put("SG", new SimpleDateFormat("dd-MM-yyyy h:mm a", locale));
            put("PH", new SimpleDateFormat("MM/dd/yyyy h:mm a", locale));
            put("TW", new SimpleDateFormat("yyyy-MM-dd h:mm a", locale));
            put("VN", new SimpleDateFormat("h:mm a dd-MM-yy", locale));
            put("MY", new SimpleDateFormat("dd-MM-yyyy h:mm a", locale));
            put("TH", new SimpleDateFormat("dd-MM-yyyy h:mm a", locale));
            put("IR", new SimpleDateFormat("yyyy-MM-dd h:mm a", locale));
            put("MM", new SimpleDateFormat("dd-MM-yyyy h:mm a", locale));
            put("BR", new SimpleDateFormat("dd/MM/yyyy h:mm a", locale));
            put("MX", new SimpleDateFormat("dd/MM/yyyy h:mm a", locale));
            put("CO", new SimpleDateFormat("dd/MM/yyyy h:mm a", locale));
            put("CL", new SimpleDateFormat("dd/MM/yyyy h:mm a", locale));
            put("PL", new SimpleDateFormat("dd/MM/yyyy h:mm a", locale));
            put("ES", new SimpleDateFormat("dd/MM/yyyy h:mm a", locale));
            put("FR", new SimpleDateFormat("dd/MM/yyyy h:mm a", locale));
            put("IN", new SimpleDateFormat("dd-MM-yyyy h:mm a", locale));
            put("AR", new SimpleDateFormat("dd-MM-yyyy h:mm a", locale));
        }
    };
    private static final HashMap<String, SimpleDateFormat> TIME_FORMAT_MAP = new HashMap<String, SimpleDateFormat>() {
        {
            put("ID", new SimpleDateFormat("HH:mm"));
            put("SG", new SimpleDateFormat("HH:mm"));
            put("PH", new SimpleDateFormat("HH:mm"));
            put("TW", new SimpleDateFormat("HH:mm"));
            put("VN", new SimpleDateFormat("HH:mm"));
            put("MY", new SimpleDateFormat("HH:mm"));
            put("TH", new SimpleDateFormat("HH:mm"));
            put("IR", new SimpleDateFormat("HH:mm"));
            put("MM", new SimpleDateFormat("HH:mm"));
            put("BR", new SimpleDateFormat("HH:mm"));
            put("MX", new SimpleDateFormat("HH:mm"));
            put("CO", new SimpleDateFormat("HH:mm"));
            put("CL", new SimpleDateFormat("HH:mm"));
            put("PL", new SimpleDateFormat("HH:mm"));
            put("ES", new SimpleDateFormat("HH:mm"));
            put("FR", new SimpleDateFormat("HH:mm"));
            put("IN", new SimpleDateFormat("HH:mm"));
            put("AR", new SimpleDateFormat("HH:mm"));
        }
    };
    private static final HashMap<String, SimpleDateFormat> TIME_IN_12HRS_FORMAT_MAP = new HashMap<String, SimpleDateFormat>() {
        {
            Locale locale = Locale.US;
            put("ID", new SimpleDateFormat("h:mm a", locale));
            put("SG", new SimpleDateFormat("h:mm a", locale));
            put("PH", new SimpleDateFormat("h:mm a", locale));
            put("TW", new SimpleDateFormat("h:mm a", locale));
            put("VN", new SimpleDateFormat("h:mm a", locale));
            put("MY", new SimpleDateFormat("h:mm a", locale));
            put("TH", new SimpleDateFormat("h:mm a", locale));
            put("IR", new SimpleDateFormat("h:mm a", locale));
            put("MM", new SimpleDateFormat("h:mm a", locale));
            put("BR", new SimpleDateFormat("h:mm a", locale));
            put("MX", new SimpleDateFormat("h:mm a", locale));
            put("CO", new SimpleDateFormat("h:mm a", locale));
            put("CL", new SimpleDateFormat("h:mm a", locale));
            put("PL", new SimpleDateFormat("h:mm a", locale));
            put("ES", new SimpleDateFormat("h:mm a", locale));
            put("FR", new SimpleDateFormat("h:mm a", locale));
            put("IN", new SimpleDateFormat("h:mm a", locale));
            put("AR", new SimpleDateFormat("h:mm a", locale));
        }
    };

    public static long millNow() {
        return System.currentTimeMillis();
    }

    /**
     * Whole epoch seconds, truncated from milliseconds and narrowed to int.
     */
    public static int now() {
        return (int) (millNow() / 1000);
    }

    /**
     * time is epoch seconds; under one minute gives "just now", then minutes, hours, days, and whole
     * weeks from 7 days on (e.g. 20 days gives 2 weeks).
     */
    public static String format(int time) {
        // A time in the future makes elapsed negative, so minutes is below 1 and the just-now
        // string is returned; elapsed 5400 gives minutes 90 and hours 1, so the one-hour string.
        int elapsed = now() - time;
        int minutes = elapsed / 60;
        if (minutes < 1) {
            return BBAppResource.string(R.string.time_just_now);
        }
        int hours = minutes / 60;
        if (hours < 1) {
            return BBAppResource.string(R.string.time_x_minutes, Integer.valueOf(minutes));
        }
        int days = hours / 24;
        if (days < 1) {
            return BBAppResource.string(R.string.time_x_hour, Integer.valueOf(hours));
        }
        int weeks = days / 7;
        // days < 1 can never hold here, since that case returned above.
        if (days < 1 || days >= 7) {
            return BBAppResource.string(R.string.time_x_week, Integer.valueOf(weeks));
        }
        return BBAppResource.string(R.string.time_x_day, Integer.valueOf(days));
    }

    /**
     * Returns whole days in seconds, e.g. 200000 gives 2; the other remainders are computed but
     * not returned.
     */
    public static int getDayInSec(int seconds) {
        // Division truncates toward zero, so a negative input gives a zero or negative count, e.g.
        // -90000 gives -1.
        int minutes = seconds / 60;
        int secondOfMinute = seconds % 60;
        int hours = minutes / 60;
        int minuteOfHour = minutes % 60;
        int days = hours / 24;
        int hourOfDay = hours % 24;
        return days;
    }

    public static String getUtcDay(int seconds, String regionCode) {
        // Widening to long first keeps the later multiplication by 1000 out of int range; any
        // value above 2147483 seconds would overflow int milliseconds.
        return getUtcDay((long) seconds, regionCode);
    }

    public static String getUtcDay(long seconds, String regionCode) {
        // The input is seconds, multiplied by 1000 to get milliseconds.
        return safeFormat(DATE_FORMAT_MAP.get(regionCode), seconds * 1000L);
    }

    public static String getSimpleReadableDate(int seconds, String regionCode) {
        // A null today label makes the long overload fall back to the resource's today string.
        return getSimpleReadableDate(seconds, null, regionCode);
    }

    public static String getSimpleReadableDate(long seconds, String regionCode) {
        return getSimpleReadableDate(seconds, null, regionCode);
    }

    public static String getSimpleReadableDate(int seconds, String todayLabel, String regionCode) {
        return getSimpleReadableDate((long) seconds, todayLabel, regionCode);
    }

    public static String getSimpleReadableDate(long seconds, String todayLabel, String regionCode) {
        // Both calendars use the device's default time zone, so day boundaries here are local
        // ones.
        Calendar messageTimeCal = Calendar.getInstance();
        messageTimeCal.setTimeInMillis(seconds * 1000L);
        Calendar currentTimeCal = Calendar.getInstance();
        boolean sameYear = messageTimeCal.get(Calendar.YEAR) == currentTimeCal.get(Calendar.YEAR);
        // Together with sameYear and the sub < 0 check, this keeps sub between 0 and 6 below; with
        // today on day 100, day 99 gives sub 1 and yesterday, while day 93 fails this test and
        // gets a plain date.
        boolean withinWeek = messageTimeCal.get(Calendar.DAY_OF_YEAR) > currentTimeCal.get(Calendar.DAY_OF_YEAR) - 7;
        int sub = currentTimeCal.get(Calendar.DAY_OF_YEAR) - messageTimeCal.get(Calendar.DAY_OF_YEAR);
        // Across a year boundary sameYear is false, so a time from late yesterday viewed just
        // after midnight on the year's first day gets a date, not the yesterday label.
        if (!sameYear || !withinWeek || sub < 0) {
            return getUtcDay(seconds, regionCode);
        }
        if (sub == 0) {
            // An empty or null todayLabel falls back to the resource string.
            return TextUtils.isEmpty(todayLabel) ? BBAppResource.string(R.string.sp_label_today) : todayLabel;
        }
        // Days two to six back get the plain date.
        if (sub != 1) {
            return getUtcDay(seconds, regionCode);
        }
        return BBAppResource.string(R.string.sp_label_yesterday);
    }

    public static String getLastSeenReadableTime(int seconds, String regionCode) {
        return getLastSeenReadableTime((long) seconds, regionCode);
    }

    public static String getLastSeenReadableTime(long seconds, String regionCode) {
        ApplicationInterface.application.getApplicationContext();
        Calendar messageTimeCal = Calendar.getInstance();
        messageTimeCal.setTimeInMillis(seconds * 1000L);
        Calendar currentTimeCal = Calendar.getInstance();
        boolean sameYear = messageTimeCal.get(Calendar.YEAR) == currentTimeCal.get(Calendar.YEAR);
        boolean withinWeek = messageTimeCal.get(Calendar.DAY_OF_YEAR) > currentTimeCal.get(Calendar.DAY_OF_YEAR) - 7;
        int sub = currentTimeCal.get(Calendar.DAY_OF_YEAR) - messageTimeCal.get(Calendar.DAY_OF_YEAR);
        if (!sameYear || !withinWeek || sub < 0) {
            return getFullFormatDate(seconds, regionCode);
        }
        if (sub == 0) {
            // Today and yesterday get their label followed by the region's 24-hour time; older or
            // future days get date and time together.
            return BBAppResource.string(R.string.sp_label_today) + ", " + getFormatTime(seconds, regionCode);
        }
        if (sub != 1) {
            return getFullFormatDate(seconds, regionCode);
        }
        return BBAppResource.string(R.string.sp_label_yesterday) + ", " + getFormatTime(seconds, regionCode);
    }

    public static String getLastSeenReadableTimeIn12Hrs(int seconds, String regionCode) {
        return getLastSeenReadableTimeIn12Hrs((long) seconds, regionCode);
    }

    public static String getLastSeenReadableTimeIn12Hrs(long seconds, String regionCode) {
        Calendar messageTimeCal = Calendar.getInstance();
        messageTimeCal.setTimeInMillis(seconds * 1000L);
        Calendar currentTimeCal = Calendar.getInstance();
        boolean sameYear = messageTimeCal.get(Calendar.YEAR) == currentTimeCal.get(Calendar.YEAR);
        boolean withinWeek = messageTimeCal.get(Calendar.DAY_OF_YEAR) > currentTimeCal.get(Calendar.DAY_OF_YEAR) - 7;
        int sub = currentTimeCal.get(Calendar.DAY_OF_YEAR) - messageTimeCal.get(Calendar.DAY_OF_YEAR);
        if (!sameYear || !withinWeek || sub < 0) {
            return getFullFormatDateIn12Hrs(seconds, regionCode);
        }
        if (sub == 0) {
            // Unlike the 24-hour variant, today shows only the time, with no today label.
            return getFormatTimeIn12Hrs(seconds, regionCode);
        }
        if (sub != 1) {
            return getFullFormatDateIn12Hrs(seconds, regionCode);
        }
        return BBAppResource.string(R.string.sp_label_yesterday) + ", " + getFormatTimeIn12Hrs(seconds, regionCode);
    }

    public static int getSeconds(String date, String regionCode) {
        // An unknown region leaves the formatter null and a parse failure is printed and
        // swallowed; both return 0.
        SimpleDateFormat simpleDateFormat = DATE_FORMAT_MAP.get(regionCode);
        long seconds = 0L;
        if (simpleDateFormat != null) {
            try {
                // The parsed value is midnight of that date in the formatter's time zone; dividing
                // by 1000 drops the milliseconds, and the long is narrowed to int on return.
                seconds = simpleDateFormat.parse(date).getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return (int) seconds;
    }

    /**
     * Static synchronized locks the class, so format calls on the shared table formatters run one
     * at a time while SimpleDateFormat uses its internal calendar; the Long argument works because
     * DateFormat.format treats a Number as epoch milliseconds.
     */
    private static synchronized String safeFormat(SimpleDateFormat simpleDateFormat, Object time) {
        return simpleDateFormat.format(time);
    }

    public static String getFormatTime(int seconds, String regionCode) {
        return getFormatTime((long) seconds, regionCode);
    }

    public static String getFormatTime(long seconds, String regionCode) {
        return safeFormat(TIME_FORMAT_MAP.get(regionCode), seconds * 1000L);
    }

    public static String getFormatTimeIn12Hrs(int seconds, String regionCode) {
        return getFormatTimeIn12Hrs((long) seconds, regionCode);
    }

    public static String getFormatTimeIn12Hrs(long seconds, String regionCode) {
        return safeFormat(TIME_IN_12HRS_FORMAT_MAP.get(regionCode), seconds * 1000L).toUpperCase();
    }

    public static String getFullFormatDate(int seconds, String regionCode) {
        return getFullFormatDate((long) seconds, regionCode);
    }

    public static String getFullFormatDate(long seconds, String regionCode) {
        // seconds is already long, so the int literal 1000 still gives long arithmetic.
        return safeFormat(DATE_TIME_FORMAT_MAP.get(regionCode), seconds * 1000);
    }

    public static String getFullFormatDateIn12Hrs(int seconds, String regionCode) {
        return getFullFormatDateIn12Hrs((long) seconds, regionCode);
    }

    public static String getFullFormatDateIn12Hrs(long seconds, String regionCode) {
        return safeFormat(DATE_TIME_IN_12HRS_FORMAT_MAP.get(regionCode), seconds * 1000L).toUpperCase();
    }

    public static String getReadableDate(int seconds, String regionCode) {
        return getReadableDate((long) seconds, regionCode);
    }

    public static String getReadableDate(long seconds, String regionCode) {
        // absolute is true, so the date part never uses the tomorrow or yesterday label.
        long millis = seconds * 1000;
        return getSystemDateString(millis, true, regionCode) + ", " + getSystemTimeString(millis);
    }

    public static String getSystemTimeString(long millisecond) {
        // DateFormat.getTimeFormat follows the device's 12- or 24-hour setting, unlike the fixed
        // region tables.
        return DateFormat.getTimeFormat(ApplicationInterface.application.getApplicationContext()).format(millisecond);
    }

    public static String getSystemDateString(long millisecond, boolean absolute, String regionCode) {
        Calendar messageTimeCal = Calendar.getInstance();
        messageTimeCal.setTimeInMillis(millisecond);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Context context = ApplicationInterface.application.getApplicationContext();
        // Both year and day of year must match, so the same day number in another year is not
        // taken as tomorrow.
        if (messageTimeCal.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) && messageTimeCal.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
            if (!absolute) {
                return BBAppResource.string(R.string.sp_label_tomorrow);
            }
            // In absolute mode tomorrow gets an abbreviated month and day without the year.
            return DateUtils.formatDateTime(context, millisecond, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
        } else if (messageTimeCal.get(Calendar.YEAR) != yesterday.get(Calendar.YEAR)) {
            return safeFormat(DATE_FORMAT_MAP.get(regionCode), millisecond);
        } else {
            // Only non-absolute mode labels yesterday; every other day in yesterday's year gets an
            // abbreviated month and day.
            if (!absolute && messageTimeCal.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                return BBAppResource.string(R.string.sp_label_yesterday);
            }
            return DateUtils.formatDateTime(context, millisecond, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR);
        }
    }

    public static int startOfDay(int seconds) {
        Calendar calendar = Calendar.getInstance();
        // The calendar uses the device time zone, so the midnight found is local midnight.
        calendar.setTimeInMillis(((long) seconds) * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // MILLISECOND is not reset, but it is already zero because the input is whole seconds, so
        // the result is exactly local midnight.
        calendar.set(Calendar.SECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }
}
