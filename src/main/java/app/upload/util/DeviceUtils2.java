/*
 * Caches experiment values and group ids for a fixed set of upload experiment keys, and reports
 * basic device facts. fetchAbTestMap fills the two static maps from the A/B testing module, once
 * per key. getAbTestForReport then reads group ids from the same map, so it returns an empty
 * string until a fetch has stored them. The methods that touch the maps are synchronized on the
 * class, so they run one at a time.
 */
package app.upload.util;

import android.os.Build;
import android.text.TextUtils;

import com.dalveren.sdk.modules.app.abtesting.ABTestingModule;
import com.dalveren.sz.picuploadsdk.utils.MmsLogUtils;

import java.util.HashMap;

import creator.CreatorProvider;

public class DeviceUtils2 {
    /**
     * Maps each experiment key to its value. Once a key is present it counts as fetched and is
     * never queried again.
     */
    public static final HashMap<String, String> abTestValues = new HashMap<>();
    /**
     * Maps each experiment key to its group id as a decimal string. An entry is stored only when
     * the module returned a non-null, non-zero id.
     */
    public static final HashMap<String, String> abTestGroupIds = new HashMap<>();

    public static synchronized HashMap<String, String> getAbTestGroupIds() {
        return abTestGroupIds;
    }

    /**
     * Joins the okhttp group id and then the quic group id with ';'. For example, ids 12 and 34
     * give "12;34", only quic gives "34", and neither gives an empty string.
     */
    public static synchronized String getAbTestForReport() {
        String abTest = "";
        String mmsUseOkHttpGuid = "mms_s3_use_okhttp_android";
        String useQuicGuid = "mms_s3_use_quic_android";
        if (abTestGroupIds.containsKey(mmsUseOkHttpGuid)) {
            String value = abTestGroupIds.get(mmsUseOkHttpGuid);
            if (!TextUtils.isEmpty(abTest)) abTest = abTest + ";";
            abTest = abTest + value;
        }

        if (abTestGroupIds.containsKey(useQuicGuid)) {
            String value = abTestGroupIds.get(useQuicGuid);
            if (!TextUtils.isEmpty(abTest)) abTest = abTest + ";";
            abTest = abTest + value;
        }
        MmsLogUtils.logInfo("VUABTestUtils", "getABTestForReport:" + abTest);
        return abTest;
    }

    public static synchronized HashMap<String, String> fetchAbTestMap() {
        try {
            ABTestingModule abTesting = CreatorProvider.getABTestingCreator().getABTestingModule();
            // Returning here leaves both maps unchanged, so a later call tries again once the
            // module exists.
            if (abTesting == null) {
                MmsLogUtils.logInfo("VUABTestUtils", "getABTestMap, ABTestingModule is null");
                return abTestValues;
            }

            String mmsUseOkHttpGuid = "mms_s3_use_okhttp_android";
            if (!abTestValues.containsKey(mmsUseOkHttpGuid)) {
                String value = abTesting.getStringValue(mmsUseOkHttpGuid);
                Long longValue = abTesting.getLongValue(mmsUseOkHttpGuid);
                MmsLogUtils.logInfo("VUABTestUtils", "mms s3 use okhttp experiment, value:" + value + ", groupId:" + longValue);
                // An empty value, or one containing "default" anywhere, is replaced by a fallback,
                // so the key is cached either way.
                if (value != null && !TextUtils.isEmpty(value) && !value.contains("default")) {
                    abTestValues.put(mmsUseOkHttpGuid, value);
                } else {
                    value = "default_custom_value";
                    abTestValues.put(mmsUseOkHttpGuid, value);
                }

                if (longValue != null && longValue.intValue() != 0)
                    abTestGroupIds.put(mmsUseOkHttpGuid, longValue.toString());
            }

            String debugLogGuid = "mms_can_upload_debug_log_android";
            if (!abTestValues.containsKey(debugLogGuid)) {
                String value = abTesting.getStringValue(debugLogGuid);
                Long longValue = abTesting.getLongValue(debugLogGuid);
                MmsLogUtils.logInfo("VUABTestUtils", "can upload debug log, value:" + value + ", groupId:" + longValue);
                if (value != null && !TextUtils.isEmpty(value) && !value.contains("default")) {
                    abTestValues.put(debugLogGuid, value);
                } else {
                    // Unlike the other two keys, this key's fallback value is the key string
                    // itself.
                    value = debugLogGuid;
                    abTestValues.put(debugLogGuid, value);
                }

                if (longValue != null && longValue.intValue() != 0)
                    abTestGroupIds.put(debugLogGuid, longValue.toString());
            }

            String useQuicGuid = "mms_s3_use_quic_android";
            if (!abTestValues.containsKey(useQuicGuid)) {
                String value = abTesting.getStringValue(useQuicGuid);
                Long longValue = abTesting.getLongValue(useQuicGuid);
                MmsLogUtils.logInfo("VUABTestUtils", "mms s3 use okhttp experiment, value:" + value + ", groupId:" + longValue);
                if (value != null && !TextUtils.isEmpty(value) && !value.contains("default")) {
                    abTestValues.put(useQuicGuid, value);
                } else {
                    value = "default_custom_value";
                    abTestValues.put(useQuicGuid, value);
                }

                if (longValue != null && longValue.intValue() != 0)
                    abTestGroupIds.put(useQuicGuid, longValue.toString());
            }
        } catch (Exception e) {
            // An exception skips the remaining keys. Keys filled before it stay cached, and the
            // partial map is returned.
            MmsLogUtils.logInfo("VUABTestUtils", "getABTestMap, e:" + e);
        }

        return abTestValues;
    }

    /**
     * Device facts sent with each upload: brand, model and Android SDK level.
     */
    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }

    /**
     * One line naming the device, e.g. "google Pixel 4, Android 29".
     */
    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL + ", Android " + Build.VERSION.SDK_INT;
    }
}
