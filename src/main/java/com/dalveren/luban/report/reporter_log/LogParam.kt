package com.dalveren.luban.report.reporter_log

import com.google.gson.annotations.SerializedName as c_2

data class LogParam(
    @c_2("eventUuid")
    private val eventUuid: String,

    @c_2("eventCategory")
    private val eventCategory: String,

    @c_2("buildUuid")
    private val buildUuid: String,

    @c_2("appVersion")
    private val appVersion: String,

    @c_2("osVersion")
    private val osVersion: String,

    @c_2("deviceType")
    private val deviceType: String,

    @c_2("appRegion")
    private val appRegion: String,

    @c_2("deAppId")
    private val deAppId: Int,
)
