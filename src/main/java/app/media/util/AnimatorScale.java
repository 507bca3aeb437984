/*
 * Resets the global animator duration scale to 1.0 by finding ValueAnimator's static
 * setDurationScale(float) through reflection and making it accessible.
 */
package app.media.util;

import android.animation.ValueAnimator;

import app.errorlog.AppLog;

import java.lang.reflect.Method;

public class AnimatorScale {

    public static Method getSetDurationScaleMethod() throws NoSuchMethodException {
        Method setDurationScale = ValueAnimator.class.getDeclaredMethod("setDurationScale", float.class);
        setDurationScale.setAccessible(true);
        return setDurationScale;
    }

    public static void resetAnimatorDurationScale() {
        try {
            Method setAnimatorDurationScale = getSetDurationScaleMethod();
            // Set the scale
            setAnimatorDurationScale.invoke(null, 1.0f);

        } catch (Exception e) {
            // Any lookup or invocation failure, such as NoSuchMethodException, is reported to
            // AppLog and not rethrown.
            AppLog.report(e, "", true, false);
        }
    }
}
