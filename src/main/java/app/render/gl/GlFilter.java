package app.render.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

/**
 * Base for GL passes. configure() sets sizes, then updateGeometry(), then createProgram(), so each
 * subclass sees the new sizes before it builds its buffers and program.
 */
public abstract class GlFilter {
    public int height;
    public int programHandle;
    public int viewHeight;
    public int viewWidth;
    public int width;
    public boolean ready = false;
    public boolean flipped = false;
    public int rotation = 0;

    public void configure(int i, int i2, int i3, int i4) {
        this.viewHeight = i2;
        this.viewWidth = i;
        this.width = i3;
        this.height = i4;
        updateGeometry();
        createProgram();
    }

    /**
     * Rotation accumulates: two calls with 90 leave 180. release() resets it to 0.
     */
    public final void configureRotated(int i, int i2, int i3, int i4, int i5) {
        this.rotation += i5;
        configure(i, i2, i3, i4);
    }

    public abstract void createProgram();

    public abstract void draw(SurfaceTexture surfaceTexture, long j);

    public abstract int getTextureId();

    public void onPreDraw(int[] iArr, int i, long j) {
    }

    /**
     * Sets programHandle to -1 so a second release() skips the delete.
     */
    public void release() {
        this.rotation = 0;
        int i = this.programHandle;
        if (i > 0) {
            GLES20.glDeleteProgram(i);
            this.programHandle = -1;
        }
    }

    public void setFlipped(boolean z) {
        this.flipped = z;
    }

    public void setTextureHandle(int i) {
    }

    public void setTimestamp(long j) {
    }

    public abstract void updateGeometry();
}
