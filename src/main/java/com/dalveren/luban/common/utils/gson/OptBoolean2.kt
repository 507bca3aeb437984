package com.dalveren.luban.common.utils.gson

import com.google.gson.JsonPrimitive

/**
 * The result is the argument's asBoolean, with no fallback value.
 */
private object OptBoolean2: (JsonPrimitive) -> Boolean {
    override fun invoke(it: JsonPrimitive): Boolean {
        return it.asBoolean
    }
}
