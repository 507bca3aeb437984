/*
 * Measures a node under width and height constraints with their modes, returning one long.
 */
package yoga;

import com.facebook.yoga.YogaMeasureMode;

public interface MeasureFunction {
    long measure(
            NodeBase node,
            float width,
            YogaMeasureMode widthMode,
            float height,
            YogaMeasureMode heightMode);
}
