// Stand-in for the SZ ffmpeg native audio decoder (JNI library not served); decodes nothing.
package com.dalveren.sz.ffmpeg;

import java.nio.ByteBuffer;

public class SZFfmpegAudio {

    public interface ISZFfmpegAuidoCallback {
        void onAudioFrame(long data, int size, long timestampUs, int flags);

        void onAudioOutputFormatChange(int sampleRate, int channelCount);
    }

    private ISZFfmpegAuidoCallback callback;

    public SZFfmpegAudio(String codecName, int sampleRate, int channelCount) {
    }

    public SZFfmpegAudio(int sampleRate, int channelCount) {
    }

    public void setCallback(ISZFfmpegAuidoCallback callback) {
        this.callback = callback;
    }

    public void setInitialData(ByteBuffer data) {
    }

    public void start() {
    }

    public void queueInputBuffer(ByteBuffer buffer, int offset, int size, long presentationTimeUs, int flags) {
    }

    public void flush() {
    }

    public void stop() {
    }

    public void release() {
        callback = null;
    }
}
