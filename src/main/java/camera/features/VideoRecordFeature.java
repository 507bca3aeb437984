package camera.features;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraView;
import com.dalveren.multifunctionalcamera.function.SaveFileFunction;

import blocks.read.RecordableBlock;
import callbacks.CaptureListener;

import utils.BoxManager;

import java.io.File;

/**
 * Starts and stops video recording, and forwards recording events to the SaveFileListener.
 */
public class VideoRecordFeature extends CameraFeature<SaveFileFunction> implements RecordableBlock {
    public CaptureListener cameraListener;

    public VideoRecordFeature(SaveFileFunction function) {
        super(function);
        cameraListener = new VideoRecordListener();
    }

    @Override
    public void onAttach(CameraView cameraView) {
        super.onAttach(cameraView);
        cameraView.s(cameraListener);
    }

    @Override
    public void onDetach() {
        if (cameraView != null) {
            cameraView.K(cameraListener);
            // Any active recording is stopped while cameraView is still set.
            onStop();
        }
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (cameraView != null && !cameraView.F()) {
            // A new output file is resolved on each start, using the application context.
            File saveFile = BoxManager.getOutputFile(cameraView.getContext().getApplicationContext(), function.file);
            cameraView.P(saveFile);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cameraView != null && cameraView.F()) {
            cameraView.N();
        }
    }

    public class VideoRecordListener extends CaptureListener {
        /**
         * Captured when the feature is constructed. A listener set later is not seen.
         */
        public SaveFileFunction.SaveFileListener callback = function.getListener();

        @Override
        public void onVideoTaken(com.otaliastudios.cameraview.b_2 result) {
            if (cameraView != null && callback != null) {
                callback.onSaved(result.a());
            }
        }

        @Override
        public void onVideoRecordingStart() {
            if (cameraView != null && callback != null) {
                callback.onStarted();
            }
        }

        @Override
        public void onVideoRecordingEnd() {
            if (cameraView != null && callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onError(CameraException exception) {
            if (cameraView != null && callback != null) {
                // Only reason-5 errors are forwarded. All other errors are dropped.
                if (exception.getReason() == 5) {
                    callback.onError(exception);
                }
            }
        }
    }
}
