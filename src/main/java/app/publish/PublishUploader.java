/*
 * Uploads one media file, video or voice, and then an optional cover image through
 * FileSliceUploader, and reports progress and a final result to a PublishListener. configure
 * stores the signature, paths and ids and creates the PublishResult, so it must run before
 * startUpload, which otherwise returns at once. startUpload measures the cover, calls
 * onStartPublish and then publishVideo, turning any nonzero return into onPublishError. The media
 * upload's callbacks fill the shared result and, when a cover path is set, chain into uploadCover.
 * The listener field is cleared after the first final report, so later callbacks send nothing.
 */
package app.publish;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.sz.common.ussupload.bean.SignatureBean;

import app.timeline.TimelineCallback;
import response.UploadResponse;
import upload2.FileSliceUploader;
import util.Logger2;
import util.StringUtil;

import java.io.File;

public final class PublishUploader {


    public Context context;

    // upload filePath
    public String videoPath;
    public String coverPath;
    public String voicePath;

    //signature
    public SignatureBean signature;

    public String videoSuffix;
    public String coverSuffix;

    //voice video upload param
    public long voiceId;
    public String voiceName;

    /**
     * When non-empty, selects the trace-id upload of the media file and is copied into result.vid;
     * it is also passed with voiceId to the cover upload.
     */
    public String coverKey;

    /**
     * Shared by every callback of both upload stages; startUpload treats null as not configured.
     */
    public PublishResult result;

    /**
     * videoFileSize comes from the media upload's onRange fileSize, coverFileSize from the cover
     * file's length in startUpload; their sum is the total in every progress call.
     */
    public long videoFileSize = 0;
    public long coverFileSize = 0;

    //signature
    public String token;
    /**
     * Prefix of every URL built in the completion callbacks, and also stored as result.fileKey.
     */
    public String domain;
    /**
     * Set to null right after each onPublishSuccess call, so a listener gets at most one final
     * report from the callbacks.
     */
    public PublishListener listener;
    /**
     * Holds the slice uploader most recently stored: the media upload, then the cover upload once
     * that begins.
     */
    public FileSliceUploader uploader = null;

    /**
     * Logger2 is initialised with the context before anything else logs.
     */
    public PublishUploader(Context context) {
        Logger2.init(context);
        this.context = context;
    }


    /**
     * Reads token and domain from the signature, so signature must not be null here. videoName and
     * coverName are only logged.
     */
    public void configure(SignatureBean signature, String videoPath, String voicePath, String coverPath, String videoName
            , String voiceName, String coverName, String coverKey, long voiceId) {
        this.signature = signature;
        this.voiceName = voiceName;
        this.voicePath = voicePath;
        this.voiceId = voiceId;
        this.videoPath = videoPath;
        this.coverPath = coverPath;

        token = signature.getToken();
        domain = signature.getDomain();
        this.coverKey = coverKey;


        // Suffixes depend on which paths are present, not on the file names: a video path gives
        // .mp4, and a non-empty cover path gives .jpg.
        if (!StringUtil.isEmpty(videoPath)) {
            videoSuffix = ".mp4";
        } else if (!StringUtil.isEmpty(voicePath)) {
            // for a voice-only upload the voice name field holds the file suffix
            this.voiceName = ".aac";
        }

        if (!StringUtil.isEmpty(coverPath)) {
            coverSuffix = ".jpg";
        }

        // Uses the voiceName parameter, so the log shows the name passed in even when the field
        // was replaced by .aac.
        Logger2.error("USSUploadManager", "mVideoName   mCoverName   mVoiceName: " + videoName + "   " + coverName + "  " + voiceName);

        // A fresh result on each configure call.
        result = new PublishResult();

    }

    /**
     * Errors found before any upload starts are reported through onPublishError; everything after
     * that comes from the uploader callbacks.
     */
    public void startUpload() {

        if (result == null) {
            return;
        }

        Logger2.error("USSUploadManager", "startUpload   mVideoPath   : "
                + videoPath + "  mCoverPath " + coverPath + "  mVoicePath " + voicePath);

        // Reset on each call so a cover removed since the last run counts as 0 bytes. A missing
        // cover only logs here; publishVideo then rejects it with 1016.
        coverFileSize = 0;
        if (!StringUtil.isEmpty(coverPath)) {
            File file = new File(coverPath);
            if (file.exists() && file.isFile()) {
                coverFileSize = file.length();
                Logger2.warn("USSUploadManager", "coverfileSize " + coverFileSize);
            } else {
                Logger2.warn("USSUploadManager", "file doesn't exist or is not a file " + coverPath);
            }
        }

        // A null signature is reported as 1012, the same code publishVideo uses for an empty
        // token.
        if (getSignature() != null) {
            if (listener != null) {
                listener.onStartPublish(getSignature().getServiceid());
            }
            // With a listener set, onStartPublish comes first, so a listener may see a start
            // followed directly by onPublishError.
            int publishRst = publishVideo();
            if (publishRst != 0 && listener != null) {
                listener.onPublishError(publishRst);
            }
        } else {
            if (listener != null) {
                listener.onPublishError(1012);
            }
        }

    }


    /**
     * Returns 0 once an upload is started, otherwise 1012 for no token, 1013 for no path, 1014 if
     * the file is missing, 1016 if the cover is missing and 1010 if there is neither a cover key
     * nor a voice id. The video path is chosen over the voice path.
     */
    public final int publishVideo() {

        // With both paths empty, filePath stays empty and the 1013 check below catches it.
        String mPublishPath = "";
        if (!TextUtils.isEmpty(videoPath)) {
            mPublishPath = videoPath;
        } else if (!TextUtils.isEmpty(voicePath)) {
            mPublishPath = voicePath;
        }
        String filePath = mPublishPath;


        Logger2.info("USSUploadManager", "test slice path " + filePath);

        // Checks run in a fixed order and the first failing one decides the code; an empty token
        // with an empty path, for example, gives 1012, not 1013.
        if (TextUtils.isEmpty(token)) {
            Logger2.error("USSUploadManager", "publishVideo invalid UGCSignature");
            return 1012;
        }

        if (TextUtils.isEmpty(filePath)) {
            Logger2.error("USSUploadManager", "publishVideo invalid filePath");
            return 1013;
        }

        // A path that exists but is a directory counts as missing, and any exception while probing
        // is treated the same way.
        boolean exists = false;
        try {
            File file = new File(filePath);
            String fName = file.getName();
            Logger2.info("USSUploadManager", "file exists " + file.exists() + " can read " + file.canRead() + " fileName: " + fName);
            exists = file.isFile() && file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            exists = false;
        }

        if (!exists)
            return 1014;


        // The cover is checked with exists() only, and only when a cover path is set.
        if (!TextUtils.isEmpty(coverPath)) {
            File file = new File(coverPath);
            if (!file.exists())
                return 1016;
        }

        // A new uploader on each call. Slice size and pool size from the signature are applied
        // only when both are positive; otherwise configure is not called on it.
        FileSliceUploader slice = new FileSliceUploader();

        if (signature.getSlicesize() > 0 && signature.getAndroidpoolsize() > 0) {
            slice.configure(signature.getSlicesize(), signature.getAndroidpoolsize());
        }

        // A non-empty coverKey selects the trace-id upload with type video, whichever of the two
        // paths was picked; only without it does voiceId decide.
        if (!TextUtils.isEmpty(coverKey)) {

            slice.startWithTraceId(coverKey,
                    signature.getUploaddomain(),
                    this.token,
                    signature.getBucket(),
                    filePath,
                    "video",
                    new TimelineCallback() {
                        // The uploader's fileSize becomes videoFileSize, and progress is reported
                        // against video plus cover size; 4,000,000 bytes of a 10,000,000-byte
                        // video with a 200,000-byte cover are reported as 4,000,000 of 10,200,000.
                        @Override
                        public void onRange(final long progress, final long fileSize) {
                            videoFileSize = fileSize;
                            Logger2.debug("USSUploadManager", "uploaded: " + progress + ", mVideoFileSize: "
                                    + fileSize + ", videoandcover size: " + (videoFileSize + coverFileSize) + "\r\n");
                            if (listener != null) {
                                listener.onPublicProgress(progress, videoFileSize + coverFileSize);
                            }
                        }

                        // Fills the result with retCode 1003 and the response's code and message,
                        // and delivers it through onPublishSuccess, so listeners tell outcomes
                        // apart by retCode. Nothing is filled when no listener is set.
                        @Override
                        public void onEventStart(UploadResponse response) {
                            Logger2.error("USSUploadManager", "errorMessage : " + response.message);
                            if (listener != null) {
                                result.serverId = getSignature().getServiceid();
                                result.videoUrl = "";
                                result.retCode = 1003;
                                result.sdkCode = response.code;
                                result.descMsg = response.message;
                                result.videoSize = videoFileSize;
                                result.videoId = coverKey;
                                result.protocol = response.getProtocol();
                                result.vid = coverKey;
                                result.mid = voiceId;
                                listener.onPublishSuccess(result);
                                listener = null;
                            }
                        }

                        // The URL joins domain, bucket and key with slashes and appends
                        // videoSuffix: domain d, bucket b and key k give d/b/k.mp4.
                        @Override
                        public void onEventEnd(UploadResponse responseJSON) {
                            Logger2.debug("USSUploadManager", "responseJSON : " + responseJSON.toString());

                            result.serverId = getSignature().getServiceid();
                            result.videoUrl = domain + "/" + getSignature().getBucket() + "/" + responseJSON.key + videoSuffix;
                            result.fileKey = domain;
                            result.retCode = 0;
                            result.videoId = responseJSON.key;
                            result.videoSize = videoFileSize;
                            result.protocol = responseJSON.getProtocol();
                            result.vid = coverKey;
                            result.mid = voiceId;

                            // With a cover path the listener is kept and the cover upload starts,
                            // so the final report comes from uploadCover's callbacks.
                            if (!StringUtil.isEmpty(coverPath)) {
                                uploadCover();
                            } else {
                                if (listener != null) {
                                    listener.onPublishSuccess(result);
                                    listener = null;
                                }
                            }

                        }
                    }
            );
        } else {

            // With no coverKey, the voice branch runs only when voiceId is not -1; if voiceId is
            // -1 nothing is started and 1010 is returned.
            if (voiceId != -1) {
                // Uses voiceId as the request id with type voice; the callbacks follow the video
                // ones except for the URL suffix and videoId.
                slice.startWithRequestId(voiceId,
                        signature.getUploaddomain(),
                        this.token,
                        signature.getBucket(),
                        filePath,
                        "voice",
                        new TimelineCallback() {
                            @Override
                            public void onRange(final long progress, final long fileSize) {
                                videoFileSize = fileSize;
                                Logger2.debug("USSUploadManager", "uploaded: " + progress + ", mVideoFileSize: "
                                        + fileSize + ", videoandcover size: " + (videoFileSize + coverFileSize) + "\r\n");
                                if (listener != null) {
                                    listener.onPublicProgress(progress, videoFileSize + coverFileSize);
                                }
                            }

                            // videoId is voiceId as text here, so 42 becomes "42", while the video
                            // branch uses coverKey.
                            @Override
                            public void onEventStart(UploadResponse response) {
                                Logger2.error("USSUploadManager", "errorMessage : " + response.message);
                                if (listener != null) {
                                    result.serverId = getSignature().getServiceid();
                                    result.videoUrl = "";
                                    result.retCode = 1003;
                                    result.sdkCode = response.code;
                                    result.descMsg = response.message;
                                    result.protocol = response.getProtocol();
                                    result.videoSize = videoFileSize;
                                    result.videoId = voiceId + "";
                                    result.vid = coverKey;
                                    result.mid = voiceId;
                                    listener.onPublishSuccess(result);
                                    listener = null;
                                }
                            }

                            // The URL suffix is voiceName, which configure sets to .aac for
                            // voice-only uploads: domain d, bucket b and key k give d/b/k.aac.
                            @Override
                            public void onEventEnd(UploadResponse responseJSON) {
                                Logger2.debug("USSUploadManager", "responseJSON : " + responseJSON.toString());

                                result.serverId = getSignature().getServiceid();
                                result.videoUrl = domain + "/" + getSignature().getBucket() + "/" + responseJSON.key + voiceName;
                                result.retCode = 0;
                                result.videoId = responseJSON.key;
                                result.protocol = responseJSON.getProtocol();
                                result.videoSize = videoFileSize;
                                result.fileKey = domain;
                                result.vid = coverKey;
                                result.mid = voiceId;

                                if (!StringUtil.isEmpty(coverPath)) {
                                    uploadCover();
                                } else {
                                    if (listener != null) {
                                        listener.onPublishSuccess(result);
                                        listener = null;
                                    }
                                }
                            }
                        }
                );
            } else {
                return 1010;
            }

        }

        // Reached only when an upload was started; the 1010 path returns before the uploader is
        // stored.
        uploader = slice;
        return 0;

    }

    /**
     * Second stage, called only from a media upload's completion callback and only when coverPath
     * is non-empty.
     */
    public final void uploadCover() {

        String mCoverPath = coverPath;

        Logger2.info("USSUploadManager", "test slice path " + mCoverPath);
        // The file is only logged here; its existence was checked in publishVideo, not again.
        File file = new File(mCoverPath);
        Logger2.info("USSUploadManager", "file exists " + file.exists() + " can read " + file.canRead());

        FileSliceUploader slice = new FileSliceUploader();

        if (signature.getSlicesize() > 0 && signature.getAndroidpoolsize() > 0) {
            slice.configure(signature.getSlicesize(), signature.getAndroidpoolsize());
        }

        // The cover upload carries both coverKey and voiceId, with type image.
        slice.startWithIds(coverKey,
                voiceId,
                getSignature().getUploaddomain(),
                token,
                signature.getBucket(),
                mCoverPath,
                "image",
                new TimelineCallback() {
                    // Cover progress is added to the finished video size: with a 10,000,000-byte
                    // video and a 200,000-byte cover, 50,000 cover bytes are reported as
                    // 10,050,000 of 10,200,000.
                    @Override
                    public void onRange(final long progress, final long fileSize) {
                        Logger2.debug("USSUploadManager", "cover uploaded: " + progress + ", mCoverFileSize: "
                                + fileSize + ", videoandcover size: " + (videoFileSize + coverFileSize) + "\r\n");
                        if (listener != null) {
                            listener.onPublicProgress(videoFileSize + progress, videoFileSize + coverFileSize);
                        }
                    }

                    // Reported with retCode 1004, so a listener can tell a cover-stage response
                    // from the media stage's 1003; videoUrl and videoId from the media stage stay
                    // in the result.
                    @Override
                    public void onEventStart(UploadResponse response) {
                        if (listener != null) {
                            result.serverId = getSignature().getServiceid();
                            result.coverUrl = "";
                            result.retCode = 1004;
                            result.sdkCode = response.code;
                            result.descMsg = response.message;
                            result.vid = coverKey;
                            result.mid = voiceId;
                            result.protocol = response.getProtocol();
                            listener.onPublishSuccess(result);
                            listener = null;
                        }
                    }

                    // coverUrl takes the .jpg suffix set in configure, and retCode is reset to 0.
                    @Override
                    public void onEventEnd(UploadResponse responseJSON) {

                        result.serverId = getSignature().getServiceid();
                        result.coverUrl = domain + "/" + getSignature().getBucket() + "/" + responseJSON.key + coverSuffix;
                        result.fileKey = domain;
                        // videoId keeps the key that the video step set.
                        result.videoSize = videoFileSize;
                        result.retCode = 0;
                        result.protocol = responseJSON.getProtocol();
                        result.vid = coverKey;
                        result.mid = voiceId;

                        if (listener != null) {
                            listener.onPublishSuccess(result);
                            listener = null;
                        }

                    }
                }
        );

        // Replaces the media uploader, so uploader now refers to the cover upload.
        uploader = slice;

    }

    public SignatureBean getSignature() {
        return signature;
    }

    /**
     * Must be set before startUpload to receive onStartPublish; it is cleared again after the
     * final report.
     */
    public void setListener(PublishListener listener) {
        this.listener = listener;
    }


}
