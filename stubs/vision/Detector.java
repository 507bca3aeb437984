// Stand-in for Google Mobile Vision's Detector (minified vision.Detector), which no registry serves: the processor a detector reports to, and one frame's detections.
package vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    /** Receives the detections of each frame, and release when the detector is released. */
    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    /** The items found in one frame, keyed by tracking id, with that frame's info. */
    public static class Detections<T> {
        private final SparseArray<T> detectedItems;
        private final Frame.FrameInfo frameInfo;

        public Detections(SparseArray<T> detectedItems, Frame.FrameInfo frameInfo) {
            this.detectedItems = detectedItems;
            this.frameInfo = frameInfo;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }

        public Frame.FrameInfo getFrameInfo() {
            return frameInfo;
        }
    }
}
