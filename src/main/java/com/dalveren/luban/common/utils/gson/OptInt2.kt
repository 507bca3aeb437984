package com.dalveren.luban.common.utils.gson

import com.google.gson.JsonPrimitive

/**
 * Returns the value from the argument's asInt unchanged, with no fallback.
 */
private object OptInt2: (JsonPrimitive) -> Int {
    override fun invoke(it: JsonPrimitive): Int {
        return it.asInt
    }
}
