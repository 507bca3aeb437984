/*
 * Keeps per-cloud-service upload outcome records, keyed by domain, serviceId and an optional
 * storage API version, and saves them as JSON in a private SharedPreferences file. init must be
 * called once with a Context before anything else. It loads the saved JSON into records; until
 * then records is null, so isRecordAvailable returns false, addUploadResultRecord does nothing and
 * isCloudServiceExist answers false. Every added result rewrites the whole serialized record set.
 * The serializer and deserializer must agree on the format, because the same string is written by
 * one and read back by the other across app launches.
 */
package com.dalveren.mms.mmsgenericuploader.uploader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.model.uploadrecord.UploadRecords;
import com.dalveren.mms.mmsgenericuploader.model.uploadrecord.UploadRecordsDeserializer;
import com.dalveren.mms.mmsgenericuploader.model.uploadrecord.UploadRecordsSerializer;
import com.dalveren.mms.mmsgenericuploader.util.UploadSettingUtils;

import logging.Logger;

/**
 * 作用：通用上传模块的上传结果记录模块，负责上传结果的统计与本地保存。
 *
 * 逻辑说明：
 *         1. 上传结果按 domain-serviceId[-storageApiVersion] 为 key 记录(图片/视频分别记录)。
 *         2. 每次记录结果后更新记录，并保存于本地。
 *         3. 通过 isCloudServiceExist 查询对应云服务的上传记录是否存在异常。
 *
 */
public class UploadResultRecorder {
    private static final String TAG = "UploadResultRecorder";
    /**
     * uploadRecord SP 文件
     **/
    private static final String KEY_MMS_UPLOAD_RECORD = "mms_upload_record";
    /**
     * uploadRecords SP 值的 key
     **/
    private static final String KEY_UPLOAD_RECORD = "mms_upload_record_v1";
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public volatile static UploadResultRecorder instance;
    public Context context;
    public UploadRecords records;

    /**
     * Lazily creates the single shared recorder. The second null check inside the class lock stops
     * two racing threads from each creating one.
     */
    public static UploadResultRecorder getInstance() {
        if (instance == null) {
            synchronized (UploadResultRecorder.class) {
                if (instance == null) {
                    instance = new UploadResultRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化，读取本地缓存的上传记录
     **/
    public void init(Context context) {
        // Only the first call does any work. The application context is kept so the recorder does
        // not hold on to an Activity, and later calls return early even when given a different
        // Context.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        } else {
            return;
        }
        String cacheStr = this.context.getSharedPreferences(KEY_MMS_UPLOAD_RECORD, Context.MODE_PRIVATE).getString(KEY_UPLOAD_RECORD, "");
        Logger.getInstance().log("debug", "MMSGU_UploadResultRecorder", TAG, "init", "cacheStr:" + cacheStr, Thread.currentThread().getName());
        // An empty string means nothing has been saved yet. A saved string that fails to parse is
        // discarded and replaced by an empty record set rather than failing init.
        if (!TextUtils.isEmpty(cacheStr)) {
            try {
                records = new GsonBuilder()
                        .registerTypeAdapter(UploadRecords.class, new UploadRecordsDeserializer())
                        .create()
                        .fromJson(cacheStr, UploadRecords.class);
            } catch (Exception e) {
                records = new UploadRecords();
                Logger.getInstance().log("debug", "MMSGU_UploadResultRecorder", TAG, "init", "parse e:" + e, Thread.currentThread().getName());
            }
        }
        // Also covers Gson returning null for the stored JSON, so records is never null once init
        // has run.
        if (records == null) {
            records = new UploadRecords();
        }
        Logger.getInstance().log("debug", "MMSGU_UploadResultRecorder", TAG, "init", "mAllUploadRecords:" + records.toString(), Thread.currentThread().getName());
    }

    /**
     * 添加一条上传结果记录
     **/
    public void addUploadResultRecord(int connectResult, String domain, String serviceId, String storageApiVersion
            , int errorCode, UploadDef.MimeType mimeType) {
        // Results are dropped without any write when recording is disabled or the identifiers are
        // incomplete.
        if (!isRecordAvailable(domain, serviceId, storageApiVersion)) {
            return;
        }
        Logger.getInstance().log("debug", "MMSGU_UploadResultRecorder", TAG, "addUploadResultRecord",
                "domain:" + domain + ", serviceId:" + serviceId + ",storageApiVersion=" + storageApiVersion + ",errCode:"
                        + errorCode + ", mimeType;" + mimeType, Thread.currentThread().getName());
        String key = buildRecordKey(domain, serviceId, storageApiVersion);
        // The whole record set is serialized and stored, not just this entry. apply() updates the
        // in-memory preferences at once and writes to disk in the background.
        records.addUploadRecords(connectResult, key, errorCode, mimeType);
        String cacheStr = new GsonBuilder()
                .registerTypeAdapter(UploadRecords.class, new UploadRecordsSerializer())
                .create()
                .toJson(records);
        Logger.getInstance().log("debug", "MMSGU_UploadResultRecorder", TAG, "addUploadResultRecord", "cacheStr:" + cacheStr, Thread.currentThread().getName());
        context.getSharedPreferences(KEY_MMS_UPLOAD_RECORD, Context.MODE_PRIVATE).edit()
                .putString(KEY_UPLOAD_RECORD, cacheStr)
                .apply();
    }

    /**
     * 查询对应云服务的上传记录是否存在异常
     **/
    public boolean isCloudServiceExist(String domain, String serviceId, String storageApiVersion, UploadDef.MimeType mimeType) {
        // Returns false both when no anomaly is recorded and when recording is unavailable, so
        // callers cannot tell these cases apart.
        boolean isRecordExist = isRecordAvailable(domain, serviceId, storageApiVersion);
        if (!isRecordExist) {
            return false;
        }
        String key = buildRecordKey(domain, serviceId, storageApiVersion);
        return records.isCloudServiceExistException(key, mimeType);
    }

    /**
     * Gate shared by add and query. It needs init to have run, a non-empty domain and serviceId,
     * and a storageApiVersion unless serviceId is exactly "wscloud". If any of the three
     * thresholds from UploadSettingUtils is zero or negative, recording is turned off entirely.
     */
    public final boolean isRecordAvailable(String domain, String serviceId, String storageApiVersion) {
        if (records == null || TextUtils.isEmpty(domain) || TextUtils.isEmpty(serviceId)
                || (!serviceId.equals("wscloud") && TextUtils.isEmpty(storageApiVersion))) {
            return false;
        }
        int uploadRecordExpiredDuration = UploadSettingUtils.getUploadRecordExpiredDuration();
        int tolerableContinuousConnectFailCount = UploadSettingUtils.getTolerableContinuousConnectFailCount();
        int tolerableContinuousUploadFailCount = UploadSettingUtils.getTolerableContinuousUploadFailCount();
        if (uploadRecordExpiredDuration <= 0 || tolerableContinuousConnectFailCount <= 0 || tolerableContinuousUploadFailCount <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Joins the parts with "-" and leaves the version off when it is empty. For example, ("a.com",
     * "svc", "v2") gives "a.com-svc-v2", while ("a.com", "wscloud", null) gives "a.com-wscloud".
     */
    public final String buildRecordKey(String domain, String serviceId, String storageApiVersion) {
        String key = domain + "-" + serviceId;
        if (!TextUtils.isEmpty(storageApiVersion)) {
            key += "-" + storageApiVersion;
        }
        return key;
    }
}
