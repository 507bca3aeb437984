/*
 * Pairs an integer mode with a Gson JSON object that holds its configuration.
 */
package com.dalveren.react.sdk.view.protocol

import com.google.gson.JsonObject

data class MultiFunCameraRequest(val mode: Int, val config: JsonObject)
