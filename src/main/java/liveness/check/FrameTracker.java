package liveness.check;

import com.dalveren.livenesscheck.data.Config;

import java.util.ArrayList;
import java.util.List;

import detection.Face;

/**
 * Collects the main face of each frame of one step and judges the head movement asked for:
 * turning to one side or the other, nodding, or shaking. Angles follow the detector's Euler Y,
 * positive for a turn to the left.
 */
public class FrameTracker {

    /** A turn counts once the head is at least this far to one side, in degrees. */
    public final float turnThreshold;
    /** A shake counts once the head has swung at least this far between both sides, in degrees. */
    public final float shakeThreshold;
    /** A nod counts once the face has moved up and down by at least this share of its height. */
    public final float nodThreshold;

    private final List<Float> eulerYs = new ArrayList<>();
    private final List<Float> centerYs = new ArrayList<>();
    private final List<Float> heights = new ArrayList<>();

    public FrameTracker(Config config) {
        turnThreshold = config.getEULER_ANGLE_Y_UPPER_THREDHOLD();
        shakeThreshold = config.getEULER_ANGLE_Y_DIFF_THREDHOLD();
        nodThreshold = config.getRELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD();
    }

    public void addFace(Face face) {
        eulerYs.add(face.getEulerY());
        centerYs.add(face.getPosition().y + face.getHeight() / 2);
        heights.add(face.getHeight());
    }

    public boolean checkTurnLeft() {
        return !eulerYs.isEmpty() && max(eulerYs) >= turnThreshold;
    }

    public boolean checkTurnRight() {
        return !eulerYs.isEmpty() && min(eulerYs) <= -turnThreshold;
    }

    /** The face has gone both ways, with the swing between the extremes large enough. */
    public boolean checkShake() {
        if (eulerYs.isEmpty()) {
            return false;
        }
        float max = max(eulerYs);
        float min = min(eulerYs);
        return max > 0 && min < 0 && max - min >= shakeThreshold;
    }

    /** The face centre has moved vertically by enough of the mean face height. */
    public boolean checkNod() {
        if (centerYs.isEmpty()) {
            return false;
        }
        float sum = 0;
        for (float height : heights) {
            sum += height;
        }
        float meanHeight = sum / heights.size();
        return meanHeight > 0 && (max(centerYs) - min(centerYs)) / meanHeight >= nodThreshold;
    }

    public void reset() {
        eulerYs.clear();
        centerYs.clear();
        heights.clear();
    }

    private static float max(List<Float> values) {
        float max = -Float.MAX_VALUE;
        for (float value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    private static float min(List<Float> values) {
        float min = Float.MAX_VALUE;
        for (float value : values) {
            min = Math.min(min, value);
        }
        return min;
    }
}
