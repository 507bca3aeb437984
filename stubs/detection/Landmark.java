// Stand-in for Google Mobile Vision's face Landmark (minified detection.Landmark), which no registry serves: one face point and its type.
package detection;

import android.graphics.PointF;

public class Landmark {
    private final PointF position;
    private final int type;

    public Landmark(PointF position, int type) {
        this.position = position;
        this.type = type;
    }

    public PointF getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
