package camera;

import android.opengl.Matrix;

/**
 * Perspective camera with a vertical field of view in degrees. When viewHeight is set, the field of
 * view is instead the one at which viewHeight of the plane z = 0 fills the view from the camera's
 * distance.
 */
public class PerspectiveMatrixHolder extends MatrixHolder {
    public float fieldOfView;
    public float near = 1f;
    public float far = 100000f;

    public PerspectiveMatrixHolder(float fieldOfView, float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
        this.fieldOfView = fieldOfView;
    }

    @Override
    protected void updateProjection() {
        float fov = fieldOfView;
        float distance = Math.abs(position.z);
        if (viewHeight > 0f && distance > 0f) {
            fov = (float) Math.toDegrees(2.0 * Math.atan(viewHeight / 2f / distance));
        }
        Matrix.perspectiveM(projection, 0, fov, viewportWidth / viewportHeight, near, far);
    }
}
