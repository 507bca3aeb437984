package com.dalveren.luban.common.model.common

import com.google.gson.annotations.SerializedName as c_2

/**
 * This is where the json mapping is going to be defined
 * */
data class ReactManifestInfo(
    @c_2("bundleInfos")
    val bundleInfos: List<BundleInfo>,
    @c_2("pluginInfos")
    val pluginInfos: List<PluginInfo>
)
