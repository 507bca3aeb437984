/*
 * Runs one file upload at a time for a business id. A request is posted to a shared handler and
 * validated, and the files are hashed. Then either cached spare certificate ids are assigned, or a
 * pre-upload request fetches a certificate, after which an UploadDispatcher sends the files. Entry
 * points and every listener callback are re-posted onto that handler, so this class touches state,
 * canceled, uploadFiles and totalFileSize on its thread. State moves from End through Init to
 * PreUpload or Upload and back to End, and the caller's listener is wrapped so each completion
 * passes through notifyUploadResult.
 */
package com.dalveren.mms.mmsgenericuploader.uploader;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.model.AdditionalCertificateBean;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageCertificate;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageFingerprintInfo;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.model.vod.VodCertificate;
import com.dalveren.mms.mmsgenericuploader.model.vod.VodFingerprintInfo;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.util.FileOperationUtils;
import com.dalveren.mms.mmsgenericuploader.util.UploadErrorUtil;
import com.dalveren.mms.mmsgenericuploader.util.UploadReportUtil;

import app.file.path.FileUtils;
import app.device.MmsSdkUtils;
import app.mms.preupload.PreUploadClient;

import genericupload.BaseUploadResult;
import uploadapi.CheckResult;
import genericupload.EndInfo;
import uploadapi.FileInfo;
import uploadapi.FileInfoSet;
import uploadapi.GenericUploader;
import genericupload.UploadListener;

import logging.Logger;

import certificate.Certificate;
import com.dalveren.mms.mmsgenericuploader.uploader.FileUploadInfo;

import threading.ThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class GenericUploaderImpl extends GenericUploader {
    public final Logger logger;

    public final int bizId;
    public final Context context;
    public final Handler handler;

    /**
     * Holds the wrapper built by wrapCallback, not the caller's listener. It is replaced on each
     * accepted startUpload and kept after the run ends, so a cancel that arrives after completion
     * still reaches the previous caller's listener.
     */
    public UploadListener uploadCallback; //wrapped up callback
    /**
     * Both task objects are created per run and kept afterwards; cancelUpload stops one only while
     * state names its phase.
     */
    public PreUploadClient preUploadTask;
    public PreUploadClient.PreUploadCallback preUploadCallback;
    public UploadDispatcher uploadTask;

    /**
     * Set by cancelUpload and cleared only in notifyUploadResult. While set, total progress is
     * withheld from the caller, and any completion from pre-upload or upload is rewritten to code
     * 51001.
     */
    public boolean canceled;
    /**
     * When non-null it wins over canceled in both onResult and notifyUploadResult, and its code
     * comes from UploadErrorUtil.getCancelErrorCode instead of 51001; it is cleared together with
     * canceled.
     */
    public UploadDef.CancelReason cancelReason = null;

    public long startTime;
    public String requestId;
    public FileInfoSet uploadInfo;
    /**
     * Built by checkFileInfos in the same order as fileInfoSet.fileInfos, and set to null when
     * that check fails; notifyUploadResult relies on this order when it maps results back to the
     * caller's entries by index.
     */
    public List<FileUploadInfo> uploadFiles;
    /**
     * Sum of main and attachment file lengths added up by updateFileMd5AndSize; it is only reset
     * to zero in notifyUploadResult, so a run must reach that reset before the next run
     * accumulates.
     */
    public long totalFileSize;
    /**
     * Within this class it is written only from code posted to handler, which keeps the phase
     * checks in cancelUpload and startUpload consistent with each other.
     */
    public UploadState state;

    public enum UploadState {
        Init,
        PreUpload,
        Upload,
        End
    }

    public GenericUploaderImpl(int bizId, Context context) {
        this.bizId = bizId;
        this.context = context;
        this.logger = Logger.getInstance();
        // Starting at End lets the first startUpload pass its busy check, and makes cancelUpload
        // treat the uploader as idle.
        this.state = UploadState.End;
        // The handler may be null when the shared thread manager has none; upload then answers
        // 11002 and cancel does nothing.
        this.handler = ThreadManager.getInstance().getHandler();
    }

    @Override
    public void cancel() {
        // Posting rather than cancelling directly orders the cancel with startUpload and with the
        // posted listener callbacks on the same handler.
        if (handler != null) {
            handler.post(this::cancelUpload);
        }
    }

    /**
     * Three outcomes: when idle it answers with a 51001 completion, when already canceled it only
     * logs, and otherwise it marks the run canceled and stops the task of the current phase. The
     * flag later rewrites the result in onResult or notifyUploadResult.
     */
    private void cancelUpload() {
        if (state == UploadState.End) {
            logger.log(
                    "info",
                    "MMSGU_Impl",
                    "GenericUploaderImpl",
                    "cancel",
                    "upload is end or not really start upload, no need cancel",
                    Thread.currentThread().getName());
            // The 51001 result goes through the previous run's wrapper, so notifyUploadResult
            // forwards it without an end report because state is already End. If no upload was
            // ever started, uploadCallback is null and the caller hears nothing.
            if (uploadCallback != null) {
                EndInfo result = new EndInfo();
                result.retCode = 51001;
                result.message = " User cancel upload! But uploading has end or call cancel before upload!";
                result.mimeType = uploadInfo != null ? uploadInfo.mimeType : UploadDef.MimeType.UNDEFINE;
                uploadCallback.onComplete(result);
            }
            return;
        }

        // A second cancel in the same run changes nothing, since the flag is only cleared when the
        // run completes.
        if (canceled) {
            logger.log(
                    "info",
                    "MMSGU_Impl",
                    "GenericUploaderImpl",
                    "cancel",
                    "upload has been canceled, no need cancel again",
                    Thread.currentThread().getName());
            return;
        }

        logger.log(
                "info",
                "MMSGU_Impl",
                "GenericUploaderImpl",
                "cancel",
                "user try cancel",
                Thread.currentThread().getName());
        // The flag is set even in the Init window, where no task exists. If validation failed and
        // its completion is still queued, notifyUploadResult turns that failure into 51001.
        canceled = true;

        // Only the task of the current phase is stopped. In PreUpload the pre-upload result still
        // arrives, and onResult turns it into a cancel code.
        if (preUploadTask != null && state == UploadState.PreUpload) {
            preUploadTask.cancel();
        }
        // In Upload the dispatcher is told to stop, and its eventual completion is rewritten by
        // notifyUploadResult.
        if (uploadTask != null && state == UploadState.Upload) {
            uploadTask.cancel(null);
        }
    }

    @Override
    public void upload(FileInfoSet fileInfoSet, UploadListener uploadCallback) {
        // Without a handler, the raw listener is called synchronously on the caller's thread,
        // since no wrapper is installed and nothing can be posted.
        if (handler == null) {
            EndInfo result = new EndInfo();
            result.retCode = 11002;
            result.message = "Please init sdk firstly!";
            if (uploadCallback != null) {
                uploadCallback.onComplete(result);
            }
            return;
        }

        // Validation and startup run later on the handler thread, so upload returns before any
        // check is done.
        handler.post(() -> startUpload(uploadCallback, fileInfoSet));
    }

    private void startUpload(UploadListener uploadCallback, FileInfoSet fileInfoSet) {
        // A call made while another run is in progress is only logged; its listener never receives
        // a callback.
        if (state != UploadState.End) {
            logger.log(
                    "debug",
                    "MMSGU_Impl",
                    "GenericUploaderImpl",
                    "upload",
                    "File is uploading, please retry after upload",
                    Thread.currentThread().getName());
            return;
        }

        // The wrapper is installed only once the call is accepted, so a rejected call leaves the
        // running upload's callback in place.
        wrapCallback(uploadCallback);

        // fill request info
        startTime = System.currentTimeMillis();
        // A random UUID with its dashes removed gives a 32-character hex id. It is assigned before
        // checkFileInfos because that method stamps it onto each FileUploadInfo.
        requestId = UUID.randomUUID()
                .toString()
                .replaceAll("-", "");

        // State leaves End here, so new startUpload calls are refused until notifyUploadResult
        // runs, even if validation fails below.
        state = UploadState.Init;
        uploadInfo = fileInfoSet;

        CheckResult checkResult = new CheckResult();
        if (uploadInfo == null) {
            checkResult.success = false;
            checkResult.code = 11001;
            checkResult.message = "file info is null";
            UploadReportUtil.reportMMSGenericUploadInitEvent(
                    bizId,
                    checkResult,
                    System.currentTimeMillis() - startTime,
                    null,
                    totalFileSize,
                    requestId);
        } else {
            //user info check
            checkResult = checkUserInfo(uploadInfo.mimeType);
            // checkFileInfos runs only if the user check passes; it is also the step that builds
            // uploadFiles, which every later step needs.
            if (checkResult.success) {
                //file info check
                checkResult = checkFileInfos(uploadInfo);
            }
            // The init report is made before updateFileMd5AndSize runs, so it carries
            // totalFileSize as it stood before this run's hashing.
            UploadReportUtil.reportMMSGenericUploadInitEvent(
                    bizId,
                    checkResult,
                    System.currentTimeMillis() - startTime,
                    uploadInfo.mimeType,
                    totalFileSize,
                    requestId);
        }
        logger.log(
                "debug",
                "MMSGU_Impl",
                "GenericUploaderImpl",
                "upload",
                "fileInfo check result:" + checkResult.toString(),
                Thread.currentThread().getName());

        // Failures go through the wrapper, so notifyUploadResult later resets state to End; until
        // that posted task runs, the uploader stays in Init.
        if (!checkResult.success) {
            EndInfo fileUploadResult = new EndInfo();
            fileUploadResult.retCode = checkResult.code;
            fileUploadResult.message = checkResult.message;
            fileUploadResult.mimeType = uploadInfo != null ? uploadInfo.mimeType : UploadDef.MimeType.UNDEFINE;
            if (this.uploadCallback != null)
                this.uploadCallback.onComplete(fileUploadResult);
            return;
        }

        // Hashing comes before both branches. The fingerprint matching in
        // updateFileInfoWithCertificate compares these md5 values, and the dispatcher and
        // pre-upload client receive the list with sizes and totals filled in.
        updateFileMd5AndSize();

        // Spare ids cached from an earlier certificate for this biz and mime type are looked up
        // for this many files; applyCertificateCache succeeds only when every file gets ids.
        List<AdditionalCertificateBean> cacheCertificates =
                FileOperationUtils.getAdditionalCertificate(bizId, context, uploadInfo.fileCount, uploadInfo.mimeType);
        if (cacheCertificates != null && applyCertificateCache(cacheCertificates)) {
            logger.log(
                    "debug",
                    "MMSGU_Impl",
                    "GenericUploaderImpl",
                    "upload",
                    "get cache certificate Success! Upload directly!",
                    Thread.currentThread().getName());
            //report add
            UploadReportUtil.reportPreUploadEvent(bizId, true, uploadInfo.mimeType, uploadFiles, null);
            // Both report calls expect a pre-upload result, so an otherwise empty result carrying
            // only the mime type is passed.
            PreUploadClient.PreUploadResult preUploadResult = new PreUploadClient.PreUploadResult();
            preUploadResult.mimeType = uploadInfo.mimeType;
            UploadReportUtil.reportMMSGenericUploadPreUploadEvent(
                    bizId,
                    true,
                    requestId, totalFileSize, uploadFiles, preUploadResult
            );

            // The wrapper, not the caller's listener, is passed, so the dispatcher's progress and
            // completion are re-posted to handler and filtered for cancel.
            uploadTask = new UploadDispatcher(uploadFiles, context, bizId, this.uploadCallback);
            uploadTask.start();
            // Setting Upload after start is safe because the dispatcher's callbacks are posted to
            // the same handler and cannot run before this task returns.
            state = UploadState.Upload;
            return;
        }

        logger.log(
                "debug",
                "MMSGU_Impl",
                "GenericUploaderImpl",
                "upload",
                "get cache certificate failed! Still need preupload!",
                Thread.currentThread().getName());
        // Reached when there is no cache or it covered too few files; some files may already hold
        // ids written by applyCertificateCache.
        preUploadTask = new PreUploadClient(bizId, uploadInfo.mimeType, uploadFiles);
        preUploadCallback = new PreUploadClient.PreUploadCallback() {

            @Override
            public void onRequestResult(MMSRequest.RequestInfo request) {
                // request info
                handler.post(() -> {
                    // Request details are only logged and reported; they do not change state or
                    // reach the caller.
                    if (GenericUploaderImpl.this.uploadCallback != null) {
                        logger.log(
                                "debug",
                                "MMSGU_Impl",
                                "GenericUploaderImpl",
                                "onRequestInfo",
                                request.toString(),
                                Thread.currentThread().getName()
                        );
                        UploadReportUtil.reportMMSGenericRequestEvent(
                                bizId,
                                request,
                                requestId
                        );
                    }
                });
            }

            @Override
            public void onResult(PreUploadClient.PreUploadResult preUploadResult) {
                // Posted so the result is handled on the handler thread, in order with any cancel
                // that ran while the request was in flight.
                handler.post(() -> {
                    logger.log(
                            "debug",
                            "MMSGU_Impl",
                            "GenericUploaderImpl",
                            "upload",
                            "preUploadResult:" + preUploadResult,
                            Thread.currentThread().getName()
                    );
                    // Overwriting errCode before the reports records a cancel even when the server
                    // answered with success, and the check below then refuses to start the
                    // transfer. Example: errCode 0 and sdkCode 0 with canceled true becomes
                    // errCode 51001 and takes the failure branch.
                    if (cancelReason != null) {
                        preUploadResult.errCode = UploadErrorUtil.getCancelErrorCode(cancelReason);
                    } else if (canceled) {
                        preUploadResult.errCode = 51001;
                    }
                    UploadReportUtil.reportPreUploadEvent(bizId, false, uploadInfo.mimeType, uploadFiles, preUploadResult);
                    UploadReportUtil.reportMMSGenericUploadPreUploadEvent(
                            bizId,
                            false,
                            requestId, totalFileSize, uploadFiles, preUploadResult
                    );
                    // Both codes must be zero; a nonzero sdkCode alone is treated as a failure.
                    if (preUploadResult.errCode == 0 && preUploadResult.sdkCode == 0) {
                        // Certificate ids are copied onto the files before the dispatcher is
                        // built, since it receives the same uploadFiles list.
                        updateFileInfoWithCertificate(preUploadResult.certificate);
                        uploadTask = new UploadDispatcher(uploadFiles, context, bizId,
                                GenericUploaderImpl.this.uploadCallback);
                        uploadTask.start();
                        state = UploadState.Upload;
                    } else {
                        // The failure result lists every prepared file with the pre-upload codes;
                        // notifyUploadResult then applies any cancel code again and resets state.
                        EndInfo fileUploadResult = buildUploadResult(preUploadResult);
                        if (GenericUploaderImpl.this.uploadCallback != null)
                            GenericUploaderImpl.this.uploadCallback.onComplete(fileUploadResult);
                    }
                });
            }
        };
        // The callback posts to handler, so onResult cannot run before state is set to PreUpload
        // on the next line.
        preUploadTask.start(preUploadCallback);
        state = UploadState.PreUpload;
    }

    /**
     * Returns the first failure found. The user id must be positive and the app version non-empty,
     * both read from MmsSdkUtils, and biz must fit the range for the mime type. Failures use
     * 11002, except an unknown mime type, which uses 11001.
     */
    public final CheckResult checkUserInfo(UploadDef.MimeType mimeType) {
        CheckResult checkResult = new CheckResult();
        checkResult.success = false;
        checkResult.code = 11002;

        if (MmsSdkUtils.getUserId() <= 0L) {
            checkResult.message = "UserInfo: user id is invalid, please check it!";
            return checkResult;
        }

        if (TextUtils.isEmpty(MmsSdkUtils.getAppVersionName())) {
            checkResult.message = "UserInfo: app version is empty, please check it!";
            return checkResult;
        }

        // Ranges exclude the lower bound: for images 4001 and 4999 pass while 4000 and 5000 fail;
        // for audio and video 101 through 1999 pass.
        if (mimeType == UploadDef.MimeType.IMAGE) {
            // biz invalid check: image biz belong to (4000,4999]
            if (bizId <= 4000 || bizId > 4999) {
                checkResult.message = "UserInfo: biz is invalid, please check it!";
                return checkResult;
            }
        } else if (mimeType == UploadDef.MimeType.VIDEO || mimeType == UploadDef.MimeType.AUDIO) {
            // biz invalid check: audio/video biz belong to (100,1999]
            if (bizId <= 100 || bizId > 1999) {
                checkResult.message = "UserInfo: biz is invalid, please check it!";
                return checkResult;
            }
        } else {
            // Any mime type other than image, video or audio, including null, ends here.
            checkResult.code = 11001;
            checkResult.message = "FileInfo: mime type is invalid, mime type = " + mimeType + ", please check it!";
            return checkResult;
        }

        checkResult.success = true;
        checkResult.code = 0;
        checkResult.message = "";
        return checkResult;
    }

    /**
     * Checks the set and fills uploadFiles with one FileUploadInfo per entry, holding the resolved
     * path, the mime type and this run's requestId. Each failure uses 11001, except the biz range,
     * which uses 11002, and resets uploadFiles to null so later steps never see a half-built list.
     */
    public final CheckResult checkFileInfos(FileInfoSet fileInfoSet) {
        CheckResult checkResult = new CheckResult();
        checkResult.success = false;
        checkResult.code = 11001;

        if (fileInfoSet == null || fileInfoSet.fileInfos == null) {
            checkResult.message = "FileInfos: mFileInfos object can't be null";
            return checkResult;
        }

        // A single null entry fails the whole set before any count check.
        for (FileInfo fileInfo : fileInfoSet.fileInfos) {
            if (fileInfo == null) {
                checkResult.message = "FileInfos: exist fileInfo is null";
                return checkResult;
            }
        }

        // The declared count must equal the list length and be positive: fileCount 2 with three
        // entries fails here.
        if (fileInfoSet.fileCount <=0
                || fileInfoSet.fileInfos.size() <=0
                || fileInfoSet.fileCount != fileInfoSet.fileInfos.size()) {
            checkResult.message = "FileInfos: fileCount and mFileInfos.length should be same and greater 0";
            return checkResult;
        }

        UploadDef.MimeType mimeType = fileInfoSet.mimeType;
        // A fresh list replaces any left from the previous run.
        uploadFiles = new ArrayList<>(fileInfoSet.fileCount);
        if (mimeType == UploadDef.MimeType.IMAGE) {
            // image biz should belong to (4000,4999]
            if (bizId <= 4000 || bizId > 4999) {
                checkResult.code = 11002;
                checkResult.message = "UserInfo: biz invalid! Image biz should belong to (4000,4999].";
                uploadFiles = null;
                return checkResult;
            }
            // Every image entry must share the set's mime type, name an existing regular file
            // after path resolution, and carry no attachment paths.
            for (int i = 0; i < fileInfoSet.fileInfos.size(); i++) {
                FileInfo fileInfo = fileInfoSet.fileInfos.get(i);
                if (fileInfo == null) {
                    checkResult.message = "FileInfos: FileInfo[] should not contains null object!";
                    uploadFiles = null;
                    return checkResult;
                }
                if (fileInfo.mimeType != mimeType) {
                    checkResult.message = "FileInfos: All mimeType should be same! Just support upload one kind of file on once upload!";
                    uploadFiles = null;
                    return checkResult;
                }
                if (TextUtils.isEmpty(fileInfo.filePath)) {
                    checkResult.message = "FileInfos: file path can't be empty!";
                    uploadFiles = null;
                    return checkResult;
                } else {
                    // The resolved path, not the caller's, is stored; notifyUploadResult later
                    // puts the caller's original path back into the results.
                    String path = FileUtils.getRealFilePath(fileInfo.filePath);
                    File file = new File(path);
                    if (!file.isFile() || !file.exists() || file.isDirectory()) {
                        checkResult.message = "FileInfos:" + fileInfo.filePath + " can not be read!";
                        uploadFiles = null;
                        return checkResult;
                    }
                    if (fileInfo.attachFilePaths != null && fileInfo.attachFilePaths.size() > 0) {
                        checkResult.message = "FileInfos: if file type is image, it should not exist attachFilePath";
                        uploadFiles = null;
                        return checkResult;
                    }

                    FileUploadInfo fileUploadInfo = new FileUploadInfo();
                    fileUploadInfo.setFilePath(path);
                    fileUploadInfo.setMimeType(fileInfo.mimeType);
                    fileUploadInfo.setRequestId(requestId);

                    uploadFiles.add(fileUploadInfo);
                }
            }
        } else if (mimeType == UploadDef.MimeType.VIDEO || mimeType == UploadDef.MimeType.AUDIO) {
            // audio/video upload just one file on once upload.
            if (fileInfoSet.fileInfos.size() > 1) {
                checkResult.message = "FileInfos: just upload one video/audio file on once upload!";
                uploadFiles = null;
                return checkResult;
            }
            // Earlier checks leave exactly one entry here, since both an empty list and more than
            // one entry are rejected.
            FileInfo fileInfo = fileInfoSet.fileInfos.get(0);
            if (fileInfo == null) {
                checkResult.message = "FileInfos: FileInfo[] should not contains null object!";
                uploadFiles = null;
                return checkResult;
            }

            if (TextUtils.isEmpty(fileInfo.filePath)) {
                checkResult.message = "FileInfos: file path can't be empty!";
                uploadFiles = null;
                return checkResult;
            } else {
                String path = FileUtils.getRealFilePath(fileInfo.filePath);
                File file = new File(path);
                if (!file.isFile() || !file.exists() || file.isDirectory()) {
                    checkResult.message = "FileInfos:" + fileInfo.filePath + " can not be read!";
                    uploadFiles = null;
                    return checkResult;
                }
                FileUploadInfo fileUploadInfo = new FileUploadInfo();
                fileUploadInfo.setFilePath(path);
                fileUploadInfo.setMimeType(fileInfo.mimeType);
                fileUploadInfo.setRequestId(requestId);

                // Only the first attachment path is used. When it resolves to an empty string the
                // attachment is dropped without error; otherwise it must be an existing file.
                if (fileInfo.attachFilePaths != null && fileInfo.attachFilePaths.size() > 0) {
                    String attachPath = FileUtils.getRealFilePath(fileInfo.attachFilePaths.get(0));
                    if (!TextUtils.isEmpty(attachPath)) {
                        File attachFile = new File(attachPath);
                        if (!attachFile.isFile() || !attachFile.exists()) {
                            checkResult.message = "AttachFileInfos:" + fileInfo.attachFilePaths + " can not be read!";
                            uploadFiles = null;
                            return checkResult;
                        }
                        fileUploadInfo.setAttachFilePath(attachPath);
                    }
                }

                uploadFiles.add(fileUploadInfo);
            }
        } else {
            // Mime types other than image, audio and video, including null, are refused.
            checkResult.message = "FileInfos: mime type is null, please check it!";
            uploadFiles = null;
            return checkResult;
        }
        checkResult.success = true;
        checkResult.code = 0;
        checkResult.message = "";
        return checkResult;
    }

    /**
     * Hands out cached spare ids to files in order. Each bean supplies up to availableCount files
     * with a key file id; video and audio files also take an attachment id, and audio files take
     * an other-file id when any remain. Consumed ids are removed from the lists the bean's getters
     * return. Returns true once every file has ids, and false if the beans run out first.
     */
    public final boolean applyCertificateCache(List<AdditionalCertificateBean> additionalCertificates) {
        Iterator<AdditionalCertificateBean> acIterator = additionalCertificates.iterator();
        Iterator<FileUploadInfo> uploadFileIterator = uploadFiles.iterator();
        while (acIterator.hasNext()) {
            AdditionalCertificateBean additionalCertificateBean = acIterator.next();
            int count = additionalCertificateBean.availableCount();
            List<String> keyFileIds = additionalCertificateBean.getFileIds();
            List<String> otherFileIds = additionalCertificateBean.getOtherFileIds();
            List<String> attachFileIds = additionalCertificateBean.getAttachFileIds();
            List serviceCertificates = additionalCertificateBean.getServiceCertificates();
            // Example: three files and beans with counts 2 and 2 give files one and two from the
            // first bean and file three from the second, and the inner else returns true. Counts 1
            // and 1 leave the third file without ids, and the final check returns false.
            while (count > 0) {
                if (uploadFileIterator.hasNext()) {
                    FileUploadInfo uploadFile = uploadFileIterator.next();
                    // Files fed from the cache count as not matched by any fingerprint.
                    uploadFile.setHitStatus(UploadDef.FingerprintHitStatus.NO_HIT);
                    uploadFile.setExpiredTime(additionalCertificateBean.getExpiredTime());
                    uploadFile.setFileId(keyFileIds.get(0));
                    keyFileIds.remove(0);
                    if (uploadFile.getMimeType() == UploadDef.MimeType.VIDEO
                            || uploadFile.getMimeType() == UploadDef.MimeType.AUDIO) {
                        uploadFile.setAttachFileId(attachFileIds.get(0));
                        attachFileIds.remove(0);
                        if (uploadFile.getMimeType() == UploadDef.MimeType.AUDIO && otherFileIds != null
                                && otherFileIds.size() > 0) {
                            uploadFile.setOtherFileId(otherFileIds.get(0));
                            otherFileIds.remove(0);
                        }
                    }
                    // All files served by one bean share its service certificate list and expiry
                    // time.
                    uploadFile.setServiceCertificates(serviceCertificates);
                    count--;
                } else {
                    logger.log(
                            "debug",
                            "MMSGU_Impl",
                            "GenericUploaderImpl",
                            "updateFileUploadInfoWithAdditionalCertificate",
                            uploadFiles.toString(),
                            Thread.currentThread().getName());
                    // The files ran out before this bean's count did, so every file is covered;
                    // the bean's unused ids stay in its lists.
                    return true;
                }
            }
        }
        logger.log(
                "debug",
                "MMSGU_Impl",
                "GenericUploaderImpl",
                "updateFileUploadInfoWithAdditionalCertificate",
                uploadFiles.toString(),
                Thread.currentThread().getName());
        // True only when the beans covered all files, so an empty bean list yields false. When
        // false is returned, the files already filled keep their cached ids.
        return !uploadFileIterator.hasNext();
    }

    /**
     * Applies a fresh pre-upload certificate to uploadFiles. Spare ids it carries are first stored
     * through FileOperationUtils.cacheAdditionalCertificate, the store applyCertificateCache reads
     * on a later run. Then each file receives ids, service certificates, expiry and fingerprint
     * hit status. Images may cover many files, while audio and video touch only the first file.
     */
    public final void updateFileInfoWithCertificate(Certificate certificate) {
        if (certificate.getMimeType() == UploadDef.MimeType.IMAGE) {
            ImageCertificate imageCertificate = (ImageCertificate) certificate;
            if (imageCertificate.getAdditionalImgIds() != null) {
                AdditionalCertificateBean additionalCertificateBean =
                        new AdditionalCertificateBean(UploadDef.MimeType.IMAGE,
                                imageCertificate.getAdditionalImgIds(),
                                null, null, imageCertificate.getExpiredTime(),
                                imageCertificate.getServiceCertificates());
                FileOperationUtils.cacheAdditionalCertificate(bizId, context, additionalCertificateBean);
            }

            // Service certificates and expiry are set on every image file, whether or not a
            // fingerprint matches it.
            for (int i = 0; i < uploadFiles.size(); i++) {
                FileUploadInfo uploadInfo = uploadFiles.get(i);
                uploadInfo.setServiceCertificates(imageCertificate.getServiceCertificates());
                uploadInfo.setExpiredTime(imageCertificate.getExpiredTime());
            }

            // The certificate's image ids are consumed in order, and only by files that are
            // assigned an id below.
            Iterator<String> keyFileIds = imageCertificate.getImgIds().iterator();
            List serviceCertificates = imageCertificate.getServiceCertificates();
            List<ImageFingerprintInfo> fingerprintInfos = imageCertificate.getFingerprintInfos();
            if (fingerprintInfos != null) {
                for (FileUploadInfo uploadInfo : uploadFiles) {
                    for (ImageFingerprintInfo fingerprint : fingerprintInfos) {
                        // A file takes the first fingerprint whose md5 equals its own; a file with
                        // no matching fingerprint keeps its earlier id and status.
                        if (TextUtils.equals(uploadInfo.getMd5(), fingerprint.getMd5())) {
                            UploadDef.FingerprintHitStatus hitStatus = fingerprint.getHitStatus();
                            uploadInfo.setHitStatus(hitStatus);
                            // A normal hit reuses the server's existing image id, a black hit
                            // clears the id, and any other non-NO_HIT status only records the
                            // status. A NO_HIT match takes the next certificate id. Example: files
                            // A, B and C, with a normal hit for A, no hit for B and C, and ids x
                            // and y, give B x and C y.
                            if (hitStatus != UploadDef.FingerprintHitStatus.NO_HIT) {
                                if (hitStatus == UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT) {
                                    uploadInfo.setFileId(fingerprint.getImgId());
                                    if (serviceCertificates != null && serviceCertificates.size() > 0) {
                                        ImageServiceCertificate serviceCertificate =
                                                (ImageServiceCertificate) serviceCertificates.get(0);
                                        // The file URL is the first service certificate's play
                                        // domain joined to the file id with a slash; without a
                                        // service certificate, no URL is set.
                                        String playUrl = serviceCertificate.getPlayDomain()
                                                + "/" + uploadInfo.getFileId();
                                        uploadInfo.setFileUrl(playUrl);
                                    }
                                } else if (hitStatus == UploadDef.FingerprintHitStatus.BLACK_FINGERPRINT_HIT) {
                                    uploadInfo.setFileId("");
                                }
                                break;
                            } else {
                                if (keyFileIds.hasNext()) {
                                    uploadInfo.setFileId(keyFileIds.next());
                                }
                                break;
                            }
                        }
                    }
                }
            } else {
                // Without fingerprint data, ids go to files in order; files beyond the end of the
                // id list keep what they had.
                for (FileUploadInfo uploadInfo : uploadFiles) {
                    if (keyFileIds.hasNext()) {
                        uploadInfo.setFileId(keyFileIds.next());
                        uploadInfo.setHitStatus(UploadDef.FingerprintHitStatus.NO_HIT);
                    }
                }
            }
        } else if (certificate.getMimeType() == UploadDef.MimeType.VIDEO ||
                certificate.getMimeType() == UploadDef.MimeType.AUDIO) {
            VodCertificate vodCertificate = (VodCertificate) certificate;
            UploadDef.MimeType mimeType = vodCertificate.getMimeType();
            VodCertificate.AdditionalIds additionalIds = vodCertificate.getAdditionalIds();
            // Spare ids are cached with the key list chosen by mime type: video ids for video, and
            // audio ids plus the other id list for audio, with the image ids as attachment ids.
            if (additionalIds != null) {
                List<String> keyIds = new ArrayList<>();
                List<String> otherIds = new ArrayList<>();
                if (mimeType == UploadDef.MimeType.VIDEO) {
                    keyIds = additionalIds.videoIds;
                } else if (mimeType == UploadDef.MimeType.AUDIO) {
                    keyIds = additionalIds.audioIds;
                    otherIds = additionalIds.smIds;
                }
                AdditionalCertificateBean additionalCertificateBean =
                        new AdditionalCertificateBean(vodCertificate.getMimeType(), keyIds, otherIds,
                                additionalIds.imageIds, vodCertificate.getExpiredTime(),
                                vodCertificate.getServiceCertificate());
                FileOperationUtils.cacheAdditionalCertificate(bizId, context, additionalCertificateBean);
            }

            // Only the first file is updated, matching checkFileInfos, which allows one audio or
            // video file per run.
            if (uploadFiles.size() > 0) {
                FileUploadInfo uploadInfo = uploadFiles.get(0);
                if (mimeType == UploadDef.MimeType.VIDEO) {
                    uploadInfo.setFileId(vodCertificate.getVid());
                } else if (mimeType == UploadDef.MimeType.AUDIO) {
                    uploadInfo.setFileId(vodCertificate.getAudioId());
                    uploadInfo.setOtherFileId(vodCertificate.getSmid());
                }
                // The certificate's image id is set as the attachment id before any fingerprint
                // override.
                uploadInfo.setAttachFileId(vodCertificate.getImgId());

                uploadInfo.setServiceCertificates(vodCertificate.getServiceCertificate());
                uploadInfo.setExpiredTime(vodCertificate.getExpiredTime());
                VodFingerprintInfo fingerprintInfo = vodCertificate.getFingerprintInfo();
                if (fingerprintInfo != null) {
                    UploadDef.FingerprintHitStatus status = fingerprintInfo.getHitStatus();
                    // A missing status is treated as NO_HIT, so the status stored on the file is
                    // never null.
                    UploadDef.FingerprintHitStatus hitStatus =
                            (status == null || status == UploadDef.FingerprintHitStatus.NO_HIT) ?
                                    UploadDef.FingerprintHitStatus.NO_HIT : status;
                    uploadInfo.setHitStatus(hitStatus);
                    // On a normal hit, the server's existing ids and URLs replace the
                    // certificate's and the attachment id is cleared; a black hit clears the file
                    // id.
                    if (hitStatus == UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT) {
                        if (mimeType == UploadDef.MimeType.VIDEO) {
                            uploadInfo.setFileId(fingerprintInfo.getVid());
                        } else if (mimeType == UploadDef.MimeType.AUDIO) {
                            uploadInfo.setFileId(fingerprintInfo.getAudioId());
                            uploadInfo.setOtherFileId(fingerprintInfo.getSmid());
                        }
                        uploadInfo.setAttachFileId("");
                        uploadInfo.setFileUrl(fingerprintInfo.getMediaUrl());
                        uploadInfo.setCoverUrl(fingerprintInfo.getCoverUrl());
                    } else if (hitStatus == UploadDef.FingerprintHitStatus.BLACK_FINGERPRINT_HIT) {
                        uploadInfo.setFileId("");
                    }
                }
            }
        }
        logger.log(
                "debug",
                "MMSGU_Impl",
                "GenericUploaderImpl",
                "updateFileUploadInfoWithCertificate",
                "latest upload infos:\n" + uploadFiles.toString(),
                Thread.currentThread().getName());
    }

    /**
     * Hashes every main and attachment file, stores each md5 and size, and adds the sizes into
     * totalFileSize; it then stamps the total and biz onto every file. Example: a 3 MB video with
     * a 200 KB attachment gives the file a total of 3.2 MB. A failed hash logs and returns at
     * once, leaving later files, the stamped total and biz unset.
     */
    public final void updateFileMd5AndSize() {
        for (FileUploadInfo uploadInfo : uploadFiles) {
            if (!TextUtils.isEmpty(uploadInfo.getFilePath())) {
                File file = new File(uploadInfo.getFilePath());
                FileOperationUtils.Md5Result md5Result = FileOperationUtils.computeMd5(file);
                if (!md5Result.success || TextUtils.isEmpty(md5Result.md5)) {
                    logger.log(
                            "debug",
                            "MMSGU_Impl",
                            "GenericUploaderImpl",
                            "updateFileUploadInfoWithMd5AndFileSize",
                            "build file md5 or file size failed, path:" + uploadInfo.getFilePath(),
                            Thread.currentThread().getName());
                    return;
                }
                uploadInfo.setMd5(md5Result.md5);
                uploadInfo.setFileSize(file.length());
                totalFileSize += file.length();
            }
            if (!TextUtils.isEmpty(uploadInfo.getAttachFilePath())) {
                File file = new File(uploadInfo.getAttachFilePath());
                FileOperationUtils.Md5Result md5Result = FileOperationUtils.computeMd5(file);
                if (!md5Result.success || TextUtils.isEmpty(md5Result.md5)) {
                    logger.log(
                            "debug",
                            "MMSGU_Impl",
                            "GenericUploaderImpl",
                            "updateFileUploadInfoWithMd5AndFileSize",
                            "build attach file md5 or file size failed, path:" + uploadInfo.getAttachFilePath(),
                            Thread.currentThread().getName());
                    return;
                }
                uploadInfo.setAttachMd5(md5Result.md5);
                uploadInfo.setAttachFileSize(file.length());
                totalFileSize += file.length();
            }
        }
        // The total is known only after the first loop, so it is stamped in a second pass.
        for (FileUploadInfo uploadInfo : uploadFiles) {
            uploadInfo.setTotalFileSize(totalFileSize);
            uploadInfo.setBiz(bizId);
        }
        logger.log(
                "debug",
                "MMSGU_Impl",
                "GenericUploaderImpl",
                "updateFileUploadInfoWithMd5AndFileSize",
                "latest fileInfos :\n" + uploadFiles.toString(),
                Thread.currentThread().getName());
    }

    /**
     * Replaces uploadCallback with a wrapper that posts each event to handler, logs it, and
     * forwards it to the listener passed here, which the lambdas capture. Running on the handler
     * orders these events with cancel and state changes. A null listener still gets a wrapper, so
     * the bookkeeping runs with nothing forwarded.
     */
    public final void wrapCallback(UploadListener uploadCallback) {
        this.uploadCallback = new UploadListener() {
            @Override
            public void onFileProgress(long uploadedBytes, long fileSize, int curIndex) {
                // Per-file progress is forwarded even after a cancel, unlike total progress.
                handler.post(() -> handleFileProgress(uploadedBytes, fileSize, curIndex, uploadCallback));
            }

            @Override
            public void onProgress(long totalUploadedBytes, long totalBytes) {
                handler.post(() -> handleTotalProgress(totalUploadedBytes, totalBytes, uploadCallback));
            }

            @Override
            public void onComplete(EndInfo fileUploadResult) {
                handler.post(() -> notifyUploadResult(fileUploadResult, uploadCallback));
            }

            private void handleFileProgress(long uploadedBytes, long fileSize, int curIndex, UploadListener callback) {
                String progressReport = "uploadedBytes:" + uploadedBytes + " ,fileSize:" + fileSize + " ,curIndex:"
                        + curIndex;
                logger.log(
                        "info",
                        "MMSGU_Impl",
                        "GenericUploaderImpl",
                        "onProgress",
                        progressReport,
                        Thread.currentThread().getName());

                if (callback != null)
                    callback.onFileProgress(uploadedBytes, fileSize, curIndex);
            }

            // Total progress is logged but no longer forwarded once canceled is set.
            private void handleTotalProgress(long totalUploadedBytes, long totalBytes, UploadListener callback) {
                String progressReport = "totalUploadedBytes:" + totalUploadedBytes + " ,totalBytes:" + totalBytes;
                logger.log(
                        "info",
                        "MMSGU_Impl",
                        "GenericUploaderImpl",
                        "onProgress",
                        progressReport,
                        Thread.currentThread().getName());

                // notify upload progress
                if (callback != null && !canceled)
                    callback.onProgress(totalUploadedBytes, totalBytes);
            }

            // Runs once per completion: it applies cancel codes, reports the end event, copies
            // caller paths into the results, resets the run state, and then notifies the caller.
            private void notifyUploadResult(EndInfo endInfo, UploadListener callback) {
                String resultReport = "upload result:" + endInfo;
                logger.log(
                        "info",
                        "MMSGU_Impl",
                        "GenericUploaderImpl",
                        "onUploadResult",
                        resultReport,
                        Thread.currentThread().getName());

                //check cancel event
                if (cancelReason != null) {
                    // A cancel replaces the code and message and drops the per-file results, so
                    // the caller gets no partial file data.
                    endInfo.retCode = UploadErrorUtil.getCancelErrorCode(cancelReason);
                    endInfo.message = "cancel upload!";
                    endInfo.results = null;
                } else if (canceled) {
                    endInfo.retCode = 51001;
                    endInfo.message = " User cancel upload!";
                    endInfo.results = null;
                }

                // report upload result
                if (state != UploadState.End) {
                    // Skipped when state is already End, as for the 51001 answer cancelUpload
                    // sends after completion, so a finished run is not reported twice.
                    UploadReportUtil.reportMMSGenericUploadEndEvent(
                            bizId,
                            requestId, (System.currentTimeMillis() - startTime), totalFileSize, endInfo);
                }

                //handle fileUrl
                if (endInfo.results != null && endInfo.results.size() > 0
                        && endInfo.results.size() <= uploadInfo.fileInfos.size()) {
                    // Results are matched to the caller's entries by index and receive the
                    // original file path and first attachment path; when there are more results
                    // than entries, nothing is mapped.
                    for (int i = 0; i < endInfo.results.size(); i++) {
                        FileInfo fileInfo = uploadInfo.fileInfos.get(i);
                        endInfo.results.get(i).filePath = fileInfo.filePath;
                        if (fileInfo.attachFilePaths != null && fileInfo.attachFilePaths.size() > 0) {
                            endInfo.results.get(i).attachFilePath = fileInfo.attachFilePaths.get(0);
                        }
                    }
                }

                //state update
                canceled = false;
                // Reset before forwarding, so the next startUpload sees End, no cancel flags and a
                // zero total.
                cancelReason = null;
                state = UploadState.End;
                totalFileSize = 0;

                // notify result
                if (callback != null)
                    callback.onComplete(endInfo);
            }
        };
    }

    /**
     * Builds the failure result after a pre-upload error. It holds one entry per prepared file,
     * with its paths, mime type, and the pre-upload sdkCode and message, and takes the top-level
     * code and message from the pre-upload result. With no prepared files, the list is empty.
     */
    public final EndInfo buildUploadResult(PreUploadClient.PreUploadResult preUploadResult) {
        EndInfo endInfo = new EndInfo();
        endInfo.results = new ArrayList<>();
        if (preUploadResult != null) {
            endInfo.retCode = preUploadResult.errCode;
            endInfo.message = preUploadResult.errMsg;
        }
        if (uploadFiles != null) {
            for (int i = 0; i < uploadFiles.size(); i++) {
                BaseUploadResult innerUploadResult = new InnerFileUploadResult();
                innerUploadResult.filePath = uploadFiles.get(i).getFilePath();
                innerUploadResult.attachFilePath = uploadFiles.get(i).getAttachFilePath();
                innerUploadResult.mimeType = uploadFiles.get(i).getMimeType();
                if (preUploadResult != null) {
                    innerUploadResult.sdkCode = preUploadResult.sdkCode;
                    innerUploadResult.errMsg = preUploadResult.errMsg;
                }
                endInfo.results.add(innerUploadResult);
                // The top-level mime type ends up as the last file's, which equals every file's
                // because checkFileInfos admits one mime type per run; with no files it stays
                // unset.
                endInfo.mimeType = innerUploadResult.mimeType;
            }
        }
        return endInfo;
    }

}
