/*
 * Mediates between a CameraButton and a Callback2 listener: the button reports progress ends,
 * finished actions and changed actions through the ActionCallback methods, and the controller
 * turns them into button state and mode updates plus listener calls. The actionHappened flag links
 * these events: onTouchDown sets it, onActionChanged sets it while the button is locked,
 * onActionFinished clears it, and onProgressEnd reads it to choose between firing an action and
 * only reporting readiness. setMode stores the requested mode and applies it to the button, and
 * updateProgress feeds progress and reports completion near the maximum. With no callback set,
 * onProgressEnd, onActionFinished and onActionChanged return without effect.
 */
package com.dalveren.sz.sysalia.ui.view;

/**
 * 拍摄按钮控制器
 */
public class CameraButtonController implements CameraButton.ActionCallback {
    public CameraButton cameraButton;
    /**
     * Read only by updateProgress; below this value, progress is shown as given even when it is
     * near the maximum.
     */
    public int thresholdProgress;
    /**
     * True once a press or a locked change has been seen since the last finished action; see
     * onTouchDown for why it is set after onActionFinished.
     */
    public boolean actionHappened = false;
    /**
     * Mode last passed to setMode, which can differ from the button's own mode; updateProgress and
     * onModeChanged rely on that difference.
     */
    public int cameraMode;

    public Callback2 callback;

    /**
     * Registers this controller with the button so its ActionCallback methods receive the button's
     * events.
     */
    public CameraButtonController(CameraButton mCameraButton) {
        cameraButton = mCameraButton;
        cameraButton.setActionCallback(this);
    }

    @Override
    public boolean shouldIntercept(int state) {
        // With no callback the button is never told to intercept.
        if (callback != null) {
            return callback.interceptAction(state);
        }
        return false;
    }

    @Override
    public void onProgressEnd(int action) {
        if (callback == null) {
            return;
        }
        switch (action) {
            case 0:
                // A recorded press fires onAction(0), puts the button in state 0 and animates;
                // without one the listener only gets onActionReady(false, false).
                if (actionHappened) {
                    callback.onAction(0);
                    cameraButton.setCameraState(0);
                    postPlayAnimation();
                } else {
                    callback.onActionReady(false, false);
                }
                break;
            case 2:
                // Below the maximum a recorded press fires onAction(2); the button drops to state
                // 0 if no progress was made and stays in state 2 otherwise. At or past the maximum
                // the onMaxProgress branch runs whatever actionHappened is, e.g. max 15000 with
                // current 15000.
                if (actionHappened && cameraButton.getCurrentProgress() < cameraButton.getMaxProgress()) {
                    callback.onAction(2);
                    if (cameraButton.getCurrentProgress() == 0) {
                        cameraButton.setCameraState(0);
                    } else {
                        cameraButton.setCameraState(2);
                    }
                    postPlayAnimation();
                } else if (cameraButton.getCurrentProgress() >= cameraButton.getMaxProgress()) {
                    callback.onMaxProgress();
                    cameraButton.setCameraState(2);
                    postPlayAnimation();
                } else {
                    callback.onActionReady(false, true);
                }
                break;
            case 1:
                // Without a recorded press the button is switched to mode 0 before the listener
                // hears onActionReady.
                if (!actionHappened) {
                    cameraButton.setCameraMode(0);
                }
                callback.onActionReady(actionHappened, false);
                break;
            case 3:
                // The maximum check comes first, so full progress reports onMaxProgress even when
                // a press was recorded.
                if (cameraButton.getCurrentProgress() >= cameraButton.getMaxProgress()) {
                    callback.onMaxProgress();
                    cameraButton.setCameraState(2);
                    postPlayAnimation();
                } else {
                    if (!actionHappened) {
                        cameraButton.setCameraMode(2);
                    }
                    callback.onActionReady(actionHappened, true);
                }
                break;
            default:

        }
    }

    public void cancelCapture() {
        cameraButton.setCameraState(1);
        cameraButton.updateState();
    }

    public void switchToPhotoMode() {
        cameraButton.setCameraMode(0);
        cameraButton.refresh();
    }

    @Override
    public void onActionFinished(int action, int actionHappened) {
        if (callback == null) {
            return;
        }
        // Cleared before dispatch, so every finished action leaves the flag false unless a caller
        // sets it again afterwards.
        this.actionHappened = false;
        switch (action) {

            case 0:
                cancelCapture();
                break;
            case 2:
                prepareCapture();
                break;
            case 1:
                // While locked, the finish is reported as a completed recording; otherwise only
                // the button state is reset.
                if (cameraButton.isLocked()) {
                    callback.onRecordComplete(false, true, false);
                } else {
                    stopCaptureAnimation();
                }
                break;
            case 3:
                if (cameraButton.isLocked()) {
                    callback.onCancel();
                } else {
                    startPhotoIdle();
                }
                break;
            // The listener is notified first, then the button is released.
            case -1:
                callback.onAction(-1);
                releaseButton();
                break;
            default:

        }
    }

    public void stopCaptureAnimation() {
        cameraButton.setCameraState(1);
        cameraButton.updateState();
    }

    public void prepareCapture() {
        cameraButton.setCameraState(1);
        cameraButton.updateState();
    }

    public void switchToVideoMode() {
        cameraButton.setCameraMode(1);
        cameraButton.refresh();
    }

    public void switchToNoneMode() {
        cameraButton.setCameraMode(-1);
        cameraButton.refresh();
    }


    @Override
    public void onActionChanged(int actionHappened, int actionChange) {

        if (callback != null) {
            // Changes count only while the button is locked, and both cases stay silent while it
            // is capturing.
            if (cameraButton.isLocked()) {
                this.actionHappened = true;
                switch (actionHappened) {
                    case 0:
                        if (!cameraButton.isCapturing()) {
                            callback.onRecordComplete(false, true, true);
                        }
                        break;
                    case 2:
                        if (!cameraButton.isCapturing()) {
                            callback.onCancel();
                        }
                        break;
                    default:
                }
            }

        }
    }

    public void onTouchDown() {
        if (!cameraButton.isCapturing() && !cameraButton.isLocked()) {
            // onActionFinished clears actionHappened, so the flag must be set after it; swapping
            // these two lines would leave it false.
            onActionFinished(cameraMode, 0);
            actionHappened = true;
        }
    }

    @Override
    public void onModeChanged(int newCameraMode) {
        // Applies the mode stored by setMode, so the button returns to the controller's mode
        // whatever mode it reports.
        cameraButton.setCameraMode(cameraMode);
    }

    public void cancelRecording() {
        cameraButton.cancelRecording();
        cameraButton.refresh();
    }

    public void beginLockedAnimation() {
        cameraButton.setCameraState(3);
        cameraButton.animateState();
    }


    /**
     * Returns true only when a capture was running and stopCapture was called.
     */
    public boolean stopIfRecording() {
        if (cameraButton.isCapturing()) {
            cameraButton.stopCapture();
            return true;
        }
        return false;
    }

    public void startPhotoIdle() {
        cameraButton.setCameraState(1);
        cameraButton.updateState();
    }

    public void switchToLockMode() {
        cameraButton.setCameraMode(3);
        cameraButton.refresh();
    }

    /**
     * true goes through animateState, false through applyState; resetWithAnimation makes the same
     * choice.
     */
    public void setRecordingState(boolean hideMode) {
        cameraButton.setCameraState(2);
        if (hideMode) {
            cameraButton.animateState();
        } else {
            cameraButton.applyState();
        }
    }

    public void resetWithAnimation(boolean hideMode) {
        // Progress is zeroed first so state 0 is applied with an empty bar.
        cameraButton.setProgress(0);
        cameraButton.setCameraState(0);
        if (hideMode) {
            cameraButton.animateState();
        } else {
            cameraButton.applyState();
        }
    }

    public void restartCapture() {
        cameraButton.restart();
        cameraButton.refresh();
    }

    public void updateProgress(int progress) {
        // With max 15000 and threshold 3000: progress 14920 gives 15020 >= 15000, so the bar is
        // set to 15000 and onRecordComplete fires; 14800 is shown as is, and so is 2000, being
        // below the threshold.
        if (progress >= thresholdProgress) {
            // 距离最大进度不足 100 时直接补满
            if (progress + 100 >= cameraButton.getMaxProgress()) {
                cameraButton.setProgress(cameraButton.getMaxProgress());
                if (callback != null) {
                    // isLock is true for button modes 3 and 2, the ones switchToLockMode and
                    // switchToLockVideoMode set; modeChanged compares the button's mode with the
                    // one stored by setMode.
                    boolean isLock = cameraButton.getCameraMode() == 3
                            || cameraButton.getCameraMode() == 2;
                    boolean modeChanged = cameraButton.getCameraMode() != cameraMode;
                    callback.onRecordComplete(isLock, true, modeChanged);
                }
            } else {
                cameraButton.setProgress(progress);
            }
        } else {
            cameraButton.setProgress(progress);
        }
        // refresh runs on every path, including after the completion callback.
        cameraButton.refresh();
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void setButtonEnabled(boolean enabled) {
        cameraButton.setEnabled(enabled);
    }

    public void setMode(int mode) {
        cameraMode = mode;
        // Values outside 0 to 3 are still stored in cameraMode but leave the button's mode
        // untouched.
        switch (mode) {
            case 0:
                switchToPhotoMode();
                break;
            case 1:
                switchToVideoMode();
                break;
            case 3:
                switchToLockMode();
                break;
            case 2:
                switchToLockVideoMode();
                break;
            default:
                break;
        }
    }

    public void switchToLockVideoMode() {
        cameraButton.setCameraMode(2);
        cameraButton.refresh();
    }

    public void setMaxProgress(int maxProgress) {
        cameraButton.setMaxProgress(maxProgress);
    }

    public void setThresholdProgress(int thresholdProgress) {
        this.thresholdProgress = thresholdProgress;
    }

    private void playAnimation() {
        cameraButton.animateState();
    }

    /**
     * Hands playAnimation to the button's post method instead of calling animateState inline;
     * onProgressEnd uses it after the state changes it makes for actions 0, 2 and 3.
     */
    public final void postPlayAnimation() {
        cameraButton.post(this::playAnimation);
    }

    public int getCameraMode() {
        return cameraButton.getCameraMode();
    }

    public int getMaxProgress() {
        return cameraButton.getMaxProgress();
    }

    public int getCurrentProgress() {
        return cameraButton.getCurrentProgress();
    }

    public void releaseButton() {
        cameraButton.release();
    }

    public boolean isRecording() {
        return cameraButton.isLocked();
    }

    public void stopRecordingFlow() {
        cameraButton.stopRecording();
    }

    /**
     * interceptAction answers shouldIntercept; onAction comes from onProgressEnd and action -1;
     * onActionReady and onMaxProgress come from onProgressEnd, and onMaxProgress is sent once
     * progress has reached the maximum; onRecordComplete comes from locked finishes, locked
     * changes and updateProgress; onCancel comes from locked finishes and changes.
     */
    public interface Callback2 {

        /**
         * 能否截拦
         */
        boolean interceptAction(int event);

        /**
         * 触发动作
         */
        void onAction(int action);

        /**
         * 能否点击 录像拍照模式
         */
        void onActionReady(boolean actionhappened, boolean actionhappeneProgress);

        /**
         * 最大值
         */
        void onMaxProgress();


        void onRecordComplete(boolean isLock, boolean isVideo, boolean modeChange);

        void onCancel();
    }
}
