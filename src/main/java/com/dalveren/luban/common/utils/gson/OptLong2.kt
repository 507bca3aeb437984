package com.dalveren.luban.common.utils.gson

import com.google.gson.m_2

/**
 * Returns the argument's q() result unchanged, with no fallback value.
 */
private object OptLong2: (m_2) -> Long {
    override fun invoke(it: m_2): Long {
        return it.q()
    }
}
