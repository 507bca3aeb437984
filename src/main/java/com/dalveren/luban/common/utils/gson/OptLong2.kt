package com.dalveren.luban.common.utils.gson

import com.google.gson.JsonPrimitive

/**
 * Returns the argument's asLong result unchanged, with no fallback value.
 */
private object OptLong2: (JsonPrimitive) -> Long {
    override fun invoke(it: JsonPrimitive): Long {
        return it.asLong
    }
}
