package app.audio.worker;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.ByteBuffer;
import java.util.List;

import app.videoprocess.FaststartMuxer;
import app.videoprocess.ProcessHandler;
import media.VideoConfig;
import render.FrameRenderer;

/**
 * The hardware video path of an export: a MediaCodec encoder fed through its input surface. The
 * renderers draw their frames with GL on that surface one after another (each from its own time 0,
 * placed after the ones before it), every frame is stamped with its output time and swapped into
 * the encoder, and the encoded samples go to the muxer's video track. Like the soft encoder it
 * reports the end of the video with sendAudioDone.
 */
public class HardwareEncoderWorker extends BaseMediaThread {

    public final VideoConfig config;
    public final FaststartMuxer muxer;
    public final ProcessHandler listener;
    public final List<FrameRenderer> renderers;

    public MediaCodec codec;
    public Surface inputSurface;
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public boolean trackAdded;
    public boolean thumbnailSent;
    public int progressCounter;
    public long encodeCostMs;

    public HardwareEncoderWorker(VideoConfig config, FaststartMuxer muxer, ProcessHandler listener, List<FrameRenderer> renderers) {
        super("HardwareEncoderWorker");
        this.config = config;
        this.muxer = muxer;
        this.listener = listener;
        this.renderers = renderers;
    }

    @Override
    public boolean setUp() {
        try {
            // The config holds the output width in height and the output height in width, as the
            // soft path reads it.
            MediaFormat format = MediaFormat.createVideoFormat(config.mimeType, config.height, config.width);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);
            codec = MediaCodec.createEncoderByType(config.mimeType);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = codec.createInputSurface();
            if (!setUpEgl()) {
                return false;
            }
            codec.start();
            listener.setVideoEncodeType(SSZAVProcessType.TYPE_MEDIACODEC);
            listener.setVideoDecodeType(SSZAVProcessType.TYPE_MEDIACODEC);

            if (renderers == null || renderers.isEmpty()) {
                return false;
            }
            // Deferred: each renderer sets up its GL objects on the first renderInAction, on this
            // thread with the encoder's context current.
            for (int i = 0; i < renderers.size(); i++) {
                if (!renderers.get(i).initSurface(config, true)) {
                    return false;
                }
            }
            SSZTranscodeParams params = listener.getTranscodeParams();
            if (params != null) {
                params.setDecodeType("MediaCodec");
            }
            return true;
        } catch (Exception e) {
            listener.putString(13, "HardwareEncoderWorker setUp with exception:" + Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * A recordable EGL context drawing into the encoder's input surface, current on this thread.
     */
    public final boolean setUpEgl() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (eglDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            return false;
        }
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] <= 0) {
            return false;
        }
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            return false;
        }
        int[] surfaceAttribs = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], inputSurface, surfaceAttribs, 0);
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            return false;
        }
        return EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    /**
     * Draws every renderer to its end. Returns false when interrupted.
     */
    public final boolean renderLoop() {
        long frameUs = config.frameRate > 0 ? 1000000L / config.frameRate : 33333L;
        long offsetUs = 0;
        GLES20.glViewport(0, 0, config.height, config.width);
        for (int i = 0; i < renderers.size(); i++) {
            FrameRenderer renderer = renderers.get(i);
            long localUs = 0;
            while (true) {
                if (isInterrupted() || isStopThread) {
                    return false;
                }
                GLES20.glClearColor(0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                long pts = renderer.renderInAction(localUs);
                if (pts < 0) {
                    break;
                }
                long outputUs = offsetUs + localUs;
                if (!thumbnailSent) {
                    listener.sendThumbnail(MediaUtils.readPixelsToBitmap(0, 0, config.height, config.width));
                    thumbnailSent = true;
                }
                EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, outputUs * 1000L);
                EGL14.eglSwapBuffers(eglDisplay, eglSurface);
                drainEncoder(false);
                localUs += frameUs;
            }
            offsetUs += localUs;
        }
        return true;
    }

    /**
     * Writes the encoded samples to the muxer; at the end of input it waits for the end of stream.
     */
    public final void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            codec.signalEndOfInputStream();
        }
        while (true) {
            int index = codec.dequeueOutputBuffer(info, DEFAULT_TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (!trackAdded) {
                    muxer.addTrack(codec.getOutputFormat(), SampleType.VIDEO);
                    trackAdded = true;
                }
            } else if (index >= 0) {
                ByteBuffer buffer = getOutputBuffer(codec, index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    currentPresentationMs = info.presentationTimeUs;
                    muxer.writeSampleData(SampleType.VIDEO, buffer, info);
                    outputProgress();
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Every 10th sample sends progress as a percentage of config.delayUs, capped at 100.
     */
    public final void outputProgress() {
        progressCounter++;
        if (progressCounter % 10 == 0 && config.delayUs > 0) {
            int p = (int) (currentPresentationMs / (float) config.delayUs * 100f);
            listener.sendProgressEnd(Math.min(p, 100));
        }
    }

    public final void release() {
        if (renderers != null) {
            for (int i = 0; i < renderers.size(); i++) {
                renderers.get(i).release();
            }
        }
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            codec.release();
            codec = null;
        }
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
            }
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
            }
            EGL14.eglTerminate(eglDisplay);
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                long startMs = SystemClock.elapsedRealtime();
                boolean completed = renderLoop();
                if (completed) {
                    drainEncoder(true);
                }
                encodeCostMs = SystemClock.elapsedRealtime() - startMs;
                listener.putLong(30, encodeCostMs);
                if (!completed) {
                    listener.sendCancel();
                } else {
                    listener.sendAudioDone();
                }
            } else {
                listener.putInteger(14, 2003);
                listener.sendFailed("HardwareEncoderWorker-setUp fail, the hardware encoder or the renderers did not start");
            }
        } catch (Exception e) {
            String errorMsg = "HardwareEncoderWorker run with Exception:" + Log.getStackTraceString(e);
            listener.putString(13, errorMsg);
            listener.putInteger(14, 2005);
            listener.sendErrorText(errorMsg);
        }
        try {
            release();
        } catch (Exception e) {
            Log.e("HardwareEncoderWorker", "release failed", e);
        }
    }
}
