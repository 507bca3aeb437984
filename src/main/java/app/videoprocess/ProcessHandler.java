/*
 * Moves the progress and outcome of a transcode run onto one looper thread. Worker steps post
 * typed messages through the send methods. handleMessage turns those messages into listener
 * callbacks and calls back into the Processor to cancel, stop, restart, close or release it. Video
 * and audio progress are tracked separately and reported as their average. Once both done flags
 * are set, finishIfDone closes the output and reports success. Failures go through handleError,
 * which either routes the output file toward upload or calls notifyFailure; both of these
 * notification paths flush the optional report.
 */
package app.videoprocess;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.utils.FileCopier;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.VideoProcessException;
import video.config.VideoConfigManager;
import app.network4.NetworkUtils2;

import java.io.File;

public class ProcessHandler extends Handler {
    /**
     * These are the message codes that handleMessage switches on. Each one is posted by one of the
     * send methods below.
     */
    private static final int START = 100;
    private static final int ERROR = 101;
    private static final int CANCEL = 104;
    private static final int VIDEO_DONE = 105;
    private static final int AUDIO_DONE = 106;
    private static final int PROGRESS = 107;
    private static final int PROGRESS_END = 108;
    private static final int FAILED = 109;
    private static final int SWITCH_ENCODER = 110;
    private static final int RESTART = 111;
    private static final int THUMBNAIL_READY = 112;

    /**
     * Optional report sink, and nothing in this class assigns it. While it is null, the put
     * methods do nothing, getResultCode returns 0 and releaseReportIfNeeded skips reporting.
     */
    public SSZVideoRecorderReport report;
    /**
     * These codec types are handed to onTranscodeFinished. The setters below also record each
     * type's ordinal in the report.
     */
    public SSZAVProcessType videoEncodeType = SSZAVProcessType.TYPE_NONE;
    public SSZAVProcessType audioEncodeType = SSZAVProcessType.TYPE_NONE;
    public SSZAVProcessType videoDecodeType = SSZAVProcessType.TYPE_NONE;
    public SSZAVProcessType audioDecodeType = SSZAVProcessType.TYPE_NONE;
    /**
     * Progress of the two streams. startProgress follows PROGRESS and is forced to 100 by
     * VIDEO_DONE; endProgress follows PROGRESS_END and is forced to 100 by AUDIO_DONE.
     */
    public int startProgress;
    public int endProgress;
    /**
     * finishIfDone acts only after both flags are true. Nothing in this class resets them.
     */
    public boolean audioDone;
    public boolean videoDone;
    /**
     * Stamped when START is handled. releaseReportIfNeeded turns it into the elapsed run time.
     */
    public long startTime;

    @Override
    public void handleMessage(Message msg) {
        // Without a listener every message is dropped, which lets the cases below call listener
        // without a null check.
        if (this.listener == null) return;
        switch (msg.what) {

            case START:
                listener.onStart();
                startTime = SystemClock.elapsedRealtime();
                break;
            case ERROR:
                if (processor != null) {
                    processor.cancel();
                    processor.stop();
                    // handleError runs before processor is cleared, so that notifyFailure can
                    // still release the processor.
                    handleError(ERROR_PROCESS , (Throwable) msg.obj , getResultCode());
                    processor = null;
                }
                // The result code is recorded and the params are handed out even when no processor
                // was left, for example for a second ERROR after the first one cleared processor.
                transcodeParams.setResultCode(getResultCode());
                if (listener != null)
                    listener.onParams(transcodeParams);
                return;
            case FAILED:
                // Unlike ERROR, stop is not called here before the failure is handled.
                if (processor != null) {
                    processor.cancel();
                    handleError(ERROR_FAILED , (Throwable) msg.obj , getResultCode());
                    processor = null;
                }
                transcodeParams.setResultCode(getResultCode());
                if (listener != null)
                    listener.onParams(transcodeParams);
                return;
            case SWITCH_ENCODER:
                if (processor != null) {
                    transcodeParams.setSwitchEncode(true);
                    processor.stop();
                    processor.cancel();
                    processor.restart();
                    // Drops any further queued switch requests, so one switch restarts the
                    // processor only once.
                    this.removeMessages(SWITCH_ENCODER);
                    putInteger(35 , 1);
                    // For TranscodeProcessor, restart runs startProgress, which builds a fresh
                    // ProcessHandler. That is why this handler lets go of the processor.
                    processor = null;
                }
                return;
            case THUMBNAIL_READY:
                Bitmap thumbnail = (Bitmap) msg.obj;
                if (listener != null)
                    listener.onFirstFrame(thumbnail);
                return;
            case RESTART:
                if (processor != null)
                    processor.restart();
                break;
            case CANCEL:
                if (processor != null) {
                    processor.cancel();
                    // Cancellation passes a null throwable; notifyFailure maps this tag to
                    // onCancelled.
                    handleError(ERROR_CANCELLED , null , getResultCode());
                    processor = null;
                }
                return;
            case AUDIO_DONE:
                audioDone = true;
                endProgress = 100;
                finishIfDone();
                return;
            case VIDEO_DONE:
                videoDone = true;
                startProgress = 100;
                finishIfDone();
                return;
            case PROGRESS:
                startProgress = msg.arg1;
                // The reported value is the integer mean of both streams. For example,
                // startProgress 60 and endProgress 15 give 75 / 2 = 37.
                listener.onTranscodeProgress((startProgress + endProgress) / 2);
                break;
            case PROGRESS_END:
                endProgress = msg.arg1;
                listener.onTranscodeProgress((startProgress + endProgress) / 2);
                break;
            default:
                break;
        }
    }

    /**
     * Runs after each done message but acts only once both streams have finished. The params go
     * out with result 0 before the close is attempted, so a close that later fails still follows a
     * success params report.
     */
    public final void finishIfDone() {
        if (videoDone && audioDone) {
            if (listener != null) {
                //上报
                transcodeParams.setResultCode(0);
                listener.onParams(transcodeParams);
            }
            if (processor != null) {
                // close finalizes the output. When it returns false, the run is reported as failed
                // with ERROR_CLOSE instead of as finished.
                if (!processor.close()) {
                    handleError(ERROR_CLOSE , new Exception("result mp4  is fail") , getResultCode());
                    processor = null;
                    return;
                }
                // Key 14 is the key getResultCode reads, so setting it to 0 makes
                // onTranscodeFinished receive 0.
                this.putInteger(14 , 0);
                listener.onTranscodeFinished(videoDecodeType , videoEncodeType , audioDecodeType , audioEncodeType ,
                        getResultCode());
                // The processor is released (for TranscodeProcessor this quits its handler thread)
                // before the report is flushed.
                processor.release();
                processor = null;
                releaseReportIfNeeded();
            }
        }
    }

    /**
     * Each handler starts with a fresh params object, so values from an earlier run are not
     * carried over.
     */
    public ProcessHandler(Looper looper , Processor processor , TranscodeListener listener) {
        super(looper);
        this.processor = processor;
        this.listener = listener;
        this.transcodeParams = new SSZTranscodeParams();
    }

    /**
     * Stores the milliseconds elapsed since START under key 33, sends the report and drops it.
     * Calls after the first therefore do nothing.
     */
    public void releaseReportIfNeeded() {
        if (report != null) {
            this.putInteger(33 , (int) (SystemClock.elapsedRealtime() - startTime));
            report.reportInteractVideoRecorederEvent();
            //清理
            report.onDestory();
            report = null;
        }
    }

    /**
     * Tags passed through handleError to notifyFailure to choose which listener callback fires.
     */
    static final int ERROR_PROCESS = 1;
    static final int ERROR_FAILED = 2;
    static final int ERROR_CANCELLED = 3;
    static final int ERROR_CLOSE = 4;


    public void handleError(int tag , Throwable err , int resultCode) {
        // upload the failed file, copy it first when retries are configured, or report directly
        if (context != null && shouldUpload(
                outputPath ,
                bizType , resultCode)) {
            onUploadFailed(outputPath , tag , err , resultCode);
        } else {
            // The count comes from VideoConfigManager. A positive value routes the file through
            // uploadFailedVideo; zero or less notifies the listener at once.
            int retryNum = getRetryCount();
            if (retryNum > 0) {
                uploadFailedVideo(outputPath , tag , err , resultCode , retryNum);
            } else {
                notifyFailure(tag , err , resultCode);
            }
        }
    }

    /**
     * Each of the four known tags calls the listener, flushes the report and releases the
     * processor. Any other tag does none of this.
     */
    public final void notifyFailure(int tag , Throwable err , int resultCode) {
        boolean notify = false;
        switch (tag) {
            case ERROR_PROCESS:
                listener.onTranscodeFailed(err , resultCode);
                releaseReportIfNeeded();
                notify = true;
                break;
            case ERROR_FAILED:
                listener.onTranscodeFailed(err , resultCode);
                releaseReportIfNeeded();
                notify = true;
                break;
            case ERROR_CANCELLED:
                listener.onCancelled(resultCode);
                releaseReportIfNeeded();
                notify = true;
                break;
            case ERROR_CLOSE:
                listener.onTranscodeFailed(err , resultCode);
                releaseReportIfNeeded();
                notify = true;
                break;
        }
        if (notify) {
            if (processor != null) {
                processor.release();
            }
        }
    }

    /**
     * shouldUpload considers an upload only when this equals 101.
     */
    public int bizType;

    /**
     * The copy runs on a new background thread so the looper is not blocked. The copy's name is
     * the path plus .mp4, so out.tmp becomes out.tmp.mp4, and onUploadFailed then runs on that
     * thread rather than on the looper.
     */
    public final void uploadFailedVideo(final String path , final int tag , final Throwable err ,
                           final int resultCode , final int retryNum) {
        new Thread() {
            @Override
            public void run() {
                String distPath = path + ".mp4";
                FileCopier.copyFile(path , distPath , retryNum);
                ProcessHandler.this.onUploadFailed(distPath , tag , err , resultCode);
            }
        }.start();
    }

    /**
     * These report writes are skipped while report is null. The key numbers are shared with
     * getResultCode and with the processors.
     */
    public void putInteger(int keyEnum , int value) {
        if (null != report) {
            report.getReportMap().putInteger(keyEnum , value);
        }
    }

    public void putLong(int keyEnum , Long value) {
        if (null != report) {
            report.getReportMap().putLong(keyEnum , value);
        }
    }

    public void putString(int keyEnum , String value) {
        if (null != report) {
            report.getReportMap().putString(keyEnum , value);
        }
    }

    public void setVideoEncodeType(SSZAVProcessType videoEncodeType) {
        this.videoEncodeType = videoEncodeType;
        // The enum ordinal is what gets stored, so reordering SSZAVProcessType changes the
        // reported values.
        this.putInteger(27 , videoEncodeType.ordinal());
    }

    public void setAudioEncodeType(SSZAVProcessType audioEncodeType) {
        this.audioEncodeType = audioEncodeType;
        this.putInteger(29 , audioEncodeType.ordinal());
    }

    public void setVideoDecodeType(SSZAVProcessType videoDecodeType) {
        this.videoDecodeType = videoDecodeType;
        this.putInteger(22 , videoDecodeType.ordinal());
    }

    public void setAudioDecodeType(SSZAVProcessType audioDecodeType) {
        this.audioDecodeType = audioDecodeType;
        this.putInteger(24 , audioDecodeType.ordinal());
    }

    public final int getRetryCount() {
        return VideoConfigManager.getInstance().getUploadFailFileSize();
    }

    /**
     * Upload is considered only for bizType 101 and an existing file. The config then decides from
     * the result code, the file size and whether network type 1, treated as Wi-Fi here, is active.
     * context must be set, which handleError checks before calling this.
     */
    public final boolean shouldUpload(String path , int bizType , int resultCode) {
        //只有biz为"feeds"时才行
        if (bizType != 101) {
            Log.w("FailedVideoUpload" , "biz not fedds ");
            return false;
        } else {
            File fd = new File(path);
            if (fd.exists()) {
                long fileSize = fd.length();
                boolean isWiFi = NetworkUtils2.getNetworkType(context) == 1;
                VideoConfigManager mConfig = VideoConfigManager.getInstance();
                boolean isUpload = mConfig.isVideoUploadNeeded(resultCode , ((int) fileSize) , isWiFi);
                Log.w("FailedVideoUpload" , "isVideoUploadNead 是否需要上传:  " + isUpload);
                return isUpload;
            } else {
                return false;
            }
        }
    }

    public final void onUploadFailed(String path , int tag , Throwable ex , int resultCode) {

    }

    public Context context;
    public String outputPath;
    public Processor processor;
    public TranscodeListener listener;
    public SSZTranscodeParams transcodeParams;

    public SSZTranscodeParams getTranscodeParams() {
        return transcodeParams;
    }

    /**
     * With no report attached, every run reports 0.
     */
    public int getResultCode() {
        if (null != report)
            return report.getReportMap().getInteger(14);
        else return 0;
    }

    /**
     * Every send method queues a message on this handler's looper, so the cases run one at a time,
     * in posting order, whichever thread calls them.
     */
    public void sendCancel() {
        Message.obtain(this , CANCEL).sendToTarget();
    }

    public void sendThumbnail(Bitmap bitmap) {
        Message.obtain(this , THUMBNAIL_READY , bitmap).sendToTarget();
    }

    public void sendStart() {
        Message.obtain(this , RESTART).sendToTarget();
    }

    public void sendVideoDone() {
        Message.obtain(this , VIDEO_DONE).sendToTarget();
    }

    /**
     * The progress value travels in arg1; arg2 is always 0.
     */
    public void sendProgress(int progress) {
        Message progressMsg = Message.obtain(this , PROGRESS , progress , 0);
        progressMsg.sendToTarget();
    }

    public void sendStop() {
        Message.obtain(this , START).sendToTarget();
    }

    public void sendError(Throwable e) {
        Message.obtain(this , ERROR , e).sendToTarget();
    }

    /**
     * The string is wrapped in a VideoProcessException because the ERROR case casts obj to
     * Throwable.
     */
    public void sendErrorText(String e) {
        Message.obtain(this , ERROR , new VideoProcessException(e)).sendToTarget();
    }

    public void sendSwitchEncode(String e) {
        Message.obtain(this , SWITCH_ENCODER , new VideoProcessException(e)).sendToTarget();
    }

    public void sendFailed(String e) {
        Message.obtain(this , FAILED , new VideoProcessException(e)).sendToTarget();
    }

    public void sendProgressEnd(int progress) {
        Message progressMsg = Message.obtain(this , PROGRESS_END , progress , 0);
        progressMsg.sendToTarget();
    }

    public void sendAudioDone() {
        Message.obtain(this , AUDIO_DONE).sendToTarget();
    }

}
