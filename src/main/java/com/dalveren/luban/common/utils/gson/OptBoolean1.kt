package com.dalveren.luban.common.utils.gson

import com.google.gson.JsonPrimitive

/**
 * The result is the argument's isBoolean, with no fallback value.
 */
private object OptBoolean1: (JsonPrimitive) -> Boolean {
    override fun invoke(it: JsonPrimitive): Boolean {
        return it.isBoolean
    }
}
