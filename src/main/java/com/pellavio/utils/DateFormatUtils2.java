/*
 * Converts date text from one pattern to another and formats millisecond timestamps, with
 * reformatDate parsing in the default locale and formatting through formatDate.
 */
package com.pellavio.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils2 {

    /**
     * @param inputDate      Original date
     * @param inputFormatStr Original Date format
     * @param outFormatStr   Out put format
     * @return on ParseException, return origin date
     */
    public static String reformatDate(String inputDate, String inputFormatStr, String outFormatStr) {
        // Null or empty input is returned as it came, and a ParseException also leaves it
        // unchanged; an invalid pattern is not caught, since SimpleDateFormat throws
        // IllegalArgumentException for it.
        if (!TextUtils.isEmpty(inputDate)) {
            try {
                SimpleDateFormat inFormat = new SimpleDateFormat(inputFormatStr);
                Date inDate = inFormat.parse(inputDate);
                long date = inDate.getTime();
                String outDate = formatDate(date, outFormatStr);

                inputDate = outDate;
            } catch (ParseException e) {
                // Keep the original date
            }
        }

        return inputDate;
    }

    /**
     * The long is an epoch time in milliseconds, formatted in the device's default locale and time
     * zone.
     */
    public static String formatDate(long druationInMiliySecond, String formatStr) {
        Locale defaultLocale = Locale.getDefault();
        return formatDateWithLocale(druationInMiliySecond, formatStr, defaultLocale);
    }

    public static String formatDateWithLocale(long druationInMilliSecond, String patern, Locale locale) {
        // A new formatter is built on each call, so concurrent callers never share
        // SimpleDateFormat state.
        SimpleDateFormat sdf = new SimpleDateFormat(patern, locale);
        return sdf.format(druationInMilliSecond);
    }
}
