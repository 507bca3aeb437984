// Stand-in for Google Mobile Vision's Face (minified detection.Face), which no registry serves: a detected face's box, head angles and landmarks.
package detection;

import android.graphics.PointF;

import java.util.List;

public class Face {
    private final PointF position;
    private final float width;
    private final float height;
    private final float eulerY;
    private final float eulerZ;
    private final List<Landmark> landmarks;

    public Face(PointF position, float width, float height, float eulerY, float eulerZ, List<Landmark> landmarks) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.eulerY = eulerY;
        this.eulerZ = eulerZ;
        this.landmarks = landmarks;
    }

    /** Top-left corner of the face box in frame coordinates. */
    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Head turn to the side, in degrees. */
    public float getEulerY() {
        return eulerY;
    }

    /** Head tilt within the image plane, in degrees. */
    public float getEulerZ() {
        return eulerZ;
    }

    public List<Landmark> getLandmarks() {
        return landmarks;
    }
}
