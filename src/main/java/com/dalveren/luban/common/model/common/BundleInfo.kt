package com.dalveren.luban.common.model.common

import com.google.gson.annotations.SerializedName as c_2

/**
 * This is where the json mapping is going to be defined
* */
data class BundleInfo (
    @c_2("name")
    val name: String,
    @c_2("url")
    val url: String,
    @c_2("md5")
    val md5: String
)
