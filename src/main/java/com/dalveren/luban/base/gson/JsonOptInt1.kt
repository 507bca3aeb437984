package com.dalveren.luban.base.gson

import com.google.gson.JsonPrimitive
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Typed to return Boolean despite the Int name: the check isNumber.
 */
internal object JsonOptInt1 : Lambda<Boolean>(1), Function1<JsonPrimitive, Boolean> {
    override fun invoke(it: JsonPrimitive) = it.isNumber
}
