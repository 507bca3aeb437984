package com.dalveren.luban.base.gson

import com.google.gson.i_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda over i_2, yielding the Boolean from its z().
 */
internal object JsonOptPrimitive2 : Lambda<Boolean>(1), Function1<i_2, Boolean> {
    override fun invoke(it: i_2) = it.z()
}
