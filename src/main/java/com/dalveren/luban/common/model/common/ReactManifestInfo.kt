package com.dalveren.luban.common.model.common

import com.google.gson.annotations.SerializedName

/**
 * This is where the json mapping is going to be defined
 * */
data class ReactManifestInfo(
    @SerializedName("bundleInfos")
    val bundleInfos: List<BundleInfo>,
    @SerializedName("pluginInfos")
    val pluginInfos: List<PluginInfo>
)
