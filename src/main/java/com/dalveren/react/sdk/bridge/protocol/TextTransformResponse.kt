package com.dalveren.react.sdk.bridge.protocol

import serialization.JsonField
import app.navigator.core.JsonBean

/**
 * Transformed result returned together with the frameworkVersion string.
 */
data class TextTransformResponse (

    @field:JsonField("result")
    val result: String,

    @field:JsonField("frameworkVersion")
    val frameworkVersion: String

): JsonBean()
