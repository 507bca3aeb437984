/*
 * Holds one FaceResult in a mutable public field, read or replaced through the getter and setter
 * or directly.
 */
package liveness.check;

import facedetect.FaceResult;

public class FaceResultHolder {
  public FaceResult result;

  public FaceResultHolder(FaceResult result) {
    this.result = result;
  }

  public FaceResult getResult() {
    return result;
  }

  public void setResult(FaceResult result) {
    this.result = result;
  }
}
