package params;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;

import camera.MatrixHolder;
import camera.PerspectiveMatrixHolder;
import gltools.MatrixFactory;

/**
 * The camera matrix uniform over the output size: orthographic, one unit a pixel, with the origin
 * type of MatrixFactory (centre, top-left or bottom-left); or a perspective camera at the distance
 * where the output height fills the view.
 */
public class UniformParam extends ShaderParam<SSZMatrix4> {
    public final boolean perspective;
    public final int origin;

    public UniformParam(String name, boolean perspective) {
        this(name, perspective, MatrixFactory.ORIGIN_CENTER);
    }

    public UniformParam(String name, boolean perspective, int origin) {
        super(name, new SSZMatrix4());
        this.perspective = perspective;
        this.origin = origin;
    }

    @Override
    public int create(int programId, int viewWidth, int viewHeight, int videoWidth, int videoHeight,
            int cameraOrientation, boolean flipped) {
        location = GLES20.glGetUniformLocation(programId, name);
        MatrixHolder camera;
        if (perspective) {
            camera = new PerspectiveMatrixHolder(67, videoWidth, videoHeight);
            camera.position.set(0f, 0f, videoHeight / 2f * 1.73f);
            camera.viewHeight = videoHeight;
            camera.update();
        } else {
            camera = MatrixFactory.create(videoWidth, videoHeight, origin);
        }
        value = camera.matrix;
        return 0;
    }

    @Override
    public void bind(SurfaceTexture surfaceTexture, long timestamp) {
        GLES20.glUniformMatrix4fv(location, 1, false, value.val, 0);
    }
}
