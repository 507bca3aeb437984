package camera.res;

import foody.vn.deliverynow.R;

/**
 * Attributes of the functional camera view: cameraFunction picks the function it starts with
 * (0 photo, 1 decode, 2 save file).
 */
public final class CameraAttrs {
    private CameraAttrs() {
    }

    public static final int[] FunctionalCameraView = R.styleable.FunctionalCameraView;
    public static final int FunctionalCameraView_cameraFunction = R.styleable.FunctionalCameraView_cameraFunction;
}
