package com.dalveren.luban.common.utils.gson

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Returns the argument's asJsonObject result unchanged, with no fallback value.
 */
private object OptJsonObj2 : (JsonPrimitive) -> JsonObject {
    override fun invoke(it: JsonPrimitive): JsonObject {
        return it.asJsonObject
    }
}
