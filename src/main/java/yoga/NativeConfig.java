/*
 * free sets nativePtr to 0 before the native free call, so a repeat call, including the one from
 * finalize, finds 0 and frees nothing twice.
 */
package yoga;

import com.facebook.yoga.YogaNative;

public class NativeConfig extends NativeConfigBase {
    public void free() {
        if (nativePtr != 0) {
            long nativePointer = nativePtr;
            nativePtr = 0;
            YogaNative.jni_YGConfigFreeJNI(nativePointer);
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            free();
        } finally {
            super.finalize();
        }
    }
}
