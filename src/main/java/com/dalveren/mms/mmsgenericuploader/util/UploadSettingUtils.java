/*
 * Holds upload settings for the whole process in static fields and exposes them through getters
 * with fallback defaults. setUploadConfig stores each biz's UploadExtras by biz id, registers any
 * supplied OkHttp client and passes the A/B map to applyUploadAb. That map picks the S3 transport
 * mode and may turn on debug logging. It may also push a QUIC congestion-control algorithm to the
 * domains set by updateApplyCongestionQuicDomains, which must be set first or the algorithm is not
 * applied. updateCloudConfig copies cloud limits into the single cloudUploadConfig instance, and
 * the getters read them back under that object's lock.
 */
package com.dalveren.mms.mmsgenericuploader.util;

import android.text.TextUtils;

import com.dalveren.cronet.entity.CongestionControlItem;
import com.dalveren.cronet.service.CronetOptionsService;
import com.dalveren.mms.mmsgenericuploader.model.cloudconfig.CloudConfig;
import com.dalveren.mms.mmsgenericuploader.okhttp.OkHttpCreator;

import genericupload.UploadExtras;
import logging.Logger;
import com.dalveren.luban.common.spear.SpearRegistry2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class UploadSettingUtils {

    public static boolean ready = false;
    /**
     * Stays -1 until applyUploadAb maps a recognised mms_s3_use_okhttp_android value to a mode
     * from 0 to 6.
     */
    public static int s3Mode = -1;
    /**
     * Keyed by the biz id as a decimal string, so biz 3 is stored under "3". setUploadConfig
     * writes it under the class lock.
     */
    public static HashMap<String, UploadExtras> bizConfigs = new HashMap<>();
    /**
     * Final so that its monitor can serve as the lock for every read and write of its fields;
     * updateCloudConfig copies values into it rather than replacing it.
     */
    public static final CloudConfig.UploadConfig cloudUploadConfig = new CloudConfig.UploadConfig();
    public static String[] applyCongestionQuicDomains;
    /**
     * Becomes true after the first successful setQuicCcAlgorithm call. After that neither kS3C nor
     * kBBR is pushed again, so whichever was applied first stays.
     */
    public static boolean congestionConfigured = false;
    /**
     * Only ever set to true in this class; nothing here resets it.
     */
    public static boolean debugLogEnabled = false;


    /**
     * A null config changes nothing and is only logged. A later call for the same biz replaces the
     * stored extras. The A/B map is applied on every call, so s3Mode reflects the latest
     * recognised value.
     */
    public static synchronized void setUploadConfig(int biz, UploadExtras uploadConfig) {
        if (uploadConfig != null) {
            bizConfigs.put(String.valueOf(biz), uploadConfig);
            if (uploadConfig.okHttpClient != null) {
                OkHttpCreator.getInstance().setOkHttpClient(biz, uploadConfig.okHttpClient);
            }
            applyUploadAb(uploadConfig.uploadAB);
        }
        Logger.getInstance().log("info", "MMSGU_UploadSettingUtils", "UploadSettingUtils", "setUploadConfig", "biz = " + biz + "uploadConfig:" + uploadConfig, Thread.currentThread().getName());
    }

    /**
     * Runs holding the class lock, as does setUploadConfig, which calls it.
     */
    public static synchronized void applyUploadAb(HashMap<String, String> uploadAB) {

        if (uploadAB == null) {
            return;
        }
        try {
            Set<String> keySet = uploadAB.keySet();
            for (String key : keySet) {
                String value = uploadAB.get(key);
                // Empty values and any value containing "default" are skipped, so the current
                // settings stay as they were.
                if (TextUtils.isEmpty(value) || value.contains("default")) {
                    continue;
                }
                // Key matching ignores case, but values must match exactly; an unrecognised value
                // leaves s3Mode unchanged.
                if (key.equalsIgnoreCase("mms_s3_use_okhttp_android")) {
                    if (value.equals("s3_origin")) {
                        s3Mode = 0;
                    } else if (value.equals("s3_okhttp_async_url_client")) {
                        s3Mode = 1;
                    } else if (value.equals("s3_okhttp_async")) {
                        s3Mode = 2;
                    } else if (value.equals("s3_url_http_client_okhttp_async")) {
                        s3Mode = 3;
                    } else if (value.equals("s3_url_http_client")) {
                        s3Mode = 4;
                    } else if (value.equals("s3_okhttp_async_s3c")) {
                        s3Mode = 5;
                        // If the domain list is not set yet, setQuicCcAlgorithm returns false and
                        // the flag stays false. A later call with an s3c or bbr value then tries
                        // again.
                        if (!congestionConfigured) {
                            congestionConfigured = setQuicCcAlgorithm("kS3C");
                        }
                    } else if (value.equals("s3_okhttp_async_bbr")) {
                        s3Mode = 6;
                        if (!congestionConfigured) {
                            congestionConfigured = setQuicCcAlgorithm("kBBR");
                        }
                    }
                }
                if (key.equalsIgnoreCase("mms_can_upload_debug_log_android") && value.equals("true")) {
                    debugLogEnabled = true;
                    Logger.getInstance().log("info", "MMSGU_UploadSettingUtils", "UploadSettingUtils", "setUploadAB", "mms_can_upload_debug_log_android = true", Thread.currentThread().getName());
                }
            }
        } catch (Exception exception) {
            // An exception stops the loop, so keys after the failing one are not applied in this
            // call.
            Logger.getInstance().log("info", "MMSGU_UploadSettingUtils", "UploadSettingUtils", "setUploadAB", "e:" + exception, Thread.currentThread().getName());
        }
    }

    /**
     * Returns true only when the options service is registered and the domain list is non-null and
     * non-empty. In that case it adds one congestion-control item for each non-empty domain.
     */
    public static boolean setQuicCcAlgorithm(String ccType) {
        if (SpearRegistry2.getService(CronetOptionsService.class) != null && applyCongestionQuicDomains != null && applyCongestionQuicDomains.length != 0) {
            for (String quicDomain : applyCongestionQuicDomains) {
                if (!TextUtils.isEmpty(quicDomain)) {
                    SpearRegistry2.getService(CronetOptionsService.class).addCongestionControlItem(new CongestionControlItem(quicDomain, ccType));
                    Logger.getInstance().log("debug", "MMSGU_UploadSettingUtils", "UploadSettingUtils", "setQuicCCAlgorithm", "quicDomain:" + quicDomain + ", ccType = " + ccType, Thread.currentThread().getName());
                }
            }
            return true;
        }
        return false;
    }

    public static boolean isDebugLogEnabled() {
        return debugLogEnabled;
    }

    public static UploadExtras getBizConfig(int biz) {
        return bizConfigs != null ? bizConfigs.get(String.valueOf(biz)) : null;
    }

    public static int getS3Mode() {
        return s3Mode;
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Joins the biz values and the A/B test tag, each followed by ';'.
     */
    public static String getCongestionConfig(int bizModuleId) {
        UploadExtras uploadExtras = getBizConfig(bizModuleId);
        StringBuilder congestionInfo = new StringBuilder();
        // Values come in the iteration order of bizValues, each non-empty one followed by ';',
        // then the A/B tag. For example, values "x" and "y" with tag "t" give "x;y;t;", and an
        // unknown biz with no tag gives "".
        if (uploadExtras != null && uploadExtras.bizValues != null) {
            Iterator<String> iterator = uploadExtras.bizValues.values().iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                if (!TextUtils.isEmpty(item)) {
                    congestionInfo.append(item).append(";");
                }
            }
        }
        if (!TextUtils.isEmpty(getAbTest())) {
            congestionInfo.append(getAbTest()).append(";");
        }
        return congestionInfo.toString();
    }

    public static String getAbTest() {
        // Read under the cloudUploadConfig lock so that it sees the value written by
        // updateCloudConfig.
        synchronized (cloudUploadConfig) {
            return cloudUploadConfig.abTest;
        }
    }

    /**
     * 获取Biz设定的数据
     */
    public static String getBizValue(int bizModuleId, String key) {
        // Returns null for an empty key, an unknown biz, or a biz without bizValues.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        UploadExtras uploadExtras = getBizConfig(bizModuleId);
        if (uploadExtras != null && uploadExtras.bizValues != null) {
            return uploadExtras.bizValues.get(key);
        }
        return null;
    }

    /**
     * Must be called before an A/B value that needs QUIC congestion control is applied. The array
     * reference is stored as passed and read later by setQuicCcAlgorithm.
     */
    public static void updateApplyCongestionQuicDomains(String[] applyCongestionQuicDomainList) {
        Logger.getInstance().log("debug", "MMSGU_UploadSettingUtils", "UploadSettingUtils", "updateApplyCongestionQuicDomains",
                "applyCongestionQuicDomainList:" + Arrays.toString(applyCongestionQuicDomainList), Thread.currentThread().getName());
        applyCongestionQuicDomains = applyCongestionQuicDomainList;
    }

    public static void updateCloudConfig(CloudConfig.UploadConfig uploadConfig) {
        // A null argument is ignored. Every field is copied as is, zeros included, so a zero or
        // negative value makes the matching getter fall back to its default.
        synchronized (cloudUploadConfig) {
            if (uploadConfig != null) {
                cloudUploadConfig.signalingRetryCount = uploadConfig.signalingRetryCount;
                cloudUploadConfig.signalingConnectTimeout = uploadConfig.signalingConnectTimeout;
                cloudUploadConfig.signalingRWTimeout = uploadConfig.signalingRWTimeout;
                cloudUploadConfig.uploadRetryCount = uploadConfig.uploadRetryCount;
                cloudUploadConfig.uploadConnectTimeout = uploadConfig.uploadConnectTimeout;
                cloudUploadConfig.uploadRWTimeout = uploadConfig.uploadRWTimeout;
                cloudUploadConfig.uploadTimeoutOfEachMB = uploadConfig.uploadTimeoutOfEachMB;
                cloudUploadConfig.uploadRecordExpiredDuration = uploadConfig.uploadRecordExpiredDuration;
                cloudUploadConfig.tolerableContinuousConnectFailCount = uploadConfig.tolerableContinuousConnectFailCount;
                cloudUploadConfig.tolerableContinuousUploadFailCount = uploadConfig.tolerableContinuousUploadFailCount;
                cloudUploadConfig.abTest = uploadConfig.abTest;
                Logger.getInstance().log("debug", "MMSGU_UploadSettingUtils", "UploadSettingUtils", "updateCloudConfig", "uploadConfig:" + uploadConfig, Thread.currentThread().getName());
            }
        }
    }

    public static int getUploadRetryCount() {
        synchronized (cloudUploadConfig) {
            // Each getter treats zero or negative as unset. Here the fallback is 2, so a stored 0
            // returns 2 and a stored 5 returns 5.
            return cloudUploadConfig.uploadRetryCount > 0 ? cloudUploadConfig.uploadRetryCount : 2;
        }
    }

    public static long getSignalingConnectTimeout() {
        synchronized (cloudUploadConfig) {
            return cloudUploadConfig.signalingConnectTimeout > 0 ? cloudUploadConfig.signalingConnectTimeout : 30_000;
        }
    }

    public static long getSignalingRWTimeout() {
        synchronized (cloudUploadConfig) {
            return cloudUploadConfig.signalingRWTimeout > 0 ? cloudUploadConfig.signalingRWTimeout : 30_000;
        }
    }

    public static int getSignalingRetryCount() {
        synchronized (cloudUploadConfig) {
            // Signaling falls back to 1 retry, fewer than the upload fallback of 2.
            return cloudUploadConfig.signalingRetryCount > 0 ? cloudUploadConfig.signalingRetryCount : 1;
        }
    }

    public static int getUploadConnectTimeout() {
        synchronized (cloudUploadConfig) {
            return cloudUploadConfig.uploadConnectTimeout > 0 ? cloudUploadConfig.uploadConnectTimeout : 30_000;
        }
    }

    public static int getUploadRWTimeout() {
        synchronized (cloudUploadConfig) {
            // The read/write fallback is 60_000, twice the 30_000 used for the connect timeouts.
            return cloudUploadConfig.uploadRWTimeout > 0 ? cloudUploadConfig.uploadRWTimeout : 60_000;
        }
    }

    public static int getUploadRecordExpiredDuration() {
        synchronized (cloudUploadConfig) {
            // This getter and the ones below return -1 instead of a default when the stored value
            // is not positive.
            return cloudUploadConfig.uploadRecordExpiredDuration > 0 ? cloudUploadConfig.uploadRecordExpiredDuration : -1;
        }
    }

    public static int getTolerableContinuousConnectFailCount() {
        synchronized (cloudUploadConfig) {
            return cloudUploadConfig.tolerableContinuousConnectFailCount > 0 ? cloudUploadConfig.tolerableContinuousConnectFailCount : -1;
        }
    }

    public static int getTolerableContinuousUploadFailCount() {
        synchronized (cloudUploadConfig) {
            return cloudUploadConfig.tolerableContinuousUploadFailCount > 0 ? cloudUploadConfig.tolerableContinuousUploadFailCount : -1;
        }
    }

    public static int getUploadTimeoutOfEachMB() {
        synchronized (cloudUploadConfig) {
            return cloudUploadConfig.uploadTimeoutOfEachMB > 0 ? cloudUploadConfig.uploadTimeoutOfEachMB : -1;
        }
    }

}
