/*
 * Converts dp values to pixels using the display density of the given context.
 */
package app.video;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 用于显示相关计算
 */
public class DisplayUtils2 {

    /**
     * dp转px
     */
    public static int dpToPx(Context context, int dp) {
        float density = getDisplayMetrics(context).density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (int) (dp * density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
