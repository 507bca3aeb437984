/*
 * Wraps a natively allocated ring buffer that Java sees through a ByteBuffer, which the native
 * side creates in the constructor. After each native write or clear, the view's position and limit
 * are set back to the stored position and limit fields. consumer instead moves the view's position
 * to the offset that the native consume returns. release frees the native memory and nulls the
 * view. After that, clear does nothing, and consumer, write and writeDirect return -1. finalize
 * also calls release.
 */
package com.dalveren.sz.utils;

import androidx.annotation.Keep;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.resource.FFmpegLoader;

@Keep
public class SSZRingByteBuffer {
    /**
     * This is the capacity passed to the native allocation, and getDataSize subtracts the free
     * space from it.
     */
    private final int maxSize;
    private ByteBuffer byteBuffer;
    private long mNativeContext;
    private int position;
    private int limit;


    static {
        // Calls FFmpegLoader.isAvailable once, when the class initializes and before any native
        // method here is used. Its result is ignored.
        FFmpegLoader.isAvailable();
    }

    public SSZRingByteBuffer(int maxSize) {
        this.maxSize = maxSize;
        this.byteBuffer = nativeNewDisposableByteBuffer(this.maxSize);
    }

    public void clear() {
        if (this.byteBuffer != null) {
            nativeClear();
            ((Buffer) byteBuffer).position(position);
            ((Buffer) byteBuffer).limit(limit);
        }
    }

    public int consumer(int size) {
        if (this.byteBuffer != null) {
            int pos = nativeConsumeData(size);
            // Only a positive offset moves the view. A zero or negative result leaves the position
            // as it was and is returned unchanged.
            if (pos > 0) {
                ((Buffer) byteBuffer).position(pos);
            }
            return pos;
        }
        return -1;
    }


    public void release() {
        nativeFree();
        byteBuffer = null;
    }

    @Override
    public void finalize() {
        release();
    }

    public int getDataSize() {
        // Used bytes are the capacity minus the free space. For example, maxSize 4096 with 1000
        // bytes free gives 3096.
        return maxSize - nativeGetFreeSpace();
    }

    public int getFreeSpace() {
        return nativeGetFreeSpace();
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public int write(ByteBuffer byteBuffer, int off, int len) {
        if (this.byteBuffer != null) {
            // The native write copies from the caller's buffer, and the return value is its length
            // as reported by the native side.
            int length = nativeWrite(byteBuffer, off, len);
            ((Buffer) this.byteBuffer).position(position);
            ((Buffer) this.byteBuffer).limit(limit);
            return length;
        }
        return -1;
    }

    public int writeDirect(long address, int off, int len) {
        if (this.byteBuffer != null) {
            int len_ = nativeWriteDirect(address, off, len);
            ((Buffer) this.byteBuffer).position(position);
            ((Buffer) this.byteBuffer).limit(limit);
            return len_;
        }
        return -1;
    }

    //--------------------------------native--------------------------------------
    private native ByteBuffer nativeNewDisposableByteBuffer(int maxSize);

    private native void nativeFree();

    private native int nativeGetFreeSpace();

    private native void nativeClear();

    private native int nativeWrite(ByteBuffer byteBuffer, int off, int len);

    private native int nativeWriteDirect(long address, int off, int len);

    private native int nativeConsumeData(int size);

}
