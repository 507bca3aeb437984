package facedetect;

/**
 * The face detector's result for one frame, as liveness.check.FaceResultHolder keeps it; the holder
 * only passes it on, so no member is read here.
 */
public class FaceResult {
}
