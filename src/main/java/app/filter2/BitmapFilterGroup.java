/*
 * Runs a list of child filters over one bitmap uploaded as a GL texture. createProgram uploads the
 * bitmap, hands its texture id to every child and sets ready; configure, draw and onPreDraw reach
 * the children only once ready is set, in list order. release deletes the texture and clears
 * ready.
 */
package app.filter2;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import app.render.gl.GlFilter;
import glcore.GlUtil;

public class BitmapFilterGroup extends GlFilter {

    public List<GlFilter> filters;
    public Bitmap bitmap;
    /**
     * Cached size of filters; only the constructor and addFilter update it, so changes made
     * directly on the list are not seen by the loops.
     */
    public int filterCount = 0;
    /**
     * Holds the uploaded texture, or -1 after release has deleted it.
     */
    public int textureId;

    public BitmapFilterGroup(final Bitmap bitmap) {
        this(bitmap, null);
    }

    public BitmapFilterGroup(final Bitmap bitmap, final List<GlFilter> filters) {
        this.bitmap = bitmap;
        this.filters = filters;

        filterCount = filters == null ? 0 : filters.size();
        for (int i = 0; i < filterCount; i++) {
            final GlFilter filter = this.filters.get(i);
            // Every child is flipped, whether passed here or added later through addFilter.
            filter.setFlipped(true);
        }
    }

    @Override
    public void configure(final int srcWidth,
                          final int srcHeight,
                          final int dstWidth,
                          final int dstHeight) {
        // The source size comes from the bitmap, not from srcWidth and srcHeight; a null bitmap
        // gives 0 by 0.
        super.configure(bitmap != null ? bitmap.getWidth() : 0,
                bitmap != null ? bitmap.getHeight() : 0,
                dstWidth,
                dstHeight);

        // Children are configured only after createProgram has run, and they receive the group's
        // rotation.
        if (ready) {
            for (int i = 0; i < filterCount; i++) {
                filters.get(i).configureRotated(bitmap.getWidth(),
                        bitmap.getHeight(),
                        dstWidth,
                        dstHeight,
                        rotation);
            }
        }
    }

    /**
     * A filter added after createProgram does not receive the texture handle, since that is only
     * assigned inside createProgram.
     */
    public void addFilter(final GlFilter filter) {
        if (filters == null) {
            filters = new ArrayList<>();
        }

        filter.setFlipped(true);
        filters.add(filter);
        filterCount = filters.size();
    }

    @Override
    public void draw(final SurfaceTexture st, final long timeNs) {
        if (ready) {
            for (int i = 0; i < filterCount; i++) {
                filters.get(i).draw(st, timeNs);
            }
        }
    }

    @Override
    public void onPreDraw(final int[] textureIds, final int textureTarget, final long timeNs) {
        if (ready) {
            for (int i = 0; i < filterCount; i++) {
                filters.get(i).onPreDraw(textureIds, textureTarget, timeNs);
            }
        }
    }

    @Override
    public void createProgram() {
        if (bitmap != null) {
            textureId = GlUtil.loadTexture(bitmap, false);

            for (int i = 0; i < filterCount; i++) {
                filters.get(i).setTextureHandle(textureId);
            }

            // With a null bitmap ready stays false, so draw, onPreDraw and configure skip the
            // children.
            ready = true;
        }
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public void updateGeometry() {

    }

    @Override
    public void release() {
        super.release();

        // Deletes the texture only when it was uploaded and has not already been deleted.
        if (ready && textureId != -1) {
            final int[] textures = new int[]{textureId};
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = -1;
        }

        ready = false;
    }
}
