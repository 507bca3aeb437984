/*
 * Maps integer states to colors: 1 gray, 2 red, 3 and 4 yellow, 5 to 7 green; any other state,
 * including 0, gets white.
 */
package app.ui.colors;

import android.graphics.Color;
import android.util.SparseIntArray;

public class ColorMapping {

    public static final SparseIntArray COLORS =  new SparseIntArray(7);

    static {
        // Keys are appended in ascending order, which append needs in order to stay a plain add.
        COLORS.append(1, Color.GRAY);
        COLORS.append(2, Color.RED);
        COLORS.append(3, Color.YELLOW);
        COLORS.append(4, Color.YELLOW);
        COLORS.append(5, Color.GREEN);
        COLORS.append(6, Color.GREEN);
        COLORS.append(7, Color.GREEN);
    }

    public static int getColor(int state) {
        return COLORS.get(state, Color.WHITE);
    }
}
