/*
 * Global mutable settings for the HTTP layer: three timeouts, a fixed map from error keys to
 * numeric codes filled in the static block, and a replaceable map of custom codes. Every field is
 * public, static and unsynchronized, so any change is seen by every later reader.
 */
package com.pellavio.cloudservicev2.common;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodes {

    public static int connectTimeout = 45;
    public static int writeTimeout = 45;
    public static int readTimeout = 45;

    public static Map<String, Integer> errorCodes = new HashMap<>();

    public static Map<String, Integer> customErrorCodes = new HashMap<>();

    static {
        errorCodes.put("error_network", 1007);
        errorCodes.put("error_defined_message", 1000);
        errorCodes.put("error_force_logout", 1013);
        errorCodes.put("error_access_token", 1005);
        errorCodes.put("error_version_too_low", 1006);
        errorCodes.put("error_params", 1003);
        errorCodes.put("error_header", 1002);
        errorCodes.put("error_forbidden", 1004);
        errorCodes.put("error_auth", 1012);
        errorCodes.put("force_migrate", 529);
        errorCodes.put("force_update_app", 530);
        errorCodes.put("error_app", 996);
        errorCodes.put("error_app_key", 997);
        errorCodes.put("error_signature", 998);

    }

    /**
     * Replaces the whole map reference rather than merging entries, and a null argument is stored
     * as given.
     */
    public static void setCustomErrorCodes(Map<String, Integer> customErrorCodes) {
        ErrorCodes.customErrorCodes = customErrorCodes;
    }
}
