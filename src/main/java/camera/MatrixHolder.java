package camera;

import android.opengl.Matrix;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;

/**
 * A camera for GL drawing: set position, direction and up, then update() computes matrix, the
 * projection times the view, to pass as the camera uniform.
 */
public abstract class MatrixHolder {
    public final SSZVector3 position = new SSZVector3(0f, 0f, 0f);
    public final SSZVector3 direction = new SSZVector3(0f, 0f, -1f);
    public final SSZVector3 up = new SSZVector3(0f, 1f, 0f);
    /** Projection times view; valid after update(). */
    public final SSZMatrix4 matrix = new SSZMatrix4();
    public float viewportWidth;
    public float viewportHeight;
    /** Horizontal shift of the picture in viewport pixels; positive moves the content left. */
    public float offsetX;
    /**
     * Height of the world at z = 0 that the view shows; 0 leaves the camera's own field of view.
     * Only a perspective camera uses it.
     */
    public float viewHeight;

    public final float[] projection = new float[16];
    public final float[] view = new float[16];

    public MatrixHolder(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    /** Fills projection for the current viewport. */
    protected abstract void updateProjection();

    public void update() {
        updateProjection();
        if (offsetX != 0f) {
            float[] shift = new float[16];
            Matrix.setIdentityM(shift, 0);
            Matrix.translateM(shift, 0, -2f * offsetX / viewportWidth, 0f, 0f);
            float[] shifted = new float[16];
            Matrix.multiplyMM(shifted, 0, shift, 0, projection, 0);
            System.arraycopy(shifted, 0, projection, 0, 16);
        }
        Matrix.setLookAtM(view, 0, position.x, position.y, position.z,
                position.x + direction.x, position.y + direction.y, position.z + direction.z,
                up.x, up.y, up.z);
        Matrix.multiplyMM(matrix.val, 0, projection, 0, view, 0);
    }
}
