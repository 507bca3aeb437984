package com.dalveren.luban.common.utils.gson

import com.google.gson.JsonPrimitive

/**
 * Returns the argument's asString result unchanged, with no fallback value.
 */
private object OptString2 : (JsonPrimitive) -> String {
    override fun invoke(it: JsonPrimitive): String {
        return it.asString
    }
}
