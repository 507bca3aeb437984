/*
 * Base lifecycle for a camera feature bound to one function. Attach stores the view and then runs
 * onAttach, detach runs onDetach and then clears the view, and onStart and onStop do nothing by
 * default.
 */
package camera.features;

import com.otaliastudios.cameraview.CameraView;
import com.dalveren.multifunctionalcamera.function.CameraFunction;

public abstract class CameraFeature<Func extends CameraFunction> {
    public CameraView     cameraView;
    public Func function;

    public CameraFeature(Func function) {
        this.function = function;
    }

    public final void attach(CameraView cameraView) {
        this.cameraView = cameraView;
        onAttach(cameraView);
    }

    public final void detach() {
        onDetach();
        cameraView = null;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onAttach(CameraView cameraView) {
    }

    public void onDetach() {
    }
}
