/*
 * Image view that shows one GIF, created lazily from a file path, and passes reset, seek, duration
 * and frame-count requests to it. While no GIF is loaded, those requests do nothing or answer 0.
 * Its measured size never drops below the sticker's pixel size or below its own previous
 * measurement.
 */
package com.dalveren.sz.sysalia.ui.view.edit.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalveren.sz.sysalia.mediautils.gif.GifDrawable;
import com.dalveren.sz.sysalia.mediautils.gif.GifImageView;

import java.io.IOException;

/**
 * gif封装
 */
public class SSZMediaGifImageView extends GifImageView {

    /**
     * Set only by the first successful setGifPath; later calls keep this drawable even when they
     * pass another path.
     */
    public GifDrawable gifDrawable;
    //贴纸的真实长宽
    public int pixelWidth;
    public int pixelHeight;

    public SSZMediaGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重置gif
     */
    public void resetGif() {
        GifDrawable gifDrawable = getGifImageDrawable();

        if (gifDrawable != null) {
            gifDrawable.reset();
        }
    }

    public int getDuration() {
        GifDrawable gifDrawable = getGifImageDrawable();

        if (gifDrawable != null) {
            return gifDrawable.getDuration();
        }
        return 0;
    }

    public int getTotalFrame() {
        GifDrawable gifDrawable = getGifImageDrawable();

        if (gifDrawable != null) {
            return gifDrawable.getNumberOfFrames();
        }
        return 0;
    }

    public GifDrawable getGifImageDrawable() {
        return gifDrawable;
    }

    // never measure smaller than the sticker's pixel size
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        // Including the previous measured size keeps the view from shrinking between passes; e.g.
        // spec height 100, previous 150 and pixelHeight 120 give 150.
        heightSize = Math.max(heightSize, getMeasuredHeight());
        widthSize = Math.max(widthSize, getMeasuredWidth());
        heightSize = Math.max(heightSize, pixelHeight);
        widthSize = Math.max(widthSize, pixelWidth);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

        // The original modes are kept, so an EXACTLY or AT_MOST spec now carries the enlarged
        // size.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSize, widthMode), View.MeasureSpec.makeMeasureSpec(heightSize, heightMode));

    }

    public void seekTo(int position) {
        GifDrawable gifDrawable = getGifImageDrawable();

        if (gifDrawable != null) {
            gifDrawable.seekTo(position);
        }
    }

    public void setGifPath(String path) {
        if (gifDrawable == null) {
            try {
                // A failed load is only logged and gifDrawable stays null, so the next call tries
                // to load again.
                gifDrawable = new GifDrawable(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs on every call, so the same drawable is set on the view again each time.
        if (gifDrawable != null) {
            setImageDrawable(gifDrawable);
        }
    }

    public void setPixelWidth(int pixelWidth) {
        this.pixelWidth = pixelWidth;
    }

    public void setPixelHeight(int pixelHeight) {
        this.pixelHeight = pixelHeight;
    }
}
