/*
 * Reads three A/B experiment values from the host ABTestingModule and caches them in two static
 * maps: abTestValues for the values and abTestGroupIds for group ids. A key is queried only until
 * it has a cached value, so later calls return the stored result without asking the module again.
 * Both accessors are synchronized on the class and return the live shared maps, not copies.
 */
package com.dalveren.sz.picuploadsdk.utils;

import android.text.TextUtils;

import com.dalveren.sdk.modules.app.abtesting.ABTestingModule;

import creator.CreatorProvider;

import java.util.HashMap;

/**  MMS 获取AB实验结果*/
public class ABTestUtils {

    private static final String TAG = "IUABTestUtils";
    /**
     * Every key that has been queried holds either its experiment value or a fallback, so
     * containsKey also serves as the "already fetched" check.
     */
    public static final HashMap<String, String> abTestValues = new HashMap<>();
    public static final HashMap<String, String> abTestGroupIds = new HashMap<>();

    /**
     * 获取AB实验的结果,需要线程同步
     * @return 一个包含所有AB实验用到的 key 和 value 的 map
     */
    public static synchronized HashMap<String, String> getABTestMap() {
        try {
            ABTestingModule abTestingModule = CreatorProvider.getABTestingCreator().getABTestingModule();
            // When the module is null, nothing is cached and the next call tries again, so the
            // returned map may be empty.
            if (abTestingModule == null) {
                MmsLogUtils.logInfo(TAG, "getABTestMap, ABTestingModule is null");
                return abTestValues;
            }
            if (!abTestValues.containsKey("mms_s3_use_okhttp_android")) {
                String value = abTestingModule.getStringValue("mms_s3_use_okhttp_android");
                Long groupId = abTestingModule.getLongValue("mms_s3_use_okhttp_android");
                MmsLogUtils.logInfo(TAG, "mms s3 use okhttp experiment, value:" + value + ", groupId:" + groupId);

                // A value that is null, empty or contains "default" is replaced by the fallback
                // "default_custom_value".
                if (value != null && !TextUtils.isEmpty(value) && !value.contains("default")) {
                    abTestValues.put("mms_s3_use_okhttp_android", value);
                } else {
                    abTestValues.put(
                        "mms_s3_use_okhttp_android", "default_custom_value");
                }

                // A group id that is null or has an intValue of 0 is not recorded.
                if (groupId != null && groupId.intValue() != 0) {
                    abTestGroupIds.put(
                        "mms_s3_use_okhttp_android", groupId.toString());
                }
            }

            if (!abTestValues.containsKey("mms_s3_use_quic_android")) {
                String value = abTestingModule.getStringValue("mms_s3_use_quic_android");
                Long groupId = abTestingModule.getLongValue("mms_s3_use_quic_android");
                MmsLogUtils.logInfo(TAG, "mms s3 use okhttp experiment, value:" + value + ", groupId:" + groupId);
                if (value != null && !TextUtils.isEmpty(value) && !value.contains("default")) {
                    abTestValues.put("mms_s3_use_quic_android", value);
                } else {
                    abTestValues.put(
                        "mms_s3_use_quic_android", "default_custom_value");
                }

                if (groupId != null && groupId.intValue() != 0) {
                    abTestGroupIds.put("mms_s3_use_quic_android", groupId.toString());
                }
            }

            if (!abTestValues.containsKey("mms_can_upload_debug_log_android")) {
                String value = abTestingModule.getStringValue("mms_can_upload_debug_log_android");
                Long groupId =
                    abTestingModule.getLongValue("mms_can_upload_debug_log_android");
                MmsLogUtils.logInfo(TAG, "can upload debug log, value:" + value + ", groupId:" + groupId);
                if (value != null && !TextUtils.isEmpty(value) && !value.contains("default")) {
                    abTestValues.put(
                        "mms_can_upload_debug_log_android",
                        value);
                } else {
                    // The fallback for this experiment differs from the other two: it stores the
                    // key name itself as the value.
                    abTestValues.put(
                        "mms_can_upload_debug_log_android",
                        "mms_can_upload_debug_log_android");
                }

                if (groupId != null && groupId.intValue() != 0) {
                    abTestGroupIds.put("mms_can_upload_debug_log_android", groupId.toString());
                }
            }
        } catch (Exception e) {
            // If an exception is thrown part-way through, the keys already handled stay cached and
            // the rest are queried on the next call.
            MmsLogUtils.logInfo(TAG, "getABTestMap, ABTestingModule crash:" + e);
        }
        return abTestValues;
    }

    /**
     * 返回 abTestGroupIds 列表
     * @return abTest 群组 id 列表
     */
    public static synchronized HashMap<String, String> getABTestGroupIds() {
        // This map is filled only as a side effect of getABTestMap, so calling this first returns
        // an empty map.
        return abTestGroupIds;
    }
}
