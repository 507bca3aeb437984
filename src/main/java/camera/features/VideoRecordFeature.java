/*
 * Records video to a file while attached. onStart begins a recording to the output file resolved
 * from the function's file setting, and onStop ends it. The camera listener forwards start,
 * finish, saved-file and reason-5 error events to the function's listener.
 */
package camera.features;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraView;
import com.dalveren.multifunctionalcamera.function.SaveFileFunction;

import blocks.read.RecordableBlock;
import com.otaliastudios.cameraview.CameraListener;

import utils.BoxManager;

import java.io.File;

public class VideoRecordFeature extends CameraFeature<SaveFileFunction> implements RecordableBlock {
    public CameraListener cameraListener;

    public VideoRecordFeature(SaveFileFunction function) {
        super(function);
        cameraListener = new VideoRecordListener();
    }

    @Override
    public void onAttach(CameraView cameraView) {
        super.onAttach(cameraView);
        cameraView.addCameraListener(cameraListener);
    }

    @Override
    public void onDetach() {
        if (cameraView != null) {
            cameraView.removeCameraListener(cameraListener);
            // Stopping here, before super.onDetach clears cameraView, ends any running recording;
            // once the view is cleared, onStop would do nothing.
            onStop();
        }
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped while a recording is running, so repeated starts do not begin a second one.
        if (cameraView != null && !cameraView.isTakingVideo()) {
            File saveFile = BoxManager.getOutputFile(cameraView.getContext().getApplicationContext(), function.file);
            cameraView.takeVideo(saveFile);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cameraView != null && cameraView.isTakingVideo()) {
            cameraView.stopVideo();
        }
    }

    public class VideoRecordListener extends CameraListener {
        /**
         * Read once, when the outer constructor builds this listener.
         */
        public SaveFileFunction.SaveFileListener callback = function.getListener();

        @Override
        public void onVideoTaken(com.otaliastudios.cameraview.VideoResult result) {
            // Events are forwarded only while attached and with a listener set.
            if (cameraView != null && callback != null) {
                callback.onSaved(result.getFile());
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
        public void onCameraError(CameraException exception) {
            if (cameraView != null && callback != null) {
                // Errors with any reason other than 5 are not forwarded.
                if (exception.getReason() == 5) {
                    callback.onError(exception);
                }
            }
        }
    }
}
