/*
 * Mutable record that PublishUploader fills across its media and cover stages and hands to the
 * listener. Every field is public and written directly, with no checks.
 */
package app.publish;

import okhttp3.Protocol;

public class PublishResult {
    /**
     * vid carries the cover key and mid the voice id, whatever the outcome.
     */
    public String vid;
    public long mid;

    public String serverId;
    /**
     * 0 on completion; PublishUploader sets 1003 for a media-stage response and 1004 for a
     * cover-stage one, with sdkCode and descMsg copied from the uploader's response.
     */
    public int retCode;
    public int sdkCode;
    public String descMsg;

    public String videoId;
    public String videoUrl;
    public String coverUrl;
    /**
     * PublishUploader stores the upload domain here.
     */
    public String fileKey;

    public String videoMd5;
    public long videoSize;
    public long uploadTime;
    public String connectionIp;
    public int videoWidth;
    public int videoHeight;
    public int duration;
    public int fps;
    public int videoBitrate;
    public int audioBitrate;
    public Protocol protocol;

    /**
     * Omits fileKey and protocol, and labels some fields in short form such as videoW and
     * abitrate.
     */
    @Override
    public String toString() {
        return "PublishResult{" +
                "vid='" + vid + '\'' +
                ", mid=" + mid +
                ", serverId='" + serverId + '\'' +
                ", retCode=" + retCode +
                ", sdkCode=" + sdkCode +
                ", descMsg='" + descMsg + '\'' +
                ", videoId='" + videoId + '\'' +
                ", videoURL='" + videoUrl + '\'' +
                ", coverURL='" + coverUrl + '\'' +
                ", videoMd5='" + videoMd5 + '\'' +
                ", videoSize=" + videoSize +
                ", uploadTime=" + uploadTime +
                ", connectionIp='" + connectionIp + '\'' +
                ", videoW=" + videoWidth +
                ", videoH=" + videoHeight +
                ", duration=" + duration +
                ", fps=" + fps +
                ", vbitrate=" + videoBitrate +
                ", abitrate=" + audioBitrate +
                '}';
    }
}
