package app.upload.uss;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.UploadManager;
import com.dalveren.video.feedvideolibrary.upload.bean.SignatureBean;

import java.io.File;

import app.file.path.FileUploadResult;
import app.file.path.USSUploader;
import app.file.path.UploadParams;
import app.upload.signature.UploadErrors.PublishListener;
import app.upload.signature.UploadErrors.PublishResult;
import app.upload.signature.UploadWorker;
import app.upload.signature.VideoUploadManager.QuicConfig;
import logging.Logger2;

/**
 * Worker for the "shopeeuss" service when its storage protocol is not S3: sends the video (or
 * audio) and then the optional cover through the USS uploader, into the signature's bucket under
 * the remote names the manager passes, and reports one PublishResult through the listener. As
 * with the other workers, success arrives through onPublishFailed with retCode 0; 1003 marks a
 * failed media file and 1004 a failed cover.
 */
public class UssUploadSdk extends UploadWorker {
    private static final String TAG = "USSUploadVideoManager";

    public final Context context;
    public PublishListener listener;
    public USSUploader uploader;

    private UploadDef.MimeType mimeType;
    private String mediaPath;
    private String coverPath;
    private String mediaFileId;
    private String coverFileId;
    private String vid = "";
    private long mid;
    private String smid = "";
    private QuicConfig quicConfig;
    private volatile boolean canceled;

    public UssUploadSdk(Context context) {
        this.context = context;
    }

    public void setPublishListener(PublishListener listener) {
        this.listener = listener;
    }

    @Override
    public void uploadFile(SignatureBean signature, String videoFile, String coverFile, String videoRemotePath,
                           String coverRemotePath, String vid, QuicConfig quicConfig) {
        setSignature(signature);
        this.mimeType = UploadDef.MimeType.VIDEO;
        this.mediaPath = videoFile;
        this.coverPath = coverFile;
        this.mediaFileId = videoRemotePath;
        this.coverFileId = coverRemotePath;
        this.vid = vid;
        this.mid = 0;
        this.smid = "";
        this.quicConfig = quicConfig;
    }

    @Override
    public void uploadFileWithSize(SignatureBean signature, String audioFile, String coverFile, String audioRemotePath,
                                   String coverRemotePath, long mid, String smid, QuicConfig quicConfig) {
        setSignature(signature);
        this.mimeType = UploadDef.MimeType.AUDIO;
        this.mediaPath = audioFile;
        this.coverPath = coverFile;
        this.mediaFileId = audioRemotePath;
        this.coverFileId = coverRemotePath;
        this.vid = "";
        this.mid = mid;
        this.smid = smid;
        this.quicConfig = quicConfig;
    }

    @Override
    public void start() {
        SignatureBean signature = getSignature();
        if (signature == null || mimeType == null) {
            if (listener != null) {
                listener.onError(1012);
            }
            return;
        }
        File media = TextUtils.isEmpty(mediaPath) ? null : new File(mediaPath);
        if (media == null || !media.isFile()) {
            Logger2.error(TAG, "file doesn't exist or is not a file " + mediaPath);
            if (listener != null) {
                listener.onError(1012);
            }
            return;
        }
        canceled = false;
        final long mediaSize = media.length();
        final File cover = TextUtils.isEmpty(coverPath) ? null : new File(coverPath);
        final long coverSize = cover != null && cover.isFile() ? cover.length() : 0L;
        final PublishResult result = new PublishResult();
        result.serverId = signature.getServiceid();
        result.vid = vid;
        result.mid = mid;
        result.smid = smid;
        result.videoId = !TextUtils.isEmpty(vid) ? vid : smid;
        result.videoSize = mediaSize;
        if (listener != null) {
            listener.onStartPublish(signature.getServiceid());
            listener.onPublicProgress(0, mediaSize + coverSize);
        }
        send(media, mimeType, mediaFileId, signature.getToken(), 0, mediaSize + coverSize, new USSUploader.UploadCallback() {
            @Override
            public void onResult(FileUploadResult fileResult) {
                result.protocol = fileResult.transport;
                if (fileResult.errCode != 0) {
                    result.retCode = canceled ? 51001 : 1003;
                    result.sdkCode = fileResult.errCode;
                    result.descMsg = fileResult.errMsg;
                    result.videoUrl = "";
                    deliver(result);
                    return;
                }
                result.retCode = 0;
                result.videoUrl = fileUrl(fileResult);
                if (coverSize > 0 && !TextUtils.isEmpty(coverFileId)) {
                    String coverToken = TextUtils.isEmpty(signature.getCovertoken())
                            ? signature.getToken() : signature.getCovertoken();
                    send(cover, UploadDef.MimeType.IMAGE, coverFileId, coverToken, mediaSize, mediaSize + coverSize,
                            new USSUploader.UploadCallback() {
                                @Override
                                public void onResult(FileUploadResult coverResult) {
                                    if (coverResult.errCode != 0) {
                                        result.retCode = canceled ? 51001 : 1004;
                                        result.sdkCode = coverResult.errCode;
                                        result.descMsg = coverResult.errMsg;
                                        result.coverUrl = "";
                                    } else {
                                        result.coverUrl = fileUrl(coverResult);
                                    }
                                    deliver(result);
                                }

                                @Override
                                public void onProgress(long uploadedBytes, long totalBytes) {
                                }
                            });
                } else {
                    deliver(result);
                }
            }

            @Override
            public void onProgress(long uploadedBytes, long totalBytes) {
            }
        });
    }

    /**
     * Sends one file; progress is reported on top of the bytes already sent (offset) against the
     * total of media and cover.
     */
    private void send(File file, UploadDef.MimeType type, String fileId, String token, final long offset,
                      final long total, final USSUploader.UploadCallback callback) {
        SignatureBean signature = getSignature();
        UploadParams params = new UploadParams();
        params.mimeType = type;
        params.filePath = file.getPath();
        params.fileSize = file.length();
        params.fileId = fileId;
        params.token = token;
        params.bucket = signature.getBucket();
        params.uploadDomain = quicConfig != null && quicConfig.quicEnabled && !TextUtils.isEmpty(quicConfig.uploadDomain)
                ? quicConfig.uploadDomain : signature.getUploaddomain();
        params.sliceSize = signature.getSlicesize() > 0 ? signature.getSlicesize() : 1024 * 1024;
        UploadManager.UploadOption option = new UploadManager.UploadOption();
        option.retryCount = 2;
        Logger2.info(TAG, "upload " + params);
        uploader = new USSUploader(params, option);
        USSUploader.UploadCallback forward = new USSUploader.UploadCallback() {
            @Override
            public void onResult(FileUploadResult result) {
                callback.onResult(result);
            }

            @Override
            public void onProgress(long uploadedBytes, long totalBytes) {
                if (listener != null) {
                    listener.onPublicProgress(offset + uploadedBytes, total);
                }
            }
        };
        if (params.fileSize <= params.sliceSize && type == UploadDef.MimeType.IMAGE) {
            uploader.startNormalUpload(forward);
        } else {
            uploader.startSliceUpload(forward);
        }
    }

    /** The file's address on the signature's domain, by the id USS gave it. */
    private String fileUrl(FileUploadResult fileResult) {
        String domain = getSignature().getDomain();
        return TextUtils.isEmpty(domain) || TextUtils.isEmpty(fileResult.fid) ? "" : domain + "/" + fileResult.fid;
    }

    private void deliver(PublishResult result) {
        PublishListener target = listener;
        if (target != null) {
            target.onPublishFailed(result);
            listener = null;
        }
    }

    @Override
    public void cancel() {
        canceled = true;
        if (uploader != null) {
            uploader.cancel();
        }
    }
}
