/*
 * Runs a GL thread that renders a list of frame renderers one after another into an offscreen
 * framebuffer, turns each rendered frame into packed YUV through a second framebuffer, and hands
 * the bytes to a FrameQueue shared with the encoder worker. The constructor creates the EGL
 * environment, both framebuffers and the YUV filter. run makes the context current, calls setUp,
 * and then loops: the current renderer draws into fboMain, and a non-negative pts sends the frame
 * through onRenderDone into the queue. A negative pts moves on to the next renderer and grows
 * itemDuration; after the last renderer the queue is stopped. release always runs at the end of
 * run, on the same thread.
 */
package app.audio.worker;

import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import egl.EglCore;
import app.render.gl.OffscreenFramebuffer;
import app.render.gl.YuvEncoderFilter;
import glcore.GlThreadState;
import media.VideoConfig;
import render.FrameRenderer;
import app.videoprocess.ProcessHandler;
import app.videorender.RenderDoneListener;

import java.nio.ByteBuffer;
import java.util.List;

public class CommonDecodeWorker extends Thread implements RenderDoneListener {

    /**
     * Receives integer-keyed metrics, error texts, the first-frame thumbnail and the decode type.
     */
    public ProcessHandler reportCallback;

    //surface相关
    public boolean running = false;
    public EglCore glEnv;
    public OffscreenFramebuffer fboMain = null;
    public OffscreenFramebuffer fboReadback = null;
    public int width;
    public int height;

    public VideoConfig videoConfig;
    public FrameQueue frameQueue;

    /**
     * Index into renderList of the renderer being drawn; renderCount is fixed from the list size
     * in setUp.
     */
    public int renderIndex;
    public int renderCount;
    public List<FrameRenderer> renderList;

    public YuvEncoderFilter textureRenderer = null;

    public boolean surfaceReported = false;

    /**
     * Running sum of the durations of renderers that have already ended, added to every pts handed
     * to the queue.
     */
    public long itemDuration;

    // used for the average draw time per frame
    public int frameCount = 0;
    public long renderStartMs = 0;
    public long drawCostMs = 0;

    /**
     * loopStartMs and renderCostMs time only the main pass of each loop iteration; renderCostMs is
     * reported once the loop ends.
     */
    public long loopStartMs = 0;
    public long renderCostMs = 0;

    public CommonDecodeWorker(VideoConfig config,
                              ProcessHandler videoEngineImpl, FrameQueue frameQueue,
                              List<FrameRenderer> renderList
    ) {
        super("VideoCommonDecodeWorker");
        if (glEnv == null) {
            glEnv = EglCore.create();
        }

        this.frameQueue = frameQueue;
        this.videoConfig = config;
        this.reportCallback = videoEngineImpl;
        this.renderList = renderList;

        // Width takes config.height and height takes config.width. The encoder worker also passes
        // config.height as the codec width, so both threads agree on the same frame size.
        width = config.height;
        height = config.width;

        glEnv.init(width, height);

        fboMain = new OffscreenFramebuffer();
        fboMain.setSize(width, height);

        // packed YUV readback: a quarter of the width in RGBA pixels, 1.5 times the height
        fboReadback = new OffscreenFramebuffer();
        // Example: for a 720x1280 frame the readback target is 180x1920 RGBA, which is 180*4*1920
        // = 1,382,400 bytes, exactly 720*1280*3/2 bytes of YUV 4:2:0.
        fboReadback.setSize(width / 4, height * 3 / 2);

        textureRenderer = new YuvEncoderFilter(0.0f, -1.0f);
        // The tag may not be set yet at this point, so run sets the plane mode again from the tag
        // on every loop iteration.
        textureRenderer.setPlaneMode(frameQueue.getTag());
    }

    public final void release() {
        GlThreadState.reset();
        if (frameCount > 0) {
            // average draw time per frame
            reportCallback.putLong(32, drawCostMs / frameCount);
        }
        // running is true only once the queue has started in setUp. The renderers and framebuffers
        // are released only on that path, and the framebuffers only when the filter exists.
        if (running) {
            if (renderList != null) {
                for (int i = 0; i < renderList.size(); i++) {
                    renderList.get(i).release();
                }
            }

            if (textureRenderer != null) {
                fboReadback.release();
                fboMain.release();

                textureRenderer.release();
            }
        }

        if (glEnv != null) {
            glEnv.release();
        }
    }

    public final boolean setUp() {
        // Each queue buffer holds one 4:2:0 frame, which is the same byte count that glReadPixels
        // writes in onRenderDone (1,382,400 for 720x1280).
        frameQueue.allocate(width * height * 3 / 2);

        // Blocks until the queue reports its state. The encoder worker sets that state to 1 after
        // a good setUp and to -1 after a failed one; a false result falls through to the failure
        // report below.
        boolean started = frameQueue.waitForState();
        if (started) {
            running = true;
            if (videoConfig != null) {
                textureRenderer.configure(width, height, width, height);

                if (renderList != null) {
                    for (int i = 0; i < renderList.size(); i++) {
                        // If any renderer fails initSurface, setUp stops at once. running is
                        // already true, so release still frees every renderer in the list.
                        if (!renderList.get(i).initSurface(videoConfig)) {
                            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, "VideoCommonDecodeWorker setup faile, the video has not audio or filepath is error");
                            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2001);
                            reportCallback.sendErrorText("VideoCommonDecodeWorker-setUp faile, the video has not audio or filepath is error");
                            return false;
                        }
                    }

                    renderIndex = 0;
                    renderCount = renderList.size();

                    reportCallback.setVideoDecodeType(SSZAVProcessType.TYPE_FFMPEG);
                    return true;
                }
            }
        }
        // Reached when the queue did not start or when videoConfig or renderList is null.
        reportCallback.putString(13, "VideoCommonDecodeWorker setUp bridge.waitToStart no  mRenderList:" + renderList + " mConfig: " + videoConfig);
        reportCallback.putInteger(14, 2001);
        return false;
    }

    @Override
    public void onRenderDone(long pts) {
        renderStartMs = SystemClock.elapsedRealtime();
        // The thumbnail is taken only once, from the first frame that reaches this method, before
        // the readback pass binds fboReadback.
        if (!surfaceReported) {
            if (null != reportCallback) {
                reportCallback.sendThumbnail(MediaUtils.readPixelsToBitmap(0, 0, width, height));
                surfaceReported = true;
            }
        }

        // The filter draws the main texture as packed planes into fboReadback. A free queue buffer
        // is filled by glReadPixels while that framebuffer is still bound, which is why end comes
        // after the read.
        fboReadback.begin();
        textureRenderer.drawPlanes(fboMain.getTextureId(), pts);
        ByteBuffer frameBuffer = frameQueue.takeFree();
        GLES20.glReadPixels(0, 0, width / 4, height * 3 / 2, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frameBuffer);
        fboReadback.end();

        // Shifts the timestamp by itemDuration. That value is the sum of all earlier renderers'
        // durations, so each item after the first lands later on the output timeline.
        frameQueue.offerFilled(frameBuffer, pts + itemDuration);
        // Draw cost covers the thumbnail, the YUV pass, the readback and the hand-off; release
        // reports its average per frame.
        drawCostMs += SystemClock.elapsedRealtime() - renderStartMs;
        frameCount++;
    }

    @Override
    public void run() {
        // The context is made current on this worker thread, so the GL calls of setUp, the loop
        // and release all run against it.
        glEnv.makeCurrent();
        if (setUp()) {
            SSZTranscodeParams transcodeParams = reportCallback.getTranscodeParams();
            if (transcodeParams != null) {
                transcodeParams.setDecodeType("Ffmpeg");
            }
            //设置编码宽高
            GLES20.glViewport(0, 0, width, height);

            while (running) {
                loopStartMs = SystemClock.elapsedRealtime();
                try {
                    //main pass
                    textureRenderer.setPlaneMode(frameQueue.getTag());
                    fboMain.begin();
                    // render returns the frame pts, or a negative value once the current renderer
                    // has no more frames.
                    long framePts = renderList.get(renderIndex).render(0);
                    renderCostMs += SystemClock.elapsedRealtime() - loopStartMs;
                    fboMain.end();

                    // Example: if the first item lasts D, a frame at pts 40 from the second item
                    // is queued at D+40.
                    if (framePts < 0) {
                        // next video
                        renderIndex++;
                        if (renderIndex >= renderCount) {
                            //all video render end
                            frameQueue.stop();
                            break;
                        } else {
                            itemDuration += renderList.get(renderIndex - 1).getDuration();
                        }
                    } else {
                        // Frames from a renderer whose render type is 2 are drawn into fboMain but
                        // are not read back or queued.
                        if (renderList.get(renderIndex).getRenderType() != 2) {
                            onRenderDone(framePts);
                        }
                    }
                } catch (Exception e) {
                    String errorMsg = "VideoCommonDecodeWorker run with Exception:" + Log.getStackTraceString(e);
                    Log.e("VideoCommonDecodeWorker", errorMsg);
                    reportCallback.putString(13, errorMsg);
                    reportCallback.putInteger(14, 2005);
                    reportCallback.sendErrorText(errorMsg);
                    break;
                }
            }
        }

        // Written whether or not setUp succeeded; on failure it stays at zero.
        reportCallback.putLong(28, renderCostMs);
        release();
    }
}
