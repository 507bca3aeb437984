// Stand-in for the SZ ffmpeg native audio resampler (JNI library not served); converts nothing.
package com.dalveren.sz.ffmpeg;

import java.nio.ByteBuffer;

public class FfmpegAudioFilter {

    public FfmpegAudioFilter() {
    }

    /**
     * Sets up conversion from the input sample rate, channel count and sample format to the
     * output ones; returns 0 on success.
     */
    public int initConvert(int inSampleRate, int inChannelCount, int inFormat,
                           int outSampleRate, int outChannelCount, int outFormat, int queueSize) {
        return -1;
    }

    /**
     * Resamples size bytes of PCM at the native address into out; returns the bytes written.
     */
    public int processResampleDirect(long address, int size, ByteBuffer out) {
        return 0;
    }

    public void release() {
    }
}
