package com.dalveren.luban.common.utils.gson

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

/**
 * Returns the argument's asJsonPrimitive result unchanged, with no fallback value.
 */
private object OptPrimitive3: (JsonElement) -> JsonPrimitive {
    override fun invoke(it: JsonElement): JsonPrimitive {
        return it.asJsonPrimitive
    }
}
