// Stand-in for the SZ ffmpeg native two-input PCM mixer (JNI library not served); mixes nothing.
package com.dalveren.sz.ffmpeg;

import java.nio.ByteBuffer;

public class FfmpegAudioMixer {

    public FfmpegAudioMixer() {
    }

    /**
     * Formats of the first input, the second input and the output: sample rate, channel count,
     * sample format, and the queue size of each input.
     */
    public int initMixer(int firstSampleRate, int firstChannelCount, int firstFormat, int firstQueueSize,
                         int secondSampleRate, int secondChannelCount, int secondFormat, int secondQueueSize,
                         int outSampleRate, int outChannelCount, int outFormat) {
        return 0;
    }

    /**
     * Queues PCM for one input; a null buffer with size -1 ends that input.
     */
    public int dequeueInputBuffer(ByteBuffer buffer, int offset, int size, int channel) {
        return 0;
    }

    /**
     * Queues PCM held in native memory at address for one input.
     */
    public int dequeueInputAddress(long address, int size, int channel) {
        return 0;
    }

    /**
     * Copies mixed PCM into buffer; returns its length, or -1 when none is ready.
     */
    public int dequeueOutputBuffer(ByteBuffer buffer, int offset) {
        return -1;
    }

    public void release() {
    }
}
