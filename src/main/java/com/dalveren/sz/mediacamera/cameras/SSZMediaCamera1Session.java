/*
 * Runs one preview session on an android.hardware.Camera device and exposes focus, zoom and torch
 * controls. openCamera opens the device, picks preview and picture sizes, applies the parameters
 * and builds the session, whose constructor starts preview at once. Frames reach the
 * CameraCallback either as NV21 byte arrays recycled through three queued buffers or as
 * TextureRenderer textures, depending on captureToTexture. state gates the frame and control
 * paths, and stopInternal moves it to STOPPED once. Work must stay on the thread that built the
 * session, because assertCameraThread checks it against cameraThreadHandler's Looper; tap focus
 * also posts a reset there.
 */
package com.dalveren.sz.mediacamera.cameras;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import cameraapi.CameraCallback;
import cameraapi.FocusCallback;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.mediacamera.contracts.camera.ISSZMediaCameraSession;
import com.dalveren.sz.mediacamera.contracts.camera.SessionCallback;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import preview.PreviewConfig;
import preview.PreviewSize;
import texture.TextureRenderer;

public class SSZMediaCamera1Session implements ISSZMediaCameraSession {

    public final int cameraId;
    /**
     * Set when the first frame arrives on either frame path.
     */
    public boolean firstFrameReported = false;
    public final Camera camera;
    /**
     * Mode last passed to setFocusMode, reapplied when a tap focus is reset. It starts at 1, which
     * applyFocusMode treats like any value other than 2.
     */
    public int focusMode = 1;
    public final Camera.CameraInfo info;
    /**
     * Read once in the constructor, so getFrameOrientation does not follow later display rotation.
     */
    public int displayRotation;
    public final CameraCallback events;
    public SessionState state;
    public final Context context;
    // Restores the regular focus mode after a tap-to-focus
    public Runnable resetFocusRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            try {
                // Skips the reset if the session stopped meanwhile. Areas are cleared only when
                // the device reports support for them. Exceptions are swallowed, so a failing
                // reset leaves the tap focus in place.
                if (SSZMediaCamera1Session.this.state == SessionState.RUNNING && SSZMediaCamera1Session.this.camera != null) {
                    SSZMediaCamera1Session.this.camera.cancelAutoFocus();
                    Camera.Parameters parameters = SSZMediaCamera1Session.this.camera.getParameters();
                    int maxNumFocusAreas = parameters.getMaxNumFocusAreas();
                    int maxNumMeteringAreas = parameters.getMaxNumMeteringAreas();
                    if (maxNumFocusAreas > 0) {
                        parameters.setFocusAreas(null);
                    }
                    if (maxNumMeteringAreas > 0) {
                        parameters.setMeteringAreas(null);
                    }
                    SSZMediaCamera1Session.this.applyFocusMode(parameters, SSZMediaCamera1Session.this.focusMode);
                    SSZMediaCamera1Session.this.camera.setParameters(parameters);
                }
            } catch (Exception unused) {
            }
        }
    };
    public final TextureRenderer textureRenderer;
    public final long constructionTimeNs;
    public final boolean captureToTexture;
    public final PreviewConfig previewConfig;
    /**
     * new Handler() binds to the Looper of the constructing thread. That thread becomes the camera
     * thread for assertCameraThread and runs the focus reset; a thread without a Looper makes
     * construction throw.
     */
    public final Handler cameraThreadHandler = new Handler();

    public enum SessionState {
        RUNNING,
        STOPPED
    }

    /**
     * Byte-buffer frame path. Frames from another Camera instance are logged and dropped, and
     * frames after stop are dropped too; in both cases the buffer is not requeued. Timestamps are
     * elapsedRealtime milliseconds converted to nanoseconds, e.g. 1234 ms becomes 1,234,000,000
     * ns.
     */
    public static void handlePreviewFrame(SSZMediaCamera1Session session, byte[] data, Camera camera) {
        session.assertCameraThread();
        if (camera != session.camera) {
            Log.e("Camera1Session", "Callback from a different camera. This should never happen.");
        } else if (session.state != SessionState.RUNNING) {
        } else {
            long timestampNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
            if (!session.firstFrameReported) {
                TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - session.constructionTimeNs);
                session.firstFrameReported = true;
            }
            session.events.onFrame(session, data, 3, session.previewConfig.width, session.previewConfig.height, session.getFrameOrientation(), timestampNs);
            // Returns the array to the camera after onFrame, so the camera may refill it and a
            // consumer must copy any data it keeps. Without this, the three buffers queued in
            // openCamera run out and later preview frames are dropped.
            camera.addCallbackBuffer(data);
        }
    }

    public SSZMediaCamera1Session(CameraCallback cameraCallback, boolean captureToTexture, Context context, TextureRenderer textureRenderer, int cameraId, Camera camera, Camera.CameraInfo cameraInfo, PreviewConfig previewConfig, long constructionTimeNs) {
        new StringBuilder().append("Create new camera1 session on camera ").append(cameraId);
        this.events = cameraCallback;
        this.captureToTexture = captureToTexture;
        this.context = context;
        this.textureRenderer = textureRenderer;
        this.cameraId = cameraId;
        this.camera = camera;
        this.info = cameraInfo;
        this.previewConfig = previewConfig;
        this.constructionTimeNs = constructionTimeNs;
        this.displayRotation = getDeviceOrientation();
        // Preview starts inside the constructor, so a session handed to onSuccess is either
        // running or already stopped with onError sent.
        startSession();
    }

    /**
     * Sets all values on one Parameters object and applies them with a single setParameters call;
     * a rejected combination throws RuntimeException, which openCamera turns into onFailure. NV21
     * is set only for the byte-buffer path, and continuous-video focus only when the device lists
     * it.
     */
    public static void updateCameraParameters(Camera camera, Camera.Parameters parameters, PreviewConfig previewConfig, PreviewSize pictureSize, boolean captureToTexture) {
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        PreviewConfig.FpsRange fpsRange = previewConfig.fpsRange;
        parameters.setPreviewFpsRange(fpsRange.min, fpsRange.max);
        parameters.setPreviewSize(previewConfig.width, previewConfig.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        if (!captureToTexture) {
            parameters.setPreviewFormat(ImageFormat.NV21);
        }
        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }
        if (supportedFocusModes.contains("continuous-video")) {
            parameters.setFocusMode("continuous-video");
        }
        camera.setParameters(parameters);
    }

    public final void startSession() {
        assertCameraThread();
        this.state = SessionState.RUNNING;
        // On a camera error the session stops first. It then reports eviction as onDisconnected
        // and any other code, including server death, as onError with the built message.
        this.camera.setErrorCallback(new Camera.ErrorCallback() {
            @Override // android.hardware.Camera.ErrorCallback
            public void onError(int error, Camera camera) {
                String message;
                if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
                    message = "Camera server died!";
                } else {
                    message = "Camera error: " + error;
                }
                Log.e("Camera1Session", message);
                SSZMediaCamera1Session.this.stopInternal();
                if (error == Camera.CAMERA_ERROR_EVICTED) {
                    SSZMediaCamera1Session.this.events.onDisconnected(SSZMediaCamera1Session.this);
                } else {
                    SSZMediaCamera1Session.this.events.onError(SSZMediaCamera1Session.this, message);
                }
            }
        });
        // Exactly one frame path is registered, matching captureToTexture.
        if (this.captureToTexture) {
            registerTextureCallback();
        } else {
            registerPreviewCallback();
        }
        try {
            this.camera.startPreview();
        } catch (RuntimeException e) {
            stopInternal();
            this.events.onError(this, e.getMessage());
        }
    }

    /**
     * Cancels any pending focus reset, then picks a mode. It uses continuous-video when mode is 2
     * and the device supports it; otherwise it takes the first supported of continuous-picture,
     * infinity and fixed. If none is supported, the current mode, such as auto from focusAt,
     * stays. It only edits parameters, so the caller must call setParameters.
     */
    public final void applyFocusMode(Camera.Parameters parameters, int mode) {
        Handler handler = this.cameraThreadHandler;
        if (handler != null) {
            handler.removeCallbacks(this.resetFocusRunnable);
        }
        Camera camera = this.camera;
        if (camera != null && parameters != null) {
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (mode != 2 || !supportedFocusModes.contains("continuous-video")) {
                if (supportedFocusModes.contains("continuous-picture")) {
                    parameters.setFocusMode("continuous-picture");
                } else if (supportedFocusModes.contains("infinity")) {
                    parameters.setFocusMode("infinity");
                } else if (supportedFocusModes.contains("fixed")) {
                    parameters.setFocusMode("fixed");
                }
            } else {
                parameters.setFocusMode("continuous-video");
            }
        }
    }

    /**
     * Degrees needed to turn a frame upright for the rotation read at construction. For the front
     * camera, orientation 270 with rotation 90 gives (360 - 0) % 360 = 0. For the back camera, 90
     * with 270 gives (90 - 270 + 360) % 360 = 180.
     */
    public final int getFrameOrientation() {
        int rotation = this.displayRotation;
        Camera.CameraInfo cameraInfo = this.info;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - ((cameraInfo.orientation + rotation) % 360)) % 360;
        }
        return ((cameraInfo.orientation - rotation) + 360) % 360;
    }

    /**
     * Converts a tap given as 0..1 fractions into the Camera1 area space of -1000..1000. The rect
     * starts at the tap point and extends scale * 200 units right and down, e.g. scale = 2 gives
     * 400.
     * Only the far edges are clamped, so it shrinks near the right or bottom: x = 0.9 gives left
     * 800 and right 1000.
     */
    public final Rect calculateFocusArea(float x, float y, float scale) {
        float size = scale * 200.0f;
        // Flips x horizontally for a front-facing camera before any rotation.
        if (this.info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            x = 1.0f - x;
        }
        // Each quarter turn maps (x, y) to (y, 1 - x); the double negation reduces to y. E.g. with
        // orientation 90, (0.25, 0.75) becomes (0.75, 0.75).
        int quarterTurns = getFrameOrientation() / 90;
        for (int i = 0; i < quarterTurns; i++) {
            float rotatedX = -(-(y - 0.5f)) + 0.5f;
            y = -(x - 0.5f) + 0.5f;
            x = rotatedX;
        }
        // Maps 0..1 onto -1000..1000, e.g. 0.5 gives 0 and 0.25 gives -500.
        int left = (int) ((x * 2000.0f) - 1000.0f);
        int top = (int) ((y * 2000.0f) - 1000.0f);
        if (left < -1000) {
            left = -1000;
        }
        if (top < -1000) {
            top = -1000;
        }
        int right = left + ((int) size);
        int bottom = ((int) size) + top;
        if (right > 1000) {
            right = 1000;
        }
        if (bottom > 1000) {
            bottom = 1000;
        }
        return new Rect(left, top, right, bottom);
    }

    /**
     * Each filled buffer from the pool queued in openCamera goes through handlePreviewFrame.
     */
    public final void registerPreviewCallback() {
        this.camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override // android.hardware.Camera.PreviewCallback
            public void onPreviewFrame(byte[] data, Camera camera) {
                handlePreviewFrame(SSZMediaCamera1Session.this, data, camera);
            }
        });
    }

    /**
     * Texture path. Frames arriving after stop are released to the renderer at once; running
     * frames go on with the preview size and current orientation and are not released here.
     */
    public final void registerTextureCallback() {
        this.textureRenderer.setFrameCallback(new TextureRenderer.FrameCallback() {
            @Override
            public void onFrame(int textureId, SSZMatrix4 transformMatrix, long timestampNs) {
                SSZMediaCamera1Session.this.assertCameraThread();
                if (SSZMediaCamera1Session.this.state != SessionState.RUNNING) {
                    SSZMediaCamera1Session.this.textureRenderer.releaseFrame();
                    return;
                }
                if (!SSZMediaCamera1Session.this.firstFrameReported) {
                    TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - SSZMediaCamera1Session.this.constructionTimeNs);
                    SSZMediaCamera1Session.this.firstFrameReported = true;
                }
                int frameOrientation = SSZMediaCamera1Session.this.getFrameOrientation();
                SSZMediaCamera1Session.this.events.onTextureFrame(SSZMediaCamera1Session.this, textureId, 11, SSZMediaCamera1Session.this.previewConfig.width, SSZMediaCamera1Session.this.previewConfig.height, transformMatrix, frameOrientation, timestampNs);
            }
        });
    }

    /**
     * Only the first call moves to STOPPED, releases the texture renderer and the camera, and
     * sends onClosed. Release failures are printed, and onClosed still fires; later calls return
     * at once. It must run on the camera thread.
     */
    public final void stopInternal() {
        assertCameraThread();
        if (this.state == SessionState.STOPPED) {
            return;
        }
        this.state = SessionState.STOPPED;
        this.textureRenderer.release();
        try {
            this.camera.stopPreview();
            this.camera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.events.onClosed(this);
    }

    /**
     * Opens camera cameraId with a preview chosen for the requested size (width, height) and frame
     * rate fps. Open and texture failures go to onFailure, and the camera is released when its
     * preview texture cannot be set.
     */
    public static void openCamera(final SessionCallback sessionCallback, final CameraCallback cameraCallback, final boolean captureToTexture, final Context context, final TextureRenderer textureRenderer, final int cameraId, final int width, final int height, final int fps) {
        final long nanoTime = System.nanoTime();
        new StringBuilder().append("Open camera ").append(cameraId);
        // onOpening is sent before any open attempt, so it precedes every onFailure.
        cameraCallback.onOpening();
        final Camera camera;
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            sessionCallback.onFailure(ISSZMediaCameraSession.FailureType.ERROR, e.getMessage());
            return;
        }
        try {
            camera.setPreviewTexture(textureRenderer.getSurfaceTexture());
        } catch (IOException e) {
            camera.release();
            sessionCallback.onFailure(ISSZMediaCameraSession.FailureType.ERROR, e.getMessage());
            return;
        }
        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        PreviewConfig previewConfig;
        try {
            Camera.Parameters parameters = camera.getParameters();
            previewConfig = findPreviewConfig(parameters, width, height, fps);
            updateCameraParameters(camera, parameters, previewConfig, findPictureSize(parameters, width, height), captureToTexture);
        } catch (RuntimeException e) {
            camera.release();
            sessionCallback.onFailure(ISSZMediaCameraSession.FailureType.ERROR, e.getMessage());
            return;
        }
        if (!captureToTexture) {
            // Queues three buffers, each one preview frame of the chosen config, for
            // setPreviewCallbackWithBuffer.
            int frameSize = previewConfig.frameSize();
            for (int i = 0; i < 3; i++) {
                camera.addCallbackBuffer(ByteBuffer.allocateDirect(frameSize).array());
            }
        }
        // Display orientation stays 0; consumers get the rotation as the orientation passed with
        // each frame.
        camera.setDisplayOrientation(0);
        // onSuccess receives a session whose constructor has already started preview.
        sessionCallback.onSuccess(new SSZMediaCamera1Session(cameraCallback, captureToTexture, context, textureRenderer, cameraId, camera, cameraInfo, previewConfig, nanoTime));
    }

    /**
     * Leaves the choice of fps range and preview size to ParameterChooser over the device's
     * supported lists, and combines the results.
     */
    public static PreviewConfig findPreviewConfig(Camera.Parameters parameters, int width, int height, int fps) {
        List<PreviewConfig.FpsRange> parseFpsRanges = ParameterParser.parseFpsRanges(parameters.getSupportedPreviewFpsRange());
        new StringBuilder().append("Available fps ranges: ").append(parseFpsRanges);
        PreviewConfig.FpsRange chooseFpsRange = ParameterChooser.chooseFpsRange(parseFpsRanges, fps);
        PreviewSize chooseSize = ParameterChooser.chooseSize(ParameterParser.parseSizes(parameters.getSupportedPreviewSizes()), width, height);
        return new PreviewConfig(chooseSize.width, chooseSize.height, chooseFpsRange);
    }

    @Override // com.dalveren.sz.mediacamera.contracts.camera.ISSZMediaCameraSession
    public void setFocusMode(int mode) {
        this.focusMode = mode;
        Camera camera = this.camera;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                applyFocusMode(parameters, mode);
                this.camera.setParameters(parameters);
            } catch (Exception unused) {
            }
        }
    }

    @Override // com.dalveren.sz.mediacamera.contracts.camera.ISSZMediaCameraSession
    public void stop() {
        Handler handler = this.cameraThreadHandler;
        if (handler != null) {
            handler.removeCallbacks(this.resetFocusRunnable);
        }
        new StringBuilder().append("Stop camera1 session on camera ").append(this.cameraId);
        assertCameraThread();
        if (this.state != SessionState.STOPPED) {
            long nanoTime = System.nanoTime();
            stopInternal();
            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime);
        }
    }

    /**
     * Chooses among supported picture sizes using the requested preview dimensions.
     */
    public static PreviewSize findPictureSize(Camera.Parameters parameters, int width, int height) {
        return ParameterChooser.chooseSize(ParameterParser.parseSizes(parameters.getSupportedPictureSizes()), width, height);
    }

    @Override // com.dalveren.sz.mediacamera.contracts.camera.ISSZMediaCameraSession
    public void focusAt(final FocusCallback focusCallback, float x, float y) {
        if (this.state == SessionState.RUNNING && this.camera != null) {
            Camera.Parameters parameters;
            try {
                parameters = this.camera.getParameters();
                parameters.setFocusMode("auto");
            } catch (Exception e) {
                if (focusCallback != null) {
                    focusCallback.onFailure("cancel autoFocus or getParameters error :" + e.getMessage());
                }
                return;
            }
            Rect rect = null;
            if (parameters.getMaxNumFocusAreas() > 0) {
                ArrayList<Camera.Area> focusAreas = new ArrayList<>();
                rect = calculateFocusArea(x, y, 2.0f);
                focusAreas.add(new Camera.Area(rect, 1000));
                parameters.setFocusAreas(focusAreas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                ArrayList<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(new Camera.Area(calculateFocusArea(x, y, 3.0f), 1000));
                parameters.setMeteringAreas(meteringAreas);
            }
            final Rect focusRect = rect;
            try {
                this.camera.setParameters(parameters);
                this.camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override // android.hardware.Camera.AutoFocusCallback
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            if (focusCallback != null) {
                                focusCallback.onSuccess(focusRect);
                            }
                        } else {
                            if (focusCallback != null) {
                                focusCallback.onFailure("onAutoFocus error");
                            }
                        }
                        // Posted whether or not focus succeeded; applyFocusMode, through
                        // setFocusMode or an earlier reset, and stop remove it.
                        SSZMediaCamera1Session.this.cameraThreadHandler.postDelayed(SSZMediaCamera1Session.this.resetFocusRunnable, 3000L);
                    }
                });
                return;
            } catch (Exception e) {
                if (focusCallback != null) {
                    focusCallback.onFailure("autoFocus error :" + e.getMessage());
                }
                return;
            }
        }
        if (focusCallback != null) {
            focusCallback.onFailure("handleFocus error while camera status is not running");
        }
    }

    @Override // com.dalveren.sz.mediacamera.contracts.camera.ISSZMediaCameraSession
    public int getCameraFacing() {
        // Returns 0 for front, 1 for any other facing, and -1 without camera info.
        Camera.CameraInfo cameraInfo = this.info;
        if (cameraInfo != null) {
            return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 0 : 1;
        }
        return -1;
    }

    @Override // com.dalveren.sz.mediacamera.contracts.camera.ISSZMediaCameraSession
    public boolean setZoom(float ratio) {
        Camera camera = this.camera;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                int maxZoom = 0;
                if (parameters.isZoomSupported()) {
                    maxZoom = parameters.getMaxZoom();
                }
                int zoom = (int) (ratio * maxZoom);
                if (parameters.getMaxZoom() > 0 && parameters.isZoomSupported()) {
                    if (zoom >= 0 && zoom <= maxZoom) {
                        parameters.setZoom(zoom);
                        this.camera.setParameters(parameters);
                        return true;
                    }
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override // com.dalveren.sz.mediacamera.contracts.camera.ISSZMediaCameraSession
    public boolean setTorch(boolean on) {
        Camera camera = this.camera;
        if (camera == null || this.state != SessionState.RUNNING) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            if (supportedFlashModes != null && !supportedFlashModes.isEmpty() && supportedFlashModes.contains("torch")) {
                if (on) {
                    parameters.setFlashMode("torch");
                } else {
                    parameters.setFlashMode("off");
                }
                this.camera.setParameters(parameters);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Throws unless called on the thread whose Looper backs cameraThreadHandler.
     */
    public final void assertCameraThread() {
        if (Thread.currentThread() != this.cameraThreadHandler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong thread");
        }
    }

    /**
     * Converts the default display's Surface rotation constant to degrees; any other value,
     * including ROTATION_0, gives 0.
     */
    public final int getDeviceOrientation() {
        int rotation = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90) {
            return 90;
        }
        if (rotation == Surface.ROTATION_180) {
            return 180;
        }
        if (rotation == Surface.ROTATION_270) {
            return 270;
        }
        return 0;
    }
}
