/*
 * Holds the tunable numbers and switches for a face liveness check as plain mutable fields, each
 * with a default and its own getter and setter. Nothing here computes anything: a new Config
 * starts with the values below, and callers may overwrite any of them before or between reads. No
 * setter checks range, sign or the order of paired bounds, so whatever is passed in is stored and
 * handed back unchanged by the getter. The fields have no synchronization or volatile marker, so
 * under the Java memory model a value set on one thread need not be visible on another without
 * outside synchronization.
 */
package com.dalveren.livenesscheck.data;

public class Config {

    /**
     * Starts at 1. It is stored as an int, and no upper or lower limit is enforced here.
     */
    private int stepNumberSet = 1;

    /**
     * These four are longs with defaults of 500, 500, 10000 and 3000. skipFirstNMilliseconds and
     * CHECK_FROM_N_Milliseconds start equal, but they are separate fields, and changing one leaves
     * the other at its own value.
     */
    private long skipFirstNMilliseconds = 500;
    private long CHECK_FROM_N_Milliseconds = 500;
    private long frontalFaceCheckPeriod = 10000;
    private long livenessCheckTimePeriod = 3000;

    private float frontalFaceEulerYThreshold = 10; // the maximum absolute allowed euler angle Y
    private float frontalFaceEulerZThreshold = 10; // the maximum absolute allowed euler angle Z

    /**
     * Width and height minimums are separate floats, both 0.4 by default, so they can be tuned
     * apart; nothing ties them together.
     */
    private float frontalFaceWidthMinRate = 0.4f;
    private float frontalFaceHeightMinRate = 0.4f;

    /**
     * Both axes default to 0.02, the same value as the four xThreshold_/yThreshold_ fields further
     * down. Each is still its own field, so changing one set leaves the other as it was.
     */
    private float lastFrameXDiffThreshold = 0.02f;
    private float lastFrameYDiffThreshold = 0.02f;

    /**
     * The center thresholds default to 0.2 on each axis, ten times the 0.02 used by the last-frame
     * and edge thresholds.
     */
    private float checkFrontalFaceCenterXThreshold = 0.2f;
    private float checkFrontalFaceCenterYThreshold = 0.2f;

    /**
     * Defaults to 2.5. Outside the Euler-angle fields, this is the only float default above 1; the
     * other float defaults lie between 0 and 1, except qcModelThresholdOK.
     */
    private float lastFrameDiffScaleOfSecondSnapshot = 2.5f;

    /** Parameters about different face detected in consecutive frames **/
    private long consecutiveNoFaceFrameThreshold = 100;
    /**
     * Both consecutive-frame limits are longs defaulting to 100, while the two maximum counts
     * below are ints (4 and 1). Mixing the two kinds in arithmetic widens the int to long.
     */
    private long consecutiveMoreThanOneFaceFrameThreshold = 100;
    /**
     * Defaults to true. As a primitive boolean it can never be null, and its getter uses the is
     * prefix rather than get.
     */
    private boolean oneFrameNoFaceReject = true;
    /**
     * maximumNotOneFaceTimes starts at 1, a quarter of maximumTimeOutTimes at 4. Both setters
     * accept zero or negative values without complaint.
     */
    private int maximumTimeOutTimes = 4;
    private int maximumNotOneFaceTimes = 1;

    /**
     * A float defaulting to 0.2, equal to the two center thresholds but stored separately from
     * them.
     */
    private float significantFaceRate = 0.2f;

    /**
     * Both waiting times start at 2000 and are independent longs, so the wait after a success and
     * the wait after a timeout can be set to different values.
     */
    private long waitingTimeAfterTimeout = 2000;
    private long waitingTimeAfterSuccess = 2000;

    /**
     * There is one edge threshold per side, each 0.02 by default. Keeping them separate lets left
     * differ from right and top from bottom.
     */
    private float xThreshold_left = 0.02f;
    private float xThreshold_right = 0.02f;
    private float yThreshold_top = 0.02f;
    private float yThreshold_bottom = 0.02f;

    /**
     * Defaults to 200 and sits apart from the other timing fields near the top. Its getter and
     * setter still sit beside those of CHECK_FROM_N_Milliseconds, because accessors follow name
     * order.
     */
    private long CHECK_PER_N_Milliseconds = 200;

    /**
     * An int defaulting to 100. The setter stores any int, including values outside 0 to 100.
     */
    private int photo_quality = 100;

    /* Parameters about QC feature */
    private long qcErrorMessageChangeTime = 1000;
    /**
     * The QC switch is off by default. The five model thresholds and qcErrorMessageChangeTime keep
     * their own defaults and setters, so they can be set whether the switch is on or off.
     */
    private boolean qcFeatureOn = false;
    /**
     * Defaults to -1, the only negative default in the class; the other four QC thresholds lie
     * between 0 and 1.
     */
    private float qcModelThresholdOK = -1f;
    /**
     * Blur and Bright share the default 0.8, and Block and Dark share 0.6.
     */
    private float qcModelThresholdBlur = 0.8f;
    private float qcModelThresholdBlock = 0.6f;
    private float qcModelThresholdBright = 0.8f;
    private float qcModelThresholdDark = 0.6f;

    /**
     * The defaults keep LOWER (15) below UPPER (20), and DIFF at 40 is twice UPPER. The setters do
     * not preserve that order: setting LOWER to 25 without raising UPPER inverts the pair.
     */
    private float EULER_ANGLE_Y_UPPER_THREDHOLD = 20f;
    private float EULER_ANGLE_Y_LOWER_THREDHOLD = 15f;
    private float EULER_ANGLE_Y_DIFF_THREDHOLD = 40f;
    /**
     * TOP at 0.7 is above BOTTOM at 0.51 by default. As with the other pairs, only the defaults
     * keep that order.
     */
    private float EYE_OPEN_PROBABILITY_TOP_THRESHOLD = 0.7f;
    private float EYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD = 0.51f;
    /**
     * MAR_LOWER (0.11) is below MAR_UPPER (0.16), and MAR_DIFF at 0.25 is larger than both.
     */
    private float MAR_DIFF_THRESHOLD = 0.25f;
    private float MAR_LOWER_THRESHOLD = 0.11f;
    private float MAR_UPPER_THRESHOLD = 0.16f;
    /**
     * EYE_NOSE_DIST_THRESHOLD at 0.5 is five times EYE_NOSE_DIST_UPPER_THRESHOLD (0.1), which is
     * only 0.01 above the LOWER value of 0.09.
     */
    private float EYE_NOSE_DIST_THRESHOLD = 0.5f;
    private float EYE_NOSE_DIST_UPPER_THRESHOLD = 0.1f;
    private float EYE_NOSE_DIST_LOWER_THRESHOLD = 0.09f;

    /**
     * A float defaulting to 0.15, kept separate from the MAR and eye-nose groups above.
     */
    private float RELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD = 0.15f;
    /**
     * An int starting at 0, the only zero default in the class.
     */
    private int SKIP = 0;

    /**
     * The getters below are ordered by name in case-sensitive, uppercase-first order, with the two
     * boolean is-getters last. The setters repeat that order, so a new field's accessors go in at
     * the matching place in each block.
     */
    public long getCHECK_FROM_N_Milliseconds() {
        return CHECK_FROM_N_Milliseconds;
    }

    public long getCHECK_PER_N_Milliseconds() {
        return CHECK_PER_N_Milliseconds;
    }

    public float getCheckFrontalFaceCenterXThreshold() {
        return checkFrontalFaceCenterXThreshold;
    }

    public float getCheckFrontalFaceCenterYThreshold() {
        return checkFrontalFaceCenterYThreshold;
    }

    public long getConsecutiveMoreThanOneFaceFrameThreshold() {
        return consecutiveMoreThanOneFaceFrameThreshold;
    }

    public long getConsecutiveNoFaceFrameThreshold() {
        return consecutiveNoFaceFrameThreshold;
    }

    public float getEULER_ANGLE_Y_DIFF_THREDHOLD() {
        return EULER_ANGLE_Y_DIFF_THREDHOLD;
    }

    public float getEULER_ANGLE_Y_LOWER_THREDHOLD() {
        return EULER_ANGLE_Y_LOWER_THREDHOLD;
    }

    public float getEULER_ANGLE_Y_UPPER_THREDHOLD() {
        return EULER_ANGLE_Y_UPPER_THREDHOLD;
    }

    public float getEYE_NOSE_DIST_LOWER_THRESHOLD() {
        return EYE_NOSE_DIST_LOWER_THRESHOLD;
    }

    public float getEYE_NOSE_DIST_THRESHOLD() {
        return EYE_NOSE_DIST_THRESHOLD;
    }

    public float getEYE_NOSE_DIST_UPPER_THRESHOLD() {
        return EYE_NOSE_DIST_UPPER_THRESHOLD;
    }

    public float getEYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD() {
        return EYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD;
    }

    public float getEYE_OPEN_PROBABILITY_TOP_THRESHOLD() {
        return EYE_OPEN_PROBABILITY_TOP_THRESHOLD;
    }

    public long getFrontalFaceCheckPeriod() {
        return frontalFaceCheckPeriod;
    }

    public float getFrontalFaceEulerYThreshold() {
        return frontalFaceEulerYThreshold;
    }

    public float getFrontalFaceEulerZThreshold() {
        return frontalFaceEulerZThreshold;
    }

    public float getFrontalFaceHeightMinRate() {
        return frontalFaceHeightMinRate;
    }

    public float getFrontalFaceWidthMinRate() {
        return frontalFaceWidthMinRate;
    }

    public float getLastFrameDiffScaleOfSecondSnapshot() {
        return lastFrameDiffScaleOfSecondSnapshot;
    }

    public float getLastFrameXDiffThreshold() {
        return lastFrameXDiffThreshold;
    }

    public float getLastFrameYDiffThreshold() {
        return lastFrameYDiffThreshold;
    }

    public long getLivenessCheckTimePeriod() {
        return livenessCheckTimePeriod;
    }

    public float getMAR_DIFF_THRESHOLD() {
        return MAR_DIFF_THRESHOLD;
    }

    public float getMAR_LOWER_THRESHOLD() {
        return MAR_LOWER_THRESHOLD;
    }

    public float getMAR_UPPER_THRESHOLD() {
        return MAR_UPPER_THRESHOLD;
    }

    public int getMaximumNotOneFaceTimes() {
        return maximumNotOneFaceTimes;
    }

    public int getMaximumTimeOutTimes() {
        return maximumTimeOutTimes;
    }

    /**
     * Returns the stored quality exactly as last set, with no clamping to any range.
     */
    public int getPhoto_quality() {
        return photo_quality;
    }

    public long getQcErrorMessageChangeTime() {
        return qcErrorMessageChangeTime;
    }

    public float getQcModelThresholdBlock() {
        return qcModelThresholdBlock;
    }

    public float getQcModelThresholdBlur() {
        return qcModelThresholdBlur;
    }

    public float getQcModelThresholdBright() {
        return qcModelThresholdBright;
    }

    public float getQcModelThresholdDark() {
        return qcModelThresholdDark;
    }

    /**
     * Returns -1 until setQcModelThresholdOK stores something else.
     */
    public float getQcModelThresholdOK() {
        return qcModelThresholdOK;
    }

    public float getRELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD() {
        return RELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD;
    }

    public int getSKIP() {
        return SKIP;
    }

    public float getSignificantFaceRate() {
        return significantFaceRate;
    }

    public long getSkipFirstNMilliseconds() {
        return skipFirstNMilliseconds;
    }

    public int getStepNumberSet() {
        return stepNumberSet;
    }

    public long getWaitingTimeAfterSuccess() {
        return waitingTimeAfterSuccess;
    }

    public long getWaitingTimeAfterTimeout() {
        return waitingTimeAfterTimeout;
    }

    public float getxThreshold_left() {
        return xThreshold_left;
    }

    public float getxThreshold_right() {
        return xThreshold_right;
    }

    public float getyThreshold_bottom() {
        return yThreshold_bottom;
    }

    public float getyThreshold_top() {
        return yThreshold_top;
    }

    /**
     * On a fresh instance, this reads true and isQcFeatureOn reads false.
     */
    public boolean isOneFrameNoFaceReject() {
        return oneFrameNoFaceReject;
    }

    public boolean isQcFeatureOn() {
        return qcFeatureOn;
    }

    /**
     * The setters start here and only assign. They return nothing, so calls cannot be chained, and
     * no other field is updated when a value changes.
     */
    public void setCHECK_FROM_N_Milliseconds(long CHECK_FROM_N_Milliseconds) {
        this.CHECK_FROM_N_Milliseconds = CHECK_FROM_N_Milliseconds;
    }

    public void setCHECK_PER_N_Milliseconds(long CHECK_PER_N_Milliseconds) {
        this.CHECK_PER_N_Milliseconds = CHECK_PER_N_Milliseconds;
    }

    public void setCheckFrontalFaceCenterXThreshold(float checkFrontalFaceCenterXThreshold) {
        this.checkFrontalFaceCenterXThreshold = checkFrontalFaceCenterXThreshold;
    }

    public void setCheckFrontalFaceCenterYThreshold(float checkFrontalFaceCenterYThreshold) {
        this.checkFrontalFaceCenterYThreshold = checkFrontalFaceCenterYThreshold;
    }

    public void setConsecutiveMoreThanOneFaceFrameThreshold(long consecutiveMoreThanOneFaceFrameThreshold) {
        this.consecutiveMoreThanOneFaceFrameThreshold = consecutiveMoreThanOneFaceFrameThreshold;
    }

    public void setConsecutiveNoFaceFrameThreshold(long consecutiveNoFaceFrameThreshold) {
        this.consecutiveNoFaceFrameThreshold = consecutiveNoFaceFrameThreshold;
    }

    public void setEULER_ANGLE_Y_DIFF_THREDHOLD(float EULER_ANGLE_Y_DIFF_THREDHOLD) {
        this.EULER_ANGLE_Y_DIFF_THREDHOLD = EULER_ANGLE_Y_DIFF_THREDHOLD;
    }

    public void setEULER_ANGLE_Y_LOWER_THREDHOLD(float EULER_ANGLE_Y_LOWER_THREDHOLD) {
        this.EULER_ANGLE_Y_LOWER_THREDHOLD = EULER_ANGLE_Y_LOWER_THREDHOLD;
    }

    public void setEULER_ANGLE_Y_UPPER_THREDHOLD(float EULER_ANGLE_Y_UPPER_THREDHOLD) {
        this.EULER_ANGLE_Y_UPPER_THREDHOLD = EULER_ANGLE_Y_UPPER_THREDHOLD;
    }

    public void setEYE_NOSE_DIST_LOWER_THRESHOLD(float EYE_NOSE_DIST_LOWER_THRESHOLD) {
        this.EYE_NOSE_DIST_LOWER_THRESHOLD = EYE_NOSE_DIST_LOWER_THRESHOLD;
    }

    public void setEYE_NOSE_DIST_THRESHOLD(float EYE_NOSE_DIST_THRESHOLD) {
        this.EYE_NOSE_DIST_THRESHOLD = EYE_NOSE_DIST_THRESHOLD;
    }

    public void setEYE_NOSE_DIST_UPPER_THRESHOLD(float EYE_NOSE_DIST_UPPER_THRESHOLD) {
        this.EYE_NOSE_DIST_UPPER_THRESHOLD = EYE_NOSE_DIST_UPPER_THRESHOLD;
    }

    public void setEYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD(float EYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD) {
        this.EYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD = EYE_OPEN_PROBABILITY_BOTTOM_THRESHOLD;
    }

    public void setEYE_OPEN_PROBABILITY_TOP_THRESHOLD(float EYE_OPEN_PROBABILITY_TOP_THRESHOLD) {
        this.EYE_OPEN_PROBABILITY_TOP_THRESHOLD = EYE_OPEN_PROBABILITY_TOP_THRESHOLD;
    }

    public void setFrontalFaceCheckPeriod(long frontalFaceCheckPeriod) {
        this.frontalFaceCheckPeriod = frontalFaceCheckPeriod;
    }

    public void setFrontalFaceEulerYThreshold(float frontalFaceEulerYThreshold) {
        this.frontalFaceEulerYThreshold = frontalFaceEulerYThreshold;
    }

    public void setFrontalFaceEulerZThreshold(float frontalFaceEulerZThreshold) {
        this.frontalFaceEulerZThreshold = frontalFaceEulerZThreshold;
    }

    public void setFrontalFaceHeightMinRate(float frontalFaceHeightMinRate) {
        this.frontalFaceHeightMinRate = frontalFaceHeightMinRate;
    }

    public void setFrontalFaceWidthMinRate(float frontalFaceWidthMinRate) {
        this.frontalFaceWidthMinRate = frontalFaceWidthMinRate;
    }

    public void setLastFrameDiffScaleOfSecondSnapshot(float lastFrameDiffScaleOfSecondSnapshot) {
        this.lastFrameDiffScaleOfSecondSnapshot = lastFrameDiffScaleOfSecondSnapshot;
    }

    public void setLastFrameXDiffThreshold(float lastFrameXDiffThreshold) {
        this.lastFrameXDiffThreshold = lastFrameXDiffThreshold;
    }

    public void setLastFrameYDiffThreshold(float lastFrameYDiffThreshold) {
        this.lastFrameYDiffThreshold = lastFrameYDiffThreshold;
    }

    public void setLivenessCheckTimePeriod(long livenessCheckTimePeriod) {
        this.livenessCheckTimePeriod = livenessCheckTimePeriod;
    }

    public void setMAR_DIFF_THRESHOLD(float MAR_DIFF_THRESHOLD) {
        this.MAR_DIFF_THRESHOLD = MAR_DIFF_THRESHOLD;
    }

    public void setMAR_LOWER_THRESHOLD(float MAR_LOWER_THRESHOLD) {
        this.MAR_LOWER_THRESHOLD = MAR_LOWER_THRESHOLD;
    }

    public void setMAR_UPPER_THRESHOLD(float MAR_UPPER_THRESHOLD) {
        this.MAR_UPPER_THRESHOLD = MAR_UPPER_THRESHOLD;
    }

    public void setMaximumNotOneFaceTimes(int maximumNotOneFaceTimes) {
        this.maximumNotOneFaceTimes = maximumNotOneFaceTimes;
    }

    public void setMaximumTimeOutTimes(int maximumTimeOutTimes) {
        this.maximumTimeOutTimes = maximumTimeOutTimes;
    }

    public void setOneFrameNoFaceReject(boolean oneFrameNoFaceReject) {
        this.oneFrameNoFaceReject = oneFrameNoFaceReject;
    }

    /**
     * Accepts any int; nothing keeps the value within a quality range.
     */
    public void setPhoto_quality(int photo_quality) {
        this.photo_quality = photo_quality;
    }

    public void setQcErrorMessageChangeTime(long qcErrorMessageChangeTime) {
        this.qcErrorMessageChangeTime = qcErrorMessageChangeTime;
    }

    /**
     * Turning this on changes only the flag; the QC thresholds keep whatever values they already
     * hold.
     */
    public void setQcFeatureOn(boolean qcFeatureOn) {
        this.qcFeatureOn = qcFeatureOn;
    }

    public void setQcModelThresholdBlock(float qcModelThresholdBlock) {
        this.qcModelThresholdBlock = qcModelThresholdBlock;
    }

    public void setQcModelThresholdBlur(float qcModelThresholdBlur) {
        this.qcModelThresholdBlur = qcModelThresholdBlur;
    }

    public void setQcModelThresholdBright(float qcModelThresholdBright) {
        this.qcModelThresholdBright = qcModelThresholdBright;
    }

    public void setQcModelThresholdDark(float qcModelThresholdDark) {
        this.qcModelThresholdDark = qcModelThresholdDark;
    }

    /**
     * Negative values are accepted, as the -1 default shows.
     */
    public void setQcModelThresholdOK(float qcModelThresholdOK) {
        this.qcModelThresholdOK = qcModelThresholdOK;
    }

    public void setRELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD(float RELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD) {
        this.RELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD = RELATIVE_MOUTH_DIST_Y_DIFF_THRESHOLD;
    }

    /**
     * Accepts any int, negative values included, and replaces the 0 default.
     */
    public void setSKIP(int SKIP) {
        this.SKIP = SKIP;
    }

    public void setSignificantFaceRate(float significantFaceRate) {
        this.significantFaceRate = significantFaceRate;
    }

    public void setSkipFirstNMilliseconds(long skipFirstNMilliseconds) {
        this.skipFirstNMilliseconds = skipFirstNMilliseconds;
    }

    /**
     * Replaces the default of 1; zero and negative values are stored as given.
     */
    public void setStepNumberSet(int stepNumberSet) {
        this.stepNumberSet = stepNumberSet;
    }

    public void setWaitingTimeAfterSuccess(long waitingTimeAfterSuccess) {
        this.waitingTimeAfterSuccess = waitingTimeAfterSuccess;
    }

    public void setWaitingTimeAfterTimeout(long waitingTimeAfterTimeout) {
        this.waitingTimeAfterTimeout = waitingTimeAfterTimeout;
    }

    /**
     * The four edge setters are independent, so moving all sides together takes four separate
     * calls.
     */
    public void setxThreshold_left(float xThreshold_left) {
        this.xThreshold_left = xThreshold_left;
    }

    public void setxThreshold_right(float xThreshold_right) {
        this.xThreshold_right = xThreshold_right;
    }

    public void setyThreshold_bottom(float yThreshold_bottom) {
        this.yThreshold_bottom = yThreshold_bottom;
    }

    public void setyThreshold_top(float yThreshold_top) {
        this.yThreshold_top = yThreshold_top;
    }
}
