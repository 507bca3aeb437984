// Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics, minified as jh.c_2; no registry serves it here).
package jh;

import android.content.Context;

public class c_2 {
    public static c_2 k(Context context) {
        return new c_2();
    }

    public i_2 o(String trackingId) {
        return new i_2();
    }

    public i_2 n(int configResId) {
        return new i_2();
    }
}
