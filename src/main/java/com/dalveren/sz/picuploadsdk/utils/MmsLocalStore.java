/*
 * Thin wrapper over one private SharedPreferences file, reached through the app context held by
 * UploadEnvironment. It stores signature info under a separate key for each biz, plus a single
 * speed-map JSON used by UploadSpeedUtils.
 */
package com.dalveren.sz.picuploadsdk.utils;

import android.content.Context;

import upload.core.UploadEnvironment;

public class MmsLocalStore {

    private static final String NAME_SP_MMS_UPLOAD_LOCAL_STORE = "name_sp_mms_upload_local_store";

    /**
     * Returns "" for a missing key when a context exists, but null when there is no context or the
     * read throws, so callers must handle both.
     */
    public static String getLocalString(String key) {
        try {
            if (UploadEnvironment.getAppContext() != null) {
                return UploadEnvironment.getAppContext()
                    .getSharedPreferences(NAME_SP_MMS_UPLOAD_LOCAL_STORE, Context.MODE_PRIVATE)
                    .getString(key, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void putLocalString(String key, String value) {
        // A null value is ignored rather than clearing the key. apply updates the in-memory copy
        // at once and writes to disk in the background.
        if (value == null) {
            return;
        }
        if (UploadEnvironment.getAppContext() != null) {
            try {
                UploadEnvironment.getAppContext()
                    .getSharedPreferences(NAME_SP_MMS_UPLOAD_LOCAL_STORE, Context.MODE_PRIVATE)
                    .edit()
                    .putString(key, value)
                    .apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For example, biz 3 gives key_mms_upload_signature_info_list_video_3, so each biz value has
     * its own entry.
     */
    public static String buildSignatureKey(int biz) {
        return "key_mms_upload_signature_info_list_video_" + biz;
    }

    public static String getSignatureInfo(int biz) {
        return getLocalString(buildSignatureKey(biz));
    }

    public static String getSpeedMapJson() {
        return getLocalString("key_mms_upload_video_speed_map");
    }

    public static void saveSpeedMapJson(String value) {
        putLocalString("key_mms_upload_video_speed_map", value);
    }

    public static void saveSignatureInfo(String value, int biz) {
        putLocalString(buildSignatureKey(biz), value);
    }
}
