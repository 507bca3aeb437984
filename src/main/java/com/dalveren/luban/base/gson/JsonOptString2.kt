package com.dalveren.luban.base.gson

import com.google.gson.JsonPrimitive
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda mapping a JsonPrimitive to the String from its asString.
 */
internal object JsonOptString2 : Lambda<String>(1), Function1<JsonPrimitive, String> {
    override fun invoke(it: JsonPrimitive) = it.asString
}
