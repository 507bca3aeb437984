/*
 * Drives a FrameRenderer on its own thread, drawing each frame into a RenderSurface with an offset
 * presentation time until the renderer reports no more frames. When rendering ends, it releases
 * both, signals end of input to the MediaCodec if asked to, and marks itself finished. run reports
 * cancel when interrupted but sends no done message.
 */
package app.audio.worker;

import android.media.MediaCodec;
import android.opengl.GLES20;

import app.videoprocess.ProcessHandler;
import app.videoprocess.RenderSurface;

import media.VideoConfig;

import render.FrameRenderer;

public class VideoDecoderWorker extends BaseMediaThread {
    public final VideoConfig surface;
    public final ProcessHandler listener;
    public final FrameRenderer surfaceSource;
    public final RenderSurface renderer;
    public final MediaCodec codec;
    public final long offsetMs;
    public boolean finished = false;
    public final boolean signalEos;

    public VideoDecoderWorker(FrameRenderer surfaceSource, VideoConfig surface, ProcessHandler process, RenderSurface surfaceInput, MediaCodec codec, long offsetMs, boolean isLastVideo) {
        super("VideoDecoderWorker");
        this.surfaceSource = surfaceSource;
        this.surface = surface;
        this.codec = codec;
        this.listener = process;
        this.renderer = surfaceInput;
        this.offsetMs = offsetMs;
        this.signalEos = isLastVideo;
    }

    @Override
    public boolean setUp() {
        return true;
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * 逐帧渲染直到没有更多帧，结束后按需向编码器发送输入结束信号
     */
    public final void renderLoop() {

        // The surface must be current before initSurface and before any GL call on this thread.
        this.renderer.makeCurrent();
        this.surfaceSource.initSurface(surface);

        while (!isInterrupted()) {
            // render is given the current wall-clock time in milliseconds.
            long timeStamp = System.currentTimeMillis();

            GLES20.glClearColor(1f, 1f, 1f, 1);
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

            // 渲染
            long ts = this.surfaceSource.render(timeStamp);

            // A negative time from render ends the loop before the frame is timed or swapped.
            if (ts < 0) break;

            // Frame time plus the clip offset, times 1000: ts 40 with offsetMs 2000 gives
            // 2,040,000.
            this.renderer.setPresentationTime((ts + offsetMs) * 1000L);
            this.renderer.swapBuffers();
        }

        this.surfaceSource.release();
        this.renderer.release();
        // Only a worker built with isLastVideo true ends the codec's input; any other worker
        // leaves it open.
        if (signalEos) {
            this.codec.signalEndOfInputStream();
        }
        finished = true;
    }

    @Override
    public void run() {

        try {
            if (this.setUp()) {
                renderLoop();

                if (this.isInterrupted()) {
                    this.listener.sendCancel();
                }
            } else {
                this.listener.sendErrorText("PVideoDecoderWorker setup faile, the video has not audio or filepath is error");
            }
        } catch (Exception e) {
            new StringBuilder().append("PVPictureDecoderWorker run with Exception:").append(e.getMessage());
            this.listener.sendError(e);
        }

    }
}
