/*
 * Uploads one file, and optionally an attached cover image, to S3-compatible storage through the
 * AWS TransferUtility, reporting progress and a final result to an UploadCallback. startUpload
 * must run first to store params, options and the handler. setCallback then posts work on that
 * handler, records the start time and starts uploadFile, which builds a client for the
 * certificate's endpoint, names the object from the key format and starts the transfer. When that
 * transfer completes and an attach file path is set, uploadAttachFile repeats the process on the
 * cover endpoint. Both stages build their outcomes with buildResult, and cancel sets a shared flag
 * that the listeners check before reporting anything else.
 */
package com.dalveren.mms.mmsgenericuploader.sdkmanager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.model.image.ImageServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.model.vod.VodServiceCertificate;
import com.dalveren.mms.mmsgenericuploader.okhttp.OkHttpCreator;
import com.dalveren.mms.mmsgenericuploader.okhttp.S3HttpClientFactory;
import com.dalveren.mms.mmsgenericuploader.okhttp.S3OkHttpClient;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.uploader.InnerFileUploadResult;
import com.dalveren.mms.mmsgenericuploader.util.UploadSettingUtils;

import logging.Logger;
import certificate.ServiceCertificate;
import threading.ThreadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class S3UploadManager extends UploadManager {
    /**
     * Set by startUpload. Every later method reads file paths, ids, sizes and the service
     * certificate from it, so nothing else may run before startUpload.
     */
    public UploadParams params;

    public UploadOption uploadOption;

    public Context context;

    /**
     * Rebuilt by uploadFile and again by uploadAttachFile, so it belongs to whichever stage is
     * current; cancel uses it together with transferObserver.
     */
    public TransferUtility transferUtility;

    /**
     * Observer of the transfer in progress. It is replaced when the attach upload starts, which is
     * why each new upload first strips the previous observer's listener.
     */
    public TransferObserver transferObserver;

    public Logger logger;

    /**
     * Taken from ThreadManager in startUpload. setCallback, cancel, startFileUpload and the main
     * file's listener all post onto it, so their work runs in order on one thread.
     */
    public Handler handler;

    public boolean uploadStarted = false;

    /**
     * Cleared to null after a cancel or failure report so that later transfer events cannot
     * deliver a second result; each report checks it for null first.
     */
    public UploadCallback callback;
    /**
     * Recorded in setCallback just before the upload begins; buildResult subtracts it from the
     * current time to fill the result's cost.
     */
    public long startTime;

    /**
     * In this class only cancel sets it. buildResult turns it into sdkCode 99999, and the
     * listeners check it before reporting progress or results.
     */
    public boolean cancelled;

    /**
     * Only stores state. The upload itself waits until setCallback is called, and setCallback
     * relies on the handler stored here.
     */
    @Override
    public void startUpload(UploadParams params, UploadOption option) {
        this.params = params;
        context = params.context;
        logger = Logger.getInstance();
        handler = ThreadManager.getInstance().getHandler();
        this.uploadOption = option;
    }

    public final TransferUtility createTransferUtility(Context ctx, boolean isUploadAttachFile) {
        ServiceCertificate serviceCertificate = params.serviceCertificate;
        // Stays empty for any certificate that is neither the image type nor the VOD type, which
        // makes the method return null below.
        String endpoint = "";
        if (serviceCertificate instanceof ImageServiceCertificate) {
            endpoint = ((ImageServiceCertificate) serviceCertificate).getUploadDomain();
        }
        if (serviceCertificate instanceof VodServiceCertificate) {
            VodServiceCertificate vodCert = (VodServiceCertificate) serviceCertificate;
            // The attach file goes to the certificate's cover domain, and the main VOD file goes
            // to its upload domain.
            if (isUploadAttachFile) {
                endpoint = vodCert.getCoverUploadDomain();
            } else {
                endpoint = vodCert.getUploadDomain();
            }
        }

        // A null return tells the caller to report a create failure instead of starting a
        // transfer.
        if (TextUtils.isEmpty(endpoint)) {
            logger.log("debug", "MMSGU_S3Manager", "S3UploadManager", "createTransferUtility", "endpoint is null:", Thread.currentThread().getName());
            return null;
        }
        logger.log("debug", "MMSGU_S3Manager", "S3UploadManager", "createTransferUtility", "getAccessKey:" + params.serviceCertificate.getAccessKey(), Thread.currentThread().getName());
        AmazonS3 amazonS3;
        BasicAWSCredentials credentials = new BasicAWSCredentials(params.serviceCertificate.getAccessKey(), params.serviceCertificate.getSecretKey());
        // Timeouts and retry count come from UploadOption. The OkHttp path below also hands the
        // retry count to S3OkHttpClient.
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(uploadOption.connectTimeout);
        clientConfiguration.setMaxErrorRetry(uploadOption.retryCount);
        clientConfiguration.setSocketTimeout(uploadOption.readAndWriteTimeout);
        logger.log("debug", "MMSGU_S3Manager", "S3UploadManager", "createTransferUtility", "mUploadOption:" + uploadOption, Thread.currentThread().getName());

        // The mode value picks the HTTP stack: 1, 2, 5 and 6 use the shared OkHttp client, 3 and 4
        // use S3HttpClientFactory, and any other value falls back to the SDK's default client.
        int useOkhttp = UploadSettingUtils.getS3Mode();
        logger.log("debug", "MMSGU_S3Manager", "S3UploadManager", "createTransferUtility", "useOkhttp:" + useOkhttp, Thread.currentThread().getName());
        if (useOkhttp == 1
                ||useOkhttp == 2
                || useOkhttp ==5
                ||useOkhttp ==6) {
            //使用 Okhttp
            OkHttpClient okHttpClient = OkHttpCreator.getInstance().getOkHttpClient(params.taskId, MMSRequest.RequestType.File_Transfer_Request);
            // Only mode 1 derives a copy of the shared client, with its connect and read timeouts
            // fixed at 30000 ms. newBuilder leaves the shared client itself unchanged.
            if (useOkhttp == 1) {
                okHttpClient = okHttpClient.newBuilder()
                        .connectTimeout(30000, TimeUnit.MILLISECONDS)
                        .readTimeout(30000, TimeUnit.MILLISECONDS)
                        .build();
            }
            // setCallback stores the callback before it posts uploadFile, so the wrapper receives
            // the current callback field.
            S3OkHttpClient client = new S3OkHttpClient(okHttpClient, callback);
            client.setRetryCount(uploadOption.retryCount);
            client.setAbTest(useOkhttp);
            // The region is fixed to us-east-1 on the custom-client paths; the actual target host
            // comes from setEndpoint below.
            amazonS3 = new AmazonS3Client(credentials, Region.getRegion("us-east-1"), clientConfiguration, client);
        } else if (useOkhttp == 3 || useOkhttp ==4) {
            //使用 Httpclient
            S3HttpClientFactory clientFactory = new S3HttpClientFactory(clientConfiguration);
            clientFactory.setUseOkhttp(useOkhttp);
            clientFactory.setTaskId(params.taskId);
            amazonS3 = new AmazonS3Client(credentials, Region.getRegion("us-east-1"), clientConfiguration, clientFactory);
        } else {
            //其他取值时使用默认的httpclient
            amazonS3 = new AmazonS3Client(credentials, clientConfiguration);
        }


        boolean endpointBool;
        // A rejected endpoint is logged and turned into a null return, the same signal as an empty
        // endpoint.
        try {
            amazonS3.setEndpoint(endpoint);
            endpointBool = true;
        } catch (Exception e) {
            endpointBool = false;
            logger.log("debug", "MMSGU_S3Manager", "S3UploadManager", "createTransferUtility", "setEndpoint exception:" + e, Thread.currentThread().getName());
        }
        if (!endpointBool) {
            return null;
        }
        // Path-style access puts the bucket in the URL path instead of the host name, so the
        // endpoint host is used exactly as given.
        amazonS3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());

        // The certificate's bucket becomes the default, although the uploads below also pass it
        // explicitly.
        TransferUtility tu = TransferUtility.builder()
                .s3Client(amazonS3)
                .context(ctx)
                .defaultBucket(params.serviceCertificate.getBucket())
                .build();
        return tu;
    }

    /**
     * Besides storing the callback, this starts the upload. On the handler it records startTime
     * and calls startFileUpload, which posts uploadFile as a further message. It must follow
     * startUpload, because handler is null before that.
     */
    @Override
    public void setCallback(UploadCallback callback) {
        handler.post(() -> {
            S3UploadManager.this.callback = callback;
            startTime = System.currentTimeMillis();
            startFileUpload();
        });
    }

    /**
     * Sets the cancel flag and asks TransferUtility to cancel the current transfer by id. The
     * running stage's listener then sees the flag and reports UploadCancel. Before any transfer
     * exists, only the flag is set, and the listeners check it on their next event.
     */
    @Override
    public void cancel() {
        handler.post(() -> {
            cancelled = true;
            logger.log("debug", "MMSGU_S3Manager", "S3UploadManager", "cancel", "", Thread.currentThread().getName());
            if (transferUtility != null && transferObserver != null) {
                transferUtility.cancel(transferObserver.getId());
            }
        });
    }


    /**
     * Posts instead of calling directly, so uploadFile runs as its own handler message after the
     * current one finishes.
     */
    public final void startFileUpload() {
        handler.post(() -> uploadFile());
    }

    /**
     * Main stage: builds the utility, derives the object key and content type from mimeType,
     * copies certificate metadata and starts the transfer. Each listener event is reposted to the
     * handler, and the first cancel or failure report clears the callback.
     */
    private void uploadFile() {
        transferUtility = createTransferUtility(context, false);
        if (transferUtility == null) {
            // A null state leaves sdkCode unset unless the upload is cancelled; the message gets
            // the fileUploadMsg prefix.
            InnerFileUploadResult result = buildResult(null, "s3UploadSdk create failed", true);
            if (callback != null) {
                callback.onFailed(result, UploadFailedReason.UploadFileFailed);
            }
            return;
        }

        String keyName = "";
        // Default key pattern when the certificate gives none. For example, fileId "v1" as VIDEO
        // becomes the key "v1.mp4".
        String keyFormat = "{vid}.{extend}";
        if (!TextUtils.isEmpty(params.serviceCertificate.getKeyFormat())) {
            keyFormat = params.serviceCertificate.getKeyFormat();
        }
        ObjectMetadata metaData = new ObjectMetadata();
        if (params.mimeType == UploadDef.MimeType.VIDEO) {
            keyName = keyFormat
                    .replace("{vid}", params.fileId)
                    .replace("{extend}", "mp4");
            metaData.setContentType("video/mp4");
        } else if (params.mimeType == UploadDef.MimeType.AUDIO) {
            // Audio falls back to otherFileId when fileId is empty, so otherFileId "a7" gives
            // "a7.aac" with the default format; buildUrl makes the same choice.
            if (!TextUtils.isEmpty(params.fileId)) {
                keyName = keyFormat
                        .replace("{vid}", params.fileId)
                        .replace("{extend}", "aac");
            } else {
                keyName = keyFormat
                        .replace("{vid}", params.otherFileId)
                        .replace("{extend}", "aac");
            }
            metaData.setContentType("audio/aac");
        } else if (params.mimeType == UploadDef.MimeType.IMAGE) {
            // Images ignore the key format and use fileId as the whole key. Any other mime type
            // leaves the key empty.
            keyName = params.fileId;
            metaData.setContentType("image/jpeg");
        }

        // Certificate metadata, when present, is copied into S3 user metadata with keys and values
        // converted by String.valueOf, so a null value becomes the text "null".
        HashMap<Object, Object> objObjMap = params.serviceCertificate.getS3Metadata();
        Map<String, String> userMetadata = null;
        if (objObjMap != null && objObjMap.size() > 0) {
            userMetadata = new HashMap<>();
            Set set = objObjMap.entrySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<Object, Object> entry = (Map.Entry) it.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                userMetadata.put(String.valueOf(key), String.valueOf(value));
            }
            logger.log("debug", "MMSGU_S3Manager", "S3UploadManager", "uploadFile", "userMetadata:" + userMetadata, Thread.currentThread().getName());
            metaData.setUserMetadata(userMetadata);
        }

        String bucket = params.serviceCertificate.getBucket();

        File f = new File(params.filePath);

        // Detaching the old observer's listener keeps events from an earlier transfer from
        // reaching this upload's state.
        if (transferObserver != null) {
            transferObserver.cleanTransferListener();
        }
        try {
            // Both the upload call and the listener setup can throw; the catch reports the
            // exception through onUploadException on the handler.
            transferObserver = transferUtility.upload(bucket, keyName, f, metaData);

            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Reposting runs each event in order with cancel and the other upload steps on
                    // the handler thread.
                    handler.post(() -> {
                        // Cancellation wins over the reported state: any state change after cancel
                        // is reported as UploadCancel, and clearing callback makes this the only
                        // report.
                        if (isCancelled()) {
                            logger.log("debug",
                                    "MMSGU_S3Manager",
                                    "S3UploadManager",
                                    "uploadFile_onStateChanged",
                                    "upload file, state:" + state + ",upload have been canceled",
                                    Thread.currentThread().getName());
                            InnerFileUploadResult result = buildResult(state, "user cancel", true);
                            if (callback != null) {
                                callback.onFailed(result, UploadFailedReason.UploadCancel);
                                callback = null;
                            }
                            return;
                        }

                        logger.log("debug", "MMSGU_S3Manager", "S3UploadManager", "uploadFile", "upload file, state:" + state, Thread.currentThread().getName());
                        if (state == TransferState.COMPLETED) {
                            logger.log(
                                    "debug",
                                    "MMSGU_S3Manager",
                                    "S3UploadManager",
                                    "uploadFile",
                                    "s3 upload all cost(ms) =" + (System.currentTimeMillis() - startTime),
                                    Thread.currentThread().getName());
                            //either video file or other type file upload success
                            if (TextUtils.isEmpty(params.attachFilePath)) {
                                // With no attach file the job is finished. Success is delivered
                                // through onFailed with a null reason and a result carrying
                                // sdkCode 0, and the callback is kept.
                                InnerFileUploadResult result = buildResult(state, "", true);
                                if (callback != null) {
                                    callback.onFailed(result, null);
                                }
                            } else {
                                //start upload attach file
                                logger.log("debug", "MMSGU_S3Manager", "S3UploadManager", "uploadFile", "continue upload attach file", Thread.currentThread().getName());
                                // The attach upload starts from this handler message, so its setup
                                // runs on the handler thread, and its result becomes the job's
                                // final report.
                                uploadAttachFile();
                            }
                        } else if (state == TransferState.FAILED) {
                            //Upload failed
                            if (callback != null) {
                                InnerFileUploadResult result = buildResult(state, "", true);
                                callback.onFailed(result, UploadFailedReason.UploadFileFailed);
                                callback = null;
                            }
                        }
                    });
                }

                @Override
                public void onProgressChanged(int id, long current, long total) {
                    handler.post(() -> {
                        logger.log("debug", "MMSGU_S3Manager", "S3UploadManager", "uploadFile", "progress, current:" + current + " ,total:" + total, Thread.currentThread().getName());
                        if (callback != null && !isCancelled()) {
                            // Progress is measured against the combined size. For example,
                            // fileSize 1000 and attachFileSize 200 report 400 of 1200 after 400
                            // bytes of the main file are sent.
                            callback.onProgress(current, params.fileSize + params.attachFileSize, params.fileIndex);
                        }
                    });
                }

                @Override
                public void onError(int id, Exception ex) {
                    handler.post(() -> {
                        if (isCancelled()) {
                            logger.log(
                                    "debug",
                                    "MMSGU_S3Manager",
                                    "S3UploadManager", "uploadFile_onError", "upload attach file ex:" + ex + ",upload have been canceled",
                                    Thread.currentThread().getName());
                            if (callback != null) {
                                InnerFileUploadResult result = buildResult(null, "user cancel", true);
                                callback.onFailed(result, UploadFailedReason.UploadCancel);
                                callback = null;
                            }
                            return;
                        }

                        logger.log("debug", "MMSGU_S3Manager",
                                "S3UploadManager",
                                "uploadFile", "upload file happen exception, ex:" + ex,
                                Thread.currentThread().getName());
                        if (callback != null) {
                            // ex.toString() becomes the message, so buildResult maps
                            // host-resolution, timeout and connect errors in the text to their
                            // sdkCodes.
                            InnerFileUploadResult result = buildResult(null, ex.toString(), true);
                            callback.onFailed(result, UploadFailedReason.UploadFileFailed);
                            callback = null;
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Posted so that the failure is reported after the current handler message, like the
            // listener events.
            handler.post(() -> onUploadException(e));
        }
    }

    /**
     * Second stage, called after the main file completes with an attach path set. It mirrors
     * uploadFile using the cover endpoint, attachFileId as key and a fixed image/jpeg type, but
     * its listener runs directly on the thread that delivers transfer events instead of posting to
     * handler. Results use isUploadFile false, so a success also carries the attach id, path, URL
     * and MD5.
     */
    public final void uploadAttachFile() {
        // The main file's utility is released, and the attach file gets a utility built for the
        // cover endpoint.
        transferUtility = null;
        transferUtility = createTransferUtility(context, true);
        // A failed create reports the attach file failure once and returns here.
        if (transferUtility == null) {
            InnerFileUploadResult result = buildResult(TransferState.FAILED, "create s3 TransferUtility failed when upload attach file", false);
            if (callback != null) {
                callback.onFailed(result, UploadFailedReason.UploadAttachFileFailed);
                callback = null;
            }
            return;
        }
        // The attach key is attachFileId as it stands, with no key format applied.
        String keyName = params.attachFileId;


        ObjectMetadata metaData = new ObjectMetadata();
        metaData.setContentType("image/jpeg");

        // Same metadata copy as in uploadFile, so both objects carry identical user metadata.
        HashMap<Object, Object> objObjMap = params.serviceCertificate.getS3Metadata();
        Map<String, String> userMetadata = null;
        if (objObjMap != null && objObjMap.size() > 0) {
            userMetadata = new HashMap<>();
            Set set = objObjMap.entrySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<Object, Object> entry = (Map.Entry) it.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                userMetadata.put(String.valueOf(key), String.valueOf(value));
            }
            logger.log("debug", "MMSGU_S3Manager", "S3UploadManager", "uploadAttachFile", "userMetadata:" + userMetadata, Thread.currentThread().getName());
            metaData.setUserMetadata(userMetadata);
        }

        String bucket = params.serviceCertificate.getBucket();

        File f = new File(params.attachFilePath);

        // Removes the main file's listener, which has already delivered COMPLETED, before the new
        // transfer is observed.
        if (transferObserver != null) {
            transferObserver.cleanTransferListener();
        }
        try {
            transferObserver = transferUtility.upload(bucket, keyName, f, metaData);
            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (isCancelled()) {
                        logger.log(
                                "debug",
                                "MMSGU_S3Manager",
                                "S3UploadManager",
                                "uploadAttachFile_onStateChanged",
                                "upload file, state:" + state + ",upload have been canceled",
                                Thread.currentThread().getName());
                        if (callback != null) {
                            InnerFileUploadResult result = buildResult(state, "user cancel", false);

                            callback.onFailed(result, UploadFailedReason.UploadCancel);
                            callback = null;
                        }
                        return;
                    }

                    logger.log(
                            "debug", "MMSGU_S3Manager",
                            "S3UploadManager",
                            "uploadAttachFile", "upload attach file state:" + state,
                            Thread.currentThread().getName());
                    if (state == TransferState.COMPLETED) {
                        // Completion of the attach upload ends the whole job. As in uploadFile,
                        // success arrives through onFailed with a null reason.
                        InnerFileUploadResult result = buildResult(state, "", false);
                        if (callback != null) {
                            callback.onFailed(result, null);
                        }
                    } else if (state == TransferState.FAILED) {
                        //Upload failed
                        if (callback != null) {
                            InnerFileUploadResult result = buildResult(state, "", false);
                            callback.onFailed(result, UploadFailedReason.UploadAttachFileFailed);
                            callback = null;
                        }
                    }
                }

                @Override
                public void onProgressChanged(int id, long current, long total) {
                    logger.log(
                            "debug", "MMSGU_S3Manager",
                            "S3UploadManager",
                            "uploadAttachFile", "upload attach file, progress, current:" + current + " ,total:" + total,
                            Thread.currentThread().getName());
                    if (callback != null && !isCancelled()) {
                        // Attach progress is offset by the full main file size. For example,
                        // fileSize 1000, attachFileSize 200 and 50 attach bytes sent give 1050 of
                        // 1200.
                        callback.onProgress(params.fileSize + current, params.fileSize + params.attachFileSize, params.fileIndex);
                    }
                }

                @Override
                public void onError(int id, Exception ex) {
                    if (isCancelled()) {
                        logger.log(
                                "debug",
                                "MMSGU_S3Manager",
                                "S3UploadManager",
                                "uploadAttachFile_onError",
                                "upload attach file ex:" + ex + ",upload have been canceled",
                                Thread.currentThread().getName());
                        if (callback != null) {
                            InnerFileUploadResult result = buildResult(null, "user cancel", false);
                            callback.onFailed(result, UploadFailedReason.UploadCancel);
                            callback = null;
                        }
                        return;
                    }

                    logger.log(
                            "debug", "MMSGU_S3Manager",
                            "S3UploadManager",
                            "uploadAttachFile", "upload attach file ex:" + ex,
                            Thread.currentThread().getName());
                    if (callback != null) {
                        InnerFileUploadResult result = buildResult(null, ex.toString(), false);
                        callback.onFailed(result, UploadFailedReason.UploadAttachFileFailed);
                        callback = null;
                    }
                }
            });
        } catch (Exception e) {
            // Unlike uploadFile, an exception here is reported directly instead of posted, with
            // UploadAttachFileFailed as the reason.
            logger.log(
                    "debug", "MMSGU_S3Manager",
                    "S3UploadManager",
                    "uploadAttachFile", "exception before upload e:" + e,
                    Thread.currentThread().getName());
            if (callback != null) {
                InnerFileUploadResult result = buildResult(null, e.toString(), false);
                callback.onFailed(result, UploadFailedReason.UploadAttachFileFailed);
                callback = null;
            }
        }
    }

    /**
     * Reports an exception thrown while starting the main upload, always with UploadFileFailed.
     * The third argument is true when an attach path is set, which gives the message the
     * fileUploadMsg prefix; without an attach path it gets attachFileUploadMsg.
     */
    private void onUploadException(Exception ex) {
        logger.log(
                "debug",
                "MMSGU_S3Manager",
                "S3UploadManager",
                "uploadFile",
                "exception before upload file, e:" + ex,
                Thread.currentThread().getName());
        if (callback != null) {
            boolean isUploadFile = !TextUtils.isEmpty(params.attachFilePath);
            InnerFileUploadResult result = buildResult(null, ex.toString(), isUploadFile);
            callback.onFailed(result, UploadFailedReason.UploadFileFailed);
            callback = null;
        }
    }

    /**
     * Builds the play URL for a completed object. Image certificates join playDomain and fileId
     * with a slash. VOD certificates fill urlFormat the same way as the upload key, so
     * "{vid}.{extend}" with fileId "v1" as VIDEO gives "v1.mp4", or fill coverFormat's {img_id}
     * with attachFileId for the attach file. Other certificate types, and VOD files that are
     * neither video nor audio, get null.
     */
    public final String buildUrl(boolean isUploadAttachFile) {
        String url = null;

        ServiceCertificate serviceCertificate = params.serviceCertificate;
        if (serviceCertificate instanceof ImageServiceCertificate) {
            url = ((ImageServiceCertificate) serviceCertificate).getPlayDomain() + "/" + params.fileId;
        } else if (serviceCertificate instanceof VodServiceCertificate) {
            VodServiceCertificate vodCert = (VodServiceCertificate) serviceCertificate;
            if (isUploadAttachFile) {
                url = vodCert.getCoverFormat().replace("{img_id}", params.attachFileId);
            } else {
                if (params.mimeType == UploadDef.MimeType.VIDEO) {
                    url = vodCert.getUrlFormat().replace("{vid}", params.fileId)
                            .replace("{extend}", "mp4");
                } else if (params.mimeType == UploadDef.MimeType.AUDIO) {
                    if (!TextUtils.isEmpty(params.fileId)) {
                        url = vodCert.getUrlFormat().replace("{vid}", params.fileId)
                                .replace("{extend}", "aac");
                    } else {
                        url = vodCert.getUrlFormat().replace("{vid}", params.otherFileId)
                                .replace("{extend}", "aac");
                    }
                }
            }
        }
        return url;
    }

    /**
     * Fills a result from params plus elapsed time, then derives sdkCode. A cancelled upload gives
     * 99999; otherwise COMPLETED gives 0 with errMsg "OK" and play URLs, FAILED gives 99999, and a
     * null state leaves the default. A non-empty msg then replaces errMsg with a stage prefix.
     */
    public final InnerFileUploadResult buildResult(TransferState state, String msg, boolean isUploadFile) {
        InnerFileUploadResult result = new InnerFileUploadResult();
        result.fileIndex = params.fileIndex;
        result.mimeType = params.mimeType;
        result.serviceId = params.serviceId;
        result.fileId = params.fileId;
        result.otherFileId = params.otherFileId;
        result.fileSize = params.fileSize;
        result.filePath = params.filePath;
        // Measured from startTime, so an attach-stage result covers the time of both uploads.
        result.cost = System.currentTimeMillis() - startTime;
        result.storageApiVersion = "s3";
        result.serviceIndex = params.serviceIndex;
        result.originalServiceIndex = params.originalServiceIndex;
        // Always the certificate's main upload domain, even for results of the cover upload.
        result.uploadDomain = params.serviceCertificate.getUploadDomain();
        //现在仅使用 http 模式
        result.transport = "http";
        result.protocol = params.serviceCertificate.getProtocol();
        result.bucket = params.serviceCertificate.getBucket();
        result.attachFilePath = params.attachFilePath;
        result.attachFileSize = params.attachFileSize;
        if (cancelled) {
            result.sdkCode = 99999;
        } else if (state != null) {
            if (state == TransferState.COMPLETED) {
                result.sdkCode = 0;
                result.errMsg = "OK";
                result.filePlayUrl = buildUrl(false);
                //注意：回调的结果中,fileMd5为文件本身的Md5值,而不是S3返回的ETag值
                result.fileMd5 = params.fileMd5;
                // false marks the attach stage, whose success result carries the attach file's id,
                // URL and MD5 alongside the main file's fields.
                if (!isUploadFile) {
                    result.attachFileId = params.attachFileId;
                    result.attachFilePath = params.attachFilePath;
                    result.attachFilePlayUrl = buildUrl(true);
                    result.attachFileMd5 = params.attachFileMd5;
                }
            } else if (state == TransferState.FAILED) {
                result.sdkCode = 99999;
            }
        }
        // The text checks run in order and the last match wins, so "failed to connect to host:
        // timeout" contains both phrases and ends with 91003. A match also overrides the cancelled
        // or FAILED code set above.
        if (!TextUtils.isEmpty(msg)) {
            if (isUploadFile) {
                result.errMsg = "fileUploadMsg:" + msg;
            } else {
                result.errMsg = "attachFileUploadMsg:" + msg;
            }
            if (msg.toLowerCase().contains("unable to resolve host")) {
                result.sdkCode = 91001;
            }
            if (msg.toLowerCase().contains("timeout")) {
                result.sdkCode = 91002;
            }
            if (msg.toLowerCase().contains("failed to connect to")) {
                result.sdkCode = 91003;
            }
        }

        return result;
    }

    /**
     * Read by each listener before reporting, so a cancel that has already run takes precedence
     * over later transfer events.
     */
    private boolean isCancelled() {
        return cancelled;
    }
}
