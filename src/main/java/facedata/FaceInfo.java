package facedata;

import java.util.List;

/**
 * One detected face of a camera frame, as the liveness check reads it: its scale (the size the
 * mouth movement is measured against), the open probability of each eye, the head's yaw (Euler Y)
 * and the numbered landmark points of eyes, nose and mouth.
 */
public class FaceInfo {
    private final float faceScale;
    private final float leftEyeOpenProbability;
    private final float rightEyeOpenProbability;
    private final float eulerY;
    private final List<FaceLandmark> landmarks;

    public FaceInfo(float faceScale, float leftEyeOpenProbability, float rightEyeOpenProbability, float eulerY,
                    List<FaceLandmark> landmarks) {
        this.faceScale = faceScale;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.eulerY = eulerY;
        this.landmarks = landmarks;
    }

    public float getFaceScale() {
        return faceScale;
    }

    public float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    public float getEulerY() {
        return eulerY;
    }

    public List<FaceLandmark> getLandmarks() {
        return landmarks;
    }
}
