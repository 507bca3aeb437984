package com.dalveren.luban.common.utils.gson

import com.google.gson.JsonPrimitive

/**
 * The result is the argument's isString, with no fallback value.
 */
private object OptString1: (JsonPrimitive) -> Boolean {
    override fun invoke(it: JsonPrimitive): Boolean {
        return it.isString
    }
}
