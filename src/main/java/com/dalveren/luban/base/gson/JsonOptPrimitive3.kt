package com.dalveren.luban.base.gson

import com.google.gson.i_2
import com.google.gson.m_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Converts an i_2 into the m_2 returned by its p().
 */
internal object JsonOptPrimitive3 : Lambda<m_2>(1), Function1<i_2, m_2> {
    override fun invoke(it: i_2) = it.p()
}
