/*
 * Checks whether a view's centre falls strictly inside a container, using measured sizes and the
 * view's x and y position.
 */
package util;

import android.view.View;

public class ViewUtils {

    public static boolean isCenterInside(View container, View view) {
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();

        // An unmeasured container counts as containing the view.
        if (width <= 0 || height <= 0) {
            return true;
        }

        int centerX = (int) view.getX() + view.getMeasuredWidth() / 2;
        int centerY = (int) view.getY() + view.getMeasuredHeight() / 2;
        float percentX = (float) centerX / container.getMeasuredWidth();
        float percentY = (float) centerY / container.getMeasuredHeight();
        // The bounds are exclusive: in a 200-pixel-wide container, a view at x=150 and 100 pixels
        // wide has its centre at 200, so percentX is 1.0 and the result is false.
        if (percentX > 0 && percentY > 0 && percentX < 1f && percentY < 1f) {
            return true;
        } else {
            return false;
        }
    }
}
