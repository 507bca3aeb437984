/*
 * Uploads one main file through the FileUploader library and, when an attachment path is set, a
 * second attachment file, reporting progress and the outcome to an UploadCallback. Callers first
 * call startUpload(params, option), which only stores state, and then setCallback, which posts the
 * real start onto the handler's thread. The main file is sent in slices, and its hash is checked
 * against the server response before the attachment is sent with a plain upload. Listener
 * callbacks are reposted to the handler, so canceled, callbackReceived and report are read and
 * written there, and each outcome becomes an InnerFileUploadResult through buildReport.
 */
package com.dalveren.mms.mmsgenericuploader.sdkmanager;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.chinanetcenter.wcs.android.api.FileUploader;
import com.chinanetcenter.wcs.android.api.ParamsConf;
import com.dalveren.mms.mmsgenericuploader.UploadDef.MimeType;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.model.vod.VodServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.uploader.InnerFileUploadResult;

import java.io.File;
import java.util.HashSet;

import org.json.JSONObject;

import certificate.ServiceCertificate;
import logging.Logger;
import threading.ThreadManager;
import upload.config.ClientConfig;
import upload.cache.CacheEntry;
import upload.cache.EntryCache;
import upload.cache.RequestResult;
import app.network.upload.UploadFileInfo;
import network.callback.SliceUploadListener;
import network.callback.UploadListener;
import wcsutil.Base64Util;
import wcsutil.FileHasher;

public class WsUploadManager extends UploadManager {

    public Handler handler;
    public UploadParams uploadTask;
    public UploadOption uploadOption;
    public UploadCallback callback;

    public ServiceCertificate certificate;
    /**
     * Set just before the first upload is posted; buildReport subtracts it from the current time
     * to fill report.cost.
     */
    public long startTime;
    /**
     * Replaced by each buildReport call; the main-file progress handler reads its attachFileSize
     * when computing the total.
     */
    public InnerFileUploadResult report;
    public Logger logger;
    /**
     * Set by the first failure handler to run, main or attachment, so that any later failure
     * callback is ignored; success paths neither read nor set it.
     */
    public boolean callbackReceived;
    /**
     * Set only by cancelUpload on the handler thread; every result handler checks it and turns its
     * outcome into a cancel report.
     */
    public boolean canceled;

    /**
     * Only resets per-upload state and grabs the shared handler and logger; no network work starts
     * until setCallback runs the private startUpload.
     */
    @Override
    public void startUpload(UploadParams uploadTask, UploadOption uploadOption) {
        this.uploadTask = uploadTask;
        this.report = new InnerFileUploadResult();
        this.handler = ThreadManager.getInstance().getHandler();
        this.logger = Logger.getInstance();
        this.uploadOption = uploadOption;
        this.canceled = false;
        this.callbackReceived = false;
    }

    /**
     * Runs on the handler thread after setCallback, so uploadTask and uploadOption must already be
     * stored, or setClientConfig and the certificate cast fail.
     */
    private void startUpload(UploadCallback callback) {

        setClientConfig();

        MimeType mimeType = uploadTask.mimeType;
        // The certificate is picked by the task's mime type: IMAGE uses the image certificate, and
        // VIDEO or AUDIO use the VOD one.
        if (mimeType == MimeType.IMAGE) {
            certificate = (ImageServiceCertificate) uploadTask.serviceCertificate;
        } else if (mimeType == MimeType.VIDEO || mimeType == MimeType.AUDIO) {
            certificate = (VodServiceCertificate) uploadTask.serviceCertificate;
        }

        // FileUploader is configured through static setters, so the upload URL and block settings
        // apply to whatever upload it runs next.
        FileUploader.setUploadUrl(certificate.getUploadDomain());
        FileUploader.setBlockConfigs(4, 1024);

        this.callback = callback;

        startTime = System.currentTimeMillis();

        postUploadFile();
    }

    /**
     * Posting keeps uploadFile on the handler thread even when this method is called from
     * elsewhere.
     */
    public final void postUploadFile() {
        handler.post(() -> uploadFile());
    }

    private void uploadFile() {

        // FileUploader's params are global, so the key name and mime type must be set again before
        // each upload, for the attachment as well.
        setMimeType(uploadTask.fileName);

        final File file = new File(uploadTask.filePath);
        // Deletes any cache entry stored under this file's name and the token's scope before the
        // slice upload begins.
        removeCache(file.getName());

        FileUploader.sliceUpload(uploadTask.fileName, uploadTask.context, certificate.getToken(), file, null,
                new SliceUploadListener() {

                    @Override
                    public void onHeaders(final HashSet<String> errorMessages) {
                        // The set is copied before posting, so the handler works on a snapshot
                        // even if the uploader changes the original later.
                        final HashSet<String> msg = new HashSet<>(errorMessages);
                        handler.post(() -> handleFailed(msg));
                    }

                    @Override
                    public void onProgress(final long uploadedBytes, final long totalBytes) {
                        handler.post(() -> handleProgress(uploadedBytes, totalBytes));
                    }

                    @Override
                    public void onJsonPayload(final JSONObject jsonObject) {
                        handler.post(() -> handleSucceed(jsonObject, file));
                    }

                    // Runs on the handler thread once the slice upload returns its JSON; a cancel
                    // that came first still wins and is reported as UploadCancel.
                    private void handleSucceed(JSONObject jsonObject, File file) {
                        if (canceled) {
                            logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadFile_onSliceUploadSucceed",
                                    "upload have been canceled", Thread.currentThread().getName());
                            HashSet<String> errorMessages = new HashSet<>();
                            errorMessages.add("user cancel");
                            report = buildReport(false, true, errorMessages);
                            if (callback != null) {
                                callback.onFailed(report, UploadFailedReason.UploadCancel);
                            }
                            return;
                        }

                        // A missing "hash" field gives "", which will not equal a real file hash
                        // and so counts as a mismatch.
                        String hash = jsonObject.optString("hash", "");
                        String fileHash = FileHasher.hash(file);
                        logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadFile_onSliceUploadSucceed",
                                "msg:" + jsonObject + ", fileHash:" + fileHash, Thread.currentThread().getName());

                        // A mismatch is reported through onFailed with a null reason and a message
                        // that holds both hash values.
                        if (!TextUtils.equals(fileHash, hash)) {
                            String errMsg = "hash is not match, fileHash:" + fileHash + ", response hash:" + hash;
                            HashSet<String> errorMessages = new HashSet<>();
                            errorMessages.add(errMsg);
                            report = buildReport(false, true, errorMessages);
                            if (callback != null) {
                                callback.onFailed(report, null);
                            }
                            return;
                        }

                        // With an attachment path, the chain continues into uploadAttachFile and
                        // no callback fires yet; otherwise the success report goes out through
                        // onFailed with a null reason.
                        if (!TextUtils.isEmpty(uploadTask.attachFilePath)) {
                            uploadAttachFile();
                        } else {
                            report = buildReport(true, true, null);
                            if (callback != null) {
                                callback.onFailed(report, null);
                            }
                        }
                    }

                    private void handleProgress(long uploadedBytes, long totalBytes) {
                        logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadFile_onProgress", "uploadedBytes:" + uploadedBytes + ", totalBytes:" + totalBytes, Thread.currentThread().getName());

                        // The total adds the attachment size so that progress over both files
                        // stays on one scale; updates are dropped after a cancel.
                        if(callback != null && !canceled) {
                            callback.onProgress(uploadedBytes, uploadTask.fileSize + report.attachFileSize, uploadTask.fileIndex);
                        }
                    }

                    // Only the first failure is reported; a cancel seen here is logged with the
                    // uploader's messages but reported with just "user cancel".
                    private void handleFailed(HashSet<String> errorMessages) {

                        if (callbackReceived) {
                            logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadFile_onSliceUploadFailured",
                                    "has received callback from ws, return directly!", Thread.currentThread().getName());
                            return;
                        }

                        callbackReceived = true;
                        if (canceled) {
                            logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadFile_onSliceUploadFailured",
                                    "upload have been canceled, hashSet:" + errorMessages, Thread.currentThread().getName());
                            HashSet<String> errMsg = new HashSet<>();
                            errMsg.add("user cancel");
                            report = buildReport(false, true, errMsg);
                            if (callback != null) {
                                callback.onFailed(report, UploadFailedReason.UploadCancel);
                            }
                            return;
                        }

                        logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadFile_onSliceUploadFailured", "uploadFileFailed," + errorMessages, Thread.currentThread().getName());

                        // buildReport gets succBeforeAttachFile true, so the error text is
                        // prefixed with "fileUploadMsg:".
                        report = buildReport(false, true, errorMessages);
                        if (callback != null) {
                            callback.onFailed(report, UploadFailedReason.UploadFileFailed);
                        }
                    }
                }
        );
    }

    /**
     * Called only from the main upload's success handler, so it runs on the handler thread after
     * the main file passed its hash check.
     */
    public final void uploadAttachFile() {

        setMimeType(uploadTask.attachFileName);

        final File file = new File(uploadTask.attachFilePath);
        removeCache(file.getName());
        // The attachment goes up in one request rather than in slices; its callbacks are reposted
        // to the handler just like the main file's.
        FileUploader.upload(uploadTask.context, certificate.getToken(), file, null,
                new UploadListener() {

                    @Override
                    public void onProgress(UploadFileInfo fileInfo, final long uploadedBytes, final long totalBytes) {
                        handler.post(() -> handleProgress(uploadedBytes, totalBytes));
                    }

                    @Override
                    public void onJsonResult(int index, final JSONObject jsonObject) {
                        handler.post(() -> handleSucceed(jsonObject));
                    }

                    @Override
                    public void onError(final RequestResult requestResult) {
                        handler.post(() -> handleFailed(requestResult));
                    }

                    private void handleProgress(long uploadedBytes, long totalBytes) {
                        logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadAttachFile_onProgress", "uploadedBytes:" + uploadedBytes + ", totalBytes:" + totalBytes, Thread.currentThread().getName());

                        if (callback != null && !canceled) {
                            // Progress is offset by the finished main file: with fileSize 1000 and
                            // attachFileSize 200, 50 attachment bytes give 1050 of 1200.
                            callback.onProgress(uploadedBytes + uploadTask.fileSize, uploadTask.fileSize + uploadTask.attachFileSize, uploadTask.fileIndex);
                        }
                    }

                    private void handleSucceed(JSONObject jsonObject) {

                        if (canceled) {
                            logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadAttachFile_onUploadSucceed",
                                    "upload have been canceled", Thread.currentThread().getName());
                            HashSet<String> msg = new HashSet<>();
                            msg.add("user cancel");
                            // succBeforeAttachFile false marks this as the attachment stage, so a
                            // failure message gets the "attachFileUploadMsg:" prefix.
                            report = buildReport(false, false, msg);
                            if (callback != null) {
                                callback.onFailed(report, UploadFailedReason.UploadCancel);
                            }
                            return;
                        }
                        logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadAttachFile_onUploadSucceed", "jsonObject:" + jsonObject.toString(), Thread.currentThread().getName());

                        HashSet<String> msg = new HashSet<>();
                        // On success the server JSON is kept in errMsg, and with
                        // succBeforeAttachFile false the report also gets the attachment id, play
                        // URL and md5.
                        msg.add(jsonObject.toString());
                        report = buildReport(true, false, msg);
                        if (callback != null) {
                            callback.onFailed(report, null);
                        }
                    }

                    private void handleFailed(RequestResult requestResult) {

                        // Shares the one-shot flag with the main-file failure handler, so only the
                        // first failure across both stages gets reported.
                        if (callbackReceived) {
                            logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadFile_onSliceUploadFailured",
                                    "has received callback from ws, return directly!", Thread.currentThread().getName());
                            return;
                        }

                        callbackReceived = true;
                        if (canceled) {
                            logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadAttachFile_onUploadFailured",
                                    "upload have been canceled, msg:" + requestResult.describe(), Thread.currentThread().getName());
                            HashSet<String> msg = new HashSet<>();
                            msg.add("user cancel");
                            report = buildReport(false, false, msg);
                            if (callback != null) {
                                callback.onFailed(report, UploadFailedReason.UploadCancel);
                            }
                            return;
                        }

                        logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "uploadAttachFile_onUploadFailured", "errMsg:" + requestResult.describe(), Thread.currentThread().getName());
                        HashSet<String> msg = new HashSet<>();
                        msg.add(requestResult.describe());
                        // The describe() text is passed as the only message, so buildReport tries
                        // it first for a JSON "code" and then for the keyword codes.
                        report = buildReport(false, false, msg);
                        if (callback != null) {
                            callback.onFailed(report, UploadFailedReason.UploadAttachFileFailed);
                        }
                    }

                }

        );
    }

    /**
     * Cancellation is posted rather than applied at once, so it is ordered with the result
     * handlers already queued on the same thread.
     */
    @Override
    public void cancel() {

        handler.post(() -> cancelUpload());
    }

    private void cancelUpload() {
        logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "cancel", "", Thread.currentThread().getName());
        // Pending requests are cancelled first and the flag is set afterwards; any handler that
        // runs later on this thread sees canceled as true.
        FileUploader.cancelRequests(uploadTask.context);
        canceled = true;
    }

    /**
     * Setting the callback is what starts the upload: it is stored inside the posted startUpload
     * and not before.
     */
    @Override
    public void setCallback(UploadCallback callback) {
        handler.post(() -> startUpload(callback));
    }

    // Reads the "scope" field from the encoded policy part of a three-part token
    public static String parseScope(String token) {

        String[] split = token.split(":");
        // Any token that does not split into exactly three parts yields an empty scope; for
        // "a:b:c" only "c" is decoded.
        if (split.length != 3) {
            return "";
        }

        String policyJson = Base64Util.decode(split[2]);
        try {
            JSONObject jsonObject = new JSONObject(policyJson);
            return jsonObject.optString("scope", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * succBeforeAttachFile is true for outcomes of the main-file stage and false for the
     * attachment stage; it picks the message prefix and whether attachment fields are filled on
     * success.
     */
    public final InnerFileUploadResult buildReport(boolean isSucc, boolean succBeforeAttachFile, HashSet<String> errorMessages) {

        InnerFileUploadResult report = new InnerFileUploadResult();
        report.fileIndex = uploadTask.fileIndex;
        report.mimeType = uploadTask.mimeType;
        report.serviceId = uploadTask.serviceId;
        report.fileId = uploadTask.fileId;
        report.otherFileId = uploadTask.otherFileId;
        report.fileSize = uploadTask.fileSize;
        report.filePath = uploadTask.filePath;
        report.attachFilePath = uploadTask.attachFilePath;
        report.attachFileSize = uploadTask.attachFileSize;
        // Elapsed time counts from the moment the upload was first posted, so the attachment's
        // report covers both files.
        report.cost = System.currentTimeMillis() - startTime;

        report.serviceIndex = uploadTask.serviceIndex;
        report.originalServiceIndex = uploadTask.originalServiceIndex;

        report.protocol = "http";
        report.transport = "http";

        report.uploadDomain = uploadTask.serviceCertificate.getUploadDomain();
        if (isSucc) {
            report.sdkCode = 0;
            // The play URL is the play domain and the file name joined by a slash: domain "D" and
            // name "a.mp4" give "D/a.mp4".
            report.filePlayUrl = "{domain}/{fileId}"
                    .replace("{domain}", certificate.getPlayDomain())
                    .replace("{fileId}", uploadTask.fileName);
            report.fileMd5 = uploadTask.fileMd5;
            if (errorMessages != null) {
                report.errMsg = errorMessages.toString();
            }

            if (!succBeforeAttachFile) {
                report.attachFileId = uploadTask.attachFileId;
                report.attachFilePlayUrl = "{domain}/{fileId}"
                        .replace("{domain}", certificate.getPlayDomain())
                        .replace("{fileId}", uploadTask.attachFileName);
                report.attachFileMd5 = uploadTask.attachFileMd5;
            }
        } else {
            // This default code stays only when there are no messages, or when no JSON code is
            // found and no keyword matches.
            report.sdkCode = 99999;
            if (errorMessages != null) {

                // A parsed JSON code takes priority; its message is the single message it came
                // from, not the whole set.
                Pair<Integer, String> errCode = parseErrorMessage(errorMessages);
                if (errCode != null) {
                    report.sdkCode = errCode.first;
                    if (succBeforeAttachFile) {
                        report.errMsg = "fileUploadMsg:" + errCode.second;
                    } else {
                        report.errMsg = "attachFileUploadMsg:" + errCode.second;
                    }
                } else {// 解析失败
                    if (succBeforeAttachFile) {
                        report.errMsg = "fileUploadMsg:" + errorMessages;
                    } else {
                        report.errMsg = "attachFileUploadMsg:" + errorMessages;
                    }
                    // These keyword checks run in order and later matches overwrite earlier ones,
                    // so text with both "timeout" and "failed to connect to" ends with 91003.
                    if (errorMessages.toString().toLowerCase().contains("unable to resolve host")) {
                        report.sdkCode = 91001;
                    }
                    if (errorMessages.toString().toLowerCase().contains("timeout")) {
                        report.sdkCode = 91002;
                    }
                    if (errorMessages.toString().toLowerCase().contains("failed to connect to")) {
                        report.sdkCode = 91003;
                    }
                }
            }
        }

        return report;
    }

    /**
     * Returns the parsed code with its full message, or null when no usable code is found; every
     * exception, such as bad JSON or a non-numeric code, is caught and logged.
     */
    public final Pair<Integer, String> parseErrorMessage(HashSet<String> errorMessages) {

        try {
            // Takes the first non-empty message and reads "code" from the JSON object inside it
            String errMsg = "";
            // HashSet has no fixed order, so "first" means first in iteration order; if every
            // message is empty, errMsg ends as "" and null is returned.
            if (errorMessages != null && errorMessages.size() > 0) {
                for (String message : errorMessages) {
                    errMsg = message;
                    if (!TextUtils.equals(errMsg, "")) {
                        break;
                    }
                }
            }

            if (!TextUtils.equals(errMsg, "")) {
                // The JSON runs from the first "{" to the first "}": "fail {\"code\":\"401\"}"
                // gives code 401, while a "}" before any "{" skips parsing.
                int startIndex = errMsg.indexOf("{");
                int endIndex = errMsg.indexOf("}");
                if (endIndex + 1 > startIndex && startIndex >= 0) {
                    String jsonStr = errMsg.substring(startIndex, endIndex + 1);

                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.has("code")) {
                        String codeStr = jsonObject.getString("code");
                        // An empty code string is skipped, while text that is not a number makes
                        // parseInt throw and ends in the catch below.
                        if (codeStr.length() > 0) {
                            int code = Integer.parseInt(codeStr);
                            return new Pair<>(code, errMsg);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "parseErrMsg", "e:" + e, Thread.currentThread().getName());
        }

        return null;
    }

    public final void removeCache(String fileName) {

        // The key is the file name, a colon and the token's scope, for example "a.mp4:s" for scope
        // "s"; an unparseable token leaves the scope part empty.
        String key = fileName + ":" + parseScope(certificate.getToken());
        CacheEntry cacheEntry = EntryCache.getInstance().findByKey(key);
        EntryCache.getInstance().remove(cacheEntry);

        logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "removeCache", "fileHash:" + key + "sliceCache:" + cacheEntry, Thread.currentThread().getName());
    }

    /**
     * Builds a fresh config from uploadOption and installs it globally on FileUploader, with at
     * most five concurrent requests.
     */
    public final void setClientConfig() {
        ClientConfig config = new ClientConfig();
        config.setMaxConcurrentRequests(5);

        config.setReadTimeout(uploadOption.readAndWriteTimeout);
        config.setConnectTimeout(uploadOption.connectTimeout);
        config.setRetryCount(uploadOption.retryCount);

        logger.log("debug", "MMSGU_WSManager", "WSUploadManager", "setClientConfig", "mUploadOption.readAndWriteTimeout:" + uploadOption.readAndWriteTimeout
                + ", mUploadOption.connectTimeout:" + uploadOption.connectTimeout
                + ", mUploadOption.retryCount:" + uploadOption.retryCount, Thread.currentThread().getName());

        FileUploader.setClientConfig(config);
    }

    public final void setMimeType(String fileName) {
        ParamsConf wcsUploadParams = new ParamsConf();
        wcsUploadParams.keyName = fileName;
        // The checks use contains, not endsWith, so "a.mp4.jpg" still gets video/mp4; any name
        // without ".mp4" or ".aac", a PNG included, falls back to image/jpeg.
        if (fileName.contains(".mp4")) {
            wcsUploadParams.mimeType = "video/mp4";
        } else if (fileName.contains(".aac")) {
            wcsUploadParams.mimeType = "audio/aac";
        } else {
            wcsUploadParams.mimeType = "image/jpeg";
        }
        FileUploader.setParams(wcsUploadParams);
    }
}
