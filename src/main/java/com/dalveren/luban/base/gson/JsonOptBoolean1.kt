package com.dalveren.luban.base.gson

import com.google.gson.JsonPrimitive
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda over JsonPrimitive yielding Boolean, its isBoolean.
 */
internal object JsonOptBoolean1 : Lambda<Boolean>(1), Function1<JsonPrimitive, Boolean> {
    override fun invoke(it: JsonPrimitive) = it.isBoolean
}
