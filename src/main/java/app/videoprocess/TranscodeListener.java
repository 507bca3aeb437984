package app.videoprocess;

import android.graphics.Bitmap;

import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

/**
 * Receives a transcode's events from its ProcessHandler, on the handler's thread.
 */
public interface TranscodeListener {

    void onStart();

    /**
     * progress in percent, 0 to 100.
     */
    void onTranscodeProgress(int progress);

    /**
     * The output file is complete; the four types name the engine used for each stream.
     */
    void onTranscodeFinished(SSZAVProcessType videoDecodeType, SSZAVProcessType videoEncodeType,
                             SSZAVProcessType audioDecodeType, SSZAVProcessType audioEncodeType, int returnCode);

    void onTranscodeFailed(Throwable exception, int returnCode);

    void onCancelled(int returnCode);

    /**
     * The first rendered frame, for a cover.
     */
    void onFirstFrame(Bitmap bitmap);

    /**
     * The transcode's report parameters, sent before the result.
     */
    void onParams(SSZTranscodeParams params);
}
