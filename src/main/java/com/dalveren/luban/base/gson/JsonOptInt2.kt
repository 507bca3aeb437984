package com.dalveren.luban.base.gson

import com.google.gson.JsonPrimitive
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda mapping a JsonPrimitive to the Int from its asInt.
 */
internal object JsonOptInt2 : Lambda<Int>(1), Function1<JsonPrimitive, Int> {
    override fun invoke(it: JsonPrimitive) = it.asInt
}
