/*
 * Emptiness checks for lists, arrays and text in which null always counts as empty.
 */
package com.pellavio.utils;

import android.text.TextUtils;

import java.util.List;

public class EmptyCheckUtils {

    public static boolean isEmptyList(final List<?> array) {
        return array == null || array.isEmpty();
    }

    public static boolean isEmptyArray(final Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyText(final CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence);
    }

    /**
     * Returns true for no arguments or a null array and false at the first entry with text;
     * whitespace-only text counts as non-empty because TextUtils.isEmpty does not trim.
     */
    public static boolean areAllEmpty(CharSequence... strings) {
        if (strings == null || strings.length <= 0) {
            return true;
        }

        for (CharSequence itemString : strings) {
            if (!isEmptyText(itemString)) {
                return false;
            }
        }

        return true;
    }
}
