/*
 * Immutable number-and-unit pair for a style length, with shared constants for undefined, zero
 * points and auto.
 */
package yoga;

import com.facebook.yoga.YogaUnit;

public class YogaValue {
    public static final YogaValue UNDEFINED = new YogaValue(Float.NaN, YogaUnit.UNDEFINED);
    public static final YogaValue ZERO = new YogaValue(0, YogaUnit.POINT);
    public static final YogaValue AUTO = new YogaValue(Float.NaN, YogaUnit.AUTO);

    public final float value;
    public final YogaUnit unit;

    public YogaValue(float value, YogaUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public YogaValue(float value, int unit) {
        this(value, YogaUnit.fromInt(unit));
    }

    /**
     * Units must match. For UNDEFINED and AUTO the number is ignored, so new YogaValue(5,
     * YogaUnit.AUTO) equals AUTO. Other units compare numbers with Float.compare, which makes NaN
     * equal NaN but 0.0 differ from -0.0.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof YogaValue) {
            YogaValue s = (YogaValue) obj;
            if (unit == s.unit) {
                result =
                        unit == YogaUnit.UNDEFINED
                                || unit == YogaUnit.AUTO
                                || Float.compare(value, s.value) == 0;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        switch (unit) {
            case UNDEFINED:
                return "undefined";

            case POINT:
                return Float.toString(value);

            // A percent value of 50 prints as 50.0%.
            case PERCENT:
                return value + "%";

            case AUTO:
                return "auto";

            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(value) + unit.intValue();
    }
}
