package com.dalveren.luban.base.gson

import com.google.gson.JsonPrimitive
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda mapping a JsonPrimitive to the Long from its asLong.
 */
internal object JsonOptLong2 : Lambda<Long>(1), Function1<JsonPrimitive, Long> {
    override fun invoke(it: JsonPrimitive) = it.asLong
}
