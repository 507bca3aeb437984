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

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    public void release() throws Exception {
        retriever.release();
    }
}
