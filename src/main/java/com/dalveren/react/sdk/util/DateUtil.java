package com.dalveren.react.sdk.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtil {
  /**
   * All formatting and calendars use this fixed zone, independent of the device zone.
   */
  public static final String CURRENT_TIME_ZONE = "GMT+7";
  private static final String TAG = "DateUtil";
  private static final String SEPARATOR = "-";
  /**
   * SimpleDateFormat and Calendar are not thread-safe, so each thread gets its own instance.
   */
  private static final ThreadLocal<DateFormat> dataFormatThreadLocal = new ThreadLocal<>();
  private static final ThreadLocal<DateFormat> dataFormatWithDot = new ThreadLocal<>();
  private static final ThreadLocal<Calendar> calendarThreadLocal = new ThreadLocal<>();

  /**
   * get(if there are none, then create one) a calendar instance corresponding to the current
   * thread
   *
   * @return the calendar we need
   */
  public static Calendar getCalender() {
    Calendar calendar = calendarThreadLocal.get();
    if (calendar == null) {
      // The calendar is reused per thread; callers that mutate it affect later callers on the same
      // thread.
      calendar = Calendar.getInstance(TimeZone.getTimeZone(CURRENT_TIME_ZONE));
      calendarThreadLocal.set(calendar);
    }
    return calendar;
  }

  /** get the specified date format string: yyyy-MM-dd */
  public static DateFormat getDateFormat() {
    DateFormat df = dataFormatThreadLocal.get();
    if (df == null) {
      // Default locale may produce non-ASCII digits; this affects the parsing of the output.
      df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      df.setTimeZone(TimeZone.getTimeZone(CURRENT_TIME_ZONE));
      dataFormatThreadLocal.set(df);
    }
    return df;
  }

  /** get the specified date format string: yyyy.MM.dd HH:mm */
  public static DateFormat getDateFormatWithDot() {
    DateFormat df = dataFormatWithDot.get();
    if (df == null) {
      df = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
      df.setTimeZone(TimeZone.getTimeZone(CURRENT_TIME_ZONE));
      dataFormatWithDot.set(df);
    }
    return df;
  }

  /** get current timestamp in second */
  public static long getNowTimeStamp() {
    // Integer division truncates: 1700000000999 ms gives 1700000000 s.
    return new Timestamp(System.currentTimeMillis()).getTime() / 1000;
  }

  /** get current timestamp in second and format to String */
  public static String getNowTimeStampStr() {
    return String.valueOf(getNowTimeStamp());
  }

  /**
   * parse the time stamp in second to the specified format string : yyyy-MM-dd
   *
   * @param timeStamp the time stamp in second
   * @return the specified format string
   */
  public static String parseSecondToFormatStr(long timeStamp) {
    // Seconds are converted to millis first; 86400 becomes 86400000, i.e. 1970-01-02 in this zone.
    return getDateFormat().format(new Date(TimeUnit.SECONDS.toMillis(timeStamp)));
  }

  /**
   * parse the time stamp in second to the specified format string: yyyy.MM.dd HH:mm
   *
   * @param timeStamp the time stamp in second
   * @return the specified format string
   */
  public static String parseSecondToFormatStrWithDot(long timeStamp) {
    return getDateFormatWithDot().format(new Date(TimeUnit.SECONDS.toMillis(timeStamp)));
  }

  /**
   * parse the time stamp in second to format string: dd-MM-yyyy
   *
   * @param timeStamp time stamp in second
   * @return the specified format string, or an empty string if it can not be split into three parts
   */
  public static String parseSecondToFormatStrReverse(long timeStamp) {
    String result = parseSecondToFormatStr(timeStamp);
    // Relies on the yyyy-MM-dd output containing exactly two separators; otherwise returns empty.
    String[] formatStr = result.split(SEPARATOR);
    if (formatStr.length != 3) {
      return "";
    }
    // Example: 2024-03-15 becomes 15-03-2024.
    return formatStr[2] + SEPARATOR + formatStr[1] + SEPARATOR + formatStr[0];
  }

  /**
   * get the current time in milliseconds
   *
   * @return the current time in milliseconds
   */
  public static long millNow() {
    return System.currentTimeMillis();
  }
}
