/*
 * Receives the upload worker's publish events for one VideoUploadManager, forwards them to the
 * manager's client listener, and turns each terminal event into a report through the manager's
 * reporter. onStartPublish stamps publishStartTime, and onError and onPublishFailed later subtract
 * it to get cost times. On a failed result, onPublishFailed drives failover. It either asks the
 * manager to switch to the next signature service or, when the token check fails, fetches a fresh
 * signature asynchronously and resumes in onSignatureFetched through SignatureCallback. All state
 * read and written here lives in public fields of the shared manager, such as sdkIndex,
 * cancelFlag, userNextSdk and publishDone.
 */
package app.upload.signature;

import android.os.SystemClock;
import android.text.TextUtils;

import logging.AnalyticsTracker;
import logging.Logger2;
import app.upload.aws.AwsVideoUploader;
import app.upload.signature.UploadErrors.PublishListener;
import app.upload.signature.UploadErrors.PublishResult;
import app.upload.util.CdnSwitchUtils;
import app.upload.util.FileMd5Util;
import com.dalveren.sz.picuploadsdk.utils.UploadSpeedUtils;
import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Protocol;

public class UploadPublishListener implements PublishListener {
    /**
     * The manager whose sdkListener is this object; every field this listener reads or writes
     * belongs to it.
     */
    private final VideoUploadManager manager;

    public UploadPublishListener(VideoUploadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStartPublish(String serviceId) {
        if (manager.publishListener != null) {
            manager.publishListener.onStartPublish(serviceId);
        }
        // Stamped after forwarding. Later cost times are elapsedRealtime minus this value, so a
        // terminal event with no prior start measures from the field's default of zero.
        manager.publishStartTime = SystemClock.elapsedRealtime();
        Logger2.info("UploadVideoSDKManager", "onStartPublish serviceid:" + serviceId);
    }

    @Override
    public void onPublicProgress(long cur, long total) {
        if (manager.publishListener != null) {
            manager.publishListener.onPublicProgress(cur, total);
        }
        // Guards the percentage against division by zero; with integer division, cur 512 and total
        // 2048 give 100*512/2048 = 25%.
        if (total > 0) {
            Logger2.info("UploadVideoSDKManager", "onPublicProgress:uploadBytes:" + cur
                    + " totalBytes: " + total
                    + "  progress:" + (100 * cur / total) + "%");
        }
    }

    @Override
    public void onError(int publishCode) {
        Logger2.error("UploadVideoSDKManager", "onPublishFailure  publishCode:" + publishCode);
        if (manager.publishListener != null) {
            manager.publishListener.onError(publishCode);
        }
        // Any exception in this block, for example from a null currentSdk or uploadSignatureInfo,
        // is printed and swallowed, so the tracker below is still deactivated.
        try {
            PublishResult publishResult = new PublishResult();
            // Errors are reported as retCode 1003 with the worker's code in sdkCode; a cancelled
            // upload overrides retCode with 51001.
            publishResult.retCode = 1003;
            publishResult.sdkCode = publishCode;
            publishResult.serverId = manager.currentSdk.getSignature().getServiceid();
            publishResult.vid = manager.uploadSignatureInfo.getVid();
            publishResult.mid = manager.uploadSignatureInfo.getMid();
            publishResult.smid = manager.uploadSignatureInfo.getSmid();
            if (manager.cancelFlag) {
                publishResult.retCode = 51001;
            }
            if (manager.publishListener != null) {
                // The error outcome reaches the client through onPublishSuccess, with the failure
                // codes carried inside the result.
                manager.publishListener.onPublishSuccess(publishResult);
            }
            manager.reporter.getReportListener().putString(15, publishResult.videoId);
            long costTime = SystemClock.elapsedRealtime() - manager.publishStartTime;
            manager.reporter.getReportListener().putInt(15, publishResult.retCode);
            manager.reporter.getReportListener().putInt(17, publishResult.retCode);
            manager.reporter.getReportListener().putInt(18, publishResult.sdkCode);
            String descMsg = UploadErrors.getErrorMessage(publishCode);
            manager.reporter.getReportListener().putString(27, descMsg);
            // Both protocol fields get the configured protocol, since an error has no result
            // protocol to consult.
            manager.reporter.getReportListener().putString(28, manager.protocolName(manager.quicConfig.quicEnabled));
            manager.reporter.getReportListener().putString(29, manager.protocolName(manager.quicConfig.quicEnabled));
            manager.reporter.getReportListener().putLong(19, costTime);
            manager.reporter.getReportListener().putLong(20, publishResult.videoSize);
            // Key 26 records which id was reported: 1 when a vid is present, 2 for a nonzero mid;
            // with neither, keys 14 and 26 stay unset.
            if (!TextUtils.isEmpty(publishResult.vid)) {
                manager.reporter.getReportListener().putString(14, publishResult.vid);
                manager.reporter.getReportListener().putInt(26, 1);
            } else if (publishResult.mid != 0) {
                manager.reporter.getReportListener().putString(14, publishResult.mid + "");
                manager.reporter.getReportListener().putInt(26, 2);
            }
            try {
                // The bound check keeps get(sdkIndex) inside the service list.
                if (manager.sdkIndex < manager.uploadSignatureInfo.getServices().size()) {
                    if (manager.currentSdk instanceof AwsVideoUploader) {
                        String token = manager.uploadSignatureInfo.getServices().get(manager.sdkIndex).getToken();
                        if (!TextUtils.isEmpty(token)) {
                            // The scheme depends on whether the token text contains https anywhere
                            // and is joined to the URI host, so only scheme and host are reported,
                            // without path or query.
                            String scheme = token.indexOf("https") > -1 ? "https://" : "http://";
                            URI uri = new URI(token);
                            String domain = scheme + uri.getHost();
                            manager.reporter.getReportListener().putString(22, domain);
                        }
                    } else {
                        // Non-AWS workers report the QUIC upload domain from quicConfig when QUIC
                        // is on, otherwise the service's own upload domain.
                        String domain = manager.quicConfig.quicEnabled ?
                                manager.quicConfig.uploadDomain :
                                manager.uploadSignatureInfo.getServices().get(manager.sdkIndex).getUploaddomain();
                        manager.reporter.getReportListener().putString(22, domain);
                    }
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // A cancelled upload is sent as a cancel report instead of a publish report.
            if (manager.cancelFlag) {
                manager.reporter.reportCancel();
            } else {
                manager.reporter.reportPublish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Outside the try, so the tracker is deactivated even when the reporting above throws.
        AnalyticsTracker.getInstance().setActive(false);
    }

    @Override
    public void onPublishSuccess(PublishResult result) {
        // Delegates to PublishCallbackHelper; none of the reporting or failover in onPublishFailed
        // runs for this callback.
        PublishCallbackHelper.notifyPublishResult(this, result);
    }

    @Override
    public void onPublishCancel(PublishResult result) {
        if (manager.publishListener != null) {
            manager.publishListener.onPublishCancel(result);
        }
        Logger2.info("UploadVideoSDKManager", "onPublicFailureCloud serviceid:" + result.serverId);
    }

    /**
     * Handles every terminal worker result, not only failures: retCode 0 takes the success path
     * below, and any other value enters failover.
     */
    @Override
    public void onPublishFailed(PublishResult result) {
        Logger2.info("UploadVideoSDKManager", "onPublishComplete \n"
                + "retCode:" + result.retCode + "\n"
                + "sdkCode:" + result.sdkCode + "\n"
                + "serverId:" + result.serverId + "\n"
                + "descMsg:" + result.descMsg + "\n"
                + "videoURL:" + result.videoUrl + "\n"
                + "coverURL:" + result.coverUrl + "\n"
                + "videoId:" + result.videoId + "\n"
                + "vid:" + result.vid + "\n"
                + "protocol:" + result.protocol + "\n"
                + "mid:" + result.mid);

        // Type is taken from the worker's own result before vid is overwritten. A non-empty vid
        // gives VIDEO; a mid other than -1 or a non-empty smid gives AUDIO; otherwise it stays
        // empty. It is used only for a fresh signature request.
        String type = "";
        if (result.vid != null && result.vid.length() > 0) {
            type = "VIDEO";
        } else if (result.mid != -1) {
            type = "AUDIO";
        } else if (result.smid != null && result.smid.length() > 0) {
            type = "AUDIO";
        }

        if (manager.uploadSignatureInfo != null) {
            // The signature's vid replaces whatever vid the worker returned.
            result.vid = manager.uploadSignatureInfo.getVid();

            // Only when mid is still -1 and smid is an empty string is mid parsed from the
            // signature's smid; a non-numeric smid is logged and leaves mid at -1.
            if (result.mid == -1 && result.smid != null
                    && TextUtils.equals(result.smid, "")) {
                try {
                    result.mid = Long.parseLong(manager.uploadSignatureInfo.getSmid());
                } catch (NumberFormatException e) {
                    Logger2.error("UploadVideoSDKManager",
                            "onPublishComplete mid e:" + e.toString());
                }
            }
        }
        // breakNotify was copied from the chosen service when selectFirstSdk picked it.
        manager.reporter.getReportListener().putBoolean(1, manager.breakNotify);
        manager.reporter.getReportListener().putString(15, result.videoId);
        long costTime = SystemClock.elapsedRealtime() - manager.publishStartTime;
        manager.reporter.getReportListener().putInt(15, result.retCode);
        manager.reporter.getReportListener().putInt(17, result.retCode);
        manager.reporter.getReportListener().putInt(18, result.sdkCode);
        String errorMessage = result.descMsg == null ? "" : result.descMsg;
        manager.reporter.getReportListener().putString(27, errorMessage);
        manager.reporter.getReportListener().putString(28,
                manager.protocolName(manager.quicConfig.quicEnabled));
        // Key 29 reports the protocol actually used: QUIC when the result says so, or the
        // configured setting when the result has no protocol. Key 28 above always reports the
        // configured setting.
        boolean isQuic = (result.protocol == Protocol.QUIC)
                || (result.protocol == null && manager.quicConfig.quicEnabled);
        manager.reporter.getReportListener().putString(29,
                manager.protocolName(isQuic));
        manager.reporter.getReportListener().putLong(19, costTime);

        manager.reporter.getReportListener().putInt(25, manager.uploadSource);

        // Size is read from the local file at videoPath when it exists; otherwise the worker's
        // value is kept.
        File uploadFile = new File(manager.videoPath);
        if (uploadFile.exists() && uploadFile.isFile()) {
            result.videoSize = uploadFile.length();
        }
        manager.reporter.getReportListener().putLong(20, result.videoSize);

        if (!TextUtils.isEmpty(result.vid)) {
            manager.reporter.getReportListener().putString(14, result.vid);
            manager.reporter.getReportListener().putInt(26, 1);
        } else if (result.mid != 0) {
            manager.reporter.getReportListener().putString(14, result.mid + "");
            manager.reporter.getReportListener().putInt(26, 2);
        }
        // Speed history is fed only by successful uploads, from the byte size and the elapsed
        // milliseconds.
        if (result.retCode == 0) {
            UploadSpeedUtils.updateSpeed(result.videoSize, costTime);
        }

        try {
            // Unlike onError, this checks uploadSignatureInfo for null before indexing its
            // services.
            if (manager.uploadSignatureInfo != null
                    && manager.sdkIndex < manager.uploadSignatureInfo.getServices().size()) {
                if (manager.currentSdk instanceof AwsVideoUploader) {
                    String token = manager.uploadSignatureInfo.getServices().get(manager.sdkIndex).getToken();
                    if (!TextUtils.isEmpty(token)) {
                        String scheme = token.indexOf("https") > -1 ? "https://" : "http://";
                        URI uri = new URI(token);
                        String domain = scheme + uri.getHost();
                        manager.reporter.getReportListener().putString(22, domain);
                    }
                } else {
                    String domain = manager.quicConfig.quicEnabled ?
                            manager.quicConfig.uploadDomain :
                            manager.uploadSignatureInfo.getServices().get(manager.sdkIndex).getUploaddomain();
                    manager.reporter.getReportListener().putString(22, domain);
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (manager.cancelFlag) {
            manager.reporter.reportCancel();
        } else {
            manager.reporter.reportPublish();
        }

        // Result code 1014 turns off failover, so the failure branch below ends without switching
        // service or notifying the client.
        if (result.retCode == 1014) {
            Logger2.info("UploadVideoSDKManager", "  文件不存在，不用切换到下一个sdk ");
            manager.userNextSdk = false;
        }

        if (result.retCode == 0) {
            result.uploadTime = costTime;
            // publishDone limits the success notification to once per start, since each start
            // resets it. The client gets onPublishFailed and then onPublishSuccess with the same
            // result.
            if (manager.publishListener != null && !manager.publishDone) {
                manager.publishListener.onPublishFailed(result);
                manager.publishListener.onPublishSuccess(result);
            }
            manager.publishDone = true;
        } else {
            Logger2.warn("UploadVideoSDKManager", "upload failed! isUserNextSDK:" + manager.userNextSdk + "cancelFlag:" + manager.cancelFlag);
            // Failed attempts carry no upload time.
            result.uploadTime = 0;
            if (manager.cancelFlag) {
                result.retCode = 51001;
            }
            if (manager.userNextSdk) {
                // When the signature token is no longer valid, a new signature is requested as an
                // executor task, and failover continues in onSignatureFetched with this same
                // result.
                if (!FileMd5Util.isTokenValid(manager.uploadSignatureInfo)) {
                    Logger2.info("UploadVideoSDKManager", "upload failed, need switch cdn, but token expired!");
                    manager.preUploadAsync(
                            UploadApi.getPreUploadUrl(),
                            UploadRequests.buildReportBody(manager.uploadSource, type),
                            type,
                            new SignatureCallback(this, result));
                } else if (!manager.switchToNextSdk()) {
                    // switchToNextSdk has already run in the condition; false means no further
                    // service produced a worker, so the client gets the final failure as
                    // onPublishFailed and then onPublishSuccess.
                    if (manager.publishListener != null) {
                        manager.publishListener.onPublishFailed(result);
                        manager.publishListener.onPublishSuccess(result);
                    }
                } else {
                    // A true return means a new worker is already uploading, so this attempt is
                    // reported to the client only as cancelled.
                    if (manager.publishListener != null) {
                        manager.publishListener.onPublishCancel(result);
                    }
                }
            }
        }
        AnalyticsTracker.getInstance().setActive(false);
    }

    /**
     * Resumes failover after a fresh signature request. A nonzero code ends the upload with the
     * earlier failed result. Success installs the new signature and services and sets sdkIndex to
     * -1, so switchToNextSdk starts at index 0.
     */
    private void onSignatureFetched(PublishResult result, UploadSignatureInfo uploadSignatureInfo, int code) {
        if (code != 0) {
            if (manager.publishListener != null) {
                manager.publishListener.onPublishFailed(result);
                manager.publishListener.onPublishSuccess(result);
            }
        } else {
            manager.uploadSignatureInfo = uploadSignatureInfo;
            manager.signatureServices = uploadSignatureInfo.getServices();
            manager.sdkIndex = -1;
            // switchToNextSdk cancels the current worker and restarts the upload on the first
            // service of the new list that yields a worker; false means none did.
            boolean success = manager.switchToNextSdk();
            if (!success && manager.publishListener != null) {
                manager.publishListener.onPublishFailed(result);
                manager.publishListener.onPublishSuccess(result);
            }
        }
    }

    /**
     * Hands a fetched signature to the listener's failover step; used by SignatureCallback.
     */
    static void forwardSignatureResult(UploadPublishListener listener, PublishResult result,
                                       UploadSignatureInfo uploadSignatureInfo, int code) {
        listener.onSignatureFetched(result, uploadSignatureInfo, code);
    }

    /**
     * Carries the failed result across the asynchronous signature request so that the final client
     * notification reports it.
     */
    private static class SignatureCallback implements VideoUploadManager.UploadCallback {
        private final UploadPublishListener listener;
        private final PublishResult result;

        public SignatureCallback(UploadPublishListener listener, PublishResult result) {
            this.listener = listener;
            this.result = result;
        }

        @Override
        public void onSignatureReady(UploadSignatureInfo uploadSignatureInfo, int code) {
            listener.onSignatureFetched(result, uploadSignatureInfo, code);
        }

        /**
         * Left empty: the failover here depends only on the signature stage, although preUpload
         * also calls this stage.
         */
        @Override
        public void onUploadResult(PublishResult result) {
        }
    }
}
