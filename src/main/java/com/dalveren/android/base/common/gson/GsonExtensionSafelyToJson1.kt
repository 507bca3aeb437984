/*
 * Function object serializing a JsonElement back to JSON text using the captured Gson's settings.
 */
package com.dalveren.android.base.common.gson

import com.google.gson.Gson
import com.google.gson.JsonElement

internal class GsonExtensionSafelyToJson1(gsonResult: Gson) : (JsonElement) -> String {
    private val gson = gsonResult

    override fun invoke(it: JsonElement) = gson.toJson(it)
}
