package com.dalveren.luban.common.model.common

import qm.c_2

/**
 * This is where the json mapping is going to be defined
 * */
data class PluginInfo(
        @c_2("name")
        val name: String,
        @c_2("url")
        val url: String,
        @c_2("md5")
        val md5: String
)
