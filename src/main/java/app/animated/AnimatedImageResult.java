/*
 * Carries an AnimatedImageSource with a frame index, an optional preview bitmap reference, a list
 * of frame bitmap references and extra info. It is built either straight from a source or from an
 * AnimatedImageResultBuilder. Callers call release when done, which hands the bitmap references to
 * e6.a_2 and clears them.
 */
package app.animated;

import android.graphics.Bitmap;

import java.util.List;

import a6.i_2;

public class AnimatedImageResult {
    public final AnimatedImageSource source;
    public final int index;
    public e6.a_2<Bitmap> previewBitmap;
    public List<e6.a_2<Bitmap>> frameBitmaps;
    public i8.a_2 extraInfo;

    public AnimatedImageResult(AnimatedImageResultBuilder builder) {
        this.source = i_2.g(builder.getSource());
        this.index = builder.getIndex();
        // Uses the builder's getters, so the result receives what e6.a_2.i and e6.a_2.j return for
        // the builder's fields rather than the fields themselves.
        this.previewBitmap = builder.getPreviewBitmap();
        this.frameBitmaps = builder.getFrameBitmaps();
        this.extraInfo = builder.getExtraInfo();
    }

    public AnimatedImageResult(AnimatedImageSource source) {
        this.source = i_2.g(source);
        // Only the source and index are set on this path; previewBitmap, frameBitmaps and
        // extraInfo stay null.
        this.index = 0;
    }

    public static AnimatedImageResult forAnimatedImage(AnimatedImageSource source) {
        return new AnimatedImageResult(source);
    }

    public static AnimatedImageResultBuilder newBuilder(AnimatedImageSource source) {
        return new AnimatedImageResultBuilder(source);
    }

    public i8.a_2 getExtraInfo() {
        return extraInfo;
    }

    /**
     * Synchronized so concurrent releases do not interleave. Because both fields are nulled
     * afterwards, a second call passes null to e6.a_2.k and e6.a_2.l.
     */
    public synchronized void release() {
        e6.a_2.k(previewBitmap);
        previewBitmap = null;
        e6.a_2.l(frameBitmaps);
        frameBitmaps = null;
    }

    public AnimatedImageSource getSource() {
        return source;
    }
}
