package liveness.check;

import vision.Frame;

/**
 * Holds the frame last pushed by the camera feature, which pushes each frame before handing it to
 * the detector; pushing null on release clears it.
 */
public class FrameQueue implements FrameSource {

    private volatile Frame latest;

    public FrameQueue(Frame initial) {
        this.latest = initial;
    }

    public void push(Frame frame) {
        latest = frame;
    }

    @Override
    public Frame getLatestFrame() {
        return latest;
    }
}
