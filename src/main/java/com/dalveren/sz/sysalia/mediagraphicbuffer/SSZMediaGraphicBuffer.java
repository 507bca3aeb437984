/*
 * Wraps the native library sszgraphicbuffer, which is loaded and called only on Android O (API 26)
 * and later. On older versions every method skips native code, setSize returns false and realPixel
 * returns 0. The isAvaiable flag gates each native call, and setSize can clear it.
 */
package com.dalveren.sz.sysalia.mediagraphicbuffer;

import android.os.Build;

import java.nio.ByteBuffer;

public class SSZMediaGraphicBuffer {

    private long mNativeContext;

    private boolean isAvaiable = false;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            System.loadLibrary("sszgraphicbuffer");
        }
    }


    public SSZMediaGraphicBuffer() {
        // The flag is set once here from the SDK level, and only setSize can change it afterwards.
        isAvaiable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (isAvaiable) {
            nativeSetUp();
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (isAvaiable) {
                // Finalization also calls native release while the flag is still set.
                nativeRelease();
            }
        } finally {
            super.finalize();
        }
    }

    public void release() {
        if (isAvaiable) {
            nativeRelease();
        }
    }

    public boolean setSize(int width, int height) {
        if (isAvaiable) {
            // A false result clears the flag, so every later call skips native code, including
            // release.
            isAvaiable = nativeSetSize(width, height);
        }
        return isAvaiable;
    }

    public void bindTexture(int textureId) {
        if (isAvaiable) {
            nativeBindTexture(textureId);
        }
    }

    public int realPixel(ByteBuffer buffer, int textureId) {
        if (isAvaiable) {
            return nativeRealPixel(buffer, textureId);
        }
        return 0;
    }

    public boolean isAvaiable() {
        return isAvaiable;
    }

    private native void nativeSetUp();

    private native void nativeRelease();

    private native boolean nativeSetSize(int width, int height);

    private native void nativeBindTexture(int textureId);

    private native int nativeRealPixel(ByteBuffer buffer, int textureId);
}
