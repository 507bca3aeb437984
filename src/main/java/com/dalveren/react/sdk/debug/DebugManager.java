/*
 * Enum singleton that stores one debug host per page name in MMKV, under the fixed prefix followed
 * by the page name. Removal writes an empty string instead of deleting the entry.
 */
package com.dalveren.react.sdk.debug;

import com.dalveren.react.sdk.util.MMKVHelper;

public enum DebugManager {
    INSTANCE;

    private static final String KEY_DEBUG_HOST = "key_debug_host";

    public void saveIP(String pageName, String ip) {
        MMKVHelper.encode(KEY_DEBUG_HOST + pageName, ip);
    }

    public void removeIp(String pageName) {
        MMKVHelper.encode(KEY_DEBUG_HOST + pageName, "");
    }

    public String getIP(String pageName) {
        return MMKVHelper.decodeString(KEY_DEBUG_HOST + pageName);
    }
}
