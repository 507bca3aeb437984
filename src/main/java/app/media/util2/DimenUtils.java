package app.media.util2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.sz.sysalia.mediautils.ScreenUtils;

/**
 * Dimension helpers of the media editor: dp/px conversion and screen size, through the media
 * picker's ScreenUtils.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    /**
     * Same as dip2px.
     */
    public static int dpToPx(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    /**
     * Measure spec for a layout size: wrap_content measures unbounded, any other size exactly.
     */
    public static int getMeasureSpec(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
