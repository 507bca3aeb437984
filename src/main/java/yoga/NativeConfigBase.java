/*
 * Holds a native configuration handle and forwards each setter to the matching YogaNative call.
 * The no-argument constructor allocates a handle natively. Both constructors throw
 * IllegalStateException on a zero handle, so a new object never starts with nativePtr 0.
 */
package yoga;

import com.facebook.yoga.YogaNative;

public abstract class NativeConfigBase extends ConfigBase {
    public long nativePtr;

    public NativeConfigBase(long nativePtr) {
        if (nativePtr == 0) {
            throw new IllegalStateException("Failed to allocate native memory");
        }
        this.nativePtr = nativePtr;
    }

    public NativeConfigBase() {
        this(YogaNative.jni_YGConfigNewJNI());
    }
    @Override
    public void setPointScaleFactor(float pointScaleFactor) {
        YogaNative.jni_YGConfigSetPointScaleFactorJNI(nativePtr, pointScaleFactor);
    }
    @Override
    public void setUseLegacyStretchBehaviour(boolean useWebDefaults) {
        YogaNative.jni_YGConfigSetUseLegacyStretchBehaviourJNI(nativePtr, useWebDefaults);
    }
}
