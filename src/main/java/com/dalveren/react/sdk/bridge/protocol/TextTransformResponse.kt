/*
 * Carries two strings, result and frameworkVersion, which Gson reads and writes under identically
 * named JSON keys.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName
import app.navigator.core.JsonBean

data class TextTransformResponse (

    @field:SerializedName("result")
    val result: String,

    @field:SerializedName("frameworkVersion")
    val frameworkVersion: String

): JsonBean()
