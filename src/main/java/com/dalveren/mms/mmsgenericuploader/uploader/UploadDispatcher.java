/*
 * Uploads a list of files one after another and reports one combined result to an UploadListener.
 * After start, each step, SDK callback, timeout and cancel is posted to one Handler from
 * ThreadManager, so the dispatcher's fields are read and written on that handler's thread in post
 * order, without locks. For each index, uploadFileAt hands the file to doUploadFile. doUploadFile
 * picks an UploadManager from the file's CDN certificate and arms a timeout based on file size. On
 * success, reportUploadResult notifies the service through ReportUploadClient before it schedules
 * the next index. A fingerprint hit skips the transfer; a cancel, a missing certificate or
 * manager, or a failed report ends the batch early through onComplete.
 */
package com.dalveren.mms.mmsgenericuploader.uploader;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.UploadDef.CancelReason;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest.RequestInfo;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.S3UploadManager;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.USSUploadManager;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.UploadManager;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.UploadManager.UploadFailedReason;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.UploadManager.UploadOption;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.UploadManager.UploadParams;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.WsUploadManager;
import com.dalveren.mms.mmsgenericuploader.util.EndpointInteractUtil;
import com.dalveren.mms.mmsgenericuploader.util.UploadErrorUtil;
import com.dalveren.mms.mmsgenericuploader.util.UploadReportUtil;
import com.dalveren.mms.mmsgenericuploader.util.UploadSettingUtils;

import genericupload.EndInfo;
import genericupload.UploadListener;

import logging.Logger;

import java.util.Collections;
import certificate.ServiceCertificate;

import app.mms.preupload.ReportUploadClient;
import app.mms.preupload.ReportUploadClient.ReportCallback;
import app.mms.preupload.ReportUploadClient.ReportInfo;

import threading.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UploadDispatcher {
    /**
     * Shared logger singleton, filled in last by the constructor.
     */
    public final Logger logger;
    public final Context context;
    public final int bizId;
    /**
     * May be null; every callback to it is guarded by a null check, so a batch without a listener
     * still runs but reports nothing.
     */
    public UploadListener listener;
    public final List<FileUploadInfo> fileInfos;
    /**
     * Combined outcome handed to onComplete; retCode, message and mimeType are rewritten as files
     * finish, so its state is only final when onComplete fires.
     */
    public final EndInfo result;
    /**
     * Per-file results in the order files finished or failed; result.results is a read-only view
     * of this list, so items added later are visible through it.
     */
    public final List<InnerFileUploadResult> resultList;
    /**
     * Bytes sent of the file now being uploaded; it is reset to 0 after each successful file so
     * the next file's progress is accepted from zero.
     */
    public long uploadedBytes;
    public long reportedProgress;  //已上报的进度，进度条不会回退
    /**
     * Sum of every file's size plus its attach size, fixed at construction; progress is clamped to
     * it.
     */
    public final long totalBytes;
    /**
     * Manager of the current attempt; replaced on every attempt and used by cancel and by the
     * timeout to stop the transfer.
     */
    public UploadManager uploadManager;
    public ReportUploadClient reporter;
    /**
     * Set only by cancelUpload; each later step checks it and ends the batch with retCode 51001
     * instead of going on.
     */
    public boolean canceled;
    /**
     * Set by cancelUpload or by the upload timeout; INTERNAL_TIMEOUT_CANCEL lets doUploadFile
     * retry even after a cancel reason.
     */
    public CancelReason cancelReason;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * All posted work runs on this handler's thread, which keeps the shared fields above
     * consistent between SDK callbacks.
     */
    public final Handler handler;

    /**
     * appId is stored as bizId and passed as the task id and to every report. fileInfos must not
     * be null here, because the total size loops over it.
     */
    public UploadDispatcher(List<FileUploadInfo> fileInfos, Context context, int appId, UploadListener listener) {
        this.cancelReason = null;
        this.timer = null;
        this.timerTask = null;
        this.handler = ThreadManager.getInstance().getHandler();
        this.bizId = appId;
        this.fileInfos = fileInfos;
        this.context = context;
        this.listener = listener;
        this.result = new EndInfo();
        this.resultList = new ArrayList<>();
        // A view, not a copy, so the listener always sees the current resultList.
        this.result.results = Collections.unmodifiableList(this.resultList);
        this.uploadedBytes = 0;
        // Index -1 takes the all-files branch of computeRemainingSize; for files of 100+20 and
        // 50+0 bytes this gives 170.
        this.totalBytes = computeRemainingSize(-1, 0);
        this.canceled = false;
        this.logger = Logger.getInstance();
        // Initialised before any upload so that handleFailure can record each attempt.
        UploadResultRecorder.getInstance().init(context);
    }

    public void start() {
        // Returns at once; the batch runs later on the handler thread.
        this.handler.post(this::startUpload);
    }

    public void cancel(CancelReason cancelReason) {
        // Posted, so a cancel runs after any work already queued and never in the middle of a
        // step.
        this.handler.post(() -> cancelUpload(cancelReason));
    }

    private void startUpload() {
        // With a null or empty list nothing is scheduled and onComplete is never called.
        if (this.fileInfos != null && this.fileInfos.size() > 0) {
            // The batch mime type is taken from the first file only.
            this.result.mimeType = this.fileInfos.get(0).getMimeType();
            scheduleUploadFile(0);
        }
    }

    private void cancelUpload(CancelReason cancelReason) {
        // Setting the flag first makes any already-posted uploadFileAt, doUploadFile or report
        // step see the cancel.
        this.canceled = true;
        this.cancelReason = cancelReason;
        this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "cancel", "cancel reason=" + cancelReason, Thread.currentThread().getName());
        // Stopping the manager is expected to lead to an onFailed callback with UploadCancel,
        // which doUploadFile turns into a cancelled completion.
        if (this.uploadManager != null) {
            this.uploadManager.cancel();
        }

        // A pending server report is stopped too, so no next file is scheduled from it.
        if (this.reporter != null) {
            this.reporter.cancel();
        }

    }

    /**
     * Posting rather than calling directly lets the current callback return before the next file
     * starts, and keeps ordering with a pending cancel.
     */
    public final void scheduleUploadFile(int fileIndex) {
        this.handler.post(() -> uploadFileAt(fileIndex));
    }

    private void uploadFileAt(int fileIndex) {
        if (this.canceled) {
            // 51001 is the code this class uses for a cancelled batch; the results collected so
            // far stay in the list.
            this.result.retCode = 51001;
            if (this.listener != null) {
                this.listener.onComplete(this.result);
            }
            this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "uploadFile", "try to uploadFile, index:" + fileIndex + ", but have been canceled!", Thread.currentThread().getName());
        } else {
            this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "uploadFile", "try to uploadFile, index:" + fileIndex + ", all file size:" + this.fileInfos.size(), Thread.currentThread().getName());
            // An index past the last file means every file has been handled. This finishes the
            // batch with whatever result.retCode the earlier files left.
            if (fileIndex > this.fileInfos.size() - 1) {
                StringBuilder strings = new StringBuilder();
                for (InnerFileUploadResult item : this.resultList) {
                    if (item != null) {
                        strings.append("\n");
                        strings.append(item);
                    }
                }

                this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "uploadFile", "all upload end, result:" + strings, Thread.currentThread().getName());
                if (this.listener != null) {
                    this.listener.onComplete(this.result);
                }

            } else {
                // A negative index gives null here and ends the batch with an error item.
                // result.retCode is left unchanged in that case.
                FileUploadInfo fileUploadInfo = fileIndex >= 0 && fileIndex <= this.fileInfos.size() - 1 ? (FileUploadInfo)this.fileInfos.get(fileIndex) : null;
                if (fileUploadInfo == null) {
                    InnerFileUploadResult errorItem = new InnerFileUploadResult();
                    errorItem.errMsg = "fileUploadInfo is null!";
                    this.resultList.add(errorItem);
                    if (this.listener != null) {
                        this.listener.onComplete(this.result);
                    }

                } else {
                    UploadDef.FingerprintHitStatus hitStatus = fileUploadInfo.getHitStatus();
                    // A fingerprint hit skips the upload and goes straight to the next file. The
                    // stored result is built from the data already held in FileUploadInfo.
                    if (hitStatus != UploadDef.FingerprintHitStatus.NO_HIT) {
                        InnerFileUploadResult innerFileUploadResult = this.createFileResult(fileIndex, fileUploadInfo);
                        this.resultList.add(innerFileUploadResult);
                        if (hitStatus == UploadDef.FingerprintHitStatus.BLACK_FINGERPRINT_HIT) {
                            // Code 31005 is sticky: once any file has a black-fingerprint hit,
                            // later successes do not reset it to 0. For example, file 0 black and
                            // file 1 normal gives a final retCode of 31005.
                            this.result.retCode = 31005;
                        } else if (this.result.retCode != 31005) {
                            this.result.retCode = 0;
                        }

                        this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "uploadFile", "hit fingerprint, index:" + fileIndex + ", hit status:" + hitStatus, Thread.currentThread().getName());
                        this.scheduleUploadFile(fileIndex + 1);
                    } else {
                        // The prepare event is sent once per batch, and only when the first file
                        // is audio or video.
                        if (fileIndex == 0 && (fileUploadInfo.getMimeType() == UploadDef.MimeType.AUDIO || fileUploadInfo.getMimeType() == UploadDef.MimeType.VIDEO)) {
                            UploadReportUtil.reportPrepareEvent(this.bizId, fileUploadInfo.getFileId(), fileUploadInfo.getMimeType());
                        }

                        fileUploadInfo.markUploadStarted();
                        // The first attempt goes through the same path as a retry, with no
                        // previous result and no reason, so doUploadFile treats a missing
                        // certificate as error 31002 with a fresh error item.
                        this.onUploadFailed(fileUploadInfo, fileIndex, (InnerFileUploadResult)null, (UploadFailedReason)null);
                    }
                }
            }
        }
    }

    /**
     * Builds the stored result for a fingerprint hit from the data already held in FileUploadInfo;
     * cost is 0 because nothing was transferred. Hit statuses other than the two handled below
     * keep only the common fields.
     */
    public final InnerFileUploadResult createFileResult(int fileIndex, FileUploadInfo fileUploadInfo) {
        InnerFileUploadResult innerFileUploadResult = new InnerFileUploadResult();
        innerFileUploadResult.fileIndex = fileIndex;
        innerFileUploadResult.filePath = fileUploadInfo.getFilePath();
        innerFileUploadResult.fileId = fileUploadInfo.getFileId();
        innerFileUploadResult.otherFileId = fileUploadInfo.getOtherFileId();
        innerFileUploadResult.mimeType = fileUploadInfo.getMimeType();
        innerFileUploadResult.fileMd5 = fileUploadInfo.getMd5();
        innerFileUploadResult.hitStatus = fileUploadInfo.getHitStatus();
        innerFileUploadResult.cost = 0L;
        if (fileUploadInfo.getHitStatus() == UploadDef.FingerprintHitStatus.NORMAL_FINGERPRINT_HIT) {
            innerFileUploadResult.fileSize = fileUploadInfo.getFileSize();
            innerFileUploadResult.sdkCode = 0;
            if (fileUploadInfo.getMimeType() == UploadDef.MimeType.IMAGE) {
                // The image URL is the certificate's play domain joined to the file id, for
                // example domain "d" and id "x" give "d/x"; this needs a non-null CDN certificate.
                innerFileUploadResult.filePlayUrl = fileUploadInfo.getCdnCertificate().getPlayDomain() + "/" + fileUploadInfo.getFileId();
            } else if (fileUploadInfo.getMimeType() == UploadDef.MimeType.AUDIO || fileUploadInfo.getMimeType() == UploadDef.MimeType.VIDEO) {
                innerFileUploadResult.attachFileSize = fileUploadInfo.getAttachFileSize();
                innerFileUploadResult.filePlayUrl = fileUploadInfo.getFileUrl();
                innerFileUploadResult.attachFileId = fileUploadInfo.getAttachFileId();
                innerFileUploadResult.attachFilePath = fileUploadInfo.getAttachFilePath();
            }
        } else if (fileUploadInfo.getHitStatus() == UploadDef.FingerprintHitStatus.BLACK_FINGERPRINT_HIT) {
            innerFileUploadResult.fileSize = fileUploadInfo.getFileSize();
            innerFileUploadResult.attachFileSize = fileUploadInfo.getAttachFileSize();
            innerFileUploadResult.sdkCode = 31005;
            // A blocked file reports its sizes but no ids, so the caller gets no usable file
            // reference.
            innerFileUploadResult.fileId = "";
            innerFileUploadResult.otherFileId = "";
            innerFileUploadResult.attachFileId = "";
        }

        return innerFileUploadResult;
    }

    // Posts an upload attempt; the result and reason are those of the previous failed attempt, or null on the first one.
    public final void onUploadFailed(FileUploadInfo fileUploadInfo, int fileIndex, InnerFileUploadResult innerFileUploadResult, UploadFailedReason reason) {
        this.handler.post(() -> this.doUploadFile(reason, fileIndex, innerFileUploadResult, fileUploadInfo));
    }

    /**
     * Retry count and timeouts come from the current settings on every attempt, so a settings
     * change applies to the next retry.
     */
    public final UploadOption buildUploadOption() {
        UploadOption uploadOption = new UploadOption();
        uploadOption.retryCount = UploadSettingUtils.getUploadRetryCount();
        uploadOption.connectTimeout = UploadSettingUtils.getUploadConnectTimeout();
        uploadOption.readAndWriteTimeout = UploadSettingUtils.getUploadRWTimeout();
        return uploadOption;
    }

    public final UploadParams buildUploadParams(FileUploadInfo fileUploadInfo, int fileIndex) {
        if (fileUploadInfo == null) {
            return null;
        } else {
            UploadParams uploadParams = new UploadParams();
            uploadParams.taskId = this.bizId;
            uploadParams.fileIndex = fileIndex;
            uploadParams.context = this.context;
            uploadParams.mimeType = fileUploadInfo.getMimeType();
            uploadParams.filePath = fileUploadInfo.getFilePath();
            uploadParams.fileId = fileUploadInfo.getFileId();
            uploadParams.otherFileId = fileUploadInfo.getOtherFileId();
            uploadParams.fileMd5 = fileUploadInfo.getMd5();
            uploadParams.fileSize = fileUploadInfo.getFileSize();
            uploadParams.serviceCertificate = fileUploadInfo.getServiceCertificate();
            // The service certificate must be set; its service id is read without a null check.
            uploadParams.serviceId = uploadParams.serviceCertificate.getServiceId();
            uploadParams.serviceIndex = fileUploadInfo.getServiceIndex();
            uploadParams.originalServiceIndex = fileUploadInfo.getServiceCertificate().getOriginalIndex();
            // The upload name falls back to otherFileId when fileId is empty, and gets a suffix
            // for media; for example fileId "abc" as a video gives "abc.ori.mp4".
            String uploadId = !TextUtils.isEmpty(uploadParams.fileId) ? uploadParams.fileId : uploadParams.otherFileId;
            if (fileUploadInfo.getMimeType() == UploadDef.MimeType.VIDEO) {
                uploadId = uploadId + ".ori.mp4";
            } else if (fileUploadInfo.getMimeType() == UploadDef.MimeType.AUDIO) {
                uploadId = uploadId + ".ori.aac";
            }

            uploadParams.fileName = uploadId;
            // Attach fields are filled only for video and audio; other types leave them at their
            // defaults.
            if (fileUploadInfo.getMimeType() == UploadDef.MimeType.VIDEO || fileUploadInfo.getMimeType() == UploadDef.MimeType.AUDIO) {
                uploadParams.attachFilePath = fileUploadInfo.getAttachFilePath();
                uploadParams.attachFileId = fileUploadInfo.getAttachFileId();
                // The attach file is uploaded under its id without a suffix.
                uploadParams.attachFileName = uploadParams.attachFileId;
                uploadParams.attachFileMd5 = fileUploadInfo.getAttachMd5();
                uploadParams.attachFileSize = fileUploadInfo.getAttachFileSize();
            }

            this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "buildUploadParams", "uploadParams:" + uploadParams, Thread.currentThread().getName());
            return uploadParams;
        }
    }

    // Sizes of all files before fileIndex plus the bytes already sent of the current one;
    // an index outside the list gives the total size of all files, index 0 gives the sent bytes unchanged.
    public final long computeRemainingSize(int fileIndex, long firstFileUploadedFileSize) {
        // Index 0 has no earlier files, so the progress is just the bytes sent of the current
        // file.
        if (fileIndex == 0) {
            return firstFileUploadedFileSize;
        } else {
            long result = 0L;
            int i;
            FileUploadInfo fileInfo;
            // Example: files of 100+20 and 50+0 bytes with 30 bytes sent of file 1 give 120 + 30 =
            // 150.
            if (fileIndex > 0 && fileIndex < this.fileInfos.size()) {
                for(i = 0; i < fileIndex; ++i) {
                    fileInfo = (FileUploadInfo)this.fileInfos.get(i);
                    result += fileInfo.getFileSize() + fileInfo.getAttachFileSize();
                }

                result += firstFileUploadedFileSize;
            } else {
                for(i = 0; i < this.fileInfos.size(); ++i) {
                    fileInfo = (FileUploadInfo)this.fileInfos.get(i);
                    result += fileInfo.getFileSize() + fileInfo.getAttachFileSize();
                }
            }

            return result;
        }
    }

    private void doUploadFile(UploadFailedReason reason, int fileIndex, InnerFileUploadResult uploadResult, FileUploadInfo fileUploadInfo) {
        // && binds tighter than ||, so the upload proceeds when neither the reason nor the flag
        // shows a cancel, or whenever the cancel came from the internal timeout, which lets a
        // timed-out attempt be retried.
        if (reason != UploadFailedReason.UploadCancel && !this.canceled || this.cancelReason == CancelReason.INTERNAL_TIMEOUT_CANCEL) {
            this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "doUploadFile", "try to uploadFile, index:" + fileIndex, Thread.currentThread().getName());
            // The certificate is read from FileUploadInfo on every attempt, so a retry uses
            // whatever certificate it holds now; when there is none, the batch ends.
            ServiceCertificate cdnCertificate = fileUploadInfo.getCdnCertificate();
            // This check runs only when there is a listener; with no listener nothing is added to
            // the results and the batch just stops.
            if (cdnCertificate == null) {
                if (this.listener != null) {
                    if (uploadResult != null) {
                        // On a retry the previous attempt's result is kept and its message
                        // extended, so the final item shows both failures.
                        uploadResult.errMsg = uploadResult.errMsg + "\n extend msg: upload failed and switch cdn failed!";
                        this.resultList.add(uploadResult);
                        if (reason != null) {
                            // The previous attempt's reason decides the code; without one the code
                            // is 31002.
                            this.result.retCode = this.toErrorCode(reason);
                        } else {
                            this.result.retCode = 31002;
                        }

                        this.result.message = uploadResult.errMsg;
                    } else {
                        InnerFileUploadResult errorResult = new InnerFileUploadResult();
                        errorResult.filePath = fileUploadInfo.getFilePath();
                        errorResult.attachFilePath = fileUploadInfo.getAttachFilePath();
                        errorResult.mimeType = fileUploadInfo.getMimeType();
                        errorResult.errMsg = "No useful cdn to upload!";
                        this.resultList.add(errorResult);
                        this.result.retCode = 31002;
                        this.result.message = errorResult.errMsg;
                    }

                    this.listener.onComplete(this.result);
                }

            } else {
                // Replacing the field drops the previous attempt's manager; cancel and the timeout
                // act on the new one.
                this.uploadManager = this.createUploadManager(cdnCertificate);
                // A certificate whose service is not recognised gives no manager and ends the
                // batch with 31002.
                if (this.uploadManager == null) {
                    InnerFileUploadResult itemResult = new InnerFileUploadResult();
                    itemResult.filePath = fileUploadInfo.getFilePath();
                    itemResult.attachFilePath = fileUploadInfo.getAttachFilePath();
                    itemResult.mimeType = fileUploadInfo.getMimeType();
                    itemResult.errMsg = "create upload manager failed!";
                    this.resultList.add(itemResult);
                    this.result.retCode = 31002;
                    this.result.message = itemResult.errMsg;
                    if (this.listener != null) {
                        this.listener.onComplete(this.result);
                    }

                } else {
                    long uploadTimeOfEachMB = UploadSettingUtils.getUploadTimeoutOfEachMB();
                    // A per-MB timeout of 0 or less turns the timer off for this attempt.
                    if (uploadTimeOfEachMB > 0L) {
                        // Each part is rounded up to whole units of 1048576 bytes and timed
                        // separately. For example, a 2.5 unit file and a 0.4 unit attach with
                        // 10000 per unit give 3*10000 + 1*10000 = 40000 ms.
                        long delayTime = (long)Math.ceil((double)fileUploadInfo.getFileSize() / 1048576.0) * uploadTimeOfEachMB + (long)Math.ceil((double)fileUploadInfo.getAttachFileSize() / 1048576.0) * uploadTimeOfEachMB;
                        this.startTimerTask(delayTime);
                    }

                    UploadParams uploadParams = this.buildUploadParams(fileUploadInfo, fileIndex);
                    UploadOption uploadOption = this.buildUploadOption();
                    this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "doUploadFile", "uploadOption:" + uploadOption, Thread.currentThread().getName());
                    // Params and option are built fresh for every attempt, including retries.
                    this.uploadManager.startUpload(uploadParams, uploadOption);
                    this.uploadManager.setCallback(new UploadManager.UploadCallback(){
                        @Override
                        public void onProgress(long sent, long fileSize, int curIndex) {
                            // Progress arrives from the SDK thread and is re-posted so the shared
                            // counters change only on the handler thread.
                            UploadDispatcher.this.handler.post(() -> reportProgress(sent, curIndex, fileIndex, fileSize));
                        }

                        @Override
                        public void onFailed(InnerFileUploadResult innerFileUploadResult, UploadFailedReason reason) {
                            UploadDispatcher.this.handler.post(() -> {
                                handleFailure(innerFileUploadResult, reason, fileUploadInfo, fileIndex);
                            });
                        }

                        // onFailed also carries successful results: sdkCode 0 takes the success
                        // path. The timer is stopped first so that a late timeout cannot cancel
                        // the next attempt or the next file.
                        private void handleFailure(InnerFileUploadResult innerFileUploadResult, UploadFailedReason reason, FileUploadInfo fileUploadInfo, int fileIndex) {
                            UploadDispatcher.this.abortTimerTask();
                            UploadResultRecorder.getInstance().addUploadResultRecord(bizId, innerFileUploadResult.uploadDomain, innerFileUploadResult.serviceId, innerFileUploadResult.storageApiVersion, innerFileUploadResult.sdkCode, innerFileUploadResult.mimeType);
                            if (innerFileUploadResult.sdkCode == 0) {
                                UploadDispatcher.this.postReportResult(innerFileUploadResult);
                                UploadDispatcher.this.reportAudioVideoStat(innerFileUploadResult);
                                // Reset so the next file's progress, which starts again at 0,
                                // passes the sent >= uploadedBytes check in reportProgress.
                                uploadedBytes = 0;
                            } else {
                                // 99999 stays only when no reason was given.
                                int errorCode = 99999;
                                if (reason != null) {
                                    errorCode = UploadDispatcher.this.toErrorCode(reason);
                                    // When the timer cancelled the transfer, the message is
                                    // replaced so the stored result tells a timeout apart from a
                                    // user cancel.
                                    if (cancelReason != null && cancelReason == CancelReason.INTERNAL_TIMEOUT_CANCEL) {
                                        innerFileUploadResult.errMsg = "sdk internal timeout";
                                    }
                                }

                                UploadReportUtil.reportFileTransferEvent(bizId, errorCode, false, innerFileUploadResult);
                                UploadReportUtil.reportMMSGenericUploadFileTransferEvent(bizId, false, errorCode, fileUploadInfo.getRequestId(), fileUploadInfo.getTotalFileSize(), innerFileUploadResult);
                                // The file id is cleared before the retry so the failed attempt's
                                // result does not expose an id.
                                innerFileUploadResult.fileId = "";
                                // The retry goes through doUploadFile with this result and reason;
                                // there the cancel check or the certificate check can end the
                                // batch.
                                UploadDispatcher.this.onUploadFailed(fileUploadInfo, fileIndex, innerFileUploadResult, reason);
                            }

                        }

                        @Override
                        public void onRequestResult(RequestInfo requestInfo) {
                            UploadDispatcher.this.handler.post(() -> {
                                handleRequestInfo(requestInfo, fileUploadInfo);
                            });
                        }

                        private void handleRequestInfo(RequestInfo requestInfo, FileUploadInfo fileUploadInfo) {
                            UploadReportUtil.reportMMSGenericRequestEvent(bizId, requestInfo, fileUploadInfo.getRequestId());
                        }

                        private void reportProgress(long sent, int curIndex, int fileIndex, long fileSize) {
                            // Events that would move progress backwards, or that come from an
                            // earlier file index than this attempt, are dropped.
                            if (sent >= uploadedBytes && curIndex >= fileIndex) {
                                uploadedBytes = sent;
                                long fileRemaining = computeRemainingSize(curIndex, uploadedBytes);
                                // Example: total 1000, file 0 of 400 bytes done, file 1 reports
                                // sent=100 at curIndex 1, so the value is 400 + 100 = 500; max
                                // with the last value keeps the bar from going back, and min keeps
                                // it at or below totalBytes.
                                reportedProgress = Math.max(fileRemaining, reportedProgress);
                                reportedProgress = Math.min(reportedProgress, totalBytes);
                                if (listener != null) {
                                    listener.onProgress(reportedProgress, totalBytes);
                                    // File progress gives raw bytes of the current file, while
                                    // onProgress gives the batch-wide value.
                                    listener.onFileProgress(uploadedBytes, fileSize, curIndex);
                                }

                            }
                        }
                    });
                }
            }
        } else {
            this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "doUploadFile", "try to uploadFile, index:" + fileIndex + ", but have been canceled!", Thread.currentThread().getName());
            // The previous attempt's result, if there was one, is kept so the listener sees why
            // the last transfer stopped.
            if (uploadResult != null) {
                this.resultList.add(uploadResult);
            }

            this.result.retCode = 51001;
            this.result.message = uploadResult != null ? uploadResult.errMsg : "";
            if (this.listener != null) {
                this.listener.onComplete(this.result);
            }

        }
    }

    /**
     * Maps a failure reason to the batch error code; reasons not listed give 99999. Callers check
     * for null first, since switching on a null enum throws.
     */
    public final int toErrorCode(UploadFailedReason reason) {
        int errorCode = 99999;
        switch(reason) {
            case GetUploadIdFailed:
                errorCode = 31001;
                break;
            case UploadFileFailed:
                errorCode = 31002;
                break;
            case UploadAttachFileFailed:
                errorCode = 31003;
                break;
            case MergeFileFailed:
                errorCode = 31004;
                break;
            case UploadCancel:
                if (this.cancelReason != null) {
                    // The cancel reason, set by cancel or by the timeout, picks the code; without
                    // one the plain cancel code 51001 is used.
                    errorCode = UploadErrorUtil.getCancelErrorCode(this.cancelReason);
                } else {
                    errorCode = 51001;
                }
        }

        return errorCode;
    }

    public final void postReportResult(InnerFileUploadResult innerFileUploadResult) {
        this.handler.post(() -> reportUploadResult(innerFileUploadResult));
    }

    private void reportUploadResult(InnerFileUploadResult uploadResult) {
        // uploadResult.fileIndex must be a valid index into fileInfos, since it is read before any
        // check.
        FileUploadInfo fileUploadInfo = (FileUploadInfo)this.fileInfos.get(uploadResult.fileIndex);
        // A cancel that lands between the transfer and the report still ends the batch here,
        // logged as a finished transfer with the cancel code.
        if (this.canceled) {
            this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "reportUploadResult", "try to report upload, but have been canceled!", Thread.currentThread().getName());
            UploadReportUtil.reportFileTransferEvent(this.bizId, 51001, true, uploadResult);
            UploadReportUtil.reportMMSGenericUploadFileTransferEvent(this.bizId, false, 51001, fileUploadInfo.getRequestId(), fileUploadInfo.getTotalFileSize(), uploadResult);
            this.result.retCode = 51001;
            if (this.listener != null) {
                this.listener.onComplete(this.result);
            }

        } else {
            this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "reportUploadResult", "begin report upload", Thread.currentThread().getName());
            // Kept in the field so cancelUpload can stop the report while it is running.
            this.reporter = new ReportUploadClient(this.bizId, uploadResult);
            // Break-notify files skip the server report; the else branch builds a successful
            // ReportInfo locally and goes straight to the next file.
            if (!fileUploadInfo.isBreakNotify()) {
                UploadReportUtil.reportFileTransferEvent(this.bizId, 0, false, uploadResult);
                UploadReportUtil.reportMMSGenericUploadFileTransferEvent(this.bizId, false, 0, fileUploadInfo.getRequestId(), fileUploadInfo.getTotalFileSize(), uploadResult);
                this.reporter.start(new ReportCallback(){
                    @Override
                    public void onReport(ReportInfo info) {
                        UploadDispatcher.this.handler.post(() -> {
                            handleReportResult(info, uploadResult, fileUploadInfo);
                        });
                    }

                    private void handleReportResult(ReportInfo info, InnerFileUploadResult uploadResult, FileUploadInfo fileUploadInfo) {
                        if (UploadDispatcher.this.canceled) {
                            // A cancel during the report turns a successful report into failure
                            // 51001, which ends the batch below.
                            info.resultCode = 51001;
                        }

                        // The report's error code and message overwrite the transfer's result, so
                        // the stored item shows the report outcome.
                        uploadResult.sdkCode = info.errorCode;
                        uploadResult.errMsg = info.errorMessage;
                        result.message = info.errorMessage;
                        UploadReportUtil.reportReportUploadEvent(UploadDispatcher.this.bizId, false, info);
                        UploadReportUtil.reportMMSGenericUploadNotifyEvent(UploadDispatcher.this.bizId, false, fileUploadInfo.getRequestId(), fileUploadInfo.getTotalFileSize(), info);
                        // Both codes must be 0; only then is the result stored and the next index
                        // scheduled.
                        if (info.errorCode == 0 && info.resultCode == 0) {
                            resultList.add(uploadResult);
                            logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "reportUploadResult", "fileIndex:" + uploadResult.fileIndex + ", report upload success and try to upload next file!", Thread.currentThread().getName());
                            // Keeps an earlier black-fingerprint code in place, as in
                            // uploadFileAt.
                            if (result.retCode != 31005) {
                                result.retCode = 0;
                            }

                            int nextFileIndex = uploadResult.fileIndex + 1;
                            scheduleUploadFile(nextFileIndex);
                        } else {
                            logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "reportUploadResult", "fileIndex:" + uploadResult.fileIndex + ", report upload failed!", Thread.currentThread().getName());
                            // A failed report clears every id and the play URL, so the caller
                            // cannot use a file the service did not accept.
                            uploadResult.fileId = "";
                            uploadResult.otherFileId = "";
                            uploadResult.filePlayUrl = "";
                            uploadResult.attachFileId = "";
                            uploadResult.attachFileId = "";
                            resultList.add(uploadResult);
                            // The report's result code becomes the batch code and no further files
                            // are uploaded.
                            result.retCode = info.resultCode;
                            if (listener != null) {
                                listener.onComplete(result);
                            }

                        }
                    }

                    @Override
                    public void onRequestResult(RequestInfo requestInfo) {
                        UploadDispatcher.this.handler.post(() -> {
                            handleRequestInfo(requestInfo, fileUploadInfo);
                        });
                    }

                    private void handleRequestInfo(RequestInfo requestInfo, FileUploadInfo fileUploadInfo) {
                        logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "onRequestInfo", requestInfo.toString(), Thread.currentThread().getName());
                        UploadReportUtil.reportMMSGenericRequestEvent(bizId, requestInfo, fileUploadInfo.getRequestId());
                    }
                });
            } else {
                this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "reportUploadResult", "try report upload, but break notify", Thread.currentThread().getName());
                // The result is added before the events are sent, so it is in the list when the
                // next index runs.
                this.resultList.add(uploadResult);
                UploadReportUtil.reportFileTransferEvent(this.bizId, 0, true, uploadResult);
                UploadReportUtil.reportMMSGenericUploadFileTransferEvent(this.bizId, true, 0, fileUploadInfo.getRequestId(), fileUploadInfo.getTotalFileSize(), uploadResult);
                ReportInfo reportInfo = new ReportInfo();
                reportInfo.mimeType = uploadResult.mimeType;
                reportInfo.resultCode = 0;
                reportInfo.errorCode = 0;
                reportInfo.errorMessage = "";
                reportInfo.costTime = 0L;
                reportInfo.retryCount = 0;
                // The reported id uses the same fallback as the upload name: fileId, or
                // otherFileId when it is empty.
                reportInfo.imageId = !TextUtils.isEmpty(uploadResult.fileId) ? uploadResult.fileId : uploadResult.otherFileId;
                reportInfo.serviceId = uploadResult.serviceId;
                UploadReportUtil.reportReportUploadEvent(this.bizId, true, reportInfo);
                UploadReportUtil.reportMMSGenericUploadNotifyEvent(this.bizId, true, fileUploadInfo.getRequestId(), fileUploadInfo.getTotalFileSize(), reportInfo);
                if (this.result.retCode != 31005) {
                    this.result.retCode = 0;
                }
                // Unlike the report path, this path sets the message to "OK" explicitly.
                this.result.message = "OK";
                this.scheduleUploadFile(uploadResult.fileIndex + 1);
            }
        }
    }

    /**
     * Picks the SDK wrapper for the certificate: the S3 flag is checked first, then two fixed
     * service ids; any other service gives null, which the caller reports as an error.
     */
    public final UploadManager createUploadManager(ServiceCertificate cdnCertificate) {
        boolean isS3;
        isS3 = cdnCertificate.isUseS3();
        final String cdnName = cdnCertificate.getServiceId();
        UploadManager uploadManager;
        if (isS3) {
            uploadManager = new S3UploadManager();
        } else if (TextUtils.equals(cdnName, "wscloud")) {
            uploadManager = new WsUploadManager();
        } else if (TextUtils.equals(cdnName, "shopeeuss")) {
            uploadManager = new USSUploadManager();
        }
        else {
            uploadManager = null;
        }

        this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "createUploadManager", "createUploadManager, cdn:" + cdnCertificate.getServiceId() + "isS3:" + isS3 + ", uploadManager:" + uploadManager, Thread.currentThread().getName());
        return uploadManager;
    }

    public final void startTimerTask(long delayTime) {
        // A new Timer is made for each attempt; abortTimerTask cancels it in handleFailure before
        // a retry or the next file.
        this.timer = new Timer();
        this.timerTask = new TimerTask() {
            private void onTimeout(long delayTime) {
                UploadDispatcher.this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "startTimerTask", "reach to total upload timeout, cancel upload:" + delayTime, Thread.currentThread().getName());
                if (uploadManager != null) {
                    // Only the manager is cancelled and only the reason is set; canceled stays
                    // false, so the resulting UploadCancel failure is retried by doUploadFile.
                    uploadManager.cancel();
                    cancelReason = UploadDef.CancelReason.INTERNAL_TIMEOUT_CANCEL;
                }

            }

            @Override
            public void run() {
                // The timer thread only posts; the manager and the reason are changed on the
                // handler thread.
                UploadDispatcher.this.handler.post(() -> onTimeout(delayTime));
            }
        };
        // The delay is in milliseconds, as Timer.schedule takes it.
        this.timer.schedule(this.timerTask, delayTime);
        this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "startTimerTask", "delayTime:" + delayTime, Thread.currentThread().getName());
    }

    public final void abortTimerTask() {
        // Does nothing when no timer was started, for example when the per-MB timeout is 0; in
        // that case uploadManager is also left set.
        if (this.timerTask != null && this.timer != null) {
            this.logger.log("debug", "MMSGU_Dispatcher", "UploadDispatcher", "abortTimerTask", "", Thread.currentThread().getName());
            this.timerTask.cancel();
            this.timer.cancel();
            this.timerTask = null;
            this.timer = null;
            // The manager is dropped together with the timer, so a later cancel has no manager to
            // stop until the next attempt creates one.
            this.uploadManager = null;
        }

    }

    public final void reportAudioVideoStat(InnerFileUploadResult uploadResult) {
        // Only audio and video feed the speed update, with file plus attach bytes and the
        // attempt's cost.
        if (uploadResult.mimeType == UploadDef.MimeType.AUDIO || uploadResult.mimeType == UploadDef.MimeType.VIDEO) {
            EndpointInteractUtil.scheduleSpeedUpdate(uploadResult.fileSize + uploadResult.attachFileSize, uploadResult.cost);
        }

    }
}
