/*
 * Draws decoded video frames through GL onto an EGL window surface, doing GL work on its own
 * HandlerThread. A SurfaceTextureHolder owns the texture, SurfaceTexture and Surface a player
 * decodes into, and a SurfaceAttacher binds the output Surface or SurfaceTexture to the EGL core,
 * sets up shaders and draws a first frame. Each new frame from the SurfaceTexture calls
 * renderFrame, which latches the image and has the TemplateRenderer draw it at the last
 * presentation timestamp. Size, mode and rotation setters store values under frameLock and post a
 * configure call to the render thread. release tears everything down and blocks until done, while
 * releaseAsync drops only the window surface.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import app.render.gl.GlFilter;
import app.render2.TemplateRenderer;

import com.google.android.exoplayer2.Format;

import egl.EglCore;

import opengl.GlUtil;

import player.Player;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import util.LatchUtils;

import video.FrameListener;

public class EglRenderer implements FrameListener {

    public final String threadName;

    public EglRenderer(String name) {
        this.threadName = name;
        renderer = new TemplateRenderer();

        // Each instance starts its own render thread named from the given prefix; GL work reaches
        // it through renderHandler.
        HandlerThread renderThread = new HandlerThread(threadName + "EglRenderer");
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());

        // The EGL core is created here on the constructing thread, not on the render thread.
        if (eglCore == null) eglCore = EglCore.create();
    }


    /**
     * Holds the external texture a player decodes into: GL texture id, the SurfaceTexture built on
     * it, the Surface given to the player, and a player callback still waiting for that Surface.
     */
    public class SurfaceTextureHolder implements Runnable {

        public Surface surface;
        public SurfaceTexture surfaceTexture;
        public int textureId;
        public Player.PlayerListener pendingCallback;

        public SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }

        public int getTextureId() {
            return textureId;
        }

        /**
         * A texture id of 0 or -1 counts as not ready, even if the other objects exist.
         */
        public boolean isReady() {
            return surfaceTexture != null && textureId > 0 && surface != null;
        }

        public void release() {
            // -1 marks a deleted texture, so a second release skips the delete.
            if (textureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }

            if (surface != null) {
                surface.release();
                surface = null;
            }
            pendingCallback = null;
        }

        /**
         * Wraps the same SurfaceTexture in a fresh Surface and releases the previous one, so each
         * attached player gets its own Surface.
         */
        public Surface createSurface() {
            if (surface != null) {
                surface.release();
            }
            surface = new Surface(surfaceTexture);
            return surface;
        }

        public void updateTexImageIfNeeded(boolean updateTexture) {
            if (updateTexture) {
                surfaceTexture.updateTexImage();
            }
        }

        /**
         * Latches the newest frame into the texture; failures are printed and the SurfaceTexture
         * is still returned for drawing.
         */
        public SurfaceTexture updateTexImage() {
            if (surfaceTexture != null) {
                try {
                    surfaceTexture.updateTexImage();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            return surfaceTexture;
        }

        @Override
        public synchronized void run() {
            // Texture creation needs GL, so without a valid EGL core it returns and keeps the
            // pending callback; SurfaceAttacher runs this task again once a surface is attached.
            if (eglCore == null || !eglCore.isValid()) {
                return;
            }
            if (!isReady()) {
                textureId = GlUtil.createTexture();
                surfaceTexture = new SurfaceTexture(textureId);
                surface = new Surface(surfaceTexture);
                // Every new decoded frame triggers a full renderFrame pass.
                surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        renderFrame();
                    }
                });
            }

            // The waiting player receives the Surface once and the callback is then cleared.
            if (pendingCallback != null) {
                pendingCallback.onSurfaceReady(surface);
                pendingCallback = null;
            }
        }

        public void setPendingCallback(Player.PlayerListener onSurfaceCallback) {
            this.pendingCallback = onSurfaceCallback;
        }
    }

    /**
     * Posted by requestRender to bind the EGL core to the surface given through setSurface.
     */
    public final SurfaceAttacher rendererTask = new SurfaceAttacher();

    /**
     * Presentation time of the frame about to be shown; written from the player callback and read
     * on the render thread, hence volatile.
     */
    public volatile long timestampUs;

    /**
     * Acts only when a surface is pending and the EGL core exists but is not yet valid, so later
     * posts after attaching do nothing.
     */
    public class SurfaceAttacher implements Runnable {

        public Object pendingSurface;
        public boolean updateTexture;

        public synchronized void setPendingSurface(Object pendingSurface) {
            this.pendingSurface = pendingSurface;
        }

        public void setUpdateTexture(boolean updateTexture) {
            this.updateTexture = updateTexture;
        }

        @Override
        public synchronized void run() {

            if (pendingSurface != null) {
                if (eglCore != null && !eglCore.isValid()) {
                    if (pendingSurface instanceof Surface) {
                        eglCore.createWindowSurface((Surface) pendingSurface);
                    } else if (pendingSurface instanceof SurfaceTexture) {
                        eglCore.createWindowSurface((SurfaceTexture) pendingSurface);
                    } else {
                        // Only a Surface or a SurfaceTexture can back the window surface; any
                        // other object throws.
                        throw new IllegalStateException("Invalid surface: " + pendingSurface);
                    }
                    eglCore.makeCurrent();
                    if (renderer != null) {
                        renderer.setupShaders();
                    }
                    // After the first draw, a frame that arrived while EGL was invalid is latched
                    // if renderFrame flagged it, and a player still waiting for its Surface is
                    // served.
                    drawFrame();
                    surfaceTask.updateTexImageIfNeeded(updateTexture);
                    updateTexture = false;
                    if (surfaceTask.pendingCallback != null) {
                        surfaceTask.run();
                    }
                }
            }
        }
    }

    public final SurfaceTextureHolder surfaceTask = new SurfaceTextureHolder();
    public EglCore eglCore;

    /**
     * Set by attachPlayer so the next drawFrame skips drawing; cleared by drawFrame and
     * releaseAsync.
     */
    public boolean frameDrawn = false;
    public Handler renderHandler;
    /**
     * Held by callers that post to or null renderHandler and by setters that change the layout
     * fields.
     */
    public final Object frameLock = new Object();
    public final Object surfaceLock = new Object();

    public int viewWidth;
    public int viewHeight;

    /**
     * Frame size after rotation; setFrameSize has already swapped it for 90 and 270 degrees.
     */
    public int frameWidth;
    public int frameHeight;
    public int rotation;
    public final TemplateRenderer renderer;
    public int renderMode;
    public int renderRotation;

    /**
     * Runs first on the render thread: frees the renderer, the texture objects and the EGL core,
     * then counts down so release can return.
     */
    private void releaseResources(CountDownLatch latch) {

        if (renderer != null) {
            renderer.release();
        }

        if (surfaceTask != null) {
            surfaceTask.release();
        }
        if (eglCore != null) {
            eglCore.detachCurrent();
            eglCore.release();
            eglCore = null;
        }
        latch.countDown();
    }

    /**
     * A second call returns at once, because renderHandler is already null.
     */
    public void release() {
        final CountDownLatch latch = new CountDownLatch(1);
        synchronized (frameLock) {
            if (renderHandler == null) {
                return;
            }

            rendererTask.setPendingSurface(null);
            // Resource release jumps ahead of queued work while the looper quit is queued last, so
            // tasks already posted still run before the thread ends.
            renderHandler.postAtFrontOfQueue(() -> releaseResources(latch));
            Looper renderLooper = renderHandler.getLooper();
            renderHandler.post(() -> quitLooper(renderLooper));
            renderHandler = null;
        }
        // The wait is outside frameLock, so other callers are not held while GL resources are
        // freed.
        LatchUtils.await(latch);
    }

    /**
     * Keeps the EGL core and texture for a later setSurface; r runs on the render thread after the
     * window surface is gone, or at once when there is no render thread.
     */
    public void releaseAsync(Runnable r) {
        frameDrawn = false;

        rendererTask.setPendingSurface(null);
        if (renderHandler != null) {
            renderHandler.postAtFrontOfQueue(() -> releaseAndRun(r));
        } else {
            r.run();
        }
    }

    public final void renderFrame() {
        // Without a valid EGL surface the frame is not drawn; the flag makes SurfaceAttacher latch
        // it once a surface is attached.
        if (eglCore == null || !eglCore.isValid()) {
            rendererTask.setUpdateTexture(true);
            return;
        }

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (renderer != null && surfaceTask.isReady()) {
            // updateTexImage latches the newest frame just before it is drawn at the current
            // timestampUs.
            renderer.onDrawFrame(surfaceTask.updateTexImage(), surfaceTask.getTextureId(), timestampUs);
        }
        eglCore.swapBuffers(-1);
    }

    // Skips one draw after a player was attached; the flag is reset in every case.
    public final void drawFrame() {
        // Unlike renderFrame, this draws the texture without latching a new frame, or clears to
        // black when the texture is not ready.
        if (eglCore != null && eglCore.isValid() && !frameDrawn) {
            if (surfaceTask.isReady()) {
                GLES20.glClearColor(0f, 0f, 0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                if (renderer != null) {
                    renderer.onDrawFrame(surfaceTask.getSurfaceTexture(), surfaceTask.getTextureId(), timestampUs);
                }
                eglCore.swapBuffers(-1);
            } else {
                clearWithColor(0f, 0f, 0f, 1f);
            }
        }
        frameDrawn = false;
    }

    public final void clearWithColor(float r, float g, float b, float a) {

        if (eglCore == null || !eglCore.isValid()) {
            return;
        }
        GLES20.glClearColor(r, g, b, a);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        eglCore.swapBuffers(-1);
    }

    private void releaseAndRun(Runnable r) {
        Handler handler = renderHandler;
        if (handler != null) {
            // Pending render tasks are dropped so none run against the surface being released.
            handler.removeCallbacksAndMessages(null);
        }

        if (eglCore != null) {
            eglCore.detachCurrent();
            eglCore.releaseSurface();
        }


        r.run();
    }

    public void requestRender() {
        synchronized (frameLock) {
            renderHandler.post(rendererTask);
        }
    }


    public void postToRenderThread(Runnable r) {
        synchronized (frameLock) {
            if (renderHandler != null) {
                renderHandler.post(r);
            }
        }
    }

    /**
     * Runs on the caller's thread. With a ready texture the player gets a new Surface at once;
     * otherwise the callback waits in surfaceTask, which the render thread runs to create the
     * texture and hand over the Surface.
     */
    public void attachPlayer(Player.PlayerListener surfaceCallback) {
        frameDrawn = true;
        surfaceCallback.onRendererAttached(this);
        if (surfaceTask.isReady()) {
            surfaceCallback.onSurfaceNeeded();
            surfaceCallback.onSurfaceReady(surfaceTask.createSurface());
        } else {
            surfaceTask.setPendingCallback(surfaceCallback);
            postToRenderThread(surfaceTask);
        }
    }

    public void setSurface(Surface surface) {
        // SurfaceAttacher picks the surface up on the render thread.
        rendererTask.setPendingSurface(surface);
        requestRender();
    }

    public void setRenderMode(int renderMode) {

        synchronized (frameLock) {
            // Reconfigures only on a change, whereas setViewport reconfigures on every call.
            if (renderMode != this.renderMode) {
                this.renderMode = renderMode;
                updateRendererLayout();
            }
        }
    }

    public void setRenderRotation(int renderRotation) {
        synchronized (frameLock) {

            if (renderRotation != this.renderRotation) {
                this.renderRotation = renderRotation;
                updateRendererLayout();
            }
        }
    }

    public void setViewport(int newWidth, int newHeight) {
        synchronized (frameLock) {
            this.viewWidth = newWidth;
            this.viewHeight = newHeight;
            updateRendererLayout();
        }
    }

    public final void updateRendererLayout() {
        // Fields are read when the task runs, so quick successive changes apply the latest values.
        // The angle is rotation minus renderRotation: rotation 90 with renderRotation 270 gives
        // -180.
        postToRenderThread(new Runnable() {
            @Override
            public void run() {
                if (renderer != null) {
                    renderer.configure(frameWidth, frameHeight, viewWidth, viewHeight, renderMode,
                            rotation - renderRotation);
                }
            }
        });
    }

    public void setSourceUrl(String source, boolean looping) {
        if (renderer != null) {
            renderer.queueLoadVideo(source, looping);
        }
    }

    public void setStickers(List<GlFilter> stickers) {
        if (renderer != null) {
            renderer.queueLoadOverlays(stickers);
        }

    }

    @Override
    public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
        timestampUs = presentationTimeUs;
    }

    public void setFrameSize(int frameWidth, int frameHeight, int rotation) {
        synchronized (frameLock) {
            // Example: a 1920x1080 frame with rotation 90 is stored as 1080 wide and 1920 high.
            if (rotation == 90 || rotation == 270) {
                this.frameWidth = frameHeight;
                this.frameHeight = frameWidth;
            } else {
                this.frameWidth = frameWidth;
                this.frameHeight = frameHeight;
            }
            this.rotation = rotation;
            updateRendererLayout();
        }
    }

    /**
     * Posted last by release to end the render thread's loop.
     */
    public static void quitLooper(Looper looper) {
        looper.quit();
    }

    /**
     * Static accessors that read an instance's fields or call its draw methods directly on the
     * calling thread.
     */
    public static EglCore getEglCore(EglRenderer eglRenderer) {
        return eglRenderer.eglCore;
    }

    public static TemplateRenderer getRenderer(EglRenderer eglRenderer) {
        return eglRenderer.renderer;
    }

    public static SurfaceTextureHolder getSurfaceTask(EglRenderer eglRenderer) {
        return eglRenderer.surfaceTask;
    }

    public static void callRenderFrame(EglRenderer eglRenderer) {
        eglRenderer.renderFrame();
    }

    public static void callDrawFrame(EglRenderer eglRenderer) {
        eglRenderer.drawFrame();
    }

    public static int getViewWidth(EglRenderer eglRenderer) {
        return eglRenderer.viewWidth;
    }

    public static int getViewHeight(EglRenderer eglRenderer) {
        return eglRenderer.viewHeight;
    }

    public static int getRenderMode(EglRenderer eglRenderer) {
        return eglRenderer.renderMode;
    }

    public static int getFrameWidth(EglRenderer eglRenderer) {
        return eglRenderer.frameWidth;
    }

    public static int getFrameHeight(EglRenderer eglRenderer) {
        return eglRenderer.frameHeight;
    }

    public static int getRotation(EglRenderer eglRenderer) {
        return eglRenderer.rotation;
    }
}
