package com.dalveren.sz.sysalia.mediautils.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Animated drawable of a GIF file, decoded frame by frame with Glide's GIF decoder. It starts
 * playing once drawn in a visible view, loops forever, and can be rewound or moved to a time.
 */
public class GifDrawable extends Drawable implements Animatable, Runnable {

    private final StandardGifDecoder decoder;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int duration;
    private Bitmap currentFrame;
    private boolean running;

    public GifDrawable(String path) throws IOException {
        decoder = new StandardGifDecoder(new SimpleBitmapProvider());
        int status;
        try (InputStream in = new FileInputStream(new File(path))) {
            status = decoder.read(in, (int) new File(path).length());
        }
        if (status != GifDecoder.STATUS_OK || decoder.getFrameCount() <= 0) {
            throw new IOException("not a readable GIF (status " + status + "): " + path);
        }
        int total = 0;
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            total += decoder.getDelay(i);
        }
        duration = total;
        decoder.advance();
        currentFrame = decoder.getNextFrame();
    }

    /** Total play time of one loop in milliseconds. */
    public int getDuration() {
        return duration;
    }

    public int getNumberOfFrames() {
        return decoder.getFrameCount();
    }

    /** Back to the first frame. */
    public void reset() {
        seekTo(0);
    }

    /** Shows the frame that is on screen position milliseconds into the loop. */
    public void seekTo(int position) {
        unscheduleSelf(this);
        decoder.resetFrameIndex();
        decoder.advance();
        int elapsed = decoder.getDelay(decoder.getCurrentFrameIndex());
        while (elapsed <= position && decoder.getCurrentFrameIndex() < decoder.getFrameCount() - 1) {
            decoder.getNextFrame();
            decoder.advance();
            elapsed += decoder.getDelay(decoder.getCurrentFrameIndex());
        }
        currentFrame = decoder.getNextFrame();
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(elapsed - position, 0));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentFrame != null) {
            canvas.drawBitmap(currentFrame, null, getBounds(), paint);
        }
        if (!running && isVisible()) {
            start();
        }
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        decoder.advance();
        currentFrame = decoder.getNextFrame();
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.getNextDelay(), 10));
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.getNextDelay(), 10));
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        } else if (restart) {
            reset();
        }
        return changed;
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Plain allocation: every frame buffer is a new array or bitmap. */
    static final class SimpleBitmapProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
