/*
 * Runs a face liveness check from per-frame face detections. receiveDetections first waits for a
 * still, frontal, well-placed face, which must also pass an image-quality classifier when that
 * feature is on. It then asks for a random sequence of head poses that FrameTracker verifies, and
 * ends once a second still snapshot is taken. Progress and outcomes go to a TransferListener2
 * through onStateChanged and onResult, and snapshots are written as JPEG files by saveSnapshot.
 * All state lives in public fields shared by the helpers: reset clears one attempt,
 * resetFrameState one step, finish ends the run, and scheduleAction opens a waiting period that
 * later frames consume.
 */
package liveness.check;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.SparseArray;

import com.dalveren.livenesscheck.data.Config;
import com.dalveren.livenesscheck.tflite.Classifier;

import detection.Face;
import detection.Landmark;
import app.transfer.TransferListener2;
import vision.Detector;
import vision.Frame;
import vision.Frame.FrameInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Liveness checker
 */
public class LivenessChecker implements Detector.Processor<Face> {
    /**
     * Used for the default snapshot directory and for creating the classifier.
     */
    public Context context;

    public int photoQuality = 100;                               // JPEG quality of the saved snapshots
    /**
     * Number of head poses to perform; the constructor sizes stepDone from it after applyConfig.
     */
    public int stepNumber = 1;
    public long skipFirstNMilliseconds = 500;     // skip the first N milliseconds;
    public long checkFromNMilliseconds = 500;     // start checking the head movement N milliseconds after a frontal face is found
    public long checkPerNMilliseconds = 200;      // check the head movement every N milliseconds
    public long frontalFaceCheckPeriod = 10000;            //Check if a frontal face exists within the frame in N milliseconds
    public long livenessCheckTimePeriod = 3000;   // required time length to do a liveness check, unit millisecond
    public long waitingTimeAfterTimeout = 2000;            // waiting time after timeout before next liveness checking, unit millisecond
    public long waitingTimeAfterSuccess = 2000;            // waiting time after a correct head movement before the next liveness checking, unit millisecond
    public float frontalFaceEulerYThreshold = 10;          // Threshold value for frontal check Euler Y angle
    public float frontalFaceEulerZThreshold = 10;          // Threshold value for frontal check Euler Z angle
    public float frontalFaceWidthMinRate = 0.4f;          // Threshold value for frontal face detection
    public float frontalFaceHeightMinRate = 0.4f;         // Threshold value for frontal face detection
    public float lastFrameXDiffThreshold = 0.02f;         // Max x movement since the last frame, relative to the face width
    public float lastFrameYDiffThreshold = 0.02f;         // Max y movement since the last frame, relative to the face height
    public float checkFrontalFaceCenterXThreshold = 0.2f;
    public float checkFrontalFaceCenterYThreshold = 0.2f;
    /**
     * Margins, as fractions of the image width and height, that a frontal face must keep from each
     * edge in checkFrontalFace; with width 480 and 0.02 the face's left edge must be over 9.6 px.
     */
    public float xThresholdLeft = 0.02f;
    public float xThresholdRight = 0.02f;
    public float yThresholdTop = 0.02f;
    public float yThresholdBottom = 0.02f;
    public long qcErrorMessageChangeTime = 1000;
    public boolean qcFeatureOn = false;                   // feature: image quality test
    public float qcModelThresholdOK = -1;                 // -1: disable
    public float qcModelThresholdBlur = 0.8f;             // threshold value for deciding the image is blurred
    /**
     * Like the blur threshold, the block, bright and dark scores only count in inferQuality when
     * strictly above these values.
     */
    public float qcModelThresholdBlock = 0.6f;
    public float qcModelThresholdBright = 0.8f;
    public float qcModelThresholdDark = 0.6f;
    public float lastFrameDiffScaleOfSecondSnapshot = 2.5f; // Scale applied to the threshold of the previous frame of the face when taking the second photo
    public long consecutiveNoFaceFrameThreshold = 100;                 // milliseconds without a face before rejecting
    public long consecutiveMoreThanOneFaceFrameThreshold = 100;        // milliseconds with more than one face before rejecting
    /**
     * Start times of the current runs of zero or several faces, -1 while no run is being timed;
     * handleFaceCount uses them only when oneFrameNoFaceReject is off.
     */
    public long noFaceStartTime = -1;
    public long moreThanOneFaceStartTime = -1;
    /**
     * When true, a single frame without exactly one significant face triggers onNotOneFace.
     */
    public boolean oneFrameNoFaceReject = true;
    /**
     * onTimeout retries while timeOutCount stays below this value and ends the check when it
     * reaches it.
     */
    public int maximumTimeOutTimes = 4;
    public int timeOutCount = 0;                                       // timeout count
    public int maximumNotOneFaceTimes = 1;                             // Avoid upload photo with multiple faces
    public int notOneFaceCount = 0;                                    // no face or more than one face count
    public float significantFaceRate = 0.2f;                           // Check if the face size meets the minimum requirement
    public float second_snapshot_x;                                    // Face x position of the previous frame, used to capture the second photo
    public float second_snapshot_y;
    /**
     * Zero-based index of the pose step in progress; it reaches stepNumber once every pose has
     * passed, which switches to the second-snapshot check.
     */
    public int stepIndex = 0;
    /**
     * Set on the first frame evaluated after the skip period, when startTime is restarted; finish
     * clears it.
     */
    public boolean firstFaceDetected = false;
    /**
     * Start of the window for finding a frontal face, compared against frontalFaceCheckPeriod.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Time of the last pose check, throttled by checkPerNMilliseconds.
     */
    public long lastRandomTime = startTime;
    /**
     * Time the face was last accepted or a step began; the timeout and the checkFrom delay are
     * measured from it.
     */
    public long last_face_ok_time = System.currentTimeMillis();
    /**
     * Lets the first snapshot be saved only once per run, on the first accepted frontal face.
     */
    public boolean eulerAlerted = false;
    /**
     * Time of the last finish; frames are not evaluated until skipFirstNMilliseconds have passed
     * since it.
     */
    public long lastResetTime = System.currentTimeMillis();
    /**
     * Per-step flag showing that chooseHeadPose has already picked a pose, so it picks once per
     * step rather than on every frame.
     */
    public boolean[] stepDone;
    public int frameCount = 0;
    /**
     * True once a frontal face has been accepted; it gates the pose phase and the face-count
     * rules.
     */
    public boolean faceOk = false;
    public File snapshotDir;
    public boolean secondSnapshotOk = false;
    public FrameTracker frameTracker;
    /**
     * Cleared only by finish; while it is false no frames are evaluated.
     */
    public boolean checkRunning = true;
    /**
     * Pose requested for the current step: 0, 1, 2 and 3 select checkTurnLeft, checkTurnRight,
     * checkNod and checkShake in receiveDetections; -1 before any pick.
     */
    public int currentPose = -1;
    /**
     * stateNotified and hintShown stop the same state or pose hint from being sent again on every
     * frame.
     */
    public boolean stateNotified = false;
    public boolean hintShown = false;
    public FrameSource listener;
    public TransferListener2 callback;
    public boolean initialStateSent = false;
    /**
     * Waiting period set by scheduleAction: pendingType 1 follows a timeout, 2 a passed step.
     */
    public boolean pendingAction = false;
    public long pendingStartTime = System.currentTimeMillis();
    public long pendingDelay = -1;
    public int pendingType = -1;
    public Classifier classifier;
    /**
     * Quality verdict for the current frame: 1 to 4 for a failure kind, 0 for a pass, -1 when no
     * inference ran; it is reset on every frame.
     */
    public int qcResult = -1;
    public String sessionId = "ds_liveness_check_android"; // Current session ID
    public boolean selfFrameDone = false;  //Whether the warm-up inference on a blank frame has run
    /**
     * Result of the latest pose check from FrameTracker; onTimeout reads it to accept a finished
     * sequence.
     */
    public boolean faceLastOk = false;
    public boolean qcInferred = false;     //Whether the quality check ran on the current frame
    public int qcStatus = -1;
    /**
     * Whether a quality error hint is on screen; with qcErrorTime it limits hint changes to one
     * per qcErrorMessageChangeTime.
     */
    public boolean qcErrorShown = false;
    public long qcErrorTime = System.currentTimeMillis();
    /**
     * Grows on every save attempt and numbers the snapshot file names.
     */
    public int snapshotIndex = 0;

    /**
     * the constructor with config parameters and the frame source
     */
    public LivenessChecker(Config config, FrameSource listener, Context c) {
        // applyConfig must run first so that stepNumber is set before stepDone is sized;
        // FrameTracker receives the same config.
        this.applyConfig(config);
        this.listener = listener;
        this.context = c;
        frameTracker = new FrameTracker(config);
        stepDone = new boolean[stepNumber];
        for (int i = 0; i < stepNumber; i++)
            stepDone[i] = false;
    }

    /**
     * Process the faces detected in one frame
     */
    @Override
    public void receiveDetections(final Detector.Detections<Face> data) {
        // A session id still equal to its default means no UUID has been appended yet, so this
        // runs once per checker; finish does not restore the default.
        if (this.sessionId.equals("ds_liveness_check_android")) {
            this.appendUuid();
            if (this.callback != null)
                this.callback.onGeneratedUUID(this.sessionId);
        }

        // Sends the first "place your face" state (0) once per run, with a 1-based step number.
        if (!initialStateSent && checkRunning) {
            if (callback != null)
                callback.onStateChanged(0, -1, stepIndex + 1);
            stateNotified = true;
            initialStateSent = true;
        }

        // Warm up the classifier with a blank frame
        if (qcFeatureOn && !selfFrameDone && checkRunning) {
            // A failure creating the classifier turns the quality feature off, while a failure of
            // the blank-image inference is ignored; either way the warm-up is not repeated until
            // finish clears selfFrameDone.
            try {
                initClassifier();
                try {
                    final long startNanos = System.nanoTime();

                    final Bitmap bp = Bitmap.createBitmap(224, 224, Bitmap.Config.ARGB_8888);
                    classifier.recognizeImage(bp, 0);
                    bp.recycle();
                    final long elapsedMillis = (System.nanoTime() - startNanos) / 1000000;
                } catch (Throwable ignored) {
                }
            } catch (Throwable t) {
                qcFeatureOn = false;
            } finally {
                selfFrameDone = true;
            }
        }

        // qcResult and qcInferred describe only this frame; checkFrontalFace sets them when it
        // reaches the quality step.
        qcResult = -1;
        qcInferred = false;

        final FrameInfo frameInfo = data.getFrameInfo();
        // Every size ratio below divides by these values, after the swap for rotations 1 and 3.
        float imageWidth = frameInfo.getWidth();
        float imageHeight = frameInfo.getHeight();

        // rotation 1 (90°) and 3 (270°) swap width and height
        if (frameInfo.getRotation() == 1 || frameInfo.getRotation() == 3) {
            float temp = imageWidth;
            imageWidth = imageHeight;
            imageHeight = temp;
        }

        // Waiting period after a timeout or a passed step
        if (pendingAction) {
            // faceOk is forced true for the whole waiting period, so the face-count rules apply
            // and the face need not pass checkFrontalFace again; the frame on which pendingDelay
            // has elapsed clears pendingAction and still runs this block.
            faceOk = true;
            long timePassed = System.currentTimeMillis() - pendingStartTime;
            if (timePassed > pendingDelay)
                pendingAction = false;

            // handleFaceCount can call onNotOneFace, whose reset clears faceOk or whose finish
            // stops the run, so the branches below test faceOk again.
            if (faceOk) {
                SparseArray<Face> faces = data.getDetectedItems();
                int count = countSignificantFaces(faces, imageWidth, imageHeight);
                handleFaceCount(count);
            }

            if (pendingType == 1 && faceOk) {
                // After a timeout, the first waiting frame picks a fresh pose for step 0, because
                // reset in onTimeout cleared stepDone; later waiting frames pick nothing. The pose
                // is saved here and restored after the reset below.
                chooseHeadPose();
                int pose = currentPose;
                if (!stateNotified && checkRunning) {
                    if (callback != null)
                        callback.onStateChanged(2, -1, 1);
                    stateNotified = true;
                    hintShown = false;
                }
                // reset restarts startTime and clears faceOk, which the next lines restore;
                // last_face_ok_time is refreshed on each waiting frame, so the
                // livenessCheckTimePeriod countdown starts when the wait ends.
                reset();
                // This pick only marks stepDone[0]; currentPose is then overwritten with the saved
                // pose.
                chooseHeadPose();
                currentPose = pose;
                // Aligns hasTurnedSide and lastHeadPose with the restored pose, since
                // chooseHeadPose just set them from its own random pick.
                if (pose == 0 || pose == 1) hasTurnedSide = true;
                lastHeadPose = pose;
                faceOk = true;
                last_face_ok_time = System.currentTimeMillis();
            } else if (pendingType == 2 && faceOk) {
                // After a passed step, picks the pose for the new stepIndex, announces state 3 and
                // keeps the step timers refreshed while waiting.
                chooseHeadPose();
                if (!stateNotified && checkRunning) {
                    if (callback != null)
                        callback.onStateChanged(3, -1, stepIndex + 1);
                    stateNotified = true;
                    hintShown = false;
                }
                resetFrameState();
            }
        }

        // The main evaluation runs only after skipFirstNMilliseconds since the last finish, while
        // running, and outside a waiting period.
        if ((System.currentTimeMillis() - lastResetTime > skipFirstNMilliseconds && checkRunning && !pendingAction)) {

            if (firstFaceDetected == false) {
                // Setting startTime on the first evaluated frame begins the frontalFaceCheckPeriod
                // window.
                startTime = System.currentTimeMillis();
                firstFaceDetected = true;
            }

            // get faces from the face detector
            SparseArray<Face> faces = data.getDetectedItems();

            // The face-count rules apply only once a frontal face is accepted; before that, extra
            // or missing faces just keep checkFrontalFace from running.
            int count = countSignificantFaces(faces, imageWidth, imageHeight);
            if (faceOk)
                handleFaceCount(count);

            // Only the largest face is tracked for the liveness check.
            int index = largestFaceIndex(faces);
            // Only frames with exactly one significant face are checked for frontality; the index
            // points into the SparseArray values, not its keys.
            if (index >= 0 && count == 1) {
                Face bestFace = faces.valueAt(index);
                checkFrontalFace(bestFace, imageWidth, imageHeight);

                // While no face is accepted, the position is stored so that the next frame's
                // checkFrontalFace can measure movement against it.
                if (!faceOk) {
                    last_face_x = bestFace.getPosition().x;
                    last_face_y = bestFace.getPosition().y;
                }
            }


            // No accepted frontal face within frontalFaceCheckPeriod ends the run with result 1,
            // or with 5 to 8 when this frame's quality verdict was blur, block, bright or dark
            // (qcResult 1 to 4); finish is called only inside the callback check.
            if (!faceOk && checkRunning && System.currentTimeMillis() - startTime > frontalFaceCheckPeriod) {
                // if not a good frontal face from selfie, take a snapshot
                saveSnapshot(listener);
                if (callback != null) {
                    if (qcFeatureOn) {
                        switch (qcResult) {
                            case 1:
                                callback.onResult(5, sessionId);
                                break;
                            case 2:
                                callback.onResult(6, sessionId);
                                break;
                            case 3:
                                callback.onResult(7, sessionId);
                                break;
                            case 4:
                                callback.onResult(8, sessionId);
                                break;
                            default:
                                callback.onResult(1, sessionId);
                        }
                    } else {
                        callback.onResult(1, sessionId);
                    }
                    finish();
                }
            }

            //Face not in range and checkRunning is true, reminded to move to the best location
            if (!faceOk && checkRunning) {
                // Quality hints map qcResult 1 to 4 onto states 4 to 7 and are re-sent only after
                // qcErrorMessageChangeTime; clearing stateNotified lets state 0 be sent again
                // later.
                if (qcFeatureOn) {
                    if (qcResult > 0 && qcResult < 5) {
                        if (!qcErrorShown || System.currentTimeMillis() - qcErrorTime > qcErrorMessageChangeTime) {
                            if (callback != null) {
                                switch (qcResult) {
                                    case 1:
                                        callback.onStateChanged(4, -1, stepIndex + 1);
                                        break;
                                    case 2:
                                        callback.onStateChanged(5, -1, stepIndex + 1);
                                        break;
                                    case 3:
                                        callback.onStateChanged(6, -1, stepIndex + 1);
                                        break;
                                    case 4:
                                        callback.onStateChanged(7, -1, stepIndex + 1);
                                        break;
                                }
                                qcErrorShown = true;
                                qcErrorTime = System.currentTimeMillis();
                                stateNotified = false;
                            }
                        }
                    } else if (qcErrorShown && !qcInferred && !stateNotified && System.currentTimeMillis() - qcErrorTime > qcErrorMessageChangeTime) {
                        // Returns to state 0 once a shown quality error is older than
                        // qcErrorMessageChangeTime and no inference ran on this frame.
                        if (callback != null)
                            callback.onStateChanged(0, -1, stepIndex + 1);
                        stateNotified = true;
                        qcErrorShown = false;
                    }
                } else if (!stateNotified) {
                    if (callback != null)
                        callback.onStateChanged(0, -1, stepIndex + 1);
                    stateNotified = true;
                    hintShown = false;
                }
            }

            if (faceOk) {
                // Because of stepDone, chooseHeadPose picks only once per step, so calling it on
                // every frame keeps the current pose.
                chooseHeadPose();
                // Passing livenessCheckTimePeriod since the face was accepted or the step began
                // counts as a timeout; the rest of this frame is still processed.
                if ((System.currentTimeMillis() - last_face_ok_time) > livenessCheckTimePeriod) {
                    onTimeout();
                }

                if (index >= 0) {
                    Face bestFace = faces.valueAt(index);
                    // The largest face of every accepted frame feeds frameTracker, whose pose
                    // checks read the accumulated history.
                    frameTracker.addFace(bestFace);
                    frameCount++;
                    // The pose hint (state 1 with pose 0 to 3) is sent once per step; hintShown is
                    // cleared when the step changes.
                    if (!hintShown) {
                        int poseHint;
                        switch (currentPose) {
                            case 0:
                                poseHint = 0;
                                break;
                            case 1:
                                poseHint = 1;
                                break;
                            case 2:
                                poseHint = 2;
                                break;
                            case 3:
                                poseHint = 3;
                                break;
                            default:
                                poseHint = -1;
                                break;
                        }

                        if (callback != null && poseHint != -1)
                            callback.onStateChanged(1, poseHint, stepIndex + 1);
                        hintShown = true;
                        stateNotified = false;
                    }
                    // Pose checks wait checkFromNMilliseconds after acceptance, then run at most
                    // once per checkPerNMilliseconds; with 500 and 200, the first check comes
                    // after 500 ms and the next no sooner than 200 ms later.
                    if ((System.currentTimeMillis() - last_face_ok_time) > checkFromNMilliseconds && System.currentTimeMillis() - lastRandomTime > checkPerNMilliseconds) {
                        lastRandomTime = System.currentTimeMillis();

                        switch (currentPose) {
                            case 0:
                                faceLastOk = frameTracker.checkTurnLeft();
                                break;
                            case 1:
                                faceLastOk = frameTracker.checkTurnRight();
                                break;
                            case 2:
                                faceLastOk = frameTracker.checkNod();
                                break;
                            case 3:
                                faceLastOk = frameTracker.checkShake();
                                break;
                        }

                        // A passed non-final step advances stepIndex, clears the tracker history
                        // and faceLastOk (so the final-step test below cannot also fire on this
                        // frame), and may open a type-2 wait. With stepNumber 2, passing step 0
                        // gives stepIndex 1, and passing step 1 then gives 2.
                        if (faceLastOk && stepIndex < (stepNumber - 1)) {
                            stepIndex++;
                            frameCount = 0;
                            frameTracker.reset();
                            if (waitingTimeAfterSuccess > 0)
                                scheduleAction(waitingTimeAfterSuccess, 2);
                            faceLastOk = false;
                            hintShown = false;
                            last_face_ok_time = System.currentTimeMillis();
                            lastRandomTime = last_face_ok_time;
                        }
                        // Passing the final step raises stepIndex to stepNumber; chooseHeadPose
                        // then picks nothing, and the same pose check keeps running each period,
                        // overwriting faceLastOk.
                        if (faceLastOk && stepIndex == (stepNumber - 1))
                            stepIndex++;
                        if (stepIndex == stepNumber) {
                            // The second snapshot needs two checks one period apart: a failing
                            // check stores the current position, and a later check passes once the
                            // face stays within the scaled threshold of it.
                            secondSnapshotOk = checkSecondSnapshot(bestFace, imageWidth, imageHeight);
                            if (!secondSnapshotOk) {
                                second_snapshot_x = bestFace.getPosition().x;
                                second_snapshot_y = bestFace.getPosition().y;
                            }

                            //If the face stayed still, take the second photo and report success.
                            if (secondSnapshotOk) {
                                // save the snapshot to disk and notify the callback
                                saveSnapshot(listener);
                                if (callback != null)
                                    callback.onResult(0, sessionId);
                                finish();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Applies the face-count rule to this frame's count of significant faces. With
     * oneFrameNoFaceReject, any count other than one calls onNotOneFace at once; otherwise a run
     * of zero or of several faces must last longer than its threshold. With 100 ms, a no-face
     * frame at t starts the timer, one at t+60 waits, and one at t+120 calls onNotOneFace and
     * clears the timer. A count of exactly one clears both timers.
     */
    public final void handleFaceCount(int count) {
        if (oneFrameNoFaceReject) {
            if (count != 1)
                onNotOneFace();
        } else {
            if (count > 1) {
                noFaceStartTime = -1;
                if (moreThanOneFaceStartTime < 0)
                    moreThanOneFaceStartTime = System.currentTimeMillis();
                else if (System.currentTimeMillis() - moreThanOneFaceStartTime > consecutiveMoreThanOneFaceFrameThreshold) {
                    moreThanOneFaceStartTime = -1;
                    onNotOneFace();
                }
            } else
                moreThanOneFaceStartTime = -1;
            if (count < 1) {
                moreThanOneFaceStartTime = -1;
                if (noFaceStartTime < 0)
                    noFaceStartTime = System.currentTimeMillis();
                else if (System.currentTimeMillis() - noFaceStartTime > consecutiveNoFaceFrameThreshold) {
                    noFaceStartTime = -1;
                    onNotOneFace();
                }
            } else
                noFaceStartTime = -1;
        }
    }

    /**
     * Check if a frontal face exists
     */
    public final void checkFrontalFace(Face face, float screen_width, float screen_height) {
        // Runs only until a face is accepted. A face passes when both angles are within their
        // thresholds, its box keeps the edge margins, it covers at least the width and height
        // rates, and it has moved little since the previous frame; then the quality verdict, when
        // enabled, must be 0.
        if (!faceOk) {
            float eulerY = face.getEulerY();
            float eulerZ = face.getEulerZ();
            if (Math.abs(eulerY) <= frontalFaceEulerYThreshold && Math.abs(eulerZ) <= frontalFaceEulerZThreshold) {
                float right = face.getPosition().x + face.getWidth();
                float bottom = face.getPosition().y + face.getHeight();
                // With a 480x640 image and margins of 0.02, x must exceed 9.6 and the right edge
                // stay under 470.4, while y must exceed 12.8 and the bottom stay under 627.2.
                if (face.getPosition().x > screen_width * xThresholdLeft && right < screen_width - screen_width * xThresholdRight)
                    if (face.getPosition().y > screen_height * yThresholdTop && bottom < screen_height - screen_height * yThresholdBottom) {
                        float widthRate = face.getWidth() / screen_width;
                        float heightRate = face.getHeight() / screen_height;
                        if (widthRate >= frontalFaceWidthMinRate && heightRate >= frontalFaceHeightMinRate) {
                            // Movement is measured relative to face size: for a 200 px wide face
                            // and a threshold of 0.02, x may shift at most 4 px from last_face_x,
                            // which is 0 until some frame has stored a position.
                            float x_diff_rate = Math.abs(face.getPosition().x - last_face_x) / face.getWidth();
                            float y_diff_rate = Math.abs(face.getPosition().y - last_face_y) / face.getHeight();
                            if (x_diff_rate <= lastFrameXDiffThreshold && y_diff_rate <= lastFrameYDiffThreshold) {
                                if (qcFeatureOn) {
                                    qcInferred = true;
                                    qcStatus = inferQuality(face);
                                    qcResult = qcStatus;
                                } else {
                                    qcStatus = 0;
                                }
                                // Acceptance restarts last_face_ok_time, which starts the pose
                                // phase timers; the first acceptance of a run also saves a
                                // snapshot.
                                if (qcStatus == 0) { // qcFaceOk
                                    faceOk = true;
                                    last_face_ok_time = System.currentTimeMillis();
                                    if (!eulerAlerted) {
                                        saveSnapshot(listener);
                                        eulerAlerted = true;
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Check if the face stayed still enough for the second photo
     */
    public final boolean checkSecondSnapshot(Face face, float screen_width, float screen_height) {
        // Uses the same angle test as frontal acceptance, with movement measured from
        // second_snapshot_x/y and both thresholds scaled: 0.02 times 2.5 allows 0.05, or 10 px for
        // a 200 px face. No edge margin or size test applies.
        float eulerY = face.getEulerY();
        float eulerZ = face.getEulerZ();
        if (Math.abs(eulerY) <= frontalFaceEulerYThreshold && Math.abs(eulerZ) <= frontalFaceEulerZThreshold) {
            float x_diff_rate = Math.abs(face.getPosition().x - second_snapshot_x) / face.getWidth();
            float y_diff_rate = Math.abs(face.getPosition().y - second_snapshot_y) / face.getHeight();
            if (x_diff_rate <= lastFrameXDiffThreshold * lastFrameDiffScaleOfSecondSnapshot && y_diff_rate <= lastFrameYDiffThreshold * lastFrameDiffScaleOfSecondSnapshot) {
                return true;
            }
        }
        return false;
    }

    /**
     * timeout handling
     */
    public final void onTimeout() {
        // Below maximumTimeOutTimes, a timeout either accepts a sequence whose final pose has
        // already passed or restarts the attempt with reset. With 4 allowed, timeouts one to three
        // retry, and the fourth saves a snapshot and ends with result 0 or 2. Only finish clears
        // timeOutCount.
        timeOutCount++;
        if (timeOutCount < maximumTimeOutTimes) {
            if (stepIndex == stepNumber && faceLastOk) {
                saveSnapshot(listener);
                if (callback != null)
                    callback.onResult(0, sessionId);
                finish();
            } else {
                // Without a wait, reset leaves faceOk false and the face must pass
                // checkFrontalFace again; with a wait, the waiting branch keeps faceOk true.
                if (waitingTimeAfterTimeout > 0)
                    scheduleAction(waitingTimeAfterTimeout, 1);
                reset();
            }
        } else {
            saveSnapshot(listener);
            if (stepIndex == stepNumber && faceLastOk) {
                if (callback != null)
                    callback.onResult(0, sessionId);
            } else {
                if (callback != null)
                    callback.onResult(2, sessionId);
            }
            finish();
        }
    }

    /**
     * return how many faces are large enough to count
     */
    public final int countSignificantFaces(SparseArray<Face> faces,
                                           float screen_width, float screen_height) {
        // Both ratios must be strictly above significantFaceRate: with 0.2 on a 480x640 image, a
        // face needs more than 96 px of width and more than 128 px of height.
        int count = 0;
        for (int i = 0; i < faces.size(); i++) {
            Face face = faces.valueAt(i);
            float widthRate = face.getWidth() / screen_width;
            float heightRate = face.getHeight() / screen_height;
            if (widthRate > significantFaceRate && heightRate > significantFaceRate) {
                count++;
            }
        }
        return count;
    }

    /**
     * No face or more than one face handling
     */
    public final void onNotOneFace() {
        // Below maximumNotOneFaceTimes, the attempt restarts from step 1 with state 0 and any wait
        // cancelled; otherwise a snapshot is saved and the run ends with result 3. With the
        // default of 1, the first call ends the run because 1 < 1 is false.
        notOneFaceCount++;
        if (notOneFaceCount < maximumNotOneFaceTimes) {
            reset();
            qcErrorShown = false;
            pendingAction = false;
            if (callback != null)
                callback.onStateChanged(0, -1, 1);
            stateNotified = true;
            hintShown = false;
        } else {
            saveSnapshot(listener);
            if (callback != null)
                callback.onResult(3, sessionId);
            finish();
        }
    }

    /**
     * Convert an NV21 frame to a bitmap
     */
    public final Bitmap toBitmap(final Frame data, FrameInfo frameInfo) {
        // YuvImage offers compression rather than direct conversion, so the frame passes through a
        // quality-100 JPEG; the bitmap keeps the unrotated frame orientation, so callers rotate
        // it.
        final byte[] nv21 = data.getImageData().array();

        final YuvImage image = new YuvImage(nv21, ImageFormat.NV21, frameInfo.getWidth(), frameInfo.getHeight(), null);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, frameInfo.getWidth(), frameInfo.getHeight()), 100, out);
        final byte[] imageBytes = out.toByteArray();

        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * initialized classifier
     */
    public final void initClassifier() throws IOException {
        // Any previous classifier is closed before a new one is created; an IOException here makes
        // the warm-up in receiveDetections turn quality checks off.
        if (classifier != null) {
            classifier.close();
            classifier = null;
        }
        classifier = Classifier.create(context, Classifier.Model.MOBILENET_V2, Classifier.Device.CPU, 1);
    }

    /**
     * get max value
     */
    public final float maxValue(float[] arr) {
        // Expects a non-empty array; arr[0] seeds the maximum.
        float max = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] > max)
                max = arr[i];
        }

        return max;
    }

    /**
     * get max index
     */
    public final int maxIndex(float[] arr) {
        // Ties keep the lowest index, so [0.1, 0.9, 0.9, 0] gives 1; inferQuality adds 1 to turn
        // the index into a failure code.
        int index = 0;
        float max = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
                index = i;
            }
        }

        return index;
    }

    /**
     * apply the config values
     */
    public final void applyConfig(Config config) {
        // A null config falls back to a default Config, and every value read here replaces its
        // field initializer; stepDone is sized from stepNumber only in the constructor.
        if (config == null) config = new Config();

        photoQuality = config.getPhoto_quality();
        stepNumber = config.getStepNumberSet();
        checkFromNMilliseconds = config.getCHECK_FROM_N_Milliseconds();
        skipFirstNMilliseconds = config.getSkipFirstNMilliseconds();
        checkPerNMilliseconds = config.getCHECK_PER_N_Milliseconds();
        waitingTimeAfterTimeout = config.getWaitingTimeAfterTimeout();
        waitingTimeAfterSuccess = config.getWaitingTimeAfterSuccess();
        xThresholdLeft = config.getxThreshold_left();
        xThresholdRight = config.getxThreshold_right();
        yThresholdTop = config.getyThreshold_top();
        yThresholdBottom = config.getyThreshold_bottom();
        qcErrorMessageChangeTime = config.getQcErrorMessageChangeTime();
        qcFeatureOn = config.isQcFeatureOn();
        qcModelThresholdOK = config.getQcModelThresholdOK();
        qcModelThresholdBlur = config.getQcModelThresholdBlur();
        qcModelThresholdBlock = config.getQcModelThresholdBlock();
        qcModelThresholdBright = config.getQcModelThresholdBright();
        qcModelThresholdDark = config.getQcModelThresholdDark();
        frontalFaceCheckPeriod = config.getFrontalFaceCheckPeriod();
        livenessCheckTimePeriod = config.getLivenessCheckTimePeriod();
        frontalFaceEulerYThreshold = config.getFrontalFaceEulerYThreshold();
        frontalFaceEulerZThreshold = config.getFrontalFaceEulerZThreshold();
        frontalFaceWidthMinRate = config.getFrontalFaceWidthMinRate();
        frontalFaceHeightMinRate = config.getFrontalFaceHeightMinRate();
        lastFrameXDiffThreshold = config.getLastFrameXDiffThreshold();
        lastFrameYDiffThreshold = config.getLastFrameYDiffThreshold();
        checkFrontalFaceCenterXThreshold = config.getCheckFrontalFaceCenterXThreshold();
        checkFrontalFaceCenterYThreshold = config.getCheckFrontalFaceCenterYThreshold();
        lastFrameDiffScaleOfSecondSnapshot = config.getLastFrameDiffScaleOfSecondSnapshot();
        consecutiveNoFaceFrameThreshold = config.getConsecutiveNoFaceFrameThreshold();
        consecutiveMoreThanOneFaceFrameThreshold = config.getConsecutiveMoreThanOneFaceFrameThreshold();
        oneFrameNoFaceReject = config.isOneFrameNoFaceReject();
        maximumTimeOutTimes = config.getMaximumTimeOutTimes();
        maximumNotOneFaceTimes = config.getMaximumNotOneFaceTimes();
        significantFaceRate = config.getSignificantFaceRate();
    }

    /**
     * the index with the greatest face area
     */
    public final int largestFaceIndex(SparseArray<Face> faces) {
        // Returns the position of the largest box area among the SparseArray values, or -1 when it
        // is empty; ties keep the first. It ignores significance, so callers pair it with the face
        // count.
        int index = -1;
        if (faces.size() > 0) {
            float maxArea = -1;
            for (int i = 0; i < faces.size(); i++) {
                Face face = faces.valueAt(i);
                float area = face.getWidth() * face.getHeight();
                if (area > maxArea) {
                    maxArea = area;
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Image quality assessment of the face area
     *
     * @return 0 if ok, else 1 blur, 2 block, 3 bright, 4 dark
     */
    public final int inferQuality(Face mainFace) {
        long startNanos = System.nanoTime();
        // Landmark positions are stored by landmark type, so every type must be below 12; types
        // the face lacks leave 0.
        float[] xArr = new float[12];
        float[] yArr = new float[12];
        for (Landmark faceLandMark : mainFace.getLandmarks()) {
            xArr[faceLandMark.getType()] = faceLandMark.getPosition().x;
            yArr[faceLandMark.getType()] = faceLandMark.getPosition().y;
        }

        float cLeft = mainFace.getPosition().x;
        // The crop's x origin starts at the smaller x of landmark types 2 and 3; lineMax, at least
        // 2, is the span from there to the larger x of types 8 and 9 and is used by the rotated
        // cases.
        float cRight = Math.min(xArr[2], xArr[3]);

        float lineMax = Math.abs(Math.max(xArr[8], xArr[9]) - cRight);
        if (lineMax < 2) {
            lineMax = 2;
        }

        float cTop = mainFace.getPosition().y;

        Frame data = listener.getLatestFrame();
        FrameInfo frameInfo = data.getFrameInfo();
        float cWidth = mainFace.getWidth();
        float cHeight = mainFace.getHeight();

        // Adjusts the origin and size for rotations 1 to 3; for 1 and 3 the two origin values are
        // swapped, the width takes the face height and the height takes lineMax, while rotation 0
        // keeps the face box.
        switch (frameInfo.getRotation()) {
            case 1: {
                cRight = Math.abs(frameInfo.getHeight() - lineMax - cRight);
                cWidth = mainFace.getHeight();
                cHeight = lineMax;
                float swap = cTop;
                cTop = cRight;
                cRight = swap;
                break;
            }
            case 2:
                cRight = Math.abs(frameInfo.getWidth() - lineMax - cRight);
                cTop = Math.abs(frameInfo.getHeight() - mainFace.getHeight() - cTop);
                break;
            case 3: {
                cTop = Math.abs(frameInfo.getWidth() - mainFace.getHeight() - cTop);
                cWidth = mainFace.getHeight();
                cHeight = lineMax;
                float swap = cTop;
                cTop = cRight;
                cRight = swap;
                break;
            }
        }

        // Clamps the size so the crop ends at least 1 px inside the frame, as createBitmap
        // requires; a frame width of 640, x of 500 and width of 200 gives a width of 139.
        if (cWidth >= frameInfo.getWidth() - cRight - 1) {
            cWidth = frameInfo.getWidth() - cRight - 1;
        }

        if (cHeight >= frameInfo.getHeight() - cTop - 1) {
            cHeight = frameInfo.getHeight() - cTop - 1;
        }
        Bitmap bpMain = null;

        // Any failure here leaves bpMain null; the inference below then fails inside its own try,
        // and all scores stay 0.
        try {
            Bitmap full = toBitmap(data, frameInfo);
            Bitmap cropped = Bitmap.createBitmap(full, (int) cRight, (int) cTop, (int) cWidth, (int) cHeight);
            // createBitmap can return its source unchanged, so a bitmap is recycled only when a
            // new one has replaced it.
            if (full != cropped) {
                full.recycle();
            }

            bpMain = rotateBitmap(cropped, frameInfo);
            if (cropped != bpMain) {
                cropped.recycle();
            }
        } catch (Throwable ignored) {
        }

        long elapsedMillis = (System.nanoTime() - startNanos) / 1000000;

        startNanos = System.nanoTime();
        float[] result = new float[4];
        result[0] = 0f;
        result[1] = 0f;
        result[2] = 0f;
        result[3] = 0f;
        float okResult = 0.0f;
        try {
            Map<String, Float> map = classifier.recognizeImage(bpMain, 0);
            bpMain.recycle();
            // Scores are matched by label; labels other than the five listed are ignored.
            for (Map.Entry<String, Float> entry : map.entrySet()) {
                DecimalFormat df = new DecimalFormat("0.00");
                df.format(entry.getValue());

                switch (entry.getKey()) {
                    case "ok":
                        okResult = entry.getValue();
                        break;
                    case "blur":
                        result[0] = entry.getValue();
                        break;
                    case "block":
                        result[1] = entry.getValue();
                        break;
                    case "bright":
                        result[2] = entry.getValue();
                        break;
                    case "dark":
                        result[3] = entry.getValue();
                        break;
                }
            }
        } catch (Throwable ignored) {
        }

        elapsedMillis = (System.nanoTime() - startNanos) / 1000000;

        float finalResultOk;
        finalResultOk = okResult > qcModelThresholdOK ? okResult : 0.0f;

        float[] finalResult = new float[4];
        // A category counts only above its own threshold: blur 0.85, block 0.5 and dark 0.7 with
        // thresholds 0.8, 0.6 and 0.6 give [0.85, 0, 0, 0.7] and a verdict of 1.
        finalResult[0] = result[0] > qcModelThresholdBlur ? result[0] : 0;
        finalResult[1] = result[1] > qcModelThresholdBlock ? result[1] : 0;
        finalResult[2] = result[2] > qcModelThresholdBright ? result[2] : 0;
        finalResult[3] = result[3] > qcModelThresholdDark ? result[3] : 0;

        // With the OK threshold enabled, a high ok score passes; failing that, a category over its
        // threshold decides; failing that, ok must beat every raw score or the highest raw
        // category is reported. After a failed inference all scores are 0, so this path returns 1.
        if (qcModelThresholdOK > 0) {
            if (finalResultOk > qcModelThresholdOK) {
                return 0;
            } else if (maxValue(finalResult) > 0) {
                return maxIndex(finalResult) + 1;
            } else {
                if (okResult > result[0] && okResult > result[1] && okResult > result[2] && okResult > result[3]) {
                    return 0;
                } else {
                    return maxIndex(result) + 1;
                }
            }
        } else {
            // With the OK threshold disabled (-1), the face passes unless some category is over
            // its threshold, so a failed inference passes.
            if (maxValue(finalResult) > 0) {
                return maxIndex(finalResult) + 1;
            }
        }

        return 0;
    }

    /**
     * reset frame detected state
     */
    public final void reset() {
        // Clears one attempt's progress and restarts startTime, so the frontal-face window begins
        // again; timeOutCount and notOneFaceCount survive, and only finish clears them.
        frameCount = 0;
        frameTracker.reset();
        faceOk = false;
        faceLastOk = false;
        stepIndex = 0;
        hasTurnedSide = false;
        lastHeadPose = -1;

        for (int i = 0; i < stepNumber; i++)
            stepDone[i] = false;
        startTime = System.currentTimeMillis();
        lastRandomTime = startTime;
    }

    public final void resetFrameState() {
        // Restarts only the current step: stepIndex, faceOk and the chosen pose stay, while the
        // tracker history and the step timers start over.
        frameCount = 0;
        frameTracker.reset();
        faceLastOk = false;
        hintShown = false;
        last_face_ok_time = System.currentTimeMillis();
        lastRandomTime = last_face_ok_time;

    }

    public final void appendUuid() {
        this.sessionId = this.sessionId + "_" + UUID.randomUUID().toString();
    }

    /**
     * Whether a turn pose (0 or 1) has been picked in this attempt; the final step uses it so that
     * a multi-step sequence contains a turn.
     */
    public boolean hasTurnedSide = false;
    /**
     * Last picked pose, so that consecutive steps differ; reset sets it to -1.
     */
    public int lastHeadPose = -1;

    /**
     * Pick the head movement for the current step
     */
    public final void chooseHeadPose() {
        // Non-final steps get a random pose that differs from the previous one. With stepNumber 3,
        // picks of 2 and then 3 leave no turn, so the final step is limited to 0 or 1.
        if (stepIndex < stepNumber - 1 && stepDone[stepIndex] == false) {
            currentPose = randomInt(0, 3);
            while (currentPose == lastHeadPose)
                currentPose = randomInt(0, 3);

            if (currentPose == 0 || currentPose == 1)
                hasTurnedSide = true;
            lastHeadPose = currentPose;
            stepDone[stepIndex] = true;
        } else if (stepIndex == stepNumber - 1 && stepDone[stepIndex] == false) {
            // The final pick is recorded in neither lastHeadPose nor hasTurnedSide, and a
            // single-step check may get any of the four poses; once stepIndex equals stepNumber,
            // neither branch runs and currentPose stays.
            if (stepNumber > 1) {
                if (hasTurnedSide) {
                    currentPose = randomInt(0, 3);
                    while (currentPose == lastHeadPose)
                        currentPose = randomInt(0, 3);
                } else {
                    currentPose = randomInt(0, 1);
                }
            }

            if (stepNumber == 1)
                currentPose = randomInt(0, 3);

            stepDone[stepIndex] = true;
        }
    }

    public final void scheduleAction(long timeMillis, int type) {
        // Only one wait can be pending: a new call replaces the delay and type and restarts the
        // clock.
        pendingDelay = timeMillis;
        pendingType = type;
        pendingAction = true;
        pendingStartTime = System.currentTimeMillis();
    }

    /**
     * Save photo
     */
    public final void saveSnapshot(FrameSource listener) {
        try {
            // The index grows even when saving fails; files go to snapshotDir, or to the app's
            // files directory when it is null, named with "faceSnapshot", the index and a
            // timestamp to the second.
            snapshotIndex++;
            Frame data = listener.getLatestFrame();
            File dir = snapshotDir == null ? context.getFilesDir() : snapshotDir;
            String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
            String filename = dir.getAbsolutePath() + "/faceSnapshot" + snapshotIndex + "_" + format + ".jpg";
            // Without a frame, or on any exception or OutOfMemoryError while writing, the run ends
            // with result 4.
            if (data != null) {
                File outFile = new File(filename);
                if (!outFile.exists()) {
                    try {
                        outFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The stream is flushed and closed even if conversion fails; the exception then
                // reaches the outer handlers.
                FileOutputStream outputStream = new FileOutputStream(outFile);
                try {
                    FrameInfo frameInfo = data.getFrameInfo();
                    Bitmap bitmap = toBitmap(data, frameInfo);
                    Bitmap rotate = rotateBitmap(bitmap, frameInfo);
                    // rotateBitmap may return its input when no rotation applies, so the original
                    // is recycled only when a rotated copy exists.
                    if (bitmap != rotate) {
                        bitmap.recycle();
                        bitmap = rotate;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, photoQuality, outputStream);
                    bitmap.recycle();
                } finally {
                    outputStream.flush();
                    outputStream.close();
                }
                if (callback != null)
                    callback.onFileSaved(outFile);
            } else {
                if (callback != null)
                    callback.onResult(4, sessionId);
                finish();
            }
        } catch (final Exception e) {
            if (callback != null)
                callback.onResult(4, sessionId);
            finish();
        } catch (final OutOfMemoryError oor) {
            if (callback != null)
                callback.onResult(4, sessionId);
            finish();
        }

    }

    /**
     * rotate the bitmap by the frame rotation (1: 90°, 2: 180°, 3: 270°)
     */
    public final Bitmap rotateBitmap(final Bitmap origin, FrameInfo frameInfo) throws OutOfMemoryError {
        // Unknown rotation codes fall back to 0 degrees; the true flag turns on filtering, and
        // with an angle of 0 createBitmap can return origin itself.
        float angle;
        switch (frameInfo.getRotation()) {
            case 1:
                angle = 90;
                break;
            case 2:
                angle = 180;
                break;
            case 3:
                angle = 270;
                break;
            default:
                angle = 0;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(angle);

        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * random between min and max value, both inclusive
     */
    public static int randomInt(final int min, final int max) {
        // randomInt(0, 3) calls nextInt(4) and yields 0 to 3; each call makes a new Random.
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * finish check
     */
    public final void finish() {
        // Ends the run: checkRunning false stops evaluation, counters and per-run flags are
        // cleared, lastResetTime restarts the skip period for any later run, and closing the
        // classifier makes the next warm-up recreate it. reset then clears the attempt.
        checkRunning = false;
        eulerAlerted = false;
        notOneFaceCount = 0;
        timeOutCount = 0;
        secondSnapshotOk = false;
        firstFaceDetected = false;
        pendingAction = false;
        lastResetTime = System.currentTimeMillis();
        selfFrameDone = false;// The warm-up inference runs again
        stateNotified = false;
        qcErrorShown = false; // The image quality hint is no longer shown

        initialStateSent = false;

        qcResult = -1;

        if (classifier != null) {
            classifier.close();
            classifier = null;
        }

        reset();
    }

    /**
     * Nothing is freed here; finish closes the classifier.
     */
    @Override
    public void release() {
    }

    /**
     * Face position from the previous unaccepted frame, the reference for the movement test in
     * checkFrontalFace.
     */
    public float last_face_x;
    public float last_face_y;

    /**
     * set the callback of the liveness check
     */
    public void setCallback(TransferListener2 callback) {
        // Without a callback, no states or results are reported, and the frontal-face timeout in
        // receiveDetections does not call finish.
        this.callback = callback;
    }

    /**
     * set the directory the snapshots are saved to
     */
    public void setSnapshotDir(File snapshotDir) {
        // A null directory makes saveSnapshot use the app's files directory.
        this.snapshotDir = snapshotDir;
    }

}
