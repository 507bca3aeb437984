package com.dalveren.luban.common.utils.gson

import com.google.gson.k_2
import com.google.gson.m_2

/**
 * Returns the argument's n() result unchanged, with no fallback value.
 */
private object OptJsonObj2 : (m_2) -> k_2 {
    override fun invoke(it: m_2): k_2 {
        return it.n()
    }
}
