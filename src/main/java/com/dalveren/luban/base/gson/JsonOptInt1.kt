package com.dalveren.luban.base.gson

import com.google.gson.m_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Typed to return Boolean despite the Int name; the argument is not read.
 */
internal object JsonOptInt1 : Lambda<Boolean>(1), Function1<m_2, Boolean> {
    override fun invoke(it: m_2) = alarm.permission.I()
}
