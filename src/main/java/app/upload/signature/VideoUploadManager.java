/*
 * Holds the state of one media upload and runs it across an ordered list of signature services.
 * Each service is turned into an UploadWorker whose events go to the shared UploadPublishListener
 * in sdkListener. A caller sets the listener, source and paths; then startVideoUpload or
 * startAudioUpload picks the first service that yields a worker, names the remote files from the
 * signature's ids and starts the worker. switchToNextSdk moves sdkIndex forward, cancels the old
 * worker and restarts the same upload. Signatures come from a local cache or a retried network
 * request run as an executor task. Most steps write numbered fields into the reporter, which start
 * and report methods use directly.
 */
package app.upload.signature;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.device.MmsSdkUtils;
import logging.Logger2;
import app.upload.config.ConfigManager2;
import app.upload.report.ReportListener;
import app.upload.report.UploadReporter;
import app.upload.signature.UploadErrors.PublishListener;
import app.upload.signature.UploadErrors.PublishResult;
import app.upload.util.DeviceUtils2;
import app.upload.util.FileMd5Util;
import app.upload.util.LocalSignatureStore;
import app.upload.uss.UssUploadSdk;
import com.dalveren.sz.picuploadsdk.strategy.model.UploadConfigModel;
import com.dalveren.video.feedvideolibrary.upload.bean.LocalUploadSignatureInfoBean;
import com.dalveren.video.feedvideolibrary.upload.bean.SignatureBean;
import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo;

import java.util.Arrays;
import java.util.List;

public class VideoUploadManager {
    /**
     * Used to build workers and the reporter.
     */
    public Context context;
    /**
     * The service list being walked; sdkIndex indexes into it, and onSignatureFetched replaces it
     * with a fresh list.
     */
    public List<SignatureBean> signatureServices;
    public String videoPath;
    public String coverPath;
    public String audioPath;
    public UploadSignatureInfo uploadSignatureInfo;

    /**
     * Passed to each worker with its job; configureQuic resets and refills the QUIC part whenever
     * a worker is created.
     */
    public QuicConfig quicConfig = new QuicConfig();
    /**
     * Worker for the service at sdkIndex; null until initSdk or switchToNextSdk finds one.
     */
    public UploadWorker currentSdk;

    /**
     * -1 means no service has been chosen; onSignatureFetched resets it to -1 so the next switch
     * lands on index 0.
     */
    public int sdkIndex = -1;
    public int uploadSource = -1;
    /**
     * Client callbacks; every use in these files checks it for null first.
     */
    public PublishListener publishListener;
    public UploadReporter reporter;
    public boolean rnMode;
    /**
     * Enables failover after a failed result; each start sets it back to true.
     */
    public boolean userNextSdk = true;
    /**
     * Read by the listener to turn results into cancel reports with retCode 51001.
     */
    public boolean cancelFlag = false;
    /**
     * Stops a second success notification for the same start.
     */
    public boolean publishDone = false;
    public int retryCount = 0;
    public long publishStartTime;
    public int uploadCounter = 0;
    public boolean breakNotify = false;

    public List<Integer> retryErrorCodes = Arrays.asList(10033, 10001);

    /**
     * Handed to every worker created here, so all worker events reach this manager's listener.
     */
    public PublishListener sdkListener = new UploadPublishListener(this);

    public VideoUploadManager(Context context) {
        this.context = context;
        rnMode = false;
    }

    /**
     * Delivers a signature in two callback stages: onSignatureReady with the signature and a code,
     * then onUploadResult with a result. A cached signature answers both stages at once with zero
     * cost; otherwise a network request is made and retried on failure.
     */
    private void preUpload(final String type, final UploadCallback callback, String url, String body) {
        ReportListener reportListener = reporter.getReportListener();
        // Cache lookup is keyed by upload source and file type.
        final UploadSignatureInfo cacheSignatureInfo = findLocalSignature(uploadSource, type);
        if (cacheSignatureInfo != null) {
            Logger2.debug("UploadVideoSDKManager", "getPreUpload, get cache id success! cacheSignatureInfo:" + cacheSignatureInfo);
            //build a fake PublishResult, and notify the user callback
            PublishResult mFakeResult =
                    FileMd5Util.buildUploadParams(0, -1, -1, "", cacheSignatureInfo);
            // The signature stage is called before the result stage, matching the network path.
            if (callback != null) {
                callback.onSignatureReady(cacheSignatureInfo, 0);
                callback.onUploadResult(mFakeResult);
            }
            // The cache path reports zero cost and zero services, and flag 0 is set true here but
            // false on the network path below.
            reportListener.putLong(10, 0);
            reportListener.putLong(12, 0);
            reportListener.putString(9, "");
            String vid = cacheSignatureInfo.getVid();
            // The reported id falls back to the smid when the signature has no vid.
            if (vid == null || vid.length() == 0) {
                vid = cacheSignatureInfo.getSmid();
            }
            reportListener.putString(10, vid);
            reportListener.putBoolean(0, true);
            reportListener.putInt(27, mFakeResult.sdkCode);
            reporter.reportSignature();
            return;
        }
        // Wall-clock start used for the network cost reported below.
        final long startTime = System.currentTimeMillis();
        UploadRequests.requestPreUpload(url, body, retryCount, reportListener, new UploadCallback() {
            @Override
            public void onSignatureReady(UploadSignatureInfo uploadSignatureInfo, int code) {
                // retryCount counts every reply across requests. Starting from 0, failed replies
                // at counts 1 and 2 resubmit; the third failed reply, at count 3, is passed to the
                // callback. That makes at most three requests.
                retryCount++;
                if (code != 0 && retryCount <= 2) {
                    // The retry runs through preUploadAsync as a new executor task with the same
                    // url, body and callback.
                    preUploadAsync(url, body, type, callback);
                } else if (callback != null) {
                    callback.onSignatureReady(uploadSignatureInfo, code);
                }
            }

            @Override
            public void onUploadResult(PublishResult result) {
                // Reporting errors are logged and swallowed so that the callback below still runs.
                try {
                    reportListener.putBoolean(0, false);
                    long coastTime = System.currentTimeMillis() - startTime;
                    reportListener.putLong(10, coastTime);
                    reportListener.putInt(27, result.sdkCode);
                    if (result.retCode == 0) {
                        long serviceSize = result.signatureInfo.getServices().size();
                        reportListener.putLong(12, serviceSize);
                        String vid = result.signatureInfo.getVid();
                        if (TextUtils.isEmpty(result.signatureInfo.getVid())) {
                            vid = result.signatureInfo.getSmid();
                        }
                        reportListener.putString(10, vid);

                        // Reports the first service's id; an empty service list throws here and is
                        // caught below.
                        String serviceId = result.signatureInfo.getServices().get(0).getServiceid();
                        reportListener.putString(9, serviceId);
                    } else {
                        reportListener.putLong(12, 0);
                        reportListener.putString(10, null);
                        reportListener.putString(9, "");
                    }
                    reporter.reportSignature();
                } catch (Throwable throwable) {
                    Logger2.info("UploadVideoSDKManager", "getPreUpload, throwable:\n" + Log.getStackTraceString(throwable));
                }
                // A failed result reaches the callback only when retryCount is above 2; a success
                // is always passed on.
                if (callback != null) {
                    if (result.retCode == 0) {
                        callback.onUploadResult(result);
                    } else if (retryCount > 2) {
                        callback.onUploadResult(result);
                    }
                }
            }
        });
    }

    /**
     * Recomputes QUIC settings for a newly created worker. It starts from disabled and enables
     * QUIC only for a UssUploadSdk worker whose config entry for the service id checked below has
     * protocol quic, in any case, and a non-empty upload domain.
     */
    public final void configureQuic(UploadWorker s3Uploader) {
        quicConfig.quicEnabled = false;
        if (s3Uploader instanceof UssUploadSdk) {
            UploadConfigModel configModel = ConfigManager2.getInstance().getUploadConfig();
            if (configModel != null) {
                UploadConfigModel.Data data = configModel.data;
                if (data != null) {
                    UploadConfigModel.VODConfig vodConfig = data.vodUpload;
                    if (vodConfig != null && vodConfig.services != null && vodConfig.services.containsKey("shopeeuss")) {
                        UploadConfigModel.ServiceConfig serviceConfig = vodConfig.services.get("shopeeuss");
                        if (serviceConfig != null
                                && "quic".equalsIgnoreCase(serviceConfig.protocol)
                                && !TextUtils.isEmpty(serviceConfig.upload_domain)) {
                            quicConfig.quicEnabled = true;
                            quicConfig.uploadDomain = serviceConfig.upload_domain;
                        }
                    }
                }
            }
        }
        Logger2.debug("UploadVideoSDKManager", "checkUseQuic, isUseQuic = " + quicConfig.quicEnabled + ", upload_domain = " + quicConfig.uploadDomain);
    }

    /**
     * Returns null for an index outside 0 to size-1, which is how selectFirstSdk and
     * switchToNextSdk detect the end of the list; for example, size 2 and index 2 give null. In
     * range, QUIC is configured for the new worker before return.
     */
    public final UploadWorker createUploadSdk(List<SignatureBean> list, int index) {
        if (index < list.size() && index > -1) {
            UploadWorker s3Uploader = UploadServiceFactory.createUploader(list.get(index), context, sdkListener);
            configureQuic(s3Uploader);
            return s3Uploader;
        }
        return null;
    }

    /**
     * Scans cached entries in order and returns a signature from the first entry that has a
     * non-empty image id plus, for VIDEO, a non-empty vid or, for AUDIO, a non-empty smid. The
     * first non-empty value of each list is used; any other fileType, or no match, returns null.
     */
    public final UploadSignatureInfo findLocalSignature(Integer uploadSource, String fileType) {
        UploadSignatureInfo fromUploadSignatureInfo = null;
        List<LocalUploadSignatureInfoBean> listUploadSignatureInfo = LocalSignatureStore.getAvailableSignatures(1, uploadSource, fileType);
        if (null != listUploadSignatureInfo && listUploadSignatureInfo.size() > 0) {
            for (LocalUploadSignatureInfoBean signatureInfoBean : listUploadSignatureInfo) {
                Logger2.debug("UploadVideoSDKManager", "getUploadSignatureFromLocal, current signatureInfoBean:" + signatureInfoBean.toString());
                List<String> img_ids = signatureInfoBean.getAdditionalIds().getImgIds();
                List<String> vids = signatureInfoBean.getAdditionalIds().getVids();
                List<String> smids = signatureInfoBean.getAdditionalIds().getSmids();
                List<SignatureBean> services = signatureInfoBean.getServices();

                String imgId = "";
                if (img_ids != null && img_ids.size() > 0) {
                    for (String temp : img_ids) {
                        if (temp != null && !TextUtils.equals(temp, "")) {
                            imgId = temp;
                            break;
                        }
                    }
                }
                if (imgId != "") {
                    if (TextUtils.equals(fileType, "VIDEO")) {
                        if (vids != null && vids.size() > 0) {
                            for (String temp : vids) {
                                if (temp != null && !TextUtils.equals(temp, "")) {
                                    // Video signatures carry the vid and an empty smid; the audio
                                    // branch below does the reverse.
                                    fromUploadSignatureInfo =
                                            new UploadSignatureInfo(temp, "", imgId, services, signatureInfoBean.getExpireTime(), signatureInfoBean.getTokenStartTime());
                                    break;
                                }
                            }
                        }
                    } else if (TextUtils.equals(fileType, "AUDIO")) {
                        if (smids != null && smids.size() > 0) {
                            for (String temp : smids) {
                                if (temp != null && !TextUtils.equals(temp, "")) {
                                    fromUploadSignatureInfo = new UploadSignatureInfo("", temp, imgId, services, signatureInfoBean.getExpireTime(), signatureInfoBean.getTokenStartTime());
                                    break;
                                }
                            }
                        }
                    }
                }
                if (fromUploadSignatureInfo != null) {
                    break;
                }
            }
        }
        return fromUploadSignatureInfo;
    }

    /**
     * A null signature keeps the previously installed signature and services; audioPath is cleared
     * on every call.
     */
    public void initUploadParams(String videoPath, String coverPath, UploadSignatureInfo uploadSignatureInfo) {
        this.videoPath = videoPath;
        this.audioPath = "";
        this.coverPath = coverPath;
        if (null != uploadSignatureInfo) {
            this.uploadSignatureInfo = uploadSignatureInfo;
            this.signatureServices = uploadSignatureInfo.getServices();
        }
        Logger2.debug("UploadVideoSDKManager", "initUploadParams mVideoPath " + videoPath + " mCoverPath " + coverPath +
                "mUploadSignatureInfo:\n" + this.uploadSignatureInfo.toString());
    }

    /**
     * Does nothing once a worker exists, so a restart from switchToNextSdk keeps the index it just
     * chose; otherwise the search begins at index 0.
     */
    public final void initSdk(List<SignatureBean> list) {
        if (list == null) {
            return;
        }
        if (currentSdk == null) {
            sdkIndex = 0;
            selectFirstSdk(list);
        }
    }

    /**
     * With no worker it reports error 1000 and delivers a result with retCode 1003 and sdkCode
     * 1000 through onPublishSuccess, then returns false. Otherwise it starts the worker and
     * returns true.
     */
    public final boolean startVideoUpload() {
        userNextSdk = true;
        publishDone = false;
        initSdk(signatureServices);
        if (currentSdk == null) {
            if (publishListener != null) {
                publishListener.onError(1000);
                PublishResult publishResult = new PublishResult();
                publishResult.retCode = 1003;
                publishResult.sdkCode = 1000;
                publishListener.onPublishSuccess(publishResult);
            }
            return false;
        }
        String vid;
        String videoRemotePath;
        String coverRemotePath;
        // Remote names come from the vid: vid abc gives abc.ori.mp4 and abc.ori.jpg. Without a
        // vid, a name is built from upload_ and the current time in milliseconds, taken twice.
        if (uploadSignatureInfo != null && uploadSignatureInfo.getVid() != null) {
            vid = uploadSignatureInfo.getVid();
            videoRemotePath = vid + ".ori.mp4";
            coverRemotePath = vid + ".ori.jpg";
        } else {
            vid = "upload_" + System.currentTimeMillis() + "_" + System.currentTimeMillis();
            videoRemotePath = vid + ".ori.mp4";
            coverRemotePath = vid + ".ori.jpg";
        }
        if (uploadSignatureInfo != null) {
            quicConfig.imgId = uploadSignatureInfo.getImgId();
        }
        reporter.getReportListener().putString(14, vid);
        reporter.getReportListener().putInt(16, sdkIndex);
        if (currentSdk.getSignature() != null) {
            reporter.getReportListener().putString(13, currentSdk.getSignature().getServiceid());
            // Only the service id compared here gets a storage protocol, s3 or v2 according to the
            // signature's flag; every other service writes null to key 30.
            if (TextUtils.equals(
                    "shopeeuss",
                    currentSdk.getSignature().getServiceid())) {
                String storageProtocol = null;
                if (currentSdk.getSignature().isStorageProtocolS3()) {
                    storageProtocol = "s3";
                } else {
                    storageProtocol = "v2";
                }
                reporter.getReportListener().putString(
                        30,
                        storageProtocol);
            } else {
                reporter.getReportListener().putString(
                        30,
                        null);
            }
        }

        // quicConfig travels with the job, so the QUIC settings and imgId set above reach the
        // worker.
        currentSdk.uploadFile(currentSdk.getSignature(),
                videoPath, coverPath, videoRemotePath, coverRemotePath, vid, quicConfig);
        currentSdk.start();
        return true;
    }

    /**
     * Same start flow as startVideoUpload, but file names and the numeric mid come from the
     * signature's smid.
     */
    public final boolean startAudioUpload() {
        userNextSdk = true;
        publishDone = false;
        initSdk(signatureServices);
        //判断当前service是否正常
        if (currentSdk == null) {
            if (publishListener != null) {
                publishListener.onError(1000);
                PublishResult publishResult = new PublishResult();
                publishResult.retCode = 1003;
                publishResult.sdkCode = 1000;
                publishListener.onPublishSuccess(publishResult);
            }
            return false;
        }
        long mid = -1;
        String audioRemotePath = null;
        String coverRemotePath = null;
        String smid = "";
        // mid is the smid parsed as a number; a non-numeric smid is logged and leaves mid at -1,
        // while the smid string is still used for file names. For example, smid 12345 gives mid
        // 12345 and files 12345.ori.aac and 12345.ori.jpg.
        if (uploadSignatureInfo != null && !TextUtils.equals(uploadSignatureInfo.getSmid(), "")) {
            smid = uploadSignatureInfo.getSmid();
            audioRemotePath = smid + ".ori.aac";
            coverRemotePath = smid + ".ori.jpg";
            try {
                mid = Long.parseLong(uploadSignatureInfo.getSmid());
            } catch (NumberFormatException e) {
                Logger2.error("UploadVideoSDKManager", "mid e" + e.toString());
            }
        }

        // With no smid, mid falls back to the current time in milliseconds and a generated upload_
        // name is used.
        if (TextUtils.equals(smid, "")) {
            mid = System.currentTimeMillis();
            smid = "upload_" + System.currentTimeMillis() + "_" + System.currentTimeMillis();
            audioRemotePath = smid + ".ori.aac";
            coverRemotePath = smid + ".ori.jpg";
        }

        if (uploadSignatureInfo != null) {
            quicConfig.imgId = uploadSignatureInfo.getImgId();
        }

        reporter.getReportListener().putLong(20, mid);
        // 取本次上传的serviceid
        if (signatureServices != null && sdkIndex < signatureServices.size()) {
            reporter.getReportListener().putString(13, signatureServices.get(sdkIndex).getServiceid()); // 服务器ID
        } else {
            // Without a service list, fall back to the current SDK's signature
            if (currentSdk.getSignature() != null) {
                reporter.getReportListener().putString(13, currentSdk.getSignature().getServiceid()); // 服务器ID
            }
        }

        reporter.getReportListener().putInt(16, sdkIndex);
        if (currentSdk.getSignature() != null) {
            if (TextUtils.equals(
                    "shopeeuss",
                    currentSdk.getSignature().getServiceid())) {
                String storageProtocol = null;
                if (currentSdk.getSignature().isStorageProtocolS3()) {
                    storageProtocol = "s3";
                } else {
                    storageProtocol = "v2";
                }
                reporter.getReportListener().putString(
                        30,
                        storageProtocol);
            } else {
                reporter.getReportListener().putString(
                        30,
                        null);
            }
        }

        // The signature's raw smid string is passed alongside the numeric mid.
        currentSdk.uploadFileWithSize(
                currentSdk.getSignature(),
                audioPath,
                coverPath,
                audioRemotePath,
                coverRemotePath,
                mid,
                uploadSignatureInfo.getSmid(),
                quicConfig);
        currentSdk.start();
        return true;
    }

    /**
     * Builds one upload-result report. Key 16 gets the result's vid, or else its mid, or the
     * signature's ids when there is no result. Key 17 names the service, or nosdk when no worker
     * or signature exists.
     */
    public void reportUploadResult(int retCode, PublishResult result) {
        initReporter(uploadSource);
        if (result != null) {
            if (!TextUtils.isEmpty(result.vid)) {
                reporter.getReportListener().putString(16, result.vid);
            } else {
                reporter.getReportListener().putString(16, result.mid + "");
            }
        } else {
            if (uploadSignatureInfo != null) {
                if (!TextUtils.isEmpty(uploadSignatureInfo.getVid())) {
                    reporter.getReportListener().putString(16, uploadSignatureInfo.getVid());
                    reporter.getReportListener().putInt(
                            26,
                            1);
                } else {
                    reporter.getReportListener().putString(16, uploadSignatureInfo.getMid() + "");
                    reporter.getReportListener().putInt(
                            26,
                            2);
                }
            }
        }
        reporter.getReportListener().putInt(23, retCode);
        // When a worker with a signature exists, key 26 is written again here, replacing any value
        // set above: 1 when sdkIndex is inside the service list, 2 otherwise.
        if (currentSdk != null && currentSdk.getSignature() != null) {
            if (signatureServices != null && sdkIndex < signatureServices.size()) {
                reporter.getReportListener().putInt(
                        26,
                        1);
                reporter.getReportListener().putString(17, signatureServices.get(sdkIndex).getServiceid());// 服务器ID
            } else {
                reporter.getReportListener().putInt(
                        26,
                        2);
                reporter.getReportListener().putString(17, currentSdk.getSignature().getServiceid());// 服务器ID
            }
        } else {
            reporter.getReportListener().putString(17, "nosdk");// 服务器ID
        }
        reporter.getReportListener().putInt(24, sdkIndex);
        reporter.getReportListener().putLong(22, 0);
        reporter.getReportListener().putInt(21, 0);
        reporter.reportUploadResult();
    }

    /**
     * Only takes effect before the reporter exists, since initReporter chooses the device info
     * once.
     */
    public void setRnMode() {
        Logger2.debug("UploadVideoSDKManager", "set isForRN true");
        rnMode = true;
    }

    /**
     * Times startVideoUpload on the monotonic clock and reports 0 on success or 3002 when no
     * worker could start.
     */
    public void startUploadWithReport() {
        initReporter(uploadSource);
        long start = SystemClock.elapsedRealtime();
        String videoId = "";
        if (uploadSignatureInfo != null) {
            videoId = uploadSignatureInfo.getVid();
        }
        reporter.getReportListener().putString(12, videoId);

        boolean success = startVideoUpload();
        long costTime = SystemClock.elapsedRealtime() - start;
        reporter.getReportListener().putLong(14, costTime);
        reporter.getReportListener().putLong(13, success ? 0 : 3002);
        reporter.getReportListener().putInt(26, 1);
        reporter.reportUploadStart();
    }

    /**
     * Runs preUpload as a task on the shared executor, so both callback stages run inside that
     * task.
     */
    public final void preUploadAsync(
            final String url,
            final String body,
            final String type,
            final UploadCallback callback) {
        MmsSdkUtils.getExecutorService().submit(
                () -> {
                    preUpload(type, callback, url, body);
                });
    }

    /**
     * Walks from sdkIndex to the first index that yields a worker and records that service's
     * breakNotify. If none does, currentSdk ends null and sdkIndex is unchanged.
     */
    public final void selectFirstSdk(List<SignatureBean> list) {
        for (int i = sdkIndex; i < list.size(); i++) {
            currentSdk = createUploadSdk(list, i);
            if (currentSdk != null) {
                breakNotify = list.get(i).getBreakNotify();
                sdkIndex = i;
                break;
            }
        }
    }

    public void setPublishListener(PublishListener publishListener) {
        this.publishListener = publishListener;
    }

    public void setUploadSource(int uploadSource) {
        this.uploadSource = uploadSource;
    }

    public final String protocolName(boolean quicEnabled) {
        return quicEnabled ? "quic" : "http";
    }

    /**
     * Advances sdkIndex and tries to build a worker there. On success the old worker is cancelled
     * before the new one replaces it. The upload restarts as audio when the signature has a
     * positive mid or a smid, else as video when it has a vid; with neither, nothing restarts but
     * true is still returned.
     */
    public final boolean switchToNextSdk() {
        sdkIndex++;
        UploadWorker newSdk = createUploadSdk(signatureServices, sdkIndex);
        if (newSdk != null) {
            // 关闭其他SDK
            currentSdk.cancel();
            // cancel完成后，这里将mSdkManager赋值为新的SDK
            currentSdk = newSdk;
            Logger2.warn("UploadVideoSDKManager", "userNextUploadSDK Sucess mSdkManagerIndex:" + sdkIndex +
                    " mSignatureListSize:" + (signatureServices != null ? signatureServices.size() : "null"));

            if (null != uploadSignatureInfo &&
                    (uploadSignatureInfo.getMid() > 0 || !TextUtils.isEmpty(uploadSignatureInfo.getSmid()))) {
                startAudioUpload();
            } else if (null != uploadSignatureInfo && !TextUtils.isEmpty(uploadSignatureInfo.getVid())) {
                startVideoUpload();
            }
            return true;
        } else {
            // A missing worker recurses to the next index while one remains, and only the last
            // failed call steps sdkIndex back by one. For example, with three services and
            // sdkIndex 0, index 1 fails, index 2 fails, and 3 < 3 is false, so sdkIndex ends at 1
            // and false is returned.
            if ((sdkIndex + 1) < signatureServices.size()) {
                return switchToNextSdk();
            }
            Logger2.warn("UploadVideoSDKManager", "userNextUploadSDK Failure mSdkManagerIndex:" + sdkIndex +
                    " mSignatureListSize:" + (signatureServices != null ? signatureServices.size() : "null"));
            sdkIndex--;
            return false;
        }
    }

    /**
     * Creates the reporter once; later calls keep the first uploadSource and device info, and
     * rnMode passes an empty device-info string.
     */
    public void initReporter(int uploadSource) {
        if (reporter == null) {
            if (rnMode) {
                Logger2.debug("UploadVideoSDKManager", "init sszVideoUploadReport for rn");
                reporter = new UploadReporter(context, uploadSource, "");
            } else {
                Logger2.debug("UploadVideoSDKManager", "init sszVideoUploadReport for no-rn");
                reporter = new UploadReporter(context, uploadSource, DeviceUtils2.getDeviceInfo());
            }
        }
    }

    /**
     * Per-worker upload settings passed with each job: whether QUIC is on, its upload domain, and
     * the signature's image id.
     */
    public static class QuicConfig {
        public boolean quicEnabled = false;
        public String uploadDomain = "";
        public String imgId;
    }

    /**
     * Two-stage result of a signature fetch: the signature with a code, then a result; on the
     * cache path preUpload calls them in that order.
     */
    public interface UploadCallback {
        void onSignatureReady(UploadSignatureInfo uploadSignatureInfo, int code);

        void onUploadResult(PublishResult result);
    }
}
