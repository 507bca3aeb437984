package com.dalveren.luban.base.gson

import com.google.gson.m_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda mapping an m_2 to the Long from its q().
 */
internal object JsonOptLong2 : Lambda<Long>(1), Function1<m_2, Long> {
    override fun invoke(it: m_2) = it.q()
}
