package liveness.check;

import vision.Frame;

/**
 * Supplies the most recent camera frame, for snapshots and quality checks of the frame the
 * detections came from.
 */
public interface FrameSource {
    Frame getLatestFrame();
}
