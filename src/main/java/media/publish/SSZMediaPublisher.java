/*
 * Builds and drives a camera recording pipeline behind an SSZMediaCameraView. setConfig must run
 * before start(view): it derives the AudioConfig and VideoConfig that start uses to create the
 * camera, surface texture, FilterRenderer, both audio producers and the MediaEncoder. Producers
 * feed the encoder through one WeakPublisherListener. Encoder callbacks go only to the
 * RecorderAdapter, whose delegate and output path the caller sets. resume and pause switch the
 * renderer and the active audio producer on and off, and release tears down the camera side.
 */
package media.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;
import com.dalveren.sz.mediacamera.cameras.CameraFactory;

import app.audio.reencode.AudioSource;
import app.audio.reencode.PacedAudioWriter;
import app.encode.AudioConfig;
import app.encode.RecordConfig;
import app.encode.VideoConfig;
import app.render3.BitmapListener;
import app.render3.PlaybackControl;
import app.video.render.FilterRenderer;
import app.video.render.SurfaceRenderer;
import camera.CameraController;
import camera.CameraResolution;
import chunk.ChunkListener;
import codec.EncoderCallback;
import codec.RecorderListener;
import dispatch.BackgroundCallbackDispatcher;
import dispatch.MainCallbackDispatcher;
import egl.EglCore;
import media.encoder.EncoderCallbackList;
import media.encoder.MediaEncoder;
import media3.RecorderAdapter;
import sink.AudioSink;
import surface.SurfaceTextureWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera pipeline controller.
 *
 * <p>Wires the camera, surface rendering, audio sources and the encoder
 * together behind an {@link SSZMediaCameraView}.</p>
 */
public class SSZMediaPublisher implements PlaybackControl {

    /**
     * Null until setConfig. start, startPreview and createCamera read it without a null check on
     * their paths.
     */
    public RecordConfig config;
    public SSZMediaCameraView cameraView;
    public CameraController camera;
    public SurfaceTextureWrapper surfaceTexture;
    public final EglCore analytics;
    public Context context;
    public SurfaceRenderer renderer;
    public FilterRenderer encoder;
    public AudioSource recorder;
    public PacedAudioWriter secondaryRecorder;
    public AudioSink activeRecorder;
    public Handler handler;
    /**
     * Despite its name, this holds the AudioConfig built by setConfig. streamSettings holds the
     * VideoConfig.
     */
    public AudioConfig videoSettings;
    public VideoConfig streamSettings;
    public MediaEncoder filterPipeline;
    public MainCallbackDispatcher mainDispatcher;
    public BackgroundCallbackDispatcher backgroundDispatcher;
    public RecorderAdapter filterManager;
    public AudioSink.AudioSinkListener surfaceListener;
    /**
     * A negative value means there is no pending zoom. setZoom ignores negatives, so the -1 passed
     * at the end of start(view) changes nothing.
     */
    public float pendingZoom = -1.0f;

    /**
     * The handler is bound to the calling thread's looper, or to the main looper if that thread
     * has none. Both dispatchers share that handler.
     */
    public SSZMediaPublisher(Context context) {
        this.context = context.getApplicationContext();
        this.analytics = EglCore.create();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        this.handler = new Handler(looper);
        this.mainDispatcher = new MainCallbackDispatcher(this.handler);
        this.backgroundDispatcher = new BackgroundCallbackDispatcher(this.handler);
        this.filterManager = new RecorderAdapter();
    }

    public void pauseFilters() {
        if (this.filterManager != null) {
            this.filterManager.startRecording();
        }
    }

    /**
     * Reads config, so setConfig must have been called. When stabilisation is enabled, the
     * stabilised factory is used and the context is not passed.
     */
    public final CameraController createCamera() {
        if (this.config.getStabilizationEnabled()) {
            return CameraFactory.createStabilized(true, null, this.config.getTranscodeEnabled());
        }
        return CameraFactory.create(this.context, null, this.config.getTranscodeEnabled());
    }

    /**
     * Pending handler messages are removed first, so no queued callback runs against a camera,
     * view or texture that is already disposed. EglCore is released last, after the surface
     * texture that was created from its surface config.
     */
    public void release() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.camera != null) {
            this.camera.dispose();
        }
        if (this.cameraView != null) {
            this.cameraView.destroy();
        }
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
        }
        if (this.analytics != null) {
            this.analytics.release();
        }
    }

    /**
     * Left empty, so viewport changes from the PlaybackControl side have no effect here.
     */
    @Override
    public void setViewport(int x, int y, int size) {
    }

    @Override
    public void start() {
        if (this.mainDispatcher != null) {
            this.mainDispatcher.setMode(1);
        }
    }

    /**
     * An interrupt while stopping is logged and does not propagate to the caller.
     */
    public void stopStream() {
        if (this.camera != null) {
            try {
                this.camera.stop();
            } catch (InterruptedException e) {
                Log.e("SSZMediaPublisher", "stop", e);
            }
        }
    }

    /**
     * If a camera exists, this reapplies the configured width, height and preview frame rate
     * before the view starts capture, so config must be set.
     */
    public void startPreview() {
        if (this.camera != null) {
            this.camera.setViewport(this.config.getWidth(), this.config.getHeight(), this.config.getPreviewFrameRate());
        }
        if (this.cameraView != null) {
            this.cameraView.startCapture();
        }
    }

    public void resumeFilters() {
        if (this.filterManager != null) {
            this.filterManager.stopRecording();
        }
    }

    /**
     * Before start(view) the encoder is null, so the value is only stored and start applies it at
     * its end. A zoom of 2 yields 1.6, 1 - 0.24 = 0.76, and 1.12.
     */
    public void setZoom(float zoom) {
        if (zoom >= 0.0f) {
            if (this.encoder == null) {
                // Applied once start() has created the renderer
                this.pendingZoom = zoom;
                return;
            }
            // Derives three translation values from zoom; for zoom = 1 they are 0.8, 1 - 0.12 = 0.88 and
            // 0.56.
            applyZoomLevel(0.8f * zoom, 1.0f - (0.8f * zoom * 0.15f), 0.8f * zoom * 0.7f);
        }
    }

    /**
     * pendingZoom is cleared only once an encoder has actually received the values.
     */
    public void applyZoomLevel(float tx, float ty, float tz) {
        if (this.encoder != null) {
            this.encoder.setTranslation(tx, ty, tz);
            this.pendingZoom = -1.0f;
        }
    }

    /**
     * A null or empty string makes the primary AudioSource the active producer; anything else
     * selects the PacedAudioWriter. The writer gets the source either way. Before start nothing
     * happens, because secondaryRecorder is null.
     */
    public void applySticker(String string, long j, int i) {
        if (this.secondaryRecorder != null) {
            if (TextUtils.isEmpty(string)) {
                this.activeRecorder = this.recorder;
            } else {
                this.activeRecorder = this.secondaryRecorder;
            }
            this.secondaryRecorder.setSource(string, j, i);
        }
    }

    public void setOrientation(int orientation) {
        if (this.camera != null) {
            this.camera.setOrientation(orientation);
        }
    }

    /**
     * Both settings objects are rebuilt on every call and pushed to each component that already
     * exists. Before start it only stores them for start to use.
     */
    public void setConfig(RecordConfig recordConfig) {
        this.config = recordConfig;
        this.videoSettings = this.config.buildAudioConfig();
        this.streamSettings = this.config.buildVideoConfig();
        if (this.encoder != null) {
            this.encoder.setOutputSize(this.videoSettings, this.streamSettings);
        }
        if (this.recorder != null) {
            this.recorder.updateConfig(this.videoSettings, this.streamSettings);
        }
        if (this.secondaryRecorder != null) {
            this.secondaryRecorder.setConfig(this.videoSettings, this.streamSettings);
        }
        if (this.filterPipeline != null) {
            this.filterPipeline.setConfig(this.videoSettings, this.streamSettings);
        }
    }

    public void onMessage(String message) {
    }

    public void setEffect(String path, boolean loop) {
        if (this.encoder != null) {
            this.encoder.setSource(path, loop);
        }
    }

    /**
     * Registers the same listener with both the main and the background dispatcher, so it receives
     * events posted through either one.
     */
    public void addListener(ChunkListener chunkListener) {
        this.mainDispatcher.add(chunkListener);
        this.backgroundDispatcher.add(chunkListener);
    }

    public void addRenderer(RecorderListener recorderListener) {
        this.filterManager.setDelegate(recorderListener);
    }

    /**
     * When passCamera is false, the view receives a null controller alongside the listener. Before
     * start there is no view, so the call does nothing.
     */
    public void setCameraCallback(BitmapListener bitmapListener, boolean passCamera) {
        if (this.cameraView != null) {
            SSZMediaCameraView sSZMediaCameraView = this.cameraView;
            CameraController cameraController = this.camera;
            if (!passCamera) {
                cameraController = null;
            }
            sSZMediaCameraView.setCallback(bitmapListener, cameraController);
        }
    }

    /**
     * Does nothing without a view or without config, so setConfig must come first. Calling this
     * again replaces each component with a new one built from the current settings.
     */
    public void start(SSZMediaCameraView sSZMediaCameraView) {
        if (sSZMediaCameraView != null && this.config != null) {
            EglCore.SurfaceConfig surfaceConfig = this.analytics.getSurfaceConfig();
            this.camera = createCamera();
            this.surfaceTexture = SurfaceTextureWrapper.create("MediaSurfaceTexture", surfaceConfig);
            this.cameraView = sSZMediaCameraView;
            this.encoder = new FilterRenderer(this.context, this.mainDispatcher, this.streamSettings);
            this.recorder = new AudioSource(this.context, this.mainDispatcher, this.videoSettings);
            this.secondaryRecorder = new PacedAudioWriter(this.context, this.mainDispatcher, this.videoSettings);
            List<EncoderCallback> arrayList = new ArrayList<>();
            arrayList.add(this.filterManager);
            // filterManager is the only encoder callback, so encoder events reach callers through
            // the RecorderAdapter delegate.
            this.filterPipeline = new MediaEncoder.Builder().setDispatcher(this.backgroundDispatcher).setAudioConfig(this.videoSettings).setVideoConfig(this.streamSettings).setCallbacks(new EncoderCallbackList(arrayList)).build();
            // Built for each start(), so the producers feed the encoder just created.
            this.surfaceListener = new WeakPublisherListener(this.filterPipeline);
            this.encoder.setFrameListener(this.surfaceListener);
            this.recorder.setListener(this.surfaceListener);
            this.secondaryRecorder.setListener(this.surfaceListener);
            // The primary AudioSource starts out active. applySticker can switch to the writer
            // later.
            this.activeRecorder = this.recorder;
            // The same SurfaceRenderer instance is passed twice to initialize, filling two roles
            // in the view.
            this.renderer = new SurfaceRenderer(this.mainDispatcher, this.surfaceTexture, this.cameraView.getRenderer(), this.encoder);
            this.cameraView.initialize(surfaceConfig, this, this.renderer, this.renderer);
            this.cameraView.setGestureHandler(new ZoomGestureHandler(this.context, this.camera));
            this.camera.attach(this.surfaceTexture, this.context, this.renderer);
            // The camera is attached to the surface texture and renderer before the viewport is
            // set.
            this.camera.setViewport(this.config.getWidth(), this.config.getHeight(), this.config.getPreviewFrameRate());
            setZoom(this.pendingZoom);
        }
    }

    /**
     * Needs start(view) to have run, since filterPipeline, encoder and activeRecorder are used
     * unguarded. If the pipeline is not ready, no producer is started and false is returned.
     */
    public boolean resume() {
        if (!this.filterPipeline.isReady()) {
            return false;
        }
        this.encoder.start();
        this.activeRecorder.start();
        return true;
    }

    /**
     * Returns -1 for a null or empty path, -3 without a RecorderAdapter, 0 when finishRecording
     * succeeds after the path is set, and -2 otherwise.
     */
    public int selectFilter(String outputPath) {
        if (TextUtils.isEmpty(outputPath)) {
            return -1;
        }
        if (this.filterManager == null) {
            return -3;
        }
        this.filterManager.setOutputPath(outputPath);
        if (this.filterManager.finishRecording()) {
            return 0;
        }
        return -2;
    }

    public void setResolution(CameraResolution cameraResolution) {
        if (this.camera != null) {
            this.camera.applyResolution(cameraResolution);
        }
    }

    /**
     * The producers are stopped before the encoder pipeline is paused. Like resume, this needs
     * start(view) to have run first.
     */
    public void pause() {
        this.encoder.stop();
        this.activeRecorder.stop();
        this.filterPipeline.pause();
    }

    public void clearFilters() {
        if (this.filterManager != null) {
            this.filterManager.release();
        }
    }

    /**
     * Reports false when there is no camera yet. Otherwise it returns the camera's own result.
     */
    public boolean setFlashEnabled(boolean enabled) {
        if (this.camera == null) {
            return false;
        }
        return this.camera.setFlash(enabled);
    }
}
