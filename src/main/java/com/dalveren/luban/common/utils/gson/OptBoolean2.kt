package com.dalveren.luban.common.utils.gson

import com.google.gson.m_2

/**
 * Ignores its argument; the result comes only from alarm.permission.
 */
private object OptBoolean2: (m_2) -> Boolean {
    override fun invoke(it: m_2): Boolean {
        return alarm.permission.B()
    }
}
