/*
 * Keeps the facial settings as a raw JSON element, parsed from activeConfig for mode 3 by the view
 * manager; it is null when absent.
 */
package com.dalveren.react.sdk.view.protocol

import com.google.gson.JsonElement

data class LivenessCheckRequestConfig(
    val facialConfig: JsonElement? = null
)
