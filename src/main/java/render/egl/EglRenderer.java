/*
 * Drives GL drawing onto a surface from a HandlerThread that each instance owns, running EGL and
 * renderer work as runnables posted to its handler. setSurface gives a Surface or SurfaceTexture
 * to SurfaceTask, which makes the EglCore current and then either runs renderTask or draws once
 * through drawFrame. renderTask calls tickFrame, which paces frames by passesDelay, sets a
 * letterboxed viewport, renders, swaps buffers and reposts itself. frameRequested and
 * passesRenderer hold work that was asked for before EGL was ready. release tears everything down
 * and blocks until the GL thread has finished.
 */
package render.egl;

import app.videoprocess.ProcessHandler;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import media.VideoConfig;

import renderer.FrameRenderer;

import gles.GlThreadState;

import egl.EglCore;

public class EglRenderer {

    /**
     * A single task object reused for every post; when it runs it binds whichever surface was set
     * last.
     */
    public final SurfaceTask   surfaceTask;
    /**
     * renderLock guards renderer and handler changes against release; fpsLock guards passesDelay
     * and passesNextFrame; layoutLock guards the layout size writes.
     */
    public final Object        renderLock;
    public final Object        fpsLock;
    public final Object        layoutLock;
    /**
     * Set when a tick rendered nothing and did not reschedule. seek uses it to restart the loop,
     * and both release paths clear it.
     */
    public boolean       drawPending;
    /**
     * Remembers a frame asked for before EGL was ready. SurfaceTask clears it and runs renderTask
     * once the surface is current.
     */
    public boolean       frameRequested;
    public EglCore       eglCore;
    public Handler       handler;
    public FrameRenderer renderer;
    /**
     * Holds a renderer detached by releaseRenderer while EGL was not ready, so SurfaceTask can
     * release it once a context is current.
     */
    public FrameRenderer passesRenderer;
    public final String  name;

    /**
     * Body of the self-rescheduling frame loop. It does nothing while EGL isn't ready, so a post
     * that lands after the surface is lost is harmless.
     */
    public Runnable renderTask = new Runnable() {
        @Override
        public void run() {
            if (isEglReady()) {
                tickFrame();
            }
        }
    };

    public ProcessHandler  listener;
    public VideoConfig     passesRequest;
    public float           passesAspect;
    public int             layoutWidth;
    public int             layoutHeight;
    /**
     * Layout width over height, compared with passesAspect to choose between pillarboxing and
     * letterboxing.
     */
    public float           contentAspect;
    /**
     * Nanoseconds between frames. Long.MAX_VALUE stops ticking, and zero or less means frames are
     * not paced.
     */
    public long            passesDelay;
    /**
     * System.nanoTime() value at or after which the next paced frame may render.
     */
    public long            passesNextFrame;
    /**
     * Whether initSurface has run for the current renderer. Clearing it makes the next renderFrame
     * initialise again.
     */
    public boolean         passesInit;

    public EglRenderer(String name) {
        this.drawPending = false;
        this.frameRequested = false;
        this.surfaceTask = new SurfaceTask();
        this.passesInit = false;
        this.renderLock = new Object();
        this.fpsLock = new Object();
        this.layoutLock = new Object();
        this.name = name;

        // The thread is quit only by release, which posts looper.quit behind the queued work.
        HandlerThread handlerThread = new HandlerThread(name + "EglRenderer");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());

        // A new instance has no core yet, so one is always created here, before any surface
        // exists.
        if (this.eglCore == null) {
            this.eglCore = EglCore.create();
        }
    }

    /**
     * Runs on the GL thread. The latch is counted down last, so release() returns only after the
     * renderer, GL thread state and EGL core are gone.
     */
    private void releaseOnGlThread(CountDownLatch countDownLatch) {
        GLES20.glUseProgram(0);
        if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }
        GlThreadState.release();
        if (this.eglCore != null) {
            this.eglCore.makeNoneCurrent();
            this.eglCore.release();
            this.eglCore = null;
        }
        this.passesInit = false;
        this.drawPending = false;
        countDownLatch.countDown();
    }

    /**
     * Drops every pending frame and message, then frees only the window surface while keeping the
     * core for a later setSurface. The caller's callback runs afterwards on the GL thread.
     */
    private void releaseSurfaceOnGlThread(Runnable runnable) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (this.eglCore != null) {
            this.eglCore.makeNoneCurrent();
            this.eglCore.releaseSurface();
        }
        runnable.run();
    }

    /**
     * Posted at the front of the queue so it runs before queued frames, then removes all remaining
     * callbacks and messages.
     */
    public void clearCallbacks() {
        this.handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * Clearing the stored surface first keeps a queued SurfaceTask from binding the old surface
     * again. After release the handler is null, so the callback runs at once on the calling
     * thread.
     */
    public void releaseAsync(Runnable runnable) {
        this.surfaceTask.setSurfaceObject(null);
        if (this.handler != null) {
            this.handler.postAtFrontOfQueue(() -> releaseSurfaceOnGlThread(runnable));
        } else {
            runnable.run();
        }
    }

    /**
     * Captures the current renderer under renderLock. The posted task nulls the field only if
     * setRenderer has not replaced it since, and it restarts the loop for any replacement.
     */
    public void releaseRenderer() {
        synchronized (this.renderLock) {
            if (this.handler == null) {
                return;
            }

            final FrameRenderer releasing = this.renderer;
            this.handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(renderTask);
                    if (renderer == releasing) {
                        renderer = null;
                    } else if (renderer != null) {
                        handler.post(renderTask);
                    }
                    // The detached renderer is released now only if EGL is ready. Otherwise it is
                    // parked in passesRenderer, and SurfaceTask releases it once a surface is
                    // current.
                    if (isEglReady()) {
                        if (releasing != null) {
                            releasing.release();
                        }
                    } else {
                        passesRenderer = releasing;
                    }
                    passesInit = false;
                    drawPending = false;
                }
            });
        }
    }

    /**
     * Blocks the caller until GL teardown has run. Teardown jumps to the front of the queue while
     * the looper quit waits behind pending work. Nulling handler under renderLock turns later
     * release and releaseRenderer calls into no-ops, and makes releaseAsync run its callback at
     * once.
     */
    public void release() {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        synchronized (this.renderLock) {
            if (this.handler == null) {
                return;
            }
            this.handler.postAtFrontOfQueue(() -> releaseOnGlThread(countDownLatch));
            Looper looper = this.handler.getLooper();
            this.handler.post(() -> looper.quit());
            this.handler = null;
        }
        sync.LatchUtils.awaitLatch(countDownLatch);
    }

    public boolean isEglReady() {
        return this.eglCore != null && this.eglCore.isReady();
    }

    /**
     * Posts the shared SurfaceTask in queue order. When it runs, it reads whatever surface was set
     * last.
     */
    public void postSurfaceTask() {
        synchronized (this.renderLock) {
            this.handler.post(this.surfaceTask);
        }
    }

    /**
     * When EGL is ready, this jumps the queue and ticks at once, first removing any delayed
     * renderTask so only one loop stays scheduled. tickFrame may still skip the frame because of
     * pacing. When EGL is not ready, the request is kept for SurfaceTask.
     */
    public void requestFrame() {
        if (isEglReady()) {
            this.handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(renderTask);
                    renderTask.run();
                }
            });
            return;
        }
        this.frameRequested = true;
    }

    /**
     * Runs on the GL thread in queue order. It re-ticks only when drawPending is set, because only
     * then has the loop stopped without rescheduling.
     */
    public void seek(final long timeUs) {
        if (this.handler != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (renderer != null) {
                        renderer.seekTo(timeUs);
                    }
                    if (drawPending) {
                        renderTask.run();
                    }
                }
            });
        }
    }

    /**
     * fps 30 gives 1,000,000,000 / 30 = 33,333,333 ns. An fps of 0 or less gives MAX_VALUE, so
     * tickFrame never renders. When the interval changes, passesNextFrame resets to now so the
     * next tick is due at once.
     */
    public void setFpsReduction(float fps) {
        StringBuilder sb = new StringBuilder();
        sb.append("setFpsReduction: ");
        sb.append(fps);
        synchronized (this.fpsLock) {
            long previousInterval = this.passesDelay;
            if (fps <= 0.0f) {
                this.passesDelay = Long.MAX_VALUE;
            } else {
                this.passesDelay = (long) (TimeUnit.SECONDS.toNanos(1) / fps);
            }
            if (this.passesDelay != previousInterval) {
                this.passesNextFrame = System.nanoTime();
            }
        }
    }

    public void setLayoutSize(int width, int height) {
        synchronized (this.layoutLock) {
            this.layoutWidth = width;
            this.layoutHeight = height;
            // A zero height gives an infinite aspect, or NaN when width is also zero. No exception
            // is thrown.
            this.contentAspect = ((float) width) / ((float) height);
        }
    }

    /**
     * Stores the renderer, listener and config, and derives the aspect and pacing from the config.
     * It then starts the loop if EGL is ready, or sets frameRequested so SurfaceTask can start it.
     */
    public void setRenderer(FrameRenderer frameRenderer, ProcessHandler processHandler, VideoConfig videoPlayRequest) {
        synchronized (this.renderLock) {
            this.renderer = frameRenderer;
            this.listener = processHandler;
            this.passesRequest = videoPlayRequest;
            // Callers build the config with setHeight(outputWidth) and setWidth(outputHeight),
            // so this is the content's width over height, the same form as contentAspect.
            this.passesAspect = ((float) videoPlayRequest.height) / ((float) videoPlayRequest.width);
            this.listener = processHandler;
            // The config's frameRate sets the pacing, and a rate of 0 or less stops the loop.
            setFpsReduction(videoPlayRequest.frameRate);
            if (isEglReady()) {
                this.handler.post(this.renderTask);
            } else {
                this.frameRequested = true;
            }
        }
    }

    public void setSurface(Surface surface) {
        this.surfaceTask.setSurfaceObject(surface);
        postSurfaceTask();
    }

    /**
     * Initialises the renderer's surface once per renderer, then renders. A non-negative result
     * feeds sendProgress, and a negative one sends sendStart. Returns true only for a non-negative
     * result.
     */
    public final boolean renderFrame(boolean invalidate) {
        boolean rendered = false;
        if (this.renderer != null) {
            if (!this.passesInit) {
                this.renderer.initSurface(this.passesRequest);
                this.passesInit = true;
            }
            long renderedTimeUs = this.renderer.render(invalidate ? System.currentTimeMillis() : 9223372036854774806L);
            if (renderedTimeUs >= 0) {
                if (this.listener != null) {
                    // Result as a percentage of passesRequest.delayUs, computed in float:
                    // 2,500,000 over 10,000,000 gives 25.
                    int progress = (int) (renderedTimeUs * 1.0f / this.passesRequest.delayUs * 100.0f);
                    this.listener.sendProgress(progress);
                }
            } else if (this.listener != null) {
                this.listener.sendStart();
            }
            if (renderedTimeUs >= 0) {
                rendered = true;
            }
        }
        return rendered;
    }

    /**
     * A single unpaced draw, used by SurfaceTask when no frame was requested. With no renderer it
     * clears to the config's codecProfile colour, or to white when there is no config.
     */
    public final void drawFrame() {
        int x;
        int y;
        int screenWidth;
        int screenHeight;
        if (this.renderer != null) {
            // Fits the content inside the layout and centres it. Layout 1920x1080 (1.778) with
            // passesAspect 0.5625 gives height 1080, width 607 and x 656. Layout 1080x1920
            // (0.5625) with passesAspect 1.778 gives width 1080, height 607 and y 656.
            if (this.contentAspect > this.passesAspect) {
                y = 0;
                screenHeight = this.layoutHeight;
                screenWidth = (int) (this.passesAspect * ((float) screenHeight));
                x = (this.layoutWidth - screenWidth) / 2;
            } else {
                x = 0;
                screenWidth = this.layoutWidth;
                screenHeight = (int) (((float) screenWidth) / this.passesAspect);
                y = (this.layoutHeight - screenHeight) / 2;
            }
            GLES20.glViewport(x, y, screenWidth, screenHeight);
            renderFrame(false);
            this.eglCore.swapBuffers(-1);
            return;
        }
        if (this.passesRequest != null) {
            GLES20.glClearColor(this.passesRequest.codecProfile.red, this.passesRequest.codecProfile.green, this.passesRequest.codecProfile.blue, this.passesRequest.codecProfile.alpha);
        } else {
            GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
        GLES20.glClear(16384);
        this.eglCore.swapBuffers(-1);
    }

    /**
     * One step of the paced loop. Under fpsLock it decides whether a frame is due. MAX_VALUE never
     * renders and never reschedules. Zero or less always renders. Otherwise an early tick reposts
     * itself for the time that remains.
     */
    public final void tickFrame() {
        boolean renderFrame;
        int x;
        int y;
        int screenWidth;
        int screenHeight;
        long startTime = System.nanoTime();
        synchronized (this.fpsLock) {
            if (this.passesDelay == Long.MAX_VALUE) {
                renderFrame = false;
            } else if (this.passesDelay <= 0) {
                renderFrame = true;
            } else {
                long currentTime = System.nanoTime();
                if (currentTime < this.passesNextFrame) {
                    renderFrame = false;
                    // Nanoseconds are divided down to milliseconds for postDelayed. A remainder
                    // under 1 ms becomes 0, so the task reruns right away and checks again.
                    this.handler.postDelayed(this.renderTask, (this.passesNextFrame - currentTime) / 1000000);
                } else {
                    // With an interval of 33.3 ms, the next deadline moves 33.3 ms past the
                    // previous one. The max clamps it to now after a late tick, so missed frames
                    // are not rendered in a burst.
                    this.passesNextFrame += this.passesDelay;
                    this.passesNextFrame = Math.max(this.passesNextFrame, currentTime);
                    renderFrame = true;
                }
            }
        }
        // With no renderer, nothing is drawn or rescheduled; setRenderer starts the loop again.
        if (renderFrame && this.renderer != null) {
            // Same fit and centring as in drawFrame.
            if (this.contentAspect > this.passesAspect) {
                y = 0;
                screenHeight = this.layoutHeight;
                screenWidth = (int) (this.passesAspect * ((float) screenHeight));
                x = (this.layoutWidth - screenWidth) / 2;
            } else {
                x = 0;
                screenWidth = this.layoutWidth;
                screenHeight = (int) (((float) screenWidth) / this.passesAspect);
                y = (this.layoutHeight - screenHeight) / 2;
            }
            GLES20.glViewport(x, y, screenWidth, screenHeight);
            boolean success = renderFrame(true);
            System.nanoTime();
            this.eglCore.swapBuffers(-1);
            long elapsedNs = System.nanoTime() - startTime;
            if (success) {
                // Render time is subtracted so the interval runs from one frame start to the next.
                // An interval of 33.3 ms with 8 ms of work posts after 25 ms. Unpaced loops clamp
                // to 0.
                long sleepTimeNs = this.passesDelay - elapsedNs;
                if (sleepTimeNs < 0) {
                    sleepTimeNs = 0;
                }
                this.handler.postDelayed(this.renderTask, sleepTimeNs / 1000000);
            } else {
                // A failed render ends the loop without reposting, and drawPending lets seek
                // restart it.
                this.drawPending = true;
            }
        }
    }

    /**
     * Runs on the GL thread and is synchronized with setSurfaceObject, so the surface cannot
     * change during a run. If the core exists but isn't ready, it binds the stored surface. Once
     * the core is ready, it frees any parked renderer, then either runs the requested frame or
     * draws once.
     */
    public class SurfaceTask implements Runnable {
        public Object surfaceObject;

        public SurfaceTask() {
        }

        public synchronized void setSurfaceObject(Object obj) {
            this.surfaceObject = obj;
        }

        @Override
        public synchronized void run() {
            if (this.surfaceObject != null && EglRenderer.getEglCore(EglRenderer.this) != null && !EglRenderer.getEglCore(EglRenderer.this).isReady()) {
                Object obj = this.surfaceObject;
                if ((obj instanceof Surface) || (obj instanceof SurfaceTexture)) {
                    if (obj instanceof Surface) {
                        EglRenderer.getEglCore(EglRenderer.this).makeCurrent((Surface) this.surfaceObject);
                    } else {
                        EglRenderer.getEglCore(EglRenderer.this).makeCurrent((SurfaceTexture) this.surfaceObject);
                    }
                    EglRenderer.getEglCore(EglRenderer.this).activate();
                } else {
                    // Only Surface and SurfaceTexture are accepted here. A null surface skips
                    // binding instead of reaching this line.
                    throw new IllegalStateException("Invalid surface: " + this.surfaceObject);
                }
            }
            if (EglRenderer.getEglCore(EglRenderer.this) != null && EglRenderer.getEglCore(EglRenderer.this).isReady()) {
                if (EglRenderer.getPendingRenderer(EglRenderer.this) != null) {
                    EglRenderer.getPendingRenderer(EglRenderer.this).release();
                    EglRenderer.setPendingRenderer(EglRenderer.this, null);
                }
                if (EglRenderer.isFrameRequested(EglRenderer.this)) {
                    EglRenderer.setFrameRequested(EglRenderer.this, false);
                    EglRenderer.getRenderTask(EglRenderer.this).run();
                } else {
                    EglRenderer.invokeDrawFrame(EglRenderer.this);
                }
            }
        }
    }

    /**
     * Static accessors that SurfaceTask uses to reach outer fields. They read and write the fields
     * directly and take no lock.
     */
    public static EglCore getEglCore(EglRenderer instance) {
        return instance.eglCore;
    }

    public static FrameRenderer getPendingRenderer(EglRenderer instance) {
        return instance.passesRenderer;
    }

    public static boolean isDrawPending(EglRenderer instance) {
        return instance.drawPending;
    }

    public static boolean setDrawPending(EglRenderer instance, boolean value) {
        return instance.drawPending = value;
    }

    public static FrameRenderer setPendingRenderer(EglRenderer instance, FrameRenderer frameRenderer) {
        return instance.passesRenderer = frameRenderer;
    }

    public static boolean isFrameRequested(EglRenderer instance) {
        return instance.frameRequested;
    }

    public static boolean setFrameRequested(EglRenderer instance, boolean value) {
        return instance.frameRequested = value;
    }

    public static Runnable getRenderTask(EglRenderer instance) {
        return instance.renderTask;
    }

    public static void invokeDrawFrame(EglRenderer instance) {
        instance.drawFrame();
    }

    public static void invokeTickFrame(EglRenderer instance) {
        instance.tickFrame();
    }

    public static Handler getHandler(EglRenderer instance) {
        return instance.handler;
    }

    public static FrameRenderer getRenderer(EglRenderer instance) {
        return instance.renderer;
    }

    public static FrameRenderer replaceRenderer(EglRenderer instance, FrameRenderer frameRenderer) {
        return instance.renderer = frameRenderer;
    }

    public static boolean setRendererInitialized(EglRenderer instance, boolean value) {
        return instance.passesInit = value;
    }

    public static void quitLooper(Looper looper) {
        looper.quit();
    }
}
