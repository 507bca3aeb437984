package camera;

import android.opengl.Matrix;

/**
 * Orthographic camera: one world unit is one pixel of the viewport, and the viewport is centred on
 * the camera position.
 */
public class OrthoMatrixHolder extends MatrixHolder {
    public float near = -1000f;
    public float far = 1000f;

    public OrthoMatrixHolder(float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
    }

    @Override
    protected void updateProjection() {
        Matrix.orthoM(projection, 0, -viewportWidth / 2f, viewportWidth / 2f,
                -viewportHeight / 2f, viewportHeight / 2f, near, far);
    }
}
