/*
 * Drives one FrameRenderer into a RenderSurface on its own thread. setUp initialises the renderer
 * while the surface is current. renderLoop then clears, renders one frame, stamps the surface with
 * that frame's pts and swaps, until render returns a negative pts. The first frame with a
 * non-negative pts is also sent as a thumbnail. The context is made current and released around
 * every frame, and release frees the inherited mediaCodec and the configuration once, guarded by
 * the released flag.
 */
package app.audio.worker;

import android.opengl.GLES20;
import android.util.Log;

import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.utils.MediaUtils;
import java.util.concurrent.TimeUnit;
import glutil.GlThreadState;
import media.VideoConfig;
import renderer.FrameRenderer;
import app.videoprocess.ProcessHandler;
import app.videoprocess.RenderSurface;

public class Decoder3DWorker extends BaseMediaThread {

    public VideoConfig videoConfig;
    public FrameRenderer mediaSource;
    public final ProcessHandler reportCallback;
    public RenderSurface renderSurface;

    /**
     * inputDone and decodeDone are set together when the renderer runs out; isStopped exposes
     * decodeDone.
     */
    public boolean inputDone = false;
    public boolean decodeDone = false;
    public boolean released = false;

    public boolean surfaceReported = false;

    public Decoder3DWorker(VideoConfig config,
                           ProcessHandler videoEngineImpl, RenderSurface renderSurface,
                           FrameRenderer mediaSource) {
        super("PVideoDecoderWorker3D");
        videoConfig = config;
        reportCallback = videoEngineImpl;
        this.renderSurface = renderSurface;
        this.mediaSource = mediaSource;
    }

    public final void renderLoop() {
        SSZTranscodeParams transcodeParams = reportCallback.getTranscodeParams();
        if (transcodeParams != null) {
            transcodeParams.setDecodeType("MediaCodec");
        }
        // 视频解码
        while (!isInterrupted() && !decodeDone) {
            if (!inputDone) {
                renderSurface.makeCurrent();

                GLES20.glClearColor(1, 1, 1, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                // The viewport uses config.height as width and config.width as height, the same
                // swap the thumbnail size uses.
                GLES20.glViewport(0, 0, videoConfig.height, videoConfig.width);

                // render is given the wall-clock time in milliseconds and returns the frame pts in
                // microseconds, or a negative value at the end.
                long framePts = mediaSource.render(System.currentTimeMillis());

                if (framePts >= 0 && !surfaceReported) {
                    if (null != reportCallback) {
                        // The pixels are read before the swap, so the thumbnail shows the frame
                        // just drawn.
                        reportCallback.sendThumbnail(MediaUtils.readPixelsToBitmap(0, 0, videoConfig.height, videoConfig.width));
                        surfaceReported = true;
                    }
                }
                if (framePts < 0) {
                    inputDone = true;
                    decodeDone = true;
                } else {
                    // Example: a pts of 33,333 µs becomes 33,333,000 ns.
                    renderSurface.setPresentationTime(TimeUnit.MICROSECONDS.toNanos(framePts));
                }

                // The swap happens on the final pass too, after a negative pts.
                renderSurface.swapBuffers();
                renderSurface.releaseCurrent();
            }
        }
    }

    public final void release() {
        // Repeat calls return at once, so release is safe to call more than once.
        if (released) return;

        GlThreadState.reset();
        if (mediaCodec != null) {
            mediaCodec.release();
            mediaCodec = null;
        }
        if (renderSurface != null && renderSurface.isValid()) {
            renderSurface.makeCurrent();
            renderSurface.releaseCurrent();
        }
        videoConfig = null;
        released = true;

    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                renderLoop();
                // Only an interrupt is reported here; a normal end sends no message from this
                // method.
                if (isInterrupted()) {
                    reportCallback.sendCancel();
                }
            } else {
                reportCallback.sendErrorText("VideoEngineDecodeWorker-setUp faile, the video has not audio or filepath is error");
            }
        } catch (Exception e) {
            String errorMsg = "VideoEngineDecodeWorker-run Exception with message:" + Log.getStackTraceString(e);
            reportCallback.sendErrorText(errorMsg);
        }

        try {
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean setUp() {
        // Setup fails when initSurface returns false or when an exception is thrown.
        try {
            renderSurface.makeCurrent();
            // The surface is current only while initSurface runs and is released again before the
            // loop starts.
            boolean initialised = mediaSource.initSurface(videoConfig);
            renderSurface.releaseCurrent();
            return initialised;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isStopped() {
        return decodeDone;
    }
}
