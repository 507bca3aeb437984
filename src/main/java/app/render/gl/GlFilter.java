/*
 * Base for GL filters: holds the output and view sizes, the program handle and the ready flag, and
 * fixes the setup order: store sizes, then updateGeometry, then createProgram. Subclasses set
 * ready only after a complete program setup, and release deletes the program and resets rotation.
 */
package app.render.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

public abstract class GlFilter {
    public int height;
    public int programHandle;
    public int viewHeight;
    public int viewWidth;
    public int width;
    public boolean ready = false;
    public boolean flipped = false;
    public int rotation = 0;

    public void configure(int viewWidth, int viewHeight, int width, int height) {
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        this.width = width;
        this.height = height;
        updateGeometry();
        createProgram();
    }

    public final void configureRotated(int viewWidth, int viewHeight, int width, int height, int degrees) {
        // Rotation accumulates across calls, so two calls with 90 degrees give 180; only release
        // resets it.
        this.rotation += degrees;
        configure(viewWidth, viewHeight, width, height);
    }

    public abstract void createProgram();

    public abstract void draw(SurfaceTexture surfaceTexture, long timestamp);

    public abstract int getTextureId();

    public void onPreDraw(int[] textures, int count, long timestamp) {
    }

    public void release() {
        this.rotation = 0;
        int program = this.programHandle;
        if (program > 0) {
            GLES20.glDeleteProgram(program);
            this.programHandle = -1;
        }
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setTextureHandle(int textureHandle) {
    }

    public void setTimestamp(long timestamp) {
    }

    public abstract void updateGeometry();
}
