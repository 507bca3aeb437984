package com.dalveren.sz.sysalia.mediautils.gif;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * A GIF decoded frame by frame (with Glide's GIF decoder) for upload into a GL texture: seek to a
 * frame, then glTexImage2D sends it to the texture bound on the current GL context.
 */
public class GifTexImage2D {

    private final StandardGifDecoder decoder;
    private Bitmap currentFrame;

    public GifTexImage2D(InputSource source, GifOptions options) throws IOException {
        decoder = new StandardGifDecoder(new GifDrawable.SimpleBitmapProvider());
        int status;
        try (InputStream in = source.open()) {
            status = decoder.read(in, source.length());
        }
        if (status != GifDecoder.STATUS_OK || decoder.getFrameCount() <= 0) {
            throw new IOException("not a readable GIF (status " + status + ")");
        }
        decoder.advance();
        currentFrame = decoder.getNextFrame();
    }

    public int getNumberOfFrames() {
        return decoder.getFrameCount();
    }

    /** How long the frame is shown, in milliseconds. */
    public int getFrameDuration(int index) {
        return decoder.getDelay(index);
    }

    /** Play time of one loop in milliseconds. */
    public int getDuration() {
        int total = 0;
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            total += decoder.getDelay(i);
        }
        return total;
    }

    /**
     * Makes frame index (0-based, taken modulo the frame count) the current one. Frames build on
     * the ones before them, so moving back restarts decoding from the first frame.
     */
    public void seekToFrame(int index) {
        if (currentFrame == null) {
            return;
        }
        int target = index % decoder.getFrameCount();
        if (target < decoder.getCurrentFrameIndex()) {
            decoder.resetFrameIndex();
            decoder.advance();
            currentFrame = decoder.getNextFrame();
        }
        while (decoder.getCurrentFrameIndex() < target) {
            decoder.advance();
            currentFrame = decoder.getNextFrame();
        }
    }

    /** Uploads the current frame into the bound texture of target at the mip level. */
    public void glTexImage2D(int target, int level) {
        if (currentFrame != null) {
            GLUtils.texImage2D(target, level, currentFrame, 0);
        }
    }

    /** Frees the decoder; the object can't be used afterwards. */
    public void recycle() {
        decoder.clear();
        currentFrame = null;
    }
}
