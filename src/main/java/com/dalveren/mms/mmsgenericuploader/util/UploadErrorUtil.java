/*
 * Maps upload conditions to identifiers: the storage API version string for a service, numeric
 * error codes from exception text, and codes for cancel reasons.
 */
package com.dalveren.mms.mmsgenericuploader.util;

import android.text.TextUtils;

import com.dalveren.mms.mmsgenericuploader.UploadDef;

public class UploadErrorUtil {

    /**
     * Checks in order. useS3 wins over everything. "shopeeuss" gets "v3" only for images, and its
     * videos fall through to "v2". "wscloud" gets null, which matches UploadResultRecorder
     * accepting wscloud without a version. All other services get "v2".
     */
    public static String getUploadVersion(boolean useS3, String serviceId, UploadDef.MimeType mimeType) {
        String result = null;
        if (useS3) {
            result = "s3";
        } else if (TextUtils.equals(serviceId, "shopeeuss") && mimeType == UploadDef.MimeType.IMAGE) {
            result = "v3";
        } else if (TextUtils.equals(serviceId, "wscloud")) {
            result = null;
        } else {
            result = "v2";
        }
        return result;
    }

    /**
     * Case-insensitive substring match where the first test wins, so a message with both "timeout"
     * and "failed to connect to" yields 91002. Unmatched text yields 99999.
     */
    public static int getErrorCode(String error) {
        int errorcode = 99999;
        if (error.toLowerCase().contains("unable to resolve host")) {
            errorcode = 91001;
        } else if (error.toLowerCase().contains("timeout")) {
            errorcode = 91002;

        } else if (error.toLowerCase().contains("failed to connect to")) {
            errorcode = 91003;
        }
        return errorcode;
    }

    public static String getNullValueA() {
        return null;
    }

    public static String getNullValueB() {
        return null;
    }


    public static String getNullValueC() {
        return null;
    }

    public static String getNullValueD() {
        return null;
    }


    public static String getNullValueF() {
        return null;
    }

    public static long getZeroLong() {
        return 0;
    }

    /**
     * INTERNAL_TIMEOUT_CANCEL maps to 51003, BUSINESS_CANCEL to 51002, and every other reason to
     * 51001.
     */
    public static int getCancelErrorCode(UploadDef.CancelReason cancelReason) {
        int uploadErrorCode = 51001;
        switch (cancelReason) {
            case INTERNAL_TIMEOUT_CANCEL:
                uploadErrorCode = 51003;
                break;
            case BUSINESS_CANCEL:
                uploadErrorCode = 51002;
                break;
            default:
                break;
        }
        return uploadErrorCode;
    }


}
