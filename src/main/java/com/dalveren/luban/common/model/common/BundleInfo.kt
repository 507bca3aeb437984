package com.dalveren.luban.common.model.common

import com.google.gson.annotations.SerializedName

/**
 * This is where the json mapping is going to be defined
* */
data class BundleInfo (
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("md5")
    val md5: String
)
