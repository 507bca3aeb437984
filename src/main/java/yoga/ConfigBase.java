/*
 * Abstract layout configuration exposing a point scale factor and stretch-behaviour switch.
 */
package yoga;

public abstract class ConfigBase {
    public abstract void setPointScaleFactor(float pointScaleFactor);

    public abstract void setUseLegacyStretchBehaviour(boolean useWebDefaults);
}
