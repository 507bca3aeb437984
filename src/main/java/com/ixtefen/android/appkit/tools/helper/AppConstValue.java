/*
 * Holds process-wide values: mutable statics assigned at runtime, which start at zero, plus fixed
 * constants.
 */
package com.ixtefen.android.appkit.tools.helper;

public class AppConstValue {
    public static int UI_WIDTH;
    public static int UI_DENSITY;
    public static int UI_HEIGHT;
    public static Long LOGIN_USER_ID = 0L;
    public static int CURRENT_YEAR;
    public static final int DUMMY_USER_ID = -1;
    public static final boolean SHOW_HOME_PROFILE_HINT = true;
    public static final double epsilon = 0.000001d;
}
