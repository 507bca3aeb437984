package com.dalveren.sz.ffmpeg;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Frame retriever of the media library's FFmpeg build; here it hands the work to the platform's
 * MediaMetadataRetriever (the option codes are the platform's: 2 closest sync frame, 3 closest
 * frame).
 */
public class FfmpegMediaMetadataRetriever {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    /** Option code getFrameInternal reads its frames with. */
    private final int option;
    /** FFmpeg log level asked for (48 is FFmpeg's debug level); the platform retriever keeps no log. */
    private final int logLevel;

    /**
     * Receives the frames of getFrameInternal one by one; requestId is the frame's index in the
     * run.
     */
    public interface OnBitmapAvaiable {
        /** bitmap is null when the frame at pts could not be read; false stops the run. */
        boolean onBitmap(Bitmap bitmap, int requestId, long pts, int width, int height);

        void onDone(long returnedFrameCount);

        void onError(String msg);
    }

    public FfmpegMediaMetadataRetriever() {
        this(3, 0);
    }

    public FfmpegMediaMetadataRetriever(int option, int logLevel) {
        this.option = option;
        this.logLevel = logLevel;
    }

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    public void release() throws Exception {
        retriever.release();
    }

    /**
     * Reads count frames spaced evenly over [startUs, endUs), each scaled to width x height when
     * both are positive, and hands them to callback in order; onDone gets the number handed on.
     */
    public void getFrameInternal(long startUs, long endUs, int count, int width, int height,
            OnBitmapAvaiable callback) {
        long step = count > 0 ? (endUs - startUs) / count : 0;
        int returned = 0;
        try {
            for (int i = 0; i < count; i++) {
                long pts = startUs + step * i;
                Bitmap frame = retriever.getFrameAtTime(pts, option);
                if (frame != null && width > 0 && height > 0) {
                    frame = Bitmap.createScaledBitmap(frame, width, height, true);
                }
                returned++;
                if (!callback.onBitmap(frame, i, pts, width, height)) {
                    break;
                }
            }
        } catch (RuntimeException e) {
            callback.onError(e.getMessage());
            return;
        }
        callback.onDone(returned);
    }
}
