/*
 * Uploads a batch of local image paths through GenericUploader and turns its events into
 * UploadCallback calls. upload first merges A/B test data into the upload config for the type and
 * stores it, then builds a FileInfoSet from the paths and starts a new GenericUploader for that
 * type. Progress events go out as total, batch and per-file progress. On completion,
 * toUploadResult converts the end info into an ImagePublishResult, which retCode routes to the
 * success or failure callbacks. bizId is shared state read when completion arrives.
 */
package upload.core;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.util.UploadSettingUtils;
import com.dalveren.sz.picuploadsdk.bean.UploadSignatureInfo;
import com.dalveren.sz.picuploadsdk.utils.ABTestUtils;
import com.dalveren.sz.picuploadsdk.utils.MmsLogUtils;

import genericupload.BaseUploadResult;
import genericupload.EndInfo;
import genericupload.FileInfoSet;
import genericupload.GenericUploader;
import genericupload.UploadExtras;
import genericupload.UploadFileItem;
import genericupload.UploadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import image.upload.EmptyUploadEvent;
import image.upload.FileInfo;
import image.upload.ImagePublishResult;
import image.upload.ImageUploadResultModel;
import image.upload.ImageUploadWorker;

public final class Uploader {

    /**
     * Created once per Uploader with the constructor's type; reportProgress forwards events to it,
     * and upload does not use it.
     */
    public final ImageUploadWorker tracker;

    /**
     * Replaced by each upload call, so only the latest task is held.
     */
    public GenericUploader uploadTask;

    public UploadSignatureInfo signatureInfo = null;

    /**
     * Set from the type of the latest upload call and read by onComplete when a batch finishes, so
     * an overlapping second call changes what an earlier batch's completion sees.
     */
    public int bizId;

    public Context context;

    public Uploader(Context context, int type) {
        this.context = context;
        this.tracker = new ImageUploadWorker(context, type);
    }

    /**
     * The batch and every file are tagged as images, one item per path in the same order. Null
     * paths give count 0 and a null file list rather than an empty one.
     */
    public final FileInfoSet buildBatch(String[] paths) {
        FileInfoSet batch = new FileInfoSet();
        batch.mimeType = UploadDef.MimeType.IMAGE;
        if (paths != null) {
            batch.count = paths.length;
            List<UploadFileItem> files = new ArrayList<>();
            for (String path : paths) {
                UploadFileItem file = new UploadFileItem();
                file.path = path;
                file.mimeType = UploadDef.MimeType.IMAGE;
                file.extra = null;
                files.add(file);
            }
            batch.files = files;
        } else {
            batch.count = 0;
            batch.files = null;
        }
        return batch;
    }

    public void upload(int type, final String[] paths, UploadSignatureInfo signatInfo, final UploadCallback callback) {
        bizId = type;

        // The global A/B entries form the base map, and entries already in the config for this
        // type are copied over it, so on a duplicate key the per-type value wins. The merged map
        // then replaces the config's own map.
        HashMap<String, String> abTestMap = ABTestUtils.getABTestMap();
        UploadExtras bizConfig = UploadSettingUtils.getBizConfig(type);
        if (bizConfig != null) {
            HashMap<String, String> currentAbTest = bizConfig.abTestMap;
            if (currentAbTest == null) {
                bizConfig.abTestMap = abTestMap;
            } else {
                abTestMap.putAll(currentAbTest);
                bizConfig.abTestMap = abTestMap;
            }
        } else {
            // With no stored config for this type, a fresh UploadExtras carries only the global
            // A/B data.
            bizConfig = new UploadExtras();
            bizConfig.abTestMap = abTestMap;
        }
        // Group ids are overwritten on every call, and the config is stored before the task for
        // this type is created and started.
        bizConfig.abTestGroupIds = ABTestUtils.getABTestGroupIds();
        UploadSettingUtils.setUploadConfig(type, bizConfig);

        uploadTask = GenericUploader.create(type, context);
        // Each listener method checks callback for null before using it.
        uploadTask.upload(buildBatch(paths), new UploadListener() {

            @Override
            public void onFileProgress(final long currentTotalSize, final long totalSize, final int curIndex) {
                if (callback != null) {
                    callback.onBatchProgress(paths.length, curIndex, currentTotalSize, totalSize);
                    MmsLogUtils.logInfo("SZUploadImage",
                            "single progress v1, batch size:" + paths.length + ", curIndex:" + curIndex
                            + ", uploadBytes:" + currentTotalSize + ", totalSize:" + totalSize);
                    // Batch progress always goes out; per-file progress goes out only for a valid
                    // index. With 3 paths, curIndex 2 maps to paths[2], while curIndex 3 is
                    // skipped.
                    if (curIndex <= paths.length - 1) {
                        callback.onSingleProgress(paths[curIndex], currentTotalSize, totalSize);
                        MmsLogUtils.logInfo("SZUploadImage",
                                "single progress v2, curPath:" + paths[curIndex] + ", uploadBytes:" + currentTotalSize
                                + ", totalSize:" + totalSize);
                    }
                }
            }

            @Override
            public void onComplete(EndInfo endInfo) {
                // The result is built before the null check so it is logged even without a
                // callback.
                final ImagePublishResult imagePublishResult = toUploadResult(endInfo);
                if (callback != null) {
                    int retCode = endInfo.retCode;
                    // retCode 0 yields onSuccess alone, without onFinished; any other code calls
                    // onFailed and then onFinished, in that order.
                    if (retCode == 0) {
                        callback.onSuccess(imagePublishResult);
                    } else {
                        callback.onFailed(retCode);
                        callback.onFinished(imagePublishResult);
                        // These biz types also get onSuccess after a failed upload.
                        if (bizId == 4114 || bizId == 4119) {
                            callback.onSuccess(imagePublishResult);
                        }
                    }
                }
                MmsLogUtils.logInfo("SZUploadImage", "imagePublishResult:" + imagePublishResult);
            }

            @Override
            public void onProgress(final long currentTotalSize, final long totalSize) {
                if (callback != null) {
                    callback.onTotalProgress(currentTotalSize, totalSize);
                    MmsLogUtils.logInfo("SZUploadImage",
                            "total progress, uploadBytes:" + currentTotalSize + ", totalSize:" + totalSize);
                }
            }
        });
    }

    /**
     * Copies the overall code and message, then walks info.results once, filling parallel lists so
     * that index i of imageUrls, imageOriginUrls, fileInfos and resultModels all describe the same
     * file. Null results give empty arrays and an empty file list.
     */
    public final ImagePublishResult toUploadResult(EndInfo info) {
        ImagePublishResult result = new ImagePublishResult();
        result.retCode = info.retCode;
        result.descMsg = info.message;

        List<String> imageUrlList = new ArrayList<>();
        List<String> imageUrlOriginList = new ArrayList<>();
        List<FileInfo> pictureFile = new ArrayList<>();
        List<ImageUploadResultModel> imageModesules = new ArrayList<>();
        List<BaseUploadResult> fileInfoList = info.results;
        if (fileInfoList != null) {
            for (BaseUploadResult file : fileInfoList) {
                imageUrlList.add(file.imageUrl);
                imageUrlOriginList.add(file.originUrl);
                FileInfo bundle = new FileInfo();
                bundle.setFileId(file.fileId);
                // The file name is the last path segment of originUrl: "a/b/c.jpg" gives "c.jpg"
                // and a string without '/' is used whole. Because split drops trailing empty
                // strings, "a/b/" gives "b".
                String[] segments = file.originUrl.split("/");
                if (segments.length <= 1) {
                    bundle.setFileName(file.originUrl);
                } else {
                    bundle.setFileName(segments[segments.length - 1]);
                }
                pictureFile.add(bundle);
                // resultModel.hitStatus is left unset when file.hitStatus matches none of the
                // three constants.
                ImageUploadResultModel resultModel = new ImageUploadResultModel();
                // 0: no hit, 1: normal fingerprint hit, 2: black fingerprint hit
                if (file.hitStatus == UploadDef.FingerprintHitStatus.NO_HIT) {
                    resultModel.hitStatus = 0;
                } else if (file.hitStatus == UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT) {
                    resultModel.hitStatus = 1;
                } else if (file.hitStatus == UploadDef.FingerprintHitStatus.BLACK_FINGERPRINT_HIT) {
                    resultModel.hitStatus = 2;
                }
                resultModel.imageUrl = file.imageUrl;
                resultModel.imageOriginUrl = file.originUrl;
                resultModel.descMsg = file.descMsg;
                resultModel.imageId = file.fileId;
                resultModel.fileSize = file.fileSize;
                resultModel.retCode = file.retCode;
                imageModesules.add(resultModel);
                // serverId comes from the first file with a non-empty serverId; later files never
                // replace it.
                if (TextUtils.isEmpty(result.serverId)) {
                    result.serverId = file.serverId;
                }
            }
        }
        result.imageUrls = imageUrlList.toArray(new String[imageUrlList.size()]);
        result.imageOriginUrls = imageUrlOriginList.toArray(new String[imageUrlOriginList.size()]);
        result.fileInfos = pictureFile;
        result.resultModels = imageModesules.toArray(new ImageUploadResultModel[imageModesules.size()]);
        return result;
    }

    /**
     * Hands the step and the event to the tracker unchanged.
     */
    public void reportProgress(int step, EmptyUploadEvent info) {
        tracker.dispatchEvent(step, info);
    }

    /**
     * Only onSuccess and onBatchProgress must be implemented; the rest default to no-ops. upload
     * calls these methods directly from the GenericUploader listener, so they run on whatever
     * thread that listener is invoked on.
     */
    public interface UploadCallback {
        /**
         * 上传成功回调
         */
        void onSuccess(ImagePublishResult result);

        /**
         * 失败回调
         *
         * @param code 上传失败错误码
         */
        default void onFailed(int code) {
        }

        /**
         * 完成回调
         */
        default void onFinished(ImagePublishResult imagePublishResult) {
        }

        /**
         * 上传某个图片进度回调
         *
         * @param imagePath 上传图片的本地文件
         */
        default void onSingleProgress(String imagePath, long currentSize, long totalSize) {
        }

        /**
         * 上传总进度回调
         */
        default void onTotalProgress(long currentSize, long totalSize) {
        }

        /**
         * 批量上传某个文件进度回调
         *
         * @param imageCount  一批图片总数
         * @param imageIndex  文件在这批图片中的索引
         * @param currentSize 当前进度
         * @param totalSize   文件总大小
         */
        void onBatchProgress(int imageCount, int imageIndex, long currentSize, long totalSize);

    }
}
