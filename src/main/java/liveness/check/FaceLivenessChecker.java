/*
 * Decides from a sequence of face frames whether the subject blinked, turned the head, moved the
 * mouth or moved relative to the nose line. addFrame turns each frame into one value per measure
 * and appends it to parallel lists that keep growing until clearFrames empties them. Each gesture
 * check sorts its stored values into high (1) and low (0) states around two thresholds, skipping
 * values between them, and reports the gesture when hasStateChange finds a switch between states.
 * Most checks also reject the gesture while other measures spread past their thresholds.
 */
package liveness.check;

import com.dalveren.livenesscheck.data.Config;

import java.util.ArrayList;

import facedata.FaceInfo;
import facedata.FaceLandmark;

public class FaceLivenessChecker {
  public ArrayList<Float> faceScales;
  public ArrayList<Float> eyeOpenProbs;
  public ArrayList<Float> eulerYs;
  public ArrayList<Float> marRatios;
  public ArrayList<Float> mouthYDiffs;
  public ArrayList<Float> noseDists;
  public ArrayList<Float> mouthYs;

  public float eulerYUpperThreshold = 20;
  public float eulerYLowerThreshold = 15;
  public float eulerYDiffThreshold = 40;

  public float eyeOpenTopThreshold = 0.7f;
  public float eyeOpenBottomThreshold = 0.51f;

  public float marDiffThreshold = 0.25f;
  public float marLowerThreshold = 0.11f;
  public float marUpperThreshold = 0.16f;

  public float eyeNoseDistThreshold = 0.5f;
  public float eyeNoseDistUpperThreshold = 0.1f;
  public float eyeNoseDistLowerThreshold = 0.09f;

  public float mouthDiffYThreshold = 0.15f;

  public int frameSkipCount = 0;

  /**
   * Every threshold and the frame-skip count are overwritten here, and a null config is replaced
   * by a new Config, so the field initializers above never survive construction.
   */
  public final void loadConfig(Config config) {
    if (config == null) {
      config = new Config();
    }

    eulerYUpperThreshold = config.getEULER_ANGLE_Y_UPPER_THREDHOLD();
    eulerYLowerThreshold = config.getEULER_ANGLE_Y_LOWER_THREDHOLD();
    eulerYDiffThreshold = config.getEULER_ANGLE_Y_DIFF_THREDHOLD();

    eyeOpenTopThreshold = config.getEYE_OPEN_PROBABILITY_TOP_THRESHOLD();
    eyeOpenBottomThreshold = config.getEYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD();

    marDiffThreshold = config.getMAR_DIFF_THRESHOLD();
    marLowerThreshold = config.getMAR_LOWER_THRESHOLD();
    marUpperThreshold = config.getMAR_UPPER_THRESHOLD();

    eyeNoseDistThreshold = config.getEYE_NOSE_DIST_THRESHOLD();
    eyeNoseDistUpperThreshold = config.getEYE_NOSE_DIST_UPPER_THRESHOLD();
    eyeNoseDistLowerThreshold = config.getEYE_NOSE_DIST_LOWER_THRESHOLD();

    mouthDiffYThreshold = config.getRELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD();

    frameSkipCount = config.getSKIP();
  }

  public FaceLivenessChecker(Config config) {
    loadConfig(config);
    faceScales = new ArrayList<>();
    eyeOpenProbs = new ArrayList<>();
    eulerYs = new ArrayList<>();
    marRatios = new ArrayList<>();
    mouthYDiffs = new ArrayList<>();
    noseDists = new ArrayList<>();
    mouthYs = new ArrayList<>();
  }

  /**
   * On an empty list this returns the most negative float and minValue returns the largest, so a
   * spread of max minus min overflows to negative infinity and every spread check is false.
   */
  public final float maxValue(ArrayList<Float> values) {
    float maxValue = -3.402823466E+38f;
    for (int i = 0; i < values.size(); i++) {
      if (values.get(i) > maxValue) {
        maxValue = values.get(i);
      }
    }
    return maxValue;
  }

  public final float minValue(ArrayList<Float> values) {
    float minValue = 3.402823466E+38f;
    for (int i = 0; i < values.size(); i++) {
      if (values.get(i) < minValue) {
        minValue = values.get(i);
      }
    }
    return minValue;
  }

  public void addFrame(FaceInfo faceInfo) {
    faceScales.add(faceInfo.getFaceScale());

    float leftEye = faceInfo.getLeftEyeOpenProbability();
    float rightEye = faceInfo.getRightEyeOpenProbability();
    eyeOpenProbs.add((leftEye + rightEye) / 2);

    eulerYs.add(faceInfo.getEulerY());

    float[] marX = new float[12];
    float[] marY = new float[12];

    // Each landmark is stored at its own index, so indices must lie in 0 to 11; any point not
    // supplied stays at 0.
    for (FaceLandmark faceLandmark : faceInfo.getLandmarks()) {
      marX[faceLandmark.getIndex()] = faceLandmark.getPoint().x;
      marY[faceLandmark.getIndex()] = faceLandmark.getPoint().y;
    }

    // The ratio is the distance between points 0 and 6 over the distance between points 5 and 11;
    // if 5 and 11 coincide it becomes infinite or NaN.
    float mar1 = (float) Math.sqrt((marX[0] - marX[6]) * (marX[0] - marX[6]) + (marY[0] - marY[6]) * (marY[0] - marY[6]));
    float mar2 = (float) Math.sqrt((marX[5] - marX[11]) * (marX[5] - marX[11]) + (marY[5] - marY[11]) * (marY[5] - marY[11]));
    marRatios.add(mar1 / mar2);

    mouthYs.add((marY[5] + marY[11]) / 2);

    // line through both eyes (slope k, intercept b)
    double k = (marY[4] - marY[10]) / (marX[4] - marX[10] + Math.pow(10, -10));
    // The tiny 1e-10 term keeps the slope finite when points 4 and 10 share an x coordinate; b is
    // then the intercept, y4 minus k times x4.
    double b = -(marY[4] * (-1) + marX[4] * k);
    // distance between left and right eyes
    float mar3 = (float) Math.sqrt((marX[4] - marX[10]) * (marX[4] - marX[10]) + (marY[4] - marY[10]) * (marY[4] - marY[10]));
    // distance from nose tip to the eye line, relative to the eye distance
    float dist = (float) Math.abs((k * marX[6] + (-1) * marY[6] + b) / Math.sqrt(k * k + 1) / mar3);
    // Example: point 4 at (0,0), point 10 at (10,0) and point 6 at (5,5) give k 0, b 0, mar3 10
    // and dist 5 / 10 = 0.5.
    noseDists.add(dist);

    // Mouth differences are rebuilt on every frame because a new frame can lower the minimum; each
    // is that frame's mouth y above the minimum divided by its face scale, so mouth y 100 and 110
    // at scale 200 give 0 and 0.05.
    float minMouthY = minValue(mouthYs);
    if (mouthYs.size() > 0) {
      mouthYDiffs.clear();
      for (int i = 0; i < mouthYs.size(); i++) {
        float mouthYDiff = (mouthYs.get(i) - minMouthY) / faceScales.get(i);
        mouthYDiffs.add(mouthYDiff);
      }
    }
  }

  /**
   * Call this between sequences; otherwise old frames keep counting in every check.
   */
  public void clearFrames() {
    faceScales.clear();
    eyeOpenProbs.clear();
    eulerYs.clear();
    marRatios.clear();
    mouthYDiffs.clear();
    noseDists.clear();
    mouthYs.clear();
  }

  public final boolean hasEulerYSpread() {
    return (maxValue(eulerYs) - minValue(eulerYs)) > eulerYDiffThreshold;
  }

  public final boolean hasNoseDistRatioChange() {
    // Divides the spread of nose distances by the spread of mouth ratios; when the ratios do not
    // vary the quotient is infinite (true) or NaN (false).
    return (maxValue(noseDists) - minValue(noseDists)) / (maxValue(marRatios) - minValue(marRatios)) > eyeNoseDistThreshold;
  }

  public final boolean hasMarSpread() {
    return (maxValue(marRatios) - minValue(marRatios)) > marDiffThreshold;
  }

  public final boolean hasMouthYSpread() {
    return (maxValue(mouthYDiffs) - minValue(mouthYDiffs)) > mouthDiffYThreshold;
  }

  /**
   * Only the first size entries are read, at least three are required, and the first adjacent
   * 0-to-1 or 1-to-0 step returns true: 1,1,0 passes while 1,0 alone fails.
   */
  public final boolean hasStateChange(int[] states, int size) {
    if (size > 2) {
      boolean hasOne = false;
      boolean hasZero = false;
      for (int i = 0; i < size - 1; i++) {
        if (states[i] == 0 && states[i + 1] == 1) {
          hasOne = true;
        }
        if (states[i] == 1 && states[i + 1] == 0) {
          hasZero = true;
        }

        if (hasOne || hasZero) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean hasEyeBlink() {
    // Nothing is decided until more than frameSkipCount frames are stored. The first pass counts
    // averages outside the open band so the state array fits exactly, and the second fills it.
    // With top 0.7 and bottom 0.51, averages 0.9, 0.8, 0.3 give states 1,1,0 and a blink, provided
    // mouth ratio, yaw and mouth height stay within their spreads.
    if (eyeOpenProbs.size() > frameSkipCount) {
      int sumSize = 0;
      for (int i = 0; i < eyeOpenProbs.size(); i++) {
        if (eyeOpenProbs.get(i) > eyeOpenTopThreshold || eyeOpenProbs.get(i) < eyeOpenBottomThreshold) {
          sumSize++;
        }
      }
      int[] states = new int[sumSize];
      int statesIndex = 0;
      for (int i = 0; i < eyeOpenProbs.size(); i++) {
        if (eyeOpenProbs.get(i) > eyeOpenTopThreshold) {
          states[statesIndex] = 1;
          statesIndex++;
        } else if (eyeOpenProbs.get(i) < eyeOpenBottomThreshold) {
          states[statesIndex] = 0;
          statesIndex++;
        }
      }
      if (hasStateChange(states, sumSize) && !hasMarSpread() && !hasEulerYSpread() && !hasMouthYSpread()) {
        return true;
      }
    }
    return false;
  }

  public boolean hasHeadTurn() {
    if (eulerYs.size() > frameSkipCount) {
      int sumSize = 0;
      for (int i = 0; i < eulerYs.size(); i++) {
        // Yaw is measured from the lowest yaw among the stored frames, so only relative turning
        // counts; no other measure can veto a head turn.
        float eulerYDiff = eulerYs.get(i) - minValue(eulerYs);
        if (eulerYDiff > eulerYUpperThreshold || eulerYDiff < eulerYLowerThreshold) {
          sumSize++;
        }
      }
      int[] states = new int[sumSize];
      int statesIndex = 0;
      for (int i = 0; i < eulerYs.size(); i++) {
        float eulerYDiff = eulerYs.get(i) - minValue(eulerYs);
        if (eulerYDiff > eulerYUpperThreshold) {
          states[statesIndex] = 1;
          statesIndex++;
        } else if (eulerYDiff < eulerYLowerThreshold) {
          states[statesIndex] = 0;
          statesIndex++;
        }
      }
      if (hasStateChange(states, sumSize)) {
        return true;
      }
    }
    return false;
  }

  public boolean hasMouthMovement() {
    if (marRatios.size() > frameSkipCount) {
      int sumSize = 0;
      for (int i = 0; i < marRatios.size(); i++) {
        float marRatiosDiff = marRatios.get(i) - minValue(marRatios);
        if (marRatiosDiff > marUpperThreshold || marRatiosDiff < marLowerThreshold) {
          sumSize++;
        }
      }
      int[] states = new int[sumSize];
      int statesIndex = 0;
      for (int i = 0; i < marRatios.size(); i++) {
        float marRatiosDiff = marRatios.get(i) - minValue(marRatios);
        if (marRatiosDiff > marUpperThreshold) {
          states[statesIndex] = 1;
          statesIndex++;
        } else if (marRatiosDiff < marLowerThreshold) {
          states[statesIndex] = 0;
          statesIndex++;
        }
      }
      // A mouth change counts only while yaw spread, mouth-height spread and the nose-to-mouth
      // spread ratio all stay under their thresholds.
      if (hasStateChange(states, sumSize) && !hasEulerYSpread() && !hasMouthYSpread() && !hasNoseDistRatioChange()) {
        return true;
      }
    }
    return false;
  }

  public boolean hasNoseMovement() {
    if (noseDists.size() > frameSkipCount) {
      int sumSize = 0;
      for (int i = 0; i < noseDists.size(); i++) {
        float noseDistsDiff = noseDists.get(i) - minValue(noseDists);
        if (noseDistsDiff > eyeNoseDistUpperThreshold || noseDistsDiff < eyeNoseDistLowerThreshold) {
          sumSize++;
        }
      }
      int[] states = new int[sumSize];
      int statesIndex = 0;
      for (int i = 0; i < noseDists.size(); i++) {
        float noseDistsDiff = noseDists.get(i) - minValue(noseDists);
        if (noseDistsDiff > eyeNoseDistUpperThreshold) {
          states[statesIndex] = 1;
          statesIndex++;
        } else if (noseDistsDiff < eyeNoseDistLowerThreshold) {
          states[statesIndex] = 0;
          statesIndex++;
        }
      }
      // Nose movement is vetoed only by a large yaw spread.
      if (hasStateChange(states, sumSize) && !hasEulerYSpread()) {
        return true;
      }
    }
    return false;
  }
}
