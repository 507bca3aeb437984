/*
 * Pairs a Gson JsonObject payload with a target type string for impression tracking.
 */
package com.dalveren.sdk.modules.chat

import com.google.gson.JsonObject

data class TrackingImpressionData(var data: JsonObject, var targetType: String)
