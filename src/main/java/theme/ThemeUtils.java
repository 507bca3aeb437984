package theme;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads single attributes of the context's theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static int getColorFromAttr(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static float getFloatFromAttr(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getFloat(0, 0f);
        } finally {
            a.recycle();
        }
    }
}
