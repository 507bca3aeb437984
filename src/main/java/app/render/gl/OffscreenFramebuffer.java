package app.render.gl;

import android.opengl.GLES20;

/**
 * Render target backed by an RGBA texture. setSize() must come before the first begin(), because
 * the texture is allocated once at that size and never resized.
 */
public class OffscreenFramebuffer {
    public int framebuffer = 0;
    public int height;
    public int texture = 0;
    public int width;
    public int[] savedFramebuffer = new int[1];
    public int[] savedViewport = new int[4];

    /**
     * Saves the current viewport and binding so end() can restore them. Every begin() needs a
     * matching end(). The target is cleared to transparent black.
     */
    public void begin() {
        if (this.framebuffer <= 0) {
            createFramebuffer();
        }
        GLES20.glGetIntegerv(2978, this.savedViewport, 0);
        GLES20.glGetIntegerv(36006, this.savedFramebuffer, 0);
        GLES20.glBindFramebuffer(36160, this.framebuffer);
        GLES20.glViewport(0, 0, this.width, this.height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16384);
    }

    public void createFramebuffer() {
        // Does nothing if a framebuffer already exists, so a later setSize() has no effect until
        // release().
        if (this.framebuffer > 0) {
            return;
        }
        int[] previousFramebuffer = new int[1];
        GLES20.glGetIntegerv(36006, previousFramebuffer, 0);
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        this.framebuffer = framebuffers[0];
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        this.texture = textures[0];
        GLES20.glBindFramebuffer(36160, this.framebuffer);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.texture);
        // Allocates storage without data. Linear filtering and clamp-to-edge keep non-power-of-two
        // sizes usable in GLES 2.0.
        GLES20.glTexImage2D(3553, 0, 6408, this.width, this.height, 0, 6408, 5121, null);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.texture, 0);
        GLES20.glBindTexture(3553, 0);
        GLES20.glCheckFramebufferStatus(36160);
        // Restore the framebuffer that was bound before
        GLES20.glBindFramebuffer(36160, previousFramebuffer[0]);
    }

    /**
     * Restores only the state saved by the last begin().
     */
    public void end() {
        GLES20.glBindFramebuffer(36160, this.savedFramebuffer[0]);
        int[] viewport = this.savedViewport;
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
    }

    public int getTextureId() {
        return this.texture;
    }

    /**
     * Handles are reset to 0, so the next begin() creates a new framebuffer and texture.
     */
    public void release() {
        int texture = this.texture;
        if (texture != 0) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            this.texture = 0;
        }
        int framebuffer = this.framebuffer;
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            this.framebuffer = 0;
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
