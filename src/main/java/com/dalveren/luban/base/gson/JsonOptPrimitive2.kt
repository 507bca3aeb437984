package com.dalveren.luban.base.gson

import com.google.gson.JsonElement
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda over JsonElement, yielding the Boolean from its isJsonPrimitive.
 */
internal object JsonOptPrimitive2 : Lambda<Boolean>(1), Function1<JsonElement, Boolean> {
    override fun invoke(it: JsonElement) = it.isJsonPrimitive
}
