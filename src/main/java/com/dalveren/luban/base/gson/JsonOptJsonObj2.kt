package com.dalveren.luban.base.gson

import com.google.gson.JsonObject
import com.google.gson.m_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda mapping an m_2 to the JsonObject returned by n().
 */
internal object JsonOptJsonObj2 : Lambda<JsonObject>(1), Function1<m_2, JsonObject> {
    override fun invoke(it: m_2) = it.n()
}
