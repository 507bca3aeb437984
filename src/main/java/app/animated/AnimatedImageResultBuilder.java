/*
 * Collects the parts of an AnimatedImageResult through chained setters, then build creates the
 * result from this builder's getters. Bitmap references pass through e6.a_2 both when stored and
 * when read. After build, the builder's own references are handed to e6.a_2.k and e6.a_2.l and
 * cleared. Each builder is meant for a single build.
 */
package app.animated;

import android.graphics.Bitmap;

import java.util.List;

public class AnimatedImageResultBuilder {
    public final AnimatedImageSource source;
    public int index;
    public e6.a_2<Bitmap> previewBitmap;
    public List<e6.a_2<Bitmap>> frameBitmaps;
    public i8.a_2 extraInfo;

    public AnimatedImageResultBuilder(AnimatedImageSource source) {
        // The source is stored as given; the result's constructor passes it through i_2.g.
        this.source = source;
    }

    public AnimatedImageResultBuilder setPreviewBitmap(e6.a_2<Bitmap> previewBitmap) {
        // The value stored is what e6.a_2.i returns for the argument, not the argument itself.
        this.previewBitmap = e6.a_2.i(previewBitmap);
        return this;
    }

    public AnimatedImageResultBuilder setFrameBitmaps(List<e6.a_2<Bitmap>> frameBitmaps) {
        this.frameBitmaps = e6.a_2.j(frameBitmaps);
        return this;
    }

    public AnimatedImageResultBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    public AnimatedImageResultBuilder setExtraInfo(i8.a_2 extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public AnimatedImageSource getSource() {
        return source;
    }

    public int getIndex() {
        return index;
    }

    public e6.a_2<Bitmap> getPreviewBitmap() {
        return e6.a_2.i(previewBitmap);
    }

    public List<e6.a_2<Bitmap>> getFrameBitmaps() {
        return e6.a_2.j(frameBitmaps);
    }

    public i8.a_2 getExtraInfo() {
        return extraInfo;
    }

    public AnimatedImageResult build() {
        try {
            // The result reads the preview and frames through the getters, so it gets its own
            // values from e6.a_2.i and e6.a_2.j.
            return new AnimatedImageResult(this);
        } finally {
            // The finally block runs even if the constructor throws, so the builder's references
            // are always handed off and cleared. A second build therefore yields a result with
            // null preview and frames.
            e6.a_2.k(this.previewBitmap);
            this.previewBitmap = null;
            e6.a_2.l(this.frameBitmaps);
            this.frameBitmaps = null;
        }
    }
}
