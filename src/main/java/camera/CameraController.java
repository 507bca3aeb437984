/*
 * Wraps a camera view and a MediaPublisher recorder built by CameraPushFactory, and exposes
 * preview, filter-driven recording, snapshots, zoom, camera selection and effects. initRecorder
 * runs from the constructor and wires recorder events and encoder results back into the
 * controller. The controller reposts them to the UI loop and hands them to the RecordListener held
 * in callback. Blocking work goes to AsyncExecutor through runInBackground, and listener calls go
 * through postToUi. A RecordListener must be set before startCapture. startCapture schedules
 * focusTask on the view and stopCapture removes it.
 */
package camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixtefen.android.appkit.thread.UILoop;
import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;
import com.dalveren.sz.sysalia.config.SSZMediaCameraConfig;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.mediautils.utils.SafeRunnableWrapper;

import java.io.File;
import java.util.concurrent.Callable;

import codec.RecorderListener;
import app.media.util.BitmapUtils;
import app.media.util2.CameraPushFactory;
import media.publish.MediaPublisher;
import executor.AsyncExecutor;

public class CameraController {
    public Activity activity;
    public SSZMediaCameraView cameraView;
    public SSZMediaCameraConfig config;
    public MediaPublisher recorder;

    /**
     * Set by setRecordListener and read without null checks by dispatchStart, dispatchStop and the
     * RecorderListener dispatchers, so it must be set before the recorder reports anything.
     */
    public RecordListener callback;
    /**
     * Passed to applySticker by focusAt; stays null until setSessionId is called.
     */
    public String sessionId;
    /**
     * Read only when initRecorder builds the recorder.
     */
    public String outputDir;
    /**
     * Assigned to centerFocus at the end of initRecorder, posted with a delay by startCapture and
     * removed by stopCapture.
     */
    public Runnable focusTask;

    public CameraController(Activity activity, SSZMediaCameraView cameraView, SSZMediaCameraConfig config) {
        this.activity = activity;
        this.cameraView = cameraView;
        this.config = config;
        // This runs before setOutputDir can be called, so the recorder is created while outputDir
        // is still null.
        initRecorder();
    }

    /**
     * Stops the stream before releasing the recorder; only reached through stopRecorderAsync,
     * which runs it on the UI loop.
     */
    private void stopRecorder() {
        recorder.stopStream();
        recorder.release();
    }

    /**
     * Code -8002 leads to callback.onStop and 8002 to callback.onStart, both reposted to the UI
     * loop; any other code is ignored and the bundle is never read.
     */
    private void onRecorderEvent(int eventType, Bundle bundle) {
        // recorder event codes forwarded to the record listener
        if (eventType == -8002) {
            postToUi(this::dispatchStop);
        } else if (eventType == 8002) {
            postToUi(this::dispatchStart);
        }
    }

    /**
     * The first call gets the screen centre in pixels, for example 540, 960 on a 1080x1920 screen;
     * the second gets the normalised centre 0.5, 0.5.
     */
    private void centerFocus() {
        cameraView.f(ScreenUtils.getScreenWidth(activity) / 2, ScreenUtils.getScreenHeight(activity) / 2);
        cameraView.c(0.5f, 0.5f);
    }

    /**
     * Pauses the recorder and its filters; reached only through restartInBackground, so it runs on
     * AsyncExecutor.
     */
    private void restartCapture() {
        recorder.pause();
        recorder.pauseFilters();
    }

    /**
     * A null frame posts onCancel to the UI loop. Otherwise the bitmap is saved at the view's
     * measured size, and onSuccess runs inside BitmapUtils' callback without being reposted.
     */
    private void handleSnapshot(SnapshotCallback callback, String path, Bitmap bitmap) {
        if (bitmap == null) {
            postToUi(() -> notifyCancel(callback));
        } else {
            BitmapUtils.saveBitmap(bitmap, path, cameraView.getMeasuredWidth(), cameraView.getMeasuredHeight(), new BitmapUtils.ResultCallback() {
                @Override
                public void onResult(String outputPath) {
                    if (callback != null) {
                        callback.onSuccess(outputPath);
                    }
                }
            });
        }
    }

    public void pausePreview() {
        recorder.pauseFilters();
        recorder.stopPreview();
    }

    /**
     * Removing focusTask keeps a centring that startCapture scheduled under a second earlier from
     * running after the stream stops.
     */
    public void stopCapture() {
        recorder.stopStream();
        cameraView.removeCallbacks(focusTask);
    }

    public void setViewSize(int width, int height) {
        // getLayoutParams is null for a view that has no params yet, so the view must already sit
        // in a parent or carry params.
        ViewGroup.LayoutParams params = cameraView.getLayoutParams();
        params.width = width;
        params.height = height;
        cameraView.setLayoutParams(params);
    }

    public void startCapture() {
        // Fails with IllegalArgumentException before the recorder is touched when no
        // RecordListener is set.
        requireEventCallback();
        recorder.start(cameraView);
        cameraView.postDelayed(focusTask, 1000L);
    }

    public final void requireEventCallback() {
        if (callback == null)
            throw new IllegalArgumentException("eventCallback can't be null");
    }

    /**
     * Only a non-empty name resumes filters and recording and selects the filter; null or empty
     * does nothing. Being synchronized with stopAndNotify, the background tasks from
     * startRecordingWithPath and stopRecordingAsync run one at a time per controller.
     */
    public final synchronized void beginRecording(String filter) {
        if (!TextUtils.isEmpty(filter)) {
            recorder.resumeFilters();
            recorder.resume();
            recorder.selectFilter(filter);
        }
    }

    /**
     * Filters are cleared and the recorder paused on the calling thread; the listener's onStop
     * follows later on the UI loop.
     */
    public final synchronized void stopAndNotify(StopListener listener) {
        recorder.clearFilters();
        recorder.pause();
        postToUi(() -> notifyStop(listener));
    }

    /**
     * Creates dir if it is missing and appends a millisecond timestamp without adding a separator.
     * A dir of "/rec/" gives "/rec/" plus the yyyy-MM-dd-HH-mm-ss-SSS time plus ".mp4", while
     * "/rec" glues the name onto the folder name.
     */
    public String buildOutputPath(String dir) {
        if (!new File(dir).exists()) {
            new File(dir).mkdirs();
        }
        return dir + new java.text.SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
                .format(new java.util.Date()) + ".mp4";
    }

    /**
     * Each call builds a fresh recorder and registers the event listener and the RecorderListener
     * on it; focusTask is set last.
     */
    public final void initRecorder() {
        recorder = CameraPushFactory.createPushClient(activity, outputDir, config);
        recorder.addListener(this::onRecorderEvent);
        recorder.addRenderer(new RecorderListener() {
            @Override
            public void onFinished(String outputPath, long durationMs, long filesize, long extra) {
                // The extra value is dropped; path, duration and size reach onComplete on the UI
                // loop.
                postToController(CameraController.this, () -> dispatchComplete(outputPath, durationMs, filesize));
            }

            @Override
            public void onTick(long durationMs) {
                postToController(CameraController.this, () -> dispatchTick(durationMs));
            }

            private void dispatchComplete(String outputPath, long durationMs, long filesize) {
                getCallback(CameraController.this).onComplete(outputPath, durationMs, filesize);
            }

            private void dispatchTick(long durationMs) {
                // Integer division truncates, so 2999 ms is reported as 2 seconds.
                getCallback(CameraController.this).onTick(durationMs / 1000L);
            }
        });
        focusTask = this::centerFocus;
    }

    public static void notifyStop(StopListener listener) {
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * Static bridges let the anonymous RecorderListener reach the controller's UI posting and its
     * listener.
     */
    public static void postToController(CameraController controller, Runnable task) {
        controller.postToUi(task);
    }

    public static RecordListener getCallback(CameraController controller) {
        return controller.callback;
    }

    public static void notifyCancel(SnapshotCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void releaseInBackground() {
        runInBackground(this::releaseRecorder);
    }

    public void focusAt(int x, int y) {
        recorder.applySticker(sessionId, x, y);
    }

    public final void postToUi(Runnable runnable) {
        UILoop.getInstance().post(new SafeRunnableWrapper(runnable));
    }

    /**
     * The Callable runs the wrapped runnable and returns null, so the submitted task carries no
     * result.
     */
    public final void runInBackground(Runnable runnable) {
        AsyncExecutor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnableWrapper(runnable).run();
                return null;
            }
        });
    }

    private void dispatchStop() {
        callback.onStop();
    }

    private void dispatchStart() {
        callback.onStart();
    }

    private void releaseRecorder() {
        recorder.release();
    }

    public void setZoom(float level) {
        recorder.setZoom(level);
    }

    public void startRecordingWithPath(String path) {
        // The path is used as the filter name, so an empty path leaves recording unchanged.
        runInBackground(() -> beginRecording(path));
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEffect(String effectPath, boolean enable) {
        recorder.setEffect(effectPath, enable);
    }

    public void stopRecordingAsync(StopListener listener) {
        runInBackground(() -> stopAndNotify(listener));
    }

    public void setRecordListener(RecordListener listener) {
        this.callback = listener;
    }

    public void clearPreview() {
        recorder.setResolution(null);
    }

    public void selectBackCamera() {
        recorder.setOrientation(1);
    }

    public void restartInBackground() {
        runInBackground(() -> restartCapture());
    }

    public void setOutputDir(String dir) {
        this.outputDir = dir;
    }

    public void selectFrontCamera() {
        recorder.setOrientation(2);
    }

    public void takeSnapshot(String path, SnapshotCallback callback) {
        // The frame the recorder later delivers goes to handleSnapshot together with this path and
        // callback.
        recorder.setCameraCallback((frame) -> handleSnapshot(callback, path, frame), true);
    }

    public void setMuted(boolean muted) {
        // The flag is passed unchanged to recorder.setFlashEnabled.
        recorder.setFlashEnabled(muted);
    }

    public void stopRecorderAsync() {
        // Stop and release run on the UI loop, not on AsyncExecutor.
        postToUi(() -> stopRecorder());
    }

    public interface StopListener {
        void onStop();
    }

    public interface SnapshotCallback {
        void onSuccess(String path);

        void onCancel();
    }
}
