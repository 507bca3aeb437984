/*
 * Hot update settings: an enable flag, a manifest URL and extra parameters.
 */
package com.dalveren.react.sdk.config;

import java.util.HashMap;

public interface HotUpdateConfig {
    boolean isEnableHotUpdate();

    String getManifestUrl();

    HashMap<String, Object> getUpdateExtraParams();
}
