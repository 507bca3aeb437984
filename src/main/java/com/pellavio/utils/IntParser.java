/*
 * Parses integer text leniently: plus signs and commas are removed first, and blank or invalid
 * input returns a default chosen by the caller, or 0.
 */
package com.pellavio.utils;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class IntParser {

    public NumberFormat numberFormat;

    /**
     * @param locale Note that this is usually Locale.ENGLISH.
     * @see IntParser#getDefaultInstance
     */
    public IntParser(Locale locale) {
        numberFormat = NumberFormat.getInstance(locale);
    }

    public static IntParser getDefaultInstance() {
        return forLocale(Locale.ENGLISH);
    }

    /**
     * @param locale Note that this is usually Locale.ENGLISH.
     * @see IntParser#getDefaultInstance
     */
    public static IntParser forLocale(Locale locale) {
        return new IntParser(locale);
    }

    /**
     * Returns null for empty input. For example "+1,234" becomes "1234"; only '+' and ',' are
     * removed, so spaces or a '.' still make parsing fail.
     */
    public final String cleanNumberString(String numberString) {
        if (TextUtils.isEmpty(numberString)) {
            return null;
        }
        // Remove special chars
        return numberString.replace("+", "").replace(",", "");
    }

    public int parseIntOrZero(String intString) {
        return parseIntOrDefault(intString, 0);
    }

    /**
     * Blank text returns the default before any cleaning. For example "1,000" gives 1000, while
     * "12.5" or a value beyond int range throws inside the try and yields the default.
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
}
