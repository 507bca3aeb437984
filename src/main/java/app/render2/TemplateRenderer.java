/*
 * Composites a camera-style external texture, a decoded alpha video and an overlay filter chain
 * into an offscreen framebuffer, then draws that framebuffer to the screen at display size.
 * configure must run first: it fixes the preview and display sizes, builds the framebuffer and
 * sets the rotation. Each onDrawFrame call reads the texture transform, fills the framebuffer
 * through drawWithFilter, then presents it through drawFrame. Loads posted with postTask from any
 * thread run inside drawFrame on the drawing thread, and a task that returns false stays queued
 * for the next frame. The video and overlay players each keep a start and a last timestamp, with
 * -1 meaning not yet anchored, to turn absolute frame timestamps into elapsed time.
 */
package app.render2;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFfmpegRender;

import app.filter2.AlphaVideoFilter;
import app.render.gl.GlFilter;
import app.render.gl.OffscreenFramebuffer;
import app.videorender.SimpleRenderer;
import app.videorender.VideoTextureRenderer;
import render.FrameRenderer;
import glshader.GlThreadState;
import glshader.ShaderDrawer;
import media.VideoConfig;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class TemplateRenderer {

    /**
     * Preview size is the framebuffer size; display size is the on-screen viewport used when
     * presenting.
     */
    public int previewWidth, previewHeight;
    public int displayWidth, displayHeight;
    public int fitMode;
    public ShaderDrawer drawer = new ShaderDrawer(true);
    public OffscreenFramebuffer frameBuffer = new OffscreenFramebuffer();
    /**
     * Texture transform filled from the SurfaceTexture on every frame and reused unchanged when no
     * texture is passed.
     */
    public SSZMatrix4 stMatrix = new SSZMatrix4();
    public final SSZMatrix4 cameraMatrix = new SSZMatrix4();
    /**
     * Reset and rotated about Z in configure; applied to the camera texture quad in
     * drawWithFilter.
     */
    public SSZMatrix4 modelMatrix = new SSZMatrix4();
    /**
     * Draws the framebuffer texture to the default framebuffer, scaled by the sizes and fit mode
     * given in configure.
     */
    public OesTextureRenderer overlayRenderer = new OesTextureRenderer(false);
    // 视频渲染
    public FrameRenderer videoPlayer;
    public long videoStartTime, videoLastTime;
    /**
     * Created lazily by ensureThread, handed to each new video player's config, and quit and
     * cleared by quitHandler.
     */
    public Handler handler;

    /**
     * Guarded by its own monitor; filled by postTask and drained by runPendingTasks once per
     * presented frame.
     */
    public final LinkedList<Callable<Boolean>> pendingTasks = new LinkedList<>();

    public long overlayStartTime, overlayLastTime;
    public FrameRenderer overlayPlayer;

    /**
     * Creates at most one background looper thread while the handler is unset; after quitHandler a
     * later call starts a fresh one.
     */
    public final void ensureThread() {
        if (handler == null) {
            HandlerThread ht = new HandlerThread("template-thread");
            ht.start();
            handler = new Handler(ht.getLooper());
        }
    }

    /**
     * Returns false without building anything when FFmpeg is unavailable; if initSurface fails,
     * the new player is released and videoPlayer is left as it was.
     */
    public final boolean initFfmpegPlayer(String videoPath, boolean loopMode) {
        boolean loadRet = false;
        if (FfmpegLibrary.isAvailable()) {
            FrameRenderer ffmpegPlayer = new VideoFfmpegRender.VideoFfmpegRenderBuilder()
                    .setCurrentRender(new AlphaVideoFilter(0, Long.MAX_VALUE, true, 2))
                    .setFilePath(videoPath)
                    .setStartClipTimeMicros(0)
                    .setLoopMode(loopMode)
                    .build();
            VideoConfig videoConfig = new VideoConfig.VideoConfigBuilder().setHeight(previewWidth).setWidth(previewHeight).setLowLatency(true).build();
            ensureThread();
            videoConfig.handler = handler;
            if (ffmpegPlayer.initSurface(videoConfig)) {
                videoPlayer = ffmpegPlayer;
                loadRet = true;
            } else {
                ffmpegPlayer.release();
            }
        }
        return loadRet;
    }

    /**
     * Always builds a player, unlike the FFmpeg path; loopMode is passed as the fast-seek flag.
     */
    public final boolean initMediaPlayer(String videoPath, boolean loopMode) {
        boolean loadRet = false;
        FrameRenderer mediaPlayer = new VideoTextureRenderer.Builder()
                .setRenderer(new AlphaVideoFilter(0, Long.MAX_VALUE, true, 2))
                .setPath(videoPath)
                .setStartTime(0)
                .setFastSeek(loopMode)
                .build();

        VideoConfig videoConfig = new VideoConfig.VideoConfigBuilder().setHeight(previewWidth).setWidth(previewHeight).setLowLatency(true).build();
        ensureThread();
        videoConfig.handler = handler;
        if (mediaPlayer.initSurface(videoConfig)) {
            videoPlayer = mediaPlayer;
            loadRet = true;
        } else {
            mediaPlayer.release();
        }
        return loadRet;
    }

    /**
     * Releases the GL-backed objects and players, then drops queued tasks so no pending load runs
     * afterwards, and finally stops the handler thread and clears the shared shader state.
     */
    public final void release() {
        if (drawer != null) {
            drawer.release();
            drawer = null;
        }
        if (frameBuffer != null) {
            frameBuffer.release();
        }
        if (overlayRenderer != null) {
            overlayRenderer.release();
            overlayRenderer = null;
        }
        if (overlayPlayer != null) {
            overlayPlayer.release();
            overlayPlayer = null;
        }
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        pendingTasks.clear();
        quitHandler();
    }

    /**
     * Returns false while the preview size is not positive, which keeps a queued load pending
     * until configure has run. Any other call returns true even if both players fail, so the task
     * leaves the queue. Resetting both times to -1 makes renderVideos re-anchor on the next frame.
     */
    public final boolean loadVideo(final String videoPath, final boolean loopMode) {
        if (previewWidth <= 0 || previewHeight <= 0) {
            return false;
        }
        videoStartTime = -1;
        videoLastTime = -1;
        if (!TextUtils.isEmpty(videoPath)) {
            if (videoPlayer != null) {
                videoPlayer.release();
                videoPlayer = null;
            }
            // FFmpeg is tried first; the media-player result is ignored, so a double failure
            // leaves videoPlayer null.
            if (!initFfmpegPlayer(videoPath, loopMode)) {
                initMediaPlayer(videoPath, loopMode);
            }
        } else if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        return true;
    }

    /**
     * A null list removes the current overlay. Like loadVideo, a non-positive preview size returns
     * false so the queued task retries later.
     */
    public final boolean loadOverlayImages(final List<GlFilter> filterList) {
        if (previewWidth <= 0 || previewHeight <= 0) {
            return false;
        }
        overlayStartTime = -1;
        overlayLastTime = -1;

        if (filterList == null) {
            if (overlayPlayer != null) {
                overlayPlayer.release();
                overlayPlayer = null;
            }
            return true;
        }

        // The new renderer is built and initialised before the old one is released, so a failed
        // init keeps the existing overlay. An exception is only printed, and true is still
        // returned, dropping the task.
        SimpleRenderer.Builder builder = new SimpleRenderer.Builder();
        try {
            SimpleRenderer simpleRenderer = builder.setDuration(Integer.MAX_VALUE)
                    .setTailRenderers(filterList)
                    .build();

            VideoConfig videoConfig = new VideoConfig.VideoConfigBuilder().setHeight(previewWidth).setWidth(previewHeight).setLowLatency(true).build();
            if (simpleRenderer.initSurface(videoConfig)) {
                if (overlayPlayer != null) {
                    overlayPlayer.release();
                }
                overlayPlayer = simpleRenderer;
            } else {
                simpleRenderer.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * The vertex shader outputs two texture coordinates: the given one, and one shifted by 0.5 in
     * x, both passed through the st matrix. The fragment shader takes colour from the first and
     * puts the red channel of the second into alpha, so a frame with colour in its left half and a
     * mask in its right half becomes transparent video; for example, x = 0.2 samples colour at 0.2
     * and alpha at 0.7 before the transform.
     */
    public void setupShaders() {
        String vs = "uniform mat4 u_cameraMatrix;\n" +
                "uniform mat4 u_modelMatrix;\n" +
                "uniform mat4 u_stMatrix;\n" +
                "attribute vec4 a_position;\n" +
                "attribute vec4 a_texCoord;\n" +
                "varying vec2 v_texCoord;\n" +
                "varying vec2 v_texCoordAlpha;\n" +
                "void main() {\n" +
                "gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                " v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                " vec4 alpha_texCoord = vec4(a_texCoord.x + 0.5, a_texCoord.y,a_texCoord.z,a_texCoord.w);\n" +
                " v_texCoordAlpha = (u_stMatrix * alpha_texCoord).xy;\n" +
                " }\n";
        String fs = " #extension GL_OES_EGL_image_external : require\n" +
                " precision mediump float;\n" +
                " varying vec2 v_texCoord;\n" +
                " varying vec2 v_texCoordAlpha;\n" +
                " uniform samplerExternalOES u_texture;\n" +
                " void main(){\n" +
                "  vec4 alpha = texture2D(u_texture,v_texCoordAlpha);\n" +
                "  vec4 rgb = texture2D(u_texture, v_texCoord);\n" +
                "  rgb.a = alpha.r;\n" +
                "  gl_FragColor = rgb;\n" +
                " }";
        GlThreadState.registerShaders(vs, fs);
    }

    /**
     * Hook for subclasses, run at the end of drawFrame after the framebuffer has been presented.
     */
    public void onAfterDraw() {
    }

    /**
     * Compares against the stored preview size, which onPreviewSizeChanged updates only after this
     * call, so an unchanged size keeps the existing framebuffer; non-positive sizes leave it
     * untouched.
     */
    public final void updateFramebufferSize(int width, int height) {
        if (previewWidth == width && previewHeight == height) return;
        if (width > 0 && height > 0) {
            frameBuffer.release();
            frameBuffer.setSize(width, height);
            frameBuffer.createFramebuffer();
        }
    }

    /**
     * Clears the shared shader state even when no handler exists.
     */
    public void quitHandler() {
        if (handler != null) {
            handler.getLooper().quit();
            handler = null;
        }
        GlThreadState.clear();
    }

    public void onDisplaySizeChanged(int width, int height) {
        new StringBuilder().append("onDisplaySizeChanged:").append(width).append(" * ").append(height);
        displayWidth = width;
        displayHeight = height;
    }

    /**
     * Binding framebuffer 0 routes output to the screen. Pending tasks run after the offscreen
     * pass of this frame, so a video loaded here first appears on the next frame.
     */
    public final void drawFrame(int textureId, long timestamp) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, displayWidth, displayHeight);

        runPendingTasks();

        overlayRenderer.drawFrame(null, textureId, timestamp);

        onAfterDraw();
    }

    /**
     * Draws nothing until both sizes are positive. A null texture keeps the previous transform
     * matrix. The return value is always 0.
     */
    public int onDrawFrame(SurfaceTexture texture, int textureId, long timestamp) {
        if (displayWidth <= 0 || displayHeight <= 0) return 0;
        if (previewWidth <= 0 || previewHeight <= 0) return 0;
        if (texture != null) {
            texture.getTransformMatrix(this.stMatrix.val);
        }
        drawWithFilter(textureId, timestamp);
        drawFrame(frameBuffer.getTextureId(), timestamp);
        return 0;
    }

    /**
     * The camera texture is drawn first and the players render between begin and end, so their
     * output lands in the framebuffer over the camera image.
     */
    public void drawWithFilter(int textureId, long timestamp) {
        frameBuffer.begin();

        // bind external texture
        drawer.draw(
                cameraMatrix,
                modelMatrix,
                this.stMatrix,
                textureId
        );
        // model space -> world space -> camera space -> clip space
        // model texture coords -> world texture coords

        renderVideos(timestamp);

        frameBuffer.end();
    }

    public void configure(int previewWidth, int previewHeight, int displayWidth, int displayHeight, int fitMode, int rotateDegree) {
        if (previewWidth <= 0 || previewHeight <= 0) return;
        if (displayWidth <= 0 || displayHeight <= 0) return;

        // Upscales only when the preview is under half the display in both dimensions, keeping its
        // aspect ratio. Example: preview 320x240 on display 1080x1920 gives dAr 0.5625 and pAr
        // 1.333, so the width branch sets height to 240 * 1080 / 320 = 810 and width to 1080.
        if (previewWidth < displayWidth / 2 && previewHeight < displayHeight / 2) {
            // try scale video size to match display
            float dAr = displayWidth * 1.f / displayHeight;
            float pAr = previewWidth * 1.f / previewHeight;
            if (dAr > pAr) {
                // scale to display height
                previewWidth = (int) (previewWidth * (displayHeight * 1.f / previewHeight));
                previewHeight = displayHeight;
            } else {
                // scale to display width
                previewHeight = (int) (previewHeight * (displayWidth * 1.f / previewWidth));
                previewWidth = displayWidth;
            }
        }

        // The preview size is applied first so the framebuffer is rebuilt at the scaled size
        // before the renderer receives the sizes.
        onPreviewSizeChanged(previewWidth, previewHeight);
        onDisplaySizeChanged(displayWidth, displayHeight);

        this.fitMode = fitMode;
        overlayRenderer.setSize(this.previewWidth, this.previewHeight, this.displayWidth, this.displayHeight, fitMode);

        // Resetting to identity before rotating keeps repeated configure calls from accumulating
        // rotation.
        modelMatrix.idt();
        modelMatrix.rotate(SSZVector3.Z, -rotateDegree);
    }

    /**
     * Each player is anchored at its first timestamp after a load, and the anchor moves back if an
     * earlier timestamp arrives. A timestamp below the last one seeks the player to 0. The elapsed
     * time is the timestamp minus the anchor, for example 1500 - 1000 = 500. A renderInAction
     * result of -1 releases that player and nulls it.
     */
    public void renderVideos(long timeStamp) {
        if (videoPlayer != null) {
            if (videoStartTime < 0) {
                videoStartTime = timeStamp;
            }
            if (timeStamp < videoStartTime) {
                videoStartTime = timeStamp;
            }
            if (videoLastTime > timeStamp) {
                // if timestamp go backwards, set it to zero
                videoPlayer.seekTo(0);
            }
            videoLastTime = timeStamp;
            long timeDelta = timeStamp - videoStartTime;

            if (videoPlayer.renderInAction(timeDelta) == -1) {
                videoPlayer.release();
                videoPlayer = null;
            }
        }

        if (overlayPlayer != null) {
            if (overlayStartTime < 0) {
                overlayStartTime = timeStamp;
            }
            if (timeStamp < overlayStartTime) {
                overlayStartTime = timeStamp;
            }
            if (overlayLastTime > timeStamp) {
                // if timestamp go backwards, set it to zero
                overlayPlayer.seekTo(0);
            }
            overlayLastTime = timeStamp;
            long timeDelta = timeStamp - overlayStartTime;

            if (overlayPlayer.renderInAction(timeDelta) == -1) {
                overlayPlayer.release();
                overlayPlayer = null;
            }
        }
    }

    /**
     * The framebuffer is updated before the fields are assigned because updateFramebufferSize
     * compares the new size with the old fields.
     */
    public void onPreviewSizeChanged(int previewWidth, int previewHeight) {
        new StringBuilder().append("onPreviewSizeChanged: ").append(previewWidth).append(" * ").append(previewHeight);
        updateFramebufferSize(previewWidth, previewHeight);
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    /**
     * Runs tasks in insertion order while holding the lock, so postTask callers on other threads
     * block until the batch finishes. A task that returns false or throws stays queued and is
     * retried on the next frame.
     */
    public final void runPendingTasks() {
        synchronized (pendingTasks) {
            if (pendingTasks.isEmpty()) return;
            Iterator<Callable<Boolean>> iter = pendingTasks.iterator();
            while (iter.hasNext()) {
                try {
                    if (iter.next().call()) {
                        iter.remove();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Callable from any thread; the task runs on the next drawFrame.
     */
    public void postTask(Callable<Boolean> task) {
        synchronized (pendingTasks) {
            pendingTasks.addLast(task);
        }
    }

    /**
     * Defers the load to the drawing thread; the task stays queued while loadVideo returns false
     * for a missing preview size.
     */
    public void queueLoadVideo(String path, boolean loopMode) {
        postTask(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loadVideo(path, loopMode);
            }
        });
    }

    /**
     * Same deferral as queueLoadVideo, for the overlay filter chain.
     */
    public void queueLoadOverlays(List<GlFilter> filterList) {
        postTask(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loadOverlayImages(filterList);
            }
        });
    }
}
