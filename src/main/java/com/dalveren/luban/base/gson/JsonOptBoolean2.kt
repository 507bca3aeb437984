package com.dalveren.luban.base.gson

import com.google.gson.m_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda over m_2 yielding Boolean; the argument is not read.
 */
internal object JsonOptBoolean2 : Lambda<Boolean>(1), Function1<m_2, Boolean> {
    override fun invoke(it: m_2) = alarm.permission.B()
}
