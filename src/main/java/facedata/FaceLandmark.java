package facedata;

import android.graphics.PointF;

/**
 * One numbered landmark of a detected face (index 0 to 11) and its point in the frame.
 */
public class FaceLandmark {
    private final int index;
    private final PointF point;

    public FaceLandmark(int index, PointF point) {
        this.index = index;
        this.point = point;
    }

    public int getIndex() {
        return index;
    }

    public PointF getPoint() {
        return point;
    }
}
