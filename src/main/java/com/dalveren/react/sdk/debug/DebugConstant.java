/*
 * Names used by the debug tooling for a storage path, a preference key and an app version key.
 */
package com.dalveren.react.sdk.debug;

public class DebugConstant {
    public static final String STORAGE_PATH = "debug_rn";
    public static final String REACT_DEBUG_PREFENCE_KEY = "react_debug_prefence_key";

    public static final String KEY_APP_VERSION = "debug_key_app_version";
}
