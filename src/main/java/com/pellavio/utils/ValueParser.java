/*
 * Lenient parsers from text to boolean, double, float, int and long that return the caller's
 * default for null, blank or unparsable input. Doubles are parsed by the locale's NumberFormat,
 * while float, int and long have '+' and ',' removed and then go through the standard parse
 * methods, so the two paths accept different text.
 */
package com.pellavio.utils;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class ValueParser {

    public NumberFormat numberFormat;

    /**
     * @param locale Note that this is usually Locale.ENGLISH.
     * @see ValueParser#getDefaultInstance
     */
    public ValueParser(Locale locale) {
        numberFormat = NumberFormat.getInstance(locale);
    }

    public static ValueParser getDefaultInstance() {
        return forLocale(Locale.ENGLISH);
    }

    /**
     * @param locale Note that this is usually Locale.ENGLISH.
     * @see ValueParser#getDefaultInstance
     */
    public static ValueParser forLocale(Locale locale) {
        return new ValueParser(locale);
    }

    /**
     * Example: "+2,500" becomes "2500"; empty input gives null.
     */
    public final String cleanNumberString(String numberString) {
        if (TextUtils.isEmpty(numberString)) {
            return null;
        }
        // Remove special chars
        return numberString.replace("+", "").replace(",", "");
    }

    /**
     * Returns true for "true" or "yes" in any case and false for any other non-blank text, such as
     * "no" or "1"; the default is used only for null or blank input.
     */
    public boolean parseBooleanOrDefault(String value, boolean defaultValue) {
        if (value == null || TextUtils.isEmpty(value.trim())) {
            return defaultValue;
        }

        try {
            return Boolean.parseBoolean(value) || "yes".equalsIgnoreCase(value);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * NumberFormat.parse reads the longest valid prefix, so with Locale.ENGLISH "1,234.5" gives
     * 1234.5 and "12.5kg" gives 12.5. The text is not cleaned here, so a leading '+' or text with
     * no leading number throws a ParseException and yields the default.
     */
    public double parseDoubleOrDefault(String doubleString, double defaultValue) {
        if (doubleString == null || TextUtils.isEmpty(doubleString.trim())) {
            return defaultValue;
        }

        try {
            double result = numberFormat.parse(doubleString).doubleValue();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * After cleaning, "+1,000.5" becomes "1000.5" and parses to 1000.5; Float.parseFloat also
     * accepts exponent forms such as "1e3".
     */
    public float parseFloatOrDefault(String floatString, float defaultValue) {
        if (floatString == null || TextUtils.isEmpty(floatString.trim())) {
            return defaultValue;
        }

        try {
            float result = Float.parseFloat(cleanNumberString(floatString));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Values outside int range or with a decimal point throw inside the try and give the default.
     */
    public int parseIntOrDefault(String intString, int defaultValue) {
        if (intString == null || TextUtils.isEmpty(intString.trim())) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(cleanNumberString(intString));
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Uses the same cleaning as the int parser; "9,000,000,000" gives 9000000000, which would be
     * outside int range.
     */
    public long parseLongOrDefault(String longString, long defaultValue) {
        if (longString == null || TextUtils.isEmpty(longString.trim())) {
            return defaultValue;
        }

        try {
            return Long.parseLong(cleanNumberString(longString));
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
