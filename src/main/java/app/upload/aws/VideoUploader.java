/*
 * Uploads one video or audio file to S3-compatible storage through the AWS TransferUtility, then
 * uploads an optional cover image, and reports start, progress, failure and final result to a
 * PublishListener. The constructor builds one TransferUtility for the media endpoint and one for
 * the cover endpoint. uploadFile or uploadFileWithSize then records paths and ids, and start()
 * begins the media transfer. Its COMPLETED state chains into uploadCover, or straight to the
 * success callback when there is no cover. The listener field is shared by every callback and set
 * to null after any terminal report, so later transfer events reach no one.
 */
package app.upload.aws;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.dalveren.video.feedvideolibrary.upload.bean.SignatureBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.upload.signature.UploadWorker;
import app.upload.signature.VideoUploadManager;
import logging.Logger2;

public class VideoUploader extends UploadWorker {

    /**
     * Supplies the credentials, bucket, both upload domains, the URL formats, the serviceid and
     * the S3 user metadata; start and uploadCover do nothing when it is null.
     */
    public final SignatureBean signature2;

    /**
     * Handles of the current transfers; cancel uses their ids, and start and uploadCover detach
     * the previous listener before replacing them.
     */
    public TransferObserver videoObserver;
    public TransferObserver coverObserver;
    /**
     * One client per endpoint; each is null when the constructor rejected the signature or that
     * endpoint's domain was null.
     */
    public TransferUtility videoTransfer;
    public TransferUtility coverTransfer;

    public String videoPath;
    public String coverPath;

    /**
     * Object key for the cover upload and the id put into the cover URL; both upload methods take
     * it from config.imgId, not from their own parameters.
     */
    public String imageId;

    /**
     * 是否是音频
     */
    public boolean isAudio;

    /**
     * videoKey names the mp4 object and audioId the aac object; coverId and videoKey also fill the
     * result's videoId.
     */
    public String videoKey;
    public String coverId;
    public long audioId;

    /**
     * Byte length of the media file, set in start and passed to uploadCover as the offset for
     * combined progress.
     */
    public long videoSize;

    /**
     * Stays 0 when there is no cover file, so the progress total is then the media size alone.
     */
    public long coverSize;

    /**
     * Cleared after success or error, which turns every later sendErrorCallback or progress report
     * into a no-op.
     */
    public app.upload.signature.UploadErrors.PublishListener listener;

    public VideoUploader(Context context, SignatureBean signature2, app.upload.signature.UploadErrors.PublishListener listener) {
        this.listener = listener;
        this.signature2 = signature2;
        // True when the signature or any of its key or bucket fields is null; in that case the
        // error is reported and both transfer utilities stay null.
        boolean valid = signature2 == null ||
                signature2.getAccesskey() == null ||
                signature2.getSecretkey() == null ||
                signature2.getBucket() == null;
        if (valid) {
            Logger2.error("AWSS3UploadVideoManager", "Invalid signatureBean! " + signature2);
            sendErrorCallback(1012, "Error: signatureBean is invalid");
            return;
        }

        // Called separately for each endpoint, so a null cover domain leaves only coverTransfer
        // null and reports error 1012.
        videoTransfer = createTransferUtility(context, signature2, false);
        coverTransfer = createTransferUtility(context, signature2, true);

    }

    @Override
    public void uploadFile(SignatureBean signature, String videoFilePath, String coverFilePath,
                           String extendParams, String imageId, String vid,
                           VideoUploadManager.QuicConfig config) {
        // An empty video path leaves the earlier videoPath and isAudio untouched; config must be
        // non-null because its imgId is read.
        if (!TextUtils.isEmpty(videoFilePath)) {
            videoPath = videoFilePath;
            isAudio = false;
        }
        coverPath = coverFilePath;
        videoKey = vid;
        this.imageId = config.imgId;
    }

    @Override
    public void uploadFileWithSize(SignatureBean signature, String audioFilePath, String coverFilePath, String extendParams, String productId, long audioId, String coverId, VideoUploadManager.QuicConfig config) {

        // The audio path is used only when no video path was recorded, so a video set by
        // uploadFile takes priority over audio.
        if (TextUtils.isEmpty(this.videoPath)) {
            videoPath = audioFilePath;
            isAudio = true;
        }
        coverPath = coverFilePath;
        this.audioId = audioId;
        this.coverId = coverId;
        imageId = config.imgId;

    }

    @Override
    public void cancel() {
        // Cancels each transfer by id and detaches its listener, so no callbacks arrive after
        // cancel; null observers mean nothing was started.
        if (videoTransfer != null && videoObserver != null) {
            videoTransfer.cancel(videoObserver.getId());
            videoObserver.cleanTransferListener();
            //调试用
            new StringBuilder().append("onDestroy, currentObserver = ").append(videoObserver.getId());
        }
        if (coverTransfer != null && coverObserver != null) {
            coverTransfer.cancel(coverObserver.getId());
            coverObserver.cleanTransferListener();
        }

    }

    @Override
    public void start() {
        // A rejected signature leaves videoTransfer null, so start returns silently here after the
        // constructor already reported 1012.
        if (signature2 == null || videoTransfer == null) {
            return;
        }

        // resolveFile reports its own errors; a missing media file ends start, while a null cover
        // only skips the cover step.
        File videoFile = resolveFile(videoPath, false);
        final File coverFile = resolveFile(coverPath, true);

        if (videoFile == null) {
            return;
        }
        videoSize = videoFile.length();
        if (coverFile != null) {
            coverSize = coverFile.length();
        }
        // For example, a 1000-byte video and a 200-byte cover give a total of 1200, used as the
        // denominator for every media progress report.
        final long totalSize = videoSize + coverSize;

        if (listener != null) {
            listener.onStartPublish(signature2.getServiceid());
            listener.onPublicProgress(0, totalSize);
        }

        // For example, videoKey "abc" gives key "abc.mp4", and audioId 42 with isAudio set gives
        // "42.aac".
        String uploadKey = isAudio ? audioId + "." + "aac" : videoKey + "." + "mp4";

        // Detaches the old observer's listener so a repeated start does not fire callbacks from
        // the previous transfer.
        if (videoObserver != null) {
            videoObserver.cleanTransferListener();
        }
        ObjectMetadata objectMetadata = new ObjectMetadata();
        if (isAudio) {
            objectMetadata.setContentType("audio/aac");
        } else {
            objectMetadata.setContentType("video/mp4");
        }
        // Each entry is turned into strings with String.valueOf, so a null key or value becomes
        // the text "null".
        HashMap<?, ?> s3metadata = signature2.getS3Metadata();
        if (s3metadata != null && s3metadata.size() > 0) {
            Map<String, String> userMetadata = new HashMap<>();
            for (Map.Entry<?, ?> entry : s3metadata.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                userMetadata.put(String.valueOf(key), String.valueOf(value));
            }
            Logger2.debug("AWSS3UploadVideoManager", "S3TransferUtility, s3metadata=" + s3metadata);
            objectMetadata.setUserMetadata(userMetadata);
        }
        videoObserver = videoTransfer.upload(signature2.getBucket(), uploadKey, videoFile, objectMetadata);

        Logger2.info("AWSS3UploadVideoManager", "S3TransferUtility Start Upload " +
                (isAudio ? "Audio" : "Video") + ", uploadKey=" + uploadKey);
        videoObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(final int uploadId, TransferState state) {
                Logger2.info("AWSS3UploadVideoManager", "uploadId=" + uploadId + ", onStateChanged, state=" + state);
                // Only COMPLETED acts; other states such as IN_PROGRESS or FAILED are only logged,
                // and failures arrive through onError.
                if (state == TransferState.COMPLETED) {
                    //如果有上传封面, 先上传封面
                    if (coverFile != null) {
                        uploadCover(coverFile, imageId, videoSize);
                    } else {
                        sendSuccessCallback(false);
                        // Cleared after the final report so that stray later events are not
                        // delivered.
                        listener = null;
                    }
                }
            }

            @Override
            public void onProgressChanged(int uploadId, long bytesCurrent, long bytesTotal) {
                Logger2.debug("AWSS3UploadVideoManager", "uploadId=" + uploadId + " onProgressChanged, bytesCurrent=" + bytesCurrent + ", bytesTotal=" + bytesTotal);
                if (listener != null) {
                    // During the media phase the denominator is the combined total, e.g. 500 of
                    // 1200, not the transfer's own bytesTotal.
                    listener.onPublicProgress(bytesCurrent, totalSize);
                }
            }

            @Override
            public void onError(int uploadId, Exception ex) {
                Logger2.error("AWSS3UploadVideoManager", "uploadId=" + uploadId + ", onError" + ex.toString());
                // Media transfer failures use code 1003; cover failures use 1004.
                sendErrorCallback(1003, ex.toString());
                listener = null;
            }
        });
    }

    public final File resolveFile(String filePathStr, boolean coverFile) {
        // An empty cover path is normal and returns null quietly, while an empty media path
        // reports 1013.
        if (TextUtils.isEmpty(filePathStr)) {
            //封面文件没有可以理解，不发送错误回调
            if (!coverFile) {
                sendErrorCallback(1013, "Error: filePathStr is null");
            }
            return null;
        }
        File file = new File(filePathStr);
        // A path that exists but is a directory fails here and reports 1016 for a cover or 1014
        // for media.
        if (file.exists() && file.isFile() && !file.isDirectory()) {
            return file;
        } else {
            if (coverFile) {
                sendErrorCallback(1016, "Error: coverFile not exists");
            } else {
                sendErrorCallback(1014, "Error: file not exists");
            }
            return null;
        }
    }

    /**
     * A null extend selects the cover form and fills only {img_id}; otherwise {vid} and {extend}
     * are filled. For example, "{vid}.{extend}" with "abc" and "mp4" gives "abc.mp4".
     */
    public final String formatUrl(String format, String id, String extend) {
        if (TextUtils.isEmpty(format)) {
            return null;
        }
        if (extend == null) {
            return format.replace("{img_id}", id);
        } else {
            return format.replace("{vid}", id).replace("{extend}", extend);
        }
    }

    /**
     * Builds an S3 client against the cover or media domain with the signature's static keys, and
     * returns null after reporting 1012 when that domain is null.
     */
    public final TransferUtility createTransferUtility(Context context, SignatureBean signatureBean, boolean isCoverUpload) {
        final String accessKey = signatureBean.getAccesskey();
        final String secretKey = signatureBean.getSecretkey();
        final String bucketName = signatureBean.getBucket();
        final String endpoint = isCoverUpload ? signatureBean.getCoverUploadDomain() : signatureBean.getUploaddomain();
        if (endpoint == null) {
            Logger2.error("AWSS3UploadVideoManager", "createTransferUtility failed! isCoverUpload " +
                    isCoverUpload + ", endpoint is null. ");
            sendErrorCallback(1012, "Error: signatureBean is invalid");
            return null;
        }
        BasicAWSCredentials credentials = new BasicAWSCredentials(accessKey, secretKey);
        ClientConfiguration clientConfig = new ClientConfiguration();
        // Connection and socket timeouts are 30 s each, and a failed request is retried at most
        // twice.
        clientConfig.setConnectionTimeout(30 * 1000);//连接超时
        clientConfig.setMaxErrorRetry(2);//重试次数
        clientConfig.setSocketTimeout(30 * 1000);//socket超时

        AmazonS3 s3Client = new AmazonS3Client(credentials, clientConfig);
        s3Client.setEndpoint(endpoint);
        // Path-style access puts the bucket in the URL path, not in the host name, so the custom
        // endpoint domain is used unchanged.
        s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        return TransferUtility.builder().s3Client(s3Client).context(context).defaultBucket(bucketName).build();
    }

    /**
     * Does nothing without a listener; otherwise it sends the code as both retCode and sdkCode,
     * along with whatever sizes and ids are already recorded.
     */
    public final void sendErrorCallback(int errorCode, String errorMessage) {
        if (listener != null) {
            app.upload.signature.UploadErrors.PublishResult result = new app.upload.signature.UploadErrors.PublishResult();
            result.retCode = errorCode;
            result.descMsg = errorMessage;
            result.sdkCode = errorCode;
            if (signature2 != null) {
                result.serverId = signature2.getServiceid();
            }
            result.videoSize = videoSize;
            result.vid = videoKey;
            result.mid = audioId;
            result.smid = coverId;

            // Falls back to coverId when no video key is set, as on the audio path.
            result.videoId = TextUtils.isEmpty(videoKey) ? coverId : videoKey;

            Logger2.error("AWSS3UploadVideoManager", "sendErrorCallback errorCode:"
                    + errorCode + ", errorMsg:" + errorMessage);
            listener.onPublishFailed(result);
        }
    }

    /**
     * Builds URLs from the signature's formats, with a cover URL only when hasCover is true, and
     * sends the result with retCode 0.
     */
    public final void sendSuccessCallback(boolean hasCover) {
        if (listener != null) {
            app.upload.signature.UploadErrors.PublishResult result = new app.upload.signature.UploadErrors.PublishResult();
            if (signature2 != null) {
                result.serverId = signature2.getServiceid();
                if (hasCover) {
                    result.coverUrl = formatUrl(signature2.getCoverFormat(), imageId, null);
                }
                // For audio with audioId 42 this gives vid "42" and extend "aac", matching the key
                // that start uploaded.
                String vid = isAudio ? String.valueOf(audioId) : videoKey;
                String extend = isAudio ? "aac" : "mp4";

                result.videoUrl = formatUrl(signature2.getUrlFormat(), vid, extend);
            }
            result.retCode = 0;
            result.videoSize = videoSize;
            result.playDomain = signature2.getDomain();
            result.vid = videoKey;
            result.mid = audioId;
            result.smid = coverId;

            result.videoId = TextUtils.isEmpty(videoKey) ? coverId : videoKey;
            Logger2.info("AWSS3UploadVideoManager", "sendSuccessCallback videoPlayUrl:"
                    + result.videoUrl + ", coverPlayUrl:" + result.coverUrl);
            listener.onPublishFailed(result);
        }
    }

    /**
     * Uploads the cover under key imageId with the same user metadata as the media, and reports
     * progress on top of the media length already sent.
     */
    public final void uploadCover(File coverFile, String imageId, final long videoUploadedDataLen) {
        if (signature2 == null || coverTransfer == null) {
            return;
        }
        if (coverObserver != null) {
            coverObserver.cleanTransferListener();
        }

        try {
            ObjectMetadata objectMetadata = new ObjectMetadata();
            objectMetadata.setContentType("image/jpeg");
            HashMap<?, ?> s3metadata = signature2.getS3Metadata();
            if (s3metadata != null && s3metadata.size() > 0) {
                Map<String, String> userMetadata = new HashMap<>();
                for (Map.Entry<?, ?> entry : s3metadata.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    userMetadata.put(String.valueOf(key), String.valueOf(value));
                }
                Logger2.debug("AWSS3UploadVideoManager", "S3TransferUtility, cover s3metadata=" + s3metadata);
                objectMetadata.setUserMetadata(userMetadata);
            }
            // The cover object key is the bare imageId, with no extension added.
            coverObserver = coverTransfer.upload(signature2.getBucket(), imageId,
                    coverFile, objectMetadata);

            Logger2.info("AWSS3UploadVideoManager", "S3TransferUtility Start Upload Cover, uploadKey=" + imageId);
            coverObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(final int uploadId, TransferState state) {
                    Logger2.debug("AWSS3UploadVideoManager", "uploadId=" + uploadId + " onStateChanged, state=" + state);
                    if (state == TransferState.COMPLETED) {
                        sendSuccessCallback(true);
                        listener = null;
                    }
                }

                @Override
                public void onProgressChanged(int uploadId, long bytesCurrent, long bytesTotal) {
                    Logger2.debug("AWSS3UploadVideoManager", "uploadId=" + uploadId + " onProgressChanged, bytesCurrent=" + bytesCurrent + ", bytesTotal=" + bytesTotal);
                    if (listener != null) {
                        // With videoUploadedDataLen 1000 and a 200-byte cover, 50 bytes sent
                        // reports 1050 of 1200.
                        listener.onPublicProgress(videoUploadedDataLen + bytesCurrent, videoUploadedDataLen + bytesTotal);
                    }
                }

                @Override
                public void onError(int uploadId, Exception ex) {
                    Logger2.debug("AWSS3UploadVideoManager", "uploadId=" + uploadId + " onError " + ex.toString());
                    sendErrorCallback(1004, ex.toString());
                    listener = null;
                }
            });
        } catch (Exception ex) {
            Logger2.debug("AWSS3UploadVideoManager", "exception before upload, e:" + ex.toString());
            sendErrorCallback(1004, ex.toString());
            listener = null;
        }

    }
}
