/*
 * Reports whether the screen's pixel size is exactly 9:16 width to height (for example 1080x1920),
 * using integer cross-multiplication.
 */
package app.media.util2;

import android.content.Context;

public class AspectRatioUtils {
    public static boolean isSixteenByNine(Context context) {
        return DimenUtils.getScreenWidth(context.getApplicationContext()) * 16 == DimenUtils.getScreenHeight(context.getApplicationContext()) * 9;
    }
}
