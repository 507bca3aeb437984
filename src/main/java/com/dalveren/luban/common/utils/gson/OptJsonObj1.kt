package com.dalveren.luban.common.utils.gson

import com.google.gson.JsonPrimitive

/**
 * Returns the argument's isJsonObject result unchanged, with no fallback value.
 */
private object OptJsonObj1: (JsonPrimitive) -> Boolean {
    override fun invoke(it: JsonPrimitive): Boolean {
        return it.isJsonObject
    }
}
