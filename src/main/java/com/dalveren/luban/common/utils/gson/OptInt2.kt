package com.dalveren.luban.common.utils.gson

import com.google.gson.m_2

/**
 * Returns the value from the argument's f() unchanged, with no fallback.
 */
private object OptInt2: (m_2) -> Int {
    override fun invoke(it: m_2): Int {
        return it.f()
    }
}
