/*
 * Uploads a video and its cover by one of two routes and reports the outcome through
 * UploadCallback. startOnlyUpload goes through VideoUploadManager: bindCallbacks first installs a
 * publish listener that turns the manager's events into callback calls, and then the manager gets
 * the biz, paths and signature and is started. startUpload instead applies the upload config once
 * per instance, creates a GenericUploader client, and feeds its progress and completion through
 * parseUploadResult into the callback. The static upload method adapts the first route to a
 * MusicListCallback.
 */
package upload;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.upload.signature.PublishCallbackHelper;
import app.upload.signature.UploadErrors;
import app.upload.signature.VideoUploadManager;

import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.util.UploadSettingUtils;
import com.dalveren.sz.picuploadsdk.utils.MmsLogUtils;
import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.rn.data.UploadVideoItem;
import com.dalveren.sz.sysalia.rn.data.UploadVideoResult;
import com.dalveren.sz.sysalia.rn.data.VideoUploadParam;
import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo;

import genericupload.BaseUploadResult;
import genericupload.EndInfo;
import genericupload.FileInfoSet;
import genericupload.GenericUploader;
import genericupload.UploadExtras;
import genericupload.UploadFileItem;
import genericupload.UploadListener;

import app.upload.util.DeviceUtils2;

import callback.MusicListCallback;

import com.google.gson.Gson;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoUploader {

    private static final String TAG = "SZUploadVideo";

    public VideoUploadManager manager = null;
    /**
     * Null until startUpload runs, and replaced on each startUpload call, so cancelUpload reaches
     * only the latest GenericUploader upload.
     */
    public GenericUploader client;
    public UploadSignatureInfo videoSignatureInfo = null;
    public UploadSignatureInfo coverSignatureInfo = null;
    public int defaultBizType = 124;
    /**
     * Set after the first applyUploadConfig, after which any later call returns at once, even one
     * for a different biz.
     */
    public boolean configured = false;
    public Context context;

    public VideoUploader(Context context) {
        manager = new VideoUploadManager(context);
        this.context = context;
    }

    /**
     * Builds a request with a single file: sourceType 1, the same mime type on the set and on its
     * one item, and fileName as that item's only name.
     */
    public final FileInfoSet buildRequest(String path, String fileName, UploadDef.MimeType mimeType) {
        FileInfoSet request = new FileInfoSet();
        request.sourceType = 1;
        request.mimeType = mimeType;

        // set info of file
        List<UploadFileItem> fileInfoSet = new ArrayList<>();
        UploadFileItem firstFile = new UploadFileItem();
        firstFile.path = path;
        firstFile.mimeType = mimeType;
        List<String> firstFileNames = new ArrayList<>();
        firstFileNames.add(fileName);
        firstFile.names = firstFileNames;
        fileInfoSet.add(firstFile);

        request.files = fileInfoSet;
        return request;
    }

    /**
     * Uploads a picked video and its cover for the media pick module: the manager path under the
     * param's biz, with the signature the param carries as JSON. A success hands an
     * UploadVideoResult with the remote id and urls beside the local paths to the callback; a
     * failure hands its code. A missing param or file fails at once.
     */
    public static void upload(VideoUploadParam param, MusicListCallback callback) {
        // Checked before any uploader exists, so the callback gets -1 and no upload starts.
        if (param == null || TextUtils.isEmpty(param.filePath)) {
            callback.onError(-1, "invalid upload param");
            return;
        }
        UploadSignatureInfo signature = null;
        // An empty signature string leaves signature null, and it is passed to the manager as
        // null; a parsed signature is stamped with the current time as its token start.
        if (!TextUtils.isEmpty(param.signature)) {
            signature = new Gson().fromJson(param.signature, UploadSignatureInfo.class);
            signature.setTokenStartTime(System.currentTimeMillis());
        }
        // A new uploader for each call, built on the application context from
        // SysaLiaSupportLibrary, so configured and client start fresh.
        VideoUploader uploader = new VideoUploader(SysaLiaSupportLibrary.get().getApplicationContext());
        // No counter is passed, so bindCallbacks never copies counter values into the result on
        // this path.
        uploader.startOnlyUpload(param.videoBiz, param.filePath, param.coverFilePath, null, signature,
                new UploadCallback() {
                    // Progress and spv results are not forwarded; the MusicListCallback sees only
                    // success or error.
                    @Override
                    public void onPublicProgress(long A, long B) {
                    }

                    @Override
                    public void onSuccess(UploadErrors.PublishResult publishResult) {
                        // The remote id and URLs come from the publish result, while the local
                        // video and cover paths are copied back from the param.
                        UploadVideoItem item = new UploadVideoItem();
                        item.fileId = publishResult.videoId;
                        item.url = publishResult.videoUrl;
                        item.cover = publishResult.coverUrl;
                        item.localVideoFile = param.filePath;
                        item.coverFilePath = param.coverFilePath;
                        callback.onSuccess(new UploadVideoResult(item), publishResult.descMsg);
                    }

                    @Override
                    public void onSpvResult(UploadErrors.PublishResult publishResult) {
                    }

                    @Override
                    public void onError(int code) {
                        // The message carries the code: for example, code 3 gives "upload video
                        // failure: 3".
                        callback.onError(code, "upload video failure: " + code);
                    }
                });
    }

    public void cancelUpload() {
        MmsLogUtils.logInfo(TAG, "video/audio upload cancel:");
        // Before any startUpload, client is null and the call only logs.
        if (this.client != null) {
            this.client.cancel();
        }
    }

    /**
     * Merges the device common params with the biz's configured params and stores the result back
     * as that biz's config. The biz params are put over the common map, so they win on a shared
     * key: common {a:1} with biz {a:2, b:3} gives {a:2, b:3}.
     */
    public final void applyUploadConfig(int biz) {
        if (configured) {
            return;
        }
        HashMap params = DeviceUtils2.getCommonParams();
        UploadExtras extras = UploadSettingUtils.getBizConfig(biz);
        if (extras != null) {
            if (extras.params == null) {
                extras.params = params;
            } else {
                params.putAll(extras.params);
                extras.params = params;
            }
        } else {
            // With no stored biz config, a new UploadExtras carries just the common params.
            extras = new UploadExtras();
            extras.params = params;
        }
        // extraInfo is replaced by the device info on every path, whatever the stored config held.
        extras.extraInfo = DeviceUtils2.getDeviceInfo();
        UploadSettingUtils.setUploadConfig(biz, extras);
        // Set only after setUploadConfig returns, so an exception there leaves the next call free
        // to try again.
        configured = true;
    }

    public void startOnlyUpload(int bizNumber,
                                String localPath,
                                String coverPath,
                                UploadErrors.UploadCounters counter,
                                UploadSignatureInfo videoSignature,
                                @Nullable final UploadCallback callback) {
        MmsLogUtils.logInfo(TAG, "startOnlyUpload, biz:" + bizNumber);
        // The listener is bound first so it is in place before startUploadWithReport runs; this
        // route leaves client untouched, so cancelUpload does not reach it.
        this.bindCallbacks(counter, callback);
        this.manager.setUploadSource(bizNumber);
        this.manager.initUploadParams(localPath, coverPath, videoSignature);
        this.manager.setRnMode();
        this.manager.startUploadWithReport();
    }


    public void startUpload(int bizNumber,
                            String localPath,
                            UploadErrors.UploadCounters counter,
                            String coverPath,
                            UploadSignatureInfo videoSignature,
                            @Nullable final UploadCallback callback) {
        // Applied before the client is created, so the biz config is stored by the time
        // GenericUploader.create runs.
        this.applyUploadConfig(bizNumber);
        client = GenericUploader.create(bizNumber, context);
        // localPath becomes the item's path and coverPath its only name, and the request is always
        // typed VIDEO.
        client.upload(buildRequest(localPath, coverPath, UploadDef.MimeType.VIDEO), new UploadListener() {
            @Override
            public void onProgress(long totalUploadedBytes, long totalBytes) {
                MmsLogUtils.logInfo(TAG, "video upload progress, totalUploadedBytes:" + totalUploadedBytes + ", totalBytes:" + totalBytes);
                // A null callback turns every listener event into logging only.
                if (callback != null) {
                    callback.onPublicProgress(totalUploadedBytes, totalBytes);
                }
            }

            @Override
            public void onComplete(EndInfo result) {
                // Parsed before the branch so success, failure and onSpvResult all share one
                // PublishResult; the branch itself tests the uploader's result.retCode.
                UploadErrors.PublishResult publishResult = parseUploadResult(counter, result);
                if (result.retCode != 0) {
                    if (callback != null) {
                        callback.onError(result.retCode);
                        MmsLogUtils.logInfo(TAG, "video upload result failed:" + result.retCode);
                    }
                } else if (callback != null) {
                    callback.onSuccess(publishResult);
                    MmsLogUtils.logInfo(TAG, "video upload result success:" + publishResult);
                }
                // onSpvResult follows in both outcomes, always after onSuccess or onError.
                if (callback != null) {
                    callback.onSpvResult(publishResult);
                    MmsLogUtils.logInfo(TAG, "video upload result for spv:" + publishResult);
                }
            }

            @Override
            public void onFileProgress(long currentTotalSize, long totalSize, int curIndex) {
                // Per-file progress goes to the interface's default method and is not passed to
                // the callback.
                UploadListener.super.onFileProgress(currentTotalSize, totalSize, curIndex);
            }
        });
    }


    /**
     * Copies the code and message first, then the counter values when a counter is given, then
     * fields from only the first entry of results; a null or empty list leaves just those earlier
     * fields. Any exception while reading that entry sets retCode to 9999 with its own message and
     * keeps the fields assigned before the throw.
     */
    public final UploadErrors.PublishResult parseUploadResult(UploadErrors.UploadCounters counter, EndInfo result) {
        MmsLogUtils.logInfo(TAG, "origin upload result:" + result);
        UploadErrors.PublishResult publishResult = new UploadErrors.PublishResult();
        publishResult.retCode = result.retCode;
        publishResult.descMsg = result.message;

        if (counter != null) {
            publishResult.videoWidth = counter.sentCount;
            publishResult.videoHeight = counter.totalCount;
            publishResult.duration = counter.failedCount;
            publishResult.fps = counter.retryCount;
            publishResult.videoBitrate = counter.succeededCount;
            publishResult.audioBitrate = counter.skippedCount;
        }

        try {
            if (result.results != null && result.results.size() > 0) {
                BaseUploadResult uploadResult = result.results.get(0);
                if (!TextUtils.isEmpty(uploadResult.videoUrl)) {
                    URL url = new URL(uploadResult.videoUrl);
                    // Keeps only the host under an https scheme, dropping path, port and the
                    // original scheme; a malformed URL throws into the catch.
                    publishResult.playDomain = "https://" + url.getHost();
                }

                // For a VIDEO result vid is stored as vid; for any other mime type it is stored as
                // audioId, and mid is also taken.
                if (result.mimeType == UploadDef.MimeType.VIDEO) {
                    publishResult.vid = uploadResult.vid;
                } else {
                    publishResult.audioId = uploadResult.vid;
                    publishResult.smid = uploadResult.mid;
                    // mid is parsed to a long only when it is non-empty, so a non-numeric mid ends
                    // in the catch with 9999.
                    if (!TextUtils.isEmpty(publishResult.smid)) {
                        publishResult.mid = Long.parseLong(uploadResult.mid);
                    }
                }

                publishResult.serverId = uploadResult.serverId;
                // videoId and videoUrl are filled for every mime type, and they are what the
                // static upload method reads.
                publishResult.videoId = uploadResult.vid;
                publishResult.videoUrl = uploadResult.videoUrl; //for all media type
                publishResult.coverUrl = uploadResult.coverUrl;
                publishResult.videoMd5 = uploadResult.videoMd5;
                // The stored size is the sum of the two size parts.
                publishResult.videoSize = uploadResult.videoSizeBase + uploadResult.videoSizeExtra;
                publishResult.sdkCode = uploadResult.sdkCode;
                publishResult.uploadTime = uploadResult.uploadTime;
            }
        } catch (Exception e) {
            publishResult.retCode = 9999;
            publishResult.descMsg = "parse upload result failed";
        }

        return publishResult;
    }

    public void publishResult(int bizNumber, UploadErrors.PublishResult publishResult) {
        // Hands an already built result, such as one from parseUploadResult, to the manager's
        // report for that biz.
        manager.reportUploadResult(bizNumber, publishResult);
    }

    public final void bindCallbacks(
            UploadErrors.UploadCounters counter,
            @Nullable final UploadCallback callback) {
        // With a null callback every event is a no-op, and counter is consulted only on the
        // retCode 0 path of onPublishFailed; start and cancel events are ignored.
        manager.setPublishListener(new UploadErrors.PublishListener() {
            @Override
            public void onStartPublish(String requestId) {
            }

            @Override
            public void onPublishSuccess(UploadErrors.PublishResult publishResult) {
                // The caller's callback is not called here; this listener and the result go to
                // PublishCallbackHelper instead.
                PublishCallbackHelper.notifyPublishResult(this, publishResult);
            }

            @Override
            public void onPublishFailed(UploadErrors.PublishResult publishResult) {
                // retCode, not the event name, picks the outcome: 0 is reported through onSuccess,
                // and any other value through onError with that code.
                if (publishResult.retCode == 0) {
                    // Counter values are copied only when both callback and counter are present,
                    // using the same field mapping as parseUploadResult.
                    if (callback != null && counter != null) {
                        publishResult.videoWidth = counter.sentCount;
                        publishResult.videoHeight = counter.totalCount;
                        publishResult.duration = counter.failedCount;
                        publishResult.fps = counter.retryCount;
                        publishResult.videoBitrate = counter.succeededCount;
                        publishResult.audioBitrate = counter.skippedCount;
                    }
                    if (callback != null) {
                        callback.onSuccess(publishResult);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(publishResult.retCode);
                    }
                }
            }

            @Override
            public void onPublishCancel(UploadErrors.PublishResult publishResult) {

            }

            @Override
            public void onPublicProgress(long A, long B) {
                if (callback != null) {
                    callback.onPublicProgress(A, B);
                }
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }

    /**
     * Outcome interface for both routes; onSpvResult is called only from startUpload, after
     * onSuccess or onError.
     */
    public interface UploadCallback {
        void onPublicProgress(long A, long B);

        void onSuccess(UploadErrors.PublishResult publishResult);

        void onSpvResult(UploadErrors.PublishResult publishResult);

        void onError(int code);
    }
}
