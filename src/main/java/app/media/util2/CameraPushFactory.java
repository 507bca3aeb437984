/*
 * Builds a camera push publisher. It sets a log path under the job's media directory and applies
 * the fixed recording settings from createCameraSettings, which callers can also use on their own.
 */
package app.media.util2;

import android.content.Context;

import app.encode.RecordConfig;
import app.media.util.MediaDirs;
import media.publish.SSZMediaPublisher;

import com.dalveren.sz.sysalia.config.SSZMediaCameraConfig;

public class CameraPushFactory {
    public static SSZMediaPublisher createPushClient(Context context, String jobId, SSZMediaCameraConfig config) {
        SSZMediaPublisher publisher = new SSZMediaPublisher(context);
        publisher.onMessage(MediaDirs.getDirPath(context, jobId) + "/SSZVideoPush/log");
        publisher.setConfig(createCameraSettings(config));
        return publisher;
    }

    public static RecordConfig createCameraSettings(SSZMediaCameraConfig config) {
        RecordConfig settings = new RecordConfig();
        settings.setResolutionLevel(1);
        // Transcoding is on only when a config is given and its camera facing is 1, so a null
        // config turns it off.
        settings.setTranscodeEnabled(config != null && config.getCameraFacing() == 1);
        settings.setPauseEnabled(true);
        settings.setMirrorEnabled(true);
        settings.setVideoBitrate(2000);
        settings.setFrameRate(25);
        settings.setPreviewFrameRate(25);
        settings.setSpeedLevel(2);
        return settings;
    }
}
