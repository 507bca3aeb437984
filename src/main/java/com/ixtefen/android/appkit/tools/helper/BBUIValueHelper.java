package com.ixtefen.android.appkit.tools.helper;

import android.content.res.Resources;

/**
 * Common UI sizes in pixels for the screen's density.
 */
public class BBUIValueHelper {

    public static final BBUIValueHelper COMMON_VALUE = new BBUIValueHelper();

    public final int dp24;

    private BBUIValueHelper() {
        dp24 = Math.round(24 * Resources.getSystem().getDisplayMetrics().density);
    }
}
