/*
 * Holds the shared upload vocabulary. It has a lazily filled table from numeric SDK codes to error
 * names and the listener interface for publish progress and outcome. It also has the PublishResult
 * record, which carries one upload's ids, codes, URLs and media stats, and a plain counter holder.
 */
package app.upload.signature;

import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo;

import java.util.HashMap;

import okhttp3.Protocol;

public class UploadErrors {
    /**
     * Filled on the first getErrorMessage call, not when the class loads, so code that reads this
     * map directly before then finds it empty.
     */
    public static final HashMap<Integer, String> ERROR_MESSAGES = new HashMap<>();

    public static String getErrorMessage(final int code) {
        // The emptiness check makes the fill run once in the usual case. 1012 is also the sdk code
        // UploadRequests uses when a response has no usable signature data.
        if (ERROR_MESSAGES.isEmpty()) {
            ERROR_MESSAGES.put(1012, "ERR_UGC_INVALID_SIGNATURE");
            ERROR_MESSAGES.put(1013, "ERR_UGC_INVALID_VIDOPATH");
            ERROR_MESSAGES.put(1014, "ERR_UGC_INVALID_VIDEO_FILE");
            ERROR_MESSAGES.put(1016, "ERR_UGC_INVALID_COVER_PATH");
            ERROR_MESSAGES.put(1009, "ERR_UGC_PUBLISHING");
            ERROR_MESSAGES.put(1010, "ERR_UGC_INVALID_PARAM");
            ERROR_MESSAGES.put(1007, "ERR_CLIENT_BUSY");
            ERROR_MESSAGES.put(1015, "ERR_UGC_FILE_NAME");
            ERROR_MESSAGES.put(1017, "ERR_USER_CANCEL");
        }
        // Unknown codes give an empty string rather than null: 1017 returns "ERR_USER_CANCEL",
        // 2001 returns "".
        return ERROR_MESSAGES.get(code) == null ? "" : ERROR_MESSAGES.get(code);
    }


  
    /**
     * Receives publish lifecycle events; UploadServiceFactory hands one of these to each uploader
     * it creates.
     */
    public interface PublishListener {
       
        void onPublishSuccess(PublishResult result);

        
        void onPublishFailed(PublishResult result);

        
        void onError(int errorCode);

        
        void onStartPublish(String taskId);

       
        void onPublicProgress(long currentBytes, long totalBytes);

        void onPublishCancel(PublishResult result);
    }

    /**
     * Mutable outcome of one publish. String fields start empty and the three code fields start at
     * -1, so untouched fields are never null, while mid starts at 0 rather than -1.
     */
    public static class PublishResult {
        public String vid = "";
        public long mid;
        public String smid = "";
        public String audioId = "";
        public String serverId = "";
        public int retCode = -1;
        public int sdkCode = -1;
        public int sdkBizCode = -1;
        public String descMsg = "";
        public String videoId = "";
        public String videoUrl = "";
        public String coverUrl = "";
        public String playDomain = "";
        public String videoMd5 = "";
        public long videoSize;
        public long uploadTime;
        public String connectionIp = "";
        public int videoWidth;
        public int videoHeight;
        public int duration;
        public int fps;
        public int videoBitrate;
        public int audioBitrate;

        public Protocol protocol;
        public UploadSignatureInfo signatureInfo;

        /**
         * Leaves out sdkBizCode, protocol and signatureInfo.
         */
        @Override
        public String toString() {
            return "PublishResult{" +
                    "vid='" + vid + '\'' +
                    ", mid=" + mid +
                    ", smid=" + smid +
                    ", audioId=" + audioId +
                    ", serverId='" + serverId + '\'' +
                    ", retCode=" + retCode +
                    ", sdkCode=" + sdkCode +
                    ", descMsg='" + descMsg + '\'' +
                    ", videoId='" + videoId + '\'' +
                    ", playDomain=" + playDomain + "'" +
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

    /**
     * Plain counters with no behavior; each starts at zero.
     */
    public static class UploadCounters {
        public int totalCount;
        public int succeededCount;
        public int failedCount;
        public int skippedCount;
        public int sentCount;
        public int retryCount;
    }
}
