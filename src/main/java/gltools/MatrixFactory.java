package gltools;

import camera.MatrixHolder;
import camera.OrthoMatrixHolder;

/**
 * Orthographic cameras over a width x height pixel area, one world unit a pixel. The type says
 * where the origin of the drawn coordinates lies.
 */
public final class MatrixFactory {
    /** Origin at the centre, y up. */
    public static final int ORIGIN_CENTER = 0;
    /** Origin at the top-left corner, y down, as in view coordinates. */
    public static final int ORIGIN_TOP_LEFT = 1;
    /** Origin at the bottom-left corner, y up, as in GL window coordinates. */
    public static final int ORIGIN_BOTTOM_LEFT = 2;

    private MatrixFactory() {
    }

    public static MatrixHolder create(int width, int height, int type) {
        MatrixHolder camera = new OrthoMatrixHolder(width, height);
        if (type == ORIGIN_TOP_LEFT) {
            camera.position.set(width / 2f, height / 2f, 0f);
            camera.direction.set(0f, 0f, 1f);
            camera.up.set(0f, -1f, 0f);
        } else if (type == ORIGIN_BOTTOM_LEFT) {
            camera.position.set(width / 2f, height / 2f, 0f);
        }
        camera.update();
        return camera;
    }
}
