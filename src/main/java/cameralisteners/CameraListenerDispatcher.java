package cameralisteners;

import android.graphics.PointF;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One camera listener that hands every event on to the listeners of a shared list, in list
 * order. The list is read at each event, so later adds and removes take effect at once.
 */
public class CameraListenerDispatcher extends CameraListener {

    private final List<CameraListener> listeners;

    public CameraListenerDispatcher(List<CameraListener> listeners) {
        this.listeners = listeners;
    }

    /** A copy, so a listener may remove itself while being called. */
    private List<CameraListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    @Override
    public void onCameraOpened(CameraOptions options) {
        for (CameraListener listener : snapshot()) listener.onCameraOpened(options);
    }

    @Override
    public void onCameraClosed() {
        for (CameraListener listener : snapshot()) listener.onCameraClosed();
    }

    @Override
    public void onCameraError(CameraException exception) {
        for (CameraListener listener : snapshot()) listener.onCameraError(exception);
    }

    @Override
    public void onPictureTaken(PictureResult result) {
        for (CameraListener listener : snapshot()) listener.onPictureTaken(result);
    }

    @Override
    public void onVideoTaken(VideoResult result) {
        for (CameraListener listener : snapshot()) listener.onVideoTaken(result);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        for (CameraListener listener : snapshot()) listener.onOrientationChanged(orientation);
    }

    @Override
    public void onAutoFocusStart(PointF point) {
        for (CameraListener listener : snapshot()) listener.onAutoFocusStart(point);
    }

    @Override
    public void onAutoFocusEnd(boolean successful, PointF point) {
        for (CameraListener listener : snapshot()) listener.onAutoFocusEnd(successful, point);
    }

    @Override
    public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
        for (CameraListener listener : snapshot()) listener.onZoomChanged(newValue, bounds, fingers);
    }

    @Override
    public void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
        for (CameraListener listener : snapshot()) listener.onExposureCorrectionChanged(newValue, bounds, fingers);
    }

    @Override
    public void onVideoRecordingStart() {
        for (CameraListener listener : snapshot()) listener.onVideoRecordingStart();
    }

    @Override
    public void onVideoRecordingEnd() {
        for (CameraListener listener : snapshot()) listener.onVideoRecordingEnd();
    }

    @Override
    public void onPictureShutter() {
        for (CameraListener listener : snapshot()) listener.onPictureShutter();
    }
}
