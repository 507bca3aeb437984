/*
 * Static native helpers from the mediautils library, which loads when the class is first used.
 * They copy bytes from a raw address into a buffer, scale PCM volume and convert frames to I420.
 */
package com.dalveren.sz.sysalia.medianative;

import java.nio.ByteBuffer;

public class SSZMediaNativeUtils {
    static {
        System.loadLibrary("mediautils");
    }

    /**
     * The ENCODING_ codes are the pcmEncoding values passed to the two volume methods.
     */
    public static final int ENCODING_PCM_8BIT = 0;//sample size 8bit
    public static final int ENCODING_PCM_16BIT = 1;//sample size 16bit
    public static final int ENCODING_PCM_24BIT = 2;
    public static final int ENCODING_PCM_32BIT = 3;
    public static final int ENCODING_PCM_FLOAT = 4;
    public static final int ENCODING_PCM_MU_LAW = 5;
    public static final int ENCODING_PCM_A_LAW = 6;


    public static native int directAddressCopy(ByteBuffer outBuffer, int outOffset, long address, int len);

    public static native boolean directBufferSetVolume(ByteBuffer bufferVolume, int pcmEncoding, int channelCount, int sampleCount, int volume);

    /**
     * Unlike the buffer variant, it takes no channel count.
     */
    public static native boolean directAddressSetVolume(long bufferVolumeAddress, int pcmEncoding, int sampleCount, int volume);

    public static native boolean directByteBufferToI420(ByteBuffer inputBuffer, ByteBuffer outputBuffer, int width, int height);
}
