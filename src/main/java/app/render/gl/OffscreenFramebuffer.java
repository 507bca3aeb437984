/*
 * Renders into a texture instead of the current framebuffer. The framebuffer and its RGBA color
 * texture are created lazily on the first begin at the size given to setSize, so setSize must come
 * first, and later size changes don't resize the texture. begin saves the current framebuffer
 * binding and viewport, binds this target and clears it to transparent black; end restores what
 * was saved. There is one saved slot, so begin and end pairs can't nest on the same object.
 */
package app.render.gl;

import android.opengl.GLES20;

public class OffscreenFramebuffer {
    public int framebuffer = 0;
    public int height;
    public int texture = 0;
    public int width;
    public int[] savedFramebuffer = new int[1];
    public int[] savedViewport = new int[4];

    public void begin() {
        // A handle of 0 means never created or already released, so this begin builds a new one.
        if (this.framebuffer <= 0) {
            createFramebuffer();
        }
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, this.savedViewport, 0);
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, this.savedFramebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer);
        GLES20.glViewport(0, 0, this.width, this.height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void createFramebuffer() {
        if (this.framebuffer > 0) {
            return;
        }
        int[] previousFramebuffer = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFramebuffer, 0);
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        this.framebuffer = framebuffers[0];
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        this.texture = textures[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.texture);
        // Passing null allocates width by height storage without uploading pixels; the setup below
        // leaves unit 0 active with no texture bound.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.width, this.height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // Restore the framebuffer that was bound before
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFramebuffer[0]);
    }

    public void end() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.savedFramebuffer[0]);
        int[] viewport = this.savedViewport;
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
    }

    public int getTextureId() {
        return this.texture;
    }

    /**
     * Both handles return to 0 so a later begin creates a fresh framebuffer at the current size.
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
