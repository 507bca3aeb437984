/*
 * Treats null, whitespace-only text and the word "null" in any case, such as " NULL ", as blank.
 */
package com.pellavio.utils;

import android.text.TextUtils;

public class StringChecks {

    public static boolean isBlank(String target) {
        return target == null ||
                TextUtils.isEmpty(target.trim()) ||
                "null".equalsIgnoreCase(target.toLowerCase().trim());
    }
}
