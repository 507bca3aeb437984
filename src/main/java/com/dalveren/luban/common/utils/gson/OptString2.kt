package com.dalveren.luban.common.utils.gson

import com.google.gson.m_2

/**
 * Returns the argument's u() result unchanged, with no fallback value.
 */
private object OptString2 : (m_2) -> String {
    override fun invoke(it: m_2): String {
        return it.u()
    }
}
