/*
 * Holds device, app and locale values; @Keep stops code shrinking from removing or renaming it.
 */
package com.dalveren.sz.library.livechat.model

import androidx.annotation.Keep

@Keep
data class ApplicationInfo(
    val country: String,
    val deviceId: String,
    val osVersion: String,
    val deviceName: String,
    val environment: String,
    val language: String,
    val appVersion: String,
    val brand: String,
    val model: String
)
