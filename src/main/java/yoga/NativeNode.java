/*
 * freeNative sets e to 0 before passing its old nonzero value to the native node free call. Repeat
 * calls, including the one from finalize, therefore free only once.
 */
package yoga;

import com.facebook.yoga.YogaNative;
import com.facebook.yoga.YogaNodeJNIBase;

public class NativeNode extends YogaNodeJNIBase {

    @Override
    public void finalize() throws Throwable {
        try {
            freeNative();
        } finally {
            super.finalize();
        }
    }

    public void freeNative() {
        if (e != 0) {
            long nativePointer = e;
            e = 0;
            YogaNative.jni_YGNodeFreeJNI(nativePointer);
        }
    }


    public NativeNode() {}

    public NativeNode(ConfigBase config) {
        super(config);
    }
}
