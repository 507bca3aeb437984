package com.dalveren.luban.base.gson

import com.google.gson.m_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda mapping an m_2 to the Int from its f().
 */
internal object JsonOptInt2 : Lambda<Int>(1), Function1<m_2, Int> {
    override fun invoke(it: m_2) = it.f()
}
