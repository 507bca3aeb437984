package com.dalveren.luban.base.gson

import com.google.gson.m_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda mapping an m_2 to the Boolean from its y().
 */
internal object JsonOptJsonObj1 : Lambda<Boolean>(1), Function1<m_2, Boolean> {
    override fun invoke(it: m_2) = it.y()
}
