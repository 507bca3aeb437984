package com.dalveren.luban.common.utils.gson

import com.google.gson.m_2

/**
 * Returns the argument's y() result unchanged, with no fallback value.
 */
private object OptJsonObj1: (m_2) -> Boolean {
    override fun invoke(it: m_2): Boolean {
        return it.y()
    }
}
