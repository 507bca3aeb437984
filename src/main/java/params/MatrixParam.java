package params;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;

/**
 * A mat4 uniform, the identity unless an interpolator animates it. An external one is the texture
 * matrix of the SurfaceTexture being drawn, read at each bind.
 */
public class MatrixParam extends ShaderParam<SSZMatrix4> {
    public final boolean external;

    public MatrixParam(String name) {
        this(name, false);
    }

    public MatrixParam(String name, boolean external) {
        super(name, new SSZMatrix4());
        this.external = external;
    }

    @Override
    public int create(int programId, int viewWidth, int viewHeight, int videoWidth, int videoHeight,
            int cameraOrientation, boolean flipped) {
        location = GLES20.glGetUniformLocation(programId, name);
        if (interpolator != null) {
            interpolator.configureRotated(viewWidth, viewHeight, videoWidth, videoHeight,
                    cameraOrientation);
        }
        return 0;
    }

    @Override
    public void bind(SurfaceTexture surfaceTexture, long timestamp) {
        if (external && surfaceTexture != null) {
            surfaceTexture.getTransformMatrix(value.val);
        }
        if (interpolator != null) {
            value = interpolator.interpolate(value, timestamp);
        }
        GLES20.glUniformMatrix4fv(location, 1, false, value.val, 0);
    }
}
