/*
 * Holds a plugin manifest that Gson fills from JSON, mapping the pages, pluginId, pluginName and
 * version keys onto fields. The class has no setters, so the values are read only through the
 * getters.
 */
package com.dalveren.react.sdk.packagemanager.app;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AppManifest {
    @SerializedName("pages")
    private List<String> pages;
    @SerializedName("pluginId")
    private String pluginId;
    @SerializedName("pluginName")
    private String pluginName;
    @SerializedName("version")
    private int version;

    public List<String> getPages() {
        return pages;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getPluginName() {
        return pluginName;
    }

    public int getVersion() {
        return version;
    }
}
