package com.dalveren.luban.base.gson

import com.google.gson.m_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda mapping an m_2 to the String from its u().
 */
internal object JsonOptString2 : Lambda<String>(1), Function1<m_2, String> {
    override fun invoke(it: m_2) = it.u()
}
