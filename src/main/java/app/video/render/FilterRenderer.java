/*
 * Runs a per-frame GL pipeline and feeds read-back pixels to a background listener. Each camera or
 * video frame is drawn rotated into sourceFbo, filtered into filteredFbo by mainProgram with any
 * overlay FrameRenderer drawn on top, and then shown on screen. While running, the filtered
 * texture is also aspect-fit into scaledFbo, converted by pixelReader, read back into alternating
 * byte buffers and queued as AudioChunk copies. A worker thread created by start drains that queue
 * into frameListener. Setters queue Runnables that drawFrame runs after each frame, so their GL
 * work happens on the drawing thread.
 */
package app.video.render;

import android.content.Context;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.sysalia.mediagraphicbuffer.SSZMediaGraphicBuffer;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFfmpegRender;
import app.encode.AudioConfig;
import encode.VideoConfig;
import app.filter2.AlphaVideoFilter;
import gles.FrameBuffer;
import app.render3.RenderUtils;
import app.render3.Renderer;
import media.AudioChunk;
import media.Frame;
import sink.AudioSink;
import sink.AudioSinkCallback;
import source.FrameRenderer;
import surface.RenderConfig;
import app.videorender.VideoTextureRenderer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FilterRenderer implements AudioSink, Renderer {

    /**
     * Actions queued from any thread, guarded by their own monitor and drained at the end of each
     * drawFrame.
     */
    public final LinkedList<Runnable> pendingActions;

    public final Context appContext;

    public FrameBuffer sourceFbo;

    public int frameWidth;

    public int frameHeight;

    public FrameBuffer filteredFbo;

    public CacheCleaner mainProgram;

    public AudioSinkCallback config;

    public Thread renderThread;

    /**
     * Volatile because drawFrame reads it while start and stop write it from other threads; chunks
     * are queued only while it is true.
     */
    public volatile boolean running;

    /**
     * Lock-free hand-off from drawFrame, the producer, to the worker thread, the consumer.
     */
    public ConcurrentLinkedQueue<AudioChunk> pendingFrames = new ConcurrentLinkedQueue<>();

    /**
     * Monitor the worker waits on and drawFrame notifies after queuing a chunk.
     */
    public final Object frameLock = new Object();

    public FrameBuffer scaledFbo;

    public SSZMediaGraphicBuffer mediaBuffer;

    public FrameBuffer encodeFbo;

    public TextureDrawer inputDrawer;

    public SSZMatrix4 inputModelMatrix = new SSZMatrix4();

    public SSZMatrix4 inputRotationMatrix = new SSZMatrix4();

    public SSZMatrix4 filterModelMatrix = new SSZMatrix4();

    public SSZMatrix4 filterViewMatrix = new SSZMatrix4();

    public SSZMatrix4 filterProjectionMatrix = new SSZMatrix4();

    public TextureDrawer scaleDrawer;

    public SSZMatrix4 scaleModelMatrix = new SSZMatrix4();

    public SSZMatrix4 scaleViewMatrix = new SSZMatrix4();

    public SSZMatrix4 aspectMatrix = new SSZMatrix4();

    /**
     * Output dimensions; height is used as the horizontal size and width as the vertical size of
     * scaledFbo.
     */
    public VideoConfig frameSize;

    public AudioSink.AudioSinkListener frameListener;

    public FrameRenderer renderer;

    public FolderMapHolder pixelReader;

    public ScreenDrawer screenDrawer;

    public ByteBuffer pixelBufferFront;

    public ByteBuffer pixelBufferBack;

    /**
     * Selects pixelBufferBack when true and is flipped once per read-back frame.
     */
    public boolean useBackBuffer;

    /**
     * False until the first read-back after start, forcing that read to use glReadPixels.
     */
    public boolean pixelsInitialized;

    /**
     * Only drawers and the filter program are built here; framebuffers and the graphic buffer are
     * created on first use in drawFrame.
     */
    public FilterRenderer(Context appContext,AudioSinkCallback liveConfig, VideoConfig frameSize){
        pixelsInitialized = false;
        inputDrawer = new TextureDrawer(true);
        scaleDrawer = new TextureDrawer(false);
        pixelReader = new FolderMapHolder(0.0F, -1.0F);
        screenDrawer = new ScreenDrawer();
        this.appContext = appContext;
        this.frameSize = frameSize;
        this.config = liveConfig;
        pendingActions = new LinkedList<>();
        mainProgram = new CacheCleaner(appContext);
    }

    @Override
    public void stop() {
        // Cleared first so a drawFrame running concurrently stops queuing chunks before the queue
        // is emptied.
        running = false;
        pendingFrames.clear();

        if (renderThread != null) {
            renderThread.interrupt();
            try {
                renderThread.join();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                renderThread.interrupt();
            }
            renderThread = null;
        }
        // Reset so the first frame after the next start is read with glReadPixels.
        pixelsInitialized = false;
    }

    @Override
    public void start() {
        renderThread = new Thread(new Runnable() {
            public void run() {
                // Catching InterruptedException clears the flag, so the worker sets it again and
                // this check then ends the loop.
                while (!Thread.interrupted()) {

                    while (!pendingFrames.isEmpty()) {
                        AudioChunk frame = pendingFrames.poll();
                        if (frame != null && frameListener != null) {
                            frameListener.onData(frame);
                        }
                    }
                    synchronized (frameLock) {
                        try {
                            // The 50 ms bound makes the worker recheck the queue even if a notify
                            // arrives before it starts waiting.
                            frameLock.wait(50L);
                        } catch (InterruptedException e) {
                            renderThread.interrupt();
                        }
                    }

                }
            }
        });
        renderThread.start();
        // Set only after the thread is started, so frames drawn earlier are not queued.
        running = true;

    }

    @Override
    public int drawFrame(Frame frame, int surfaceWidth,
                          int surface) {

        if (sourceFbo == null) {
            sourceFbo = new FrameBuffer(GLES20.GL_RGBA);
        }
        frameWidth = frame.getWidth();
        frameHeight = frame.getHeight();
        sourceFbo.setSize(frameWidth, frameHeight);
        sourceFbo.bind();
        inputModelMatrix.idt();
        inputRotationMatrix.idt();
        // Undoes the frame's rotation about Z, and frame.textureMatrix corrects the texture
        // coordinates.
        inputRotationMatrix.rotate(SSZVector3.Z, -frame.rotation);
        inputDrawer.draw(inputModelMatrix, inputRotationMatrix, frame.textureMatrix, frame.textureId);
        sourceFbo.unbind();
        int resolvedTexture = sourceFbo.getTextureId() ;

        if (filteredFbo == null) {
            filteredFbo = new FrameBuffer(GLES20.GL_RGBA);
        }
        filteredFbo.setSize( frameWidth, frameHeight);
        filteredFbo.bind();
        mainProgram.draw(filterModelMatrix, filterViewMatrix, filterProjectionMatrix, resolvedTexture);

        // The overlay draws into filteredFbo while it is still bound; a result of -1 releases it
        // and stops further overlay drawing.
        if (renderer != null) {
            long result = renderer.render(0L);
            if (result == -1L) {
                renderer.release();
                renderer = null;
            }
        }
        filteredFbo.unbind();
        int textureId = filteredFbo.getTextureId();

        if (running) {
            if (scaledFbo == null) {
                scaledFbo = new FrameBuffer(GLES20.GL_RGBA);
            }
            // Sized height by width, matching sourceAspect below.
            scaledFbo.setSize( frameSize.height, frameSize.width);
            scaledFbo.bind();
            aspectMatrix.idt();
            float sourceAspect = 1.0F * frameSize.height / frameSize.width;
            float targetAspect = 1.0F * surfaceWidth / surface;
            aspectMatrix.translate(0.5f, 0.5f, 0.0f);
            float scaleX;
            float scaleY;
            // Fits the output inside the surface, scaling about the centre. For a 720x1280
            // frameSize and a 1080x2160 surface, sourceAspect is 0.5625 and targetAspect 0.5, so
            // scaleX is 1 and scaleY is about 0.889.
            if (sourceAspect > targetAspect) {
                scaleX = 1.0f;
                scaleY = targetAspect / sourceAspect;
            } else {
                scaleX = sourceAspect / targetAspect;
                scaleY = 1.0f;
            }
            aspectMatrix.scale(scaleX, scaleY, 1.0f);
            aspectMatrix.translate(-0.5f, -0.5f, 0.0f);
            scaleDrawer.draw(scaleModelMatrix, scaleViewMatrix, aspectMatrix, textureId);
            scaledFbo.unbind();

            // For frameSize height 720 and width 1280 this gives 180 by 1920, which makes
            // bufferSize 180 * 1920 * 4 = 1,382,400 bytes.
            int encodeWidth = frameSize.height / 4;
            int encodeHeight = frameSize.width * 3 / 2;

            if (encodeFbo == null) {
                encodeFbo = new FrameBuffer(GLES20.GL_RGBA);
            }
            encodeFbo.setSize( encodeWidth, encodeHeight);
            if(mediaBuffer == null){
                mediaBuffer = new SSZMediaGraphicBuffer();
            }
            mediaBuffer.setSize( encodeWidth, encodeHeight);
            encodeFbo.attach(false);
            // Ties the graphic buffer to encodeFbo's texture so realPixel can read that texture's
            // pixels below.
            mediaBuffer.bindTexture(encodeFbo.getTextureId());

            // The same value configures pixelReader and, through mapPixelFormat, labels the queued
            // chunk.
            int pixelFormat = frameSize.cachedHash;
            pixelReader.setSize( frameSize.height, frameSize.width);
            pixelReader.setColorFormat(pixelFormat);
            pixelReader.draw(scaledFbo.getTextureId() );

            // Four bytes per pixel matches the RGBA, unsigned-byte read; both read buffers are
            // reallocated whenever this size changes.
            int bufferSize = encodeWidth * encodeHeight * 4;
            ensureReadBuffers(bufferSize);
            // Two read buffers are used in turn, one per frame.
            ByteBuffer target = useBackBuffer ? pixelBufferBack : pixelBufferFront;
            ((Buffer) target).clear();
            // The first frame after starting is always read with glReadPixels.
            if (mediaBuffer.isAvaiable() && pixelsInitialized) {
                // The next frame writes into the other buffer; the queued chunk holds a copy.
                mediaBuffer.realPixel(target,0);
            } else {
                pixelsInitialized = true;
                // Reads exactly encodeWidth * encodeHeight RGBA pixels, filling the whole buffer.
                GLES20.glReadPixels(0, 0, encodeWidth, encodeHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, target);
            }
            useBackBuffer = !useBackBuffer;
            encodeFbo.unbind();

            // The queued chunk holds its own copy of the read buffer, so later frames cannot
            // overwrite it.
            ByteBuffer source = target.duplicate();
            ((Buffer) source).clear();
            // Flipped after the put, so the chunk's data starts at position 0 with limit
            // bufferSize.
            ByteBuffer copy = ByteBuffer.allocateDirect(bufferSize);
            copy.put(source);
            ((Buffer) copy).flip();
            // Timestamped with elapsedRealtime at queue time, not with the frame's own time.
            pendingFrames.add(new AudioChunk(
                    2,
                    copy,
                    0,
                    bufferSize,
                    SystemClock.elapsedRealtime(),
                    mapPixelFormat(pixelFormat)
            ));
            synchronized (frameLock) {
                frameLock.notifyAll();
            }
        }

        // Switches back to the default framebuffer so the filtered texture is drawn to the
        // surface.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, surfaceWidth, surface);
        screenDrawer.draw(textureId, frame.getWidth(), frame.getHeight(), null, 10, surfaceWidth, surface);
        // Runs after drawing, so queued source or translation changes take effect from the next
        // frame.
        runPendingActions();

        // Always returns 0.
        return 0;
    }

    /**
     * Any current overlay is released before a new one is built; an empty path only releases it.
     * The FFmpeg-backed source is tried first and the texture-based one is the fallback.
     */
    public final void applySource(String path, boolean loop) {
        if (!TextUtils.isEmpty(path)) {
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
            if (!tryFfmpegSource(path, loop)) {
                tryDefaultSource(path, loop);
            }
        } else {
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
        }
    }

    /**
     * Returns false without building anything when FfmpegLibrary is not available; a candidate
     * whose surface setup fails is released.
     */
    public final boolean tryFfmpegSource(String path, boolean loop) {
        if (FfmpegLibrary.isAvailable()) {
            FrameRenderer candidate = new VideoFfmpegRender.VideoFfmpegRenderBuilder()
                    .setCurrentRender(new AlphaVideoFilter(0L, Long.MAX_VALUE, true))
                    .setFilePath(path)
                    .setStartClipTimeMicros(0L)
                    .setLoopMode(loop)
                    .build();
            // Sized from the last drawn frame, passing its width as height and its height as
            // width; before any frame both are 0.
            if (candidate.initSurface(new RenderConfig.VideoConfigBuilder()
                    .setHeight(frameWidth)
                    .setWidth(frameHeight)
                    .setLowLatency(true)
                    .build())) {
                renderer = candidate;
                return true;
            }
            candidate.release();
        }
        return false;
    }

    /**
     * Passes the loop flag to setFastSeek; a candidate whose surface setup fails is released and
     * false is returned.
     */
    public final boolean tryDefaultSource(String path, boolean loop) {
        FrameRenderer candidate = new VideoTextureRenderer.Builder()
                .setRenderer(new AlphaVideoFilter(0L, Long.MAX_VALUE, true))
                .setPath(path)
                .setStartTime(0L)
                .setFastSeek(loop)
                .build();
        if (candidate.initSurface(new RenderConfig.VideoConfigBuilder()
                .setHeight(frameWidth)
                .setWidth(frameHeight)
                .setLowLatency(true)
                .build())) {
            renderer = candidate;
            return true;
        }
        candidate.release();
        return false;
    }

    /**
     * Both buffers are replaced together so they always have equal capacity.
     */
    public final void ensureReadBuffers(int length) {
        if (pixelBufferFront == null || pixelBufferFront.capacity() != length) {
            Log.w("GPUImageFilter", " initGLReadBuffer  length " + length);
            pixelBufferFront = ByteBuffer.allocateDirect(length);
            pixelBufferBack = ByteBuffer.allocateDirect(length);
        }
    }

    public void queueAction(Runnable runnable) {
        synchronized (pendingActions) {
            pendingActions.addLast(runnable);
        }
    }

    /**
     * Holds the lock while running, so queueAction from another thread blocks until the drain
     * ends; actions added by a running action on this thread run in the same drain.
     */
    public void runPendingActions() {
        synchronized (pendingActions) {
            while (!pendingActions.isEmpty()) {
                pendingActions.removeFirst().run();
            }
        }
    }

    /**
     * Frees GL objects owned here; renderer and mediaBuffer are also set to null so a later
     * drawFrame or applySource builds new ones.
     */
    @Override
    public void release() {
        if (sourceFbo != null) {
            sourceFbo.release();
        }
        if (inputDrawer != null) {
            inputDrawer.release();
        }
        if (filteredFbo != null) {
            filteredFbo.release();
        }
        if (mainProgram != null) {
            mainProgram.release();
        }
        if (scaledFbo != null) {
            scaledFbo.release();
        }
        if (scaleDrawer != null) {
            scaleDrawer.release();
        }
        if (encodeFbo != null) {
            encodeFbo.release();
        }
        if (pixelReader != null) {
            pixelReader.release();
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (mediaBuffer != null){
            mediaBuffer.release();
            mediaBuffer = null;
        }
    }

    @Override
    public void prepare() {
        RenderUtils.bindRenderer(this);
    }

    // Maps the color format to the pixel format of the queued chunk.
    public final int mapPixelFormat(int format) {
        // Only two color format values have a mapping; any other value yields -1, which is still
        // stored in the chunk.
        switch (format) {
            case 21:
                return 8;
            case 19:
                return 17;
            default:
                return -1;
        }
    }

    /**
     * Deferred to the drawing thread, where mainProgram's offset is changed before the next frame.
     */
    public void setTranslation(final float tx, final float ty, final float tz) {
        queueAction(new Runnable() {
            @Override
            public void run() {
                mainProgram.setOffset(tx, ty, tz);
            }
        });
    }

    /**
     * Deferred so the overlay is built and released on the drawing thread, sized from the latest
     * frame.
     */
    public void setSource(final String path, final boolean loop) {
        queueAction(new Runnable() {
            @Override
            public void run() {
                applySource(path, loop);
            }
        });
    }

    public void setFrameListener(AudioSink.AudioSinkListener listener) {
        frameListener = listener;
    }

    /**
     * Only the video config is kept; the next drawFrame resizes scaledFbo, encodeFbo and the read
     * buffers from it.
     */
    public void setOutputSize(AudioConfig audioConfig, VideoConfig videoConfig) {
        frameSize = videoConfig;
    }
}
