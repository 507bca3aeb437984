// Stand-in for the SZ ffmpeg native video decoder (JNI library not served); decodes nothing.
package com.dalveren.sz.ffmpeg;

import android.view.Surface;

import java.nio.ByteBuffer;

public class SZFfmpegVideo {

    public interface ISZFfmpegVideoCallback {
        void onVideoOutputFormatChange(int width, int height);

        void onRenderDone(long presentationMs);

        boolean canRender(long presentationTimeMs);
    }

    private ISZFfmpegVideoCallback callback;

    /**
     * Decodes codecName packets onto surface.
     */
    public SZFfmpegVideo(String codecName, Surface surface) {
    }

    public void setCallback(ISZFfmpegVideoCallback callback) {
        this.callback = callback;
    }

    /**
     * Codec config (csd-0, optional csd-1) given before start.
     */
    public void setInitialData(ByteBuffer csd0, ByteBuffer csd1) {
    }

    public void start() {
    }

    public void queueInputBuffer(ByteBuffer buffer, int offset, int size, long presentationTimeUs, int flags) {
    }

    public void flush() {
    }

    public void release() {
    }
}
