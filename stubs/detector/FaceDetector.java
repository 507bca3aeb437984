// Stand-in for Google Mobile Vision's FaceDetector (minified detector.FaceDetector), which no registry serves. Its face model comes with Play services at run time, so here it is never ready and detects nothing; callers take their not-ready path.
package detector;

import android.content.Context;

import detection.Face;
import vision.Detector;
import vision.Frame;

public class FaceDetector {
    private Detector.Processor<Face> listener;

    private FaceDetector() {
    }

    public void setListener(Detector.Processor<Face> listener) {
        this.listener = listener;
    }

    /** False: no face model is available on this host. */
    public boolean isReady() {
        return false;
    }

    /** Without a model no detections are produced, so the listener is not called. */
    public void detect(Frame frame) {
    }

    public void release() {
        if (listener != null) {
            listener.release();
        }
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setLandmarkType(int landmarkType) {
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public Builder setClassificationType(int classificationType) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
