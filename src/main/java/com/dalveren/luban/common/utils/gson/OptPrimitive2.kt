package com.dalveren.luban.common.utils.gson

import com.google.gson.JsonElement

/**
 * Returns the argument's isJsonPrimitive result unchanged, with no fallback value.
 */
private object OptPrimitive2: (JsonElement) -> Boolean {
    override fun invoke(it: JsonElement): Boolean {
        return it.isJsonPrimitive
    }
}
