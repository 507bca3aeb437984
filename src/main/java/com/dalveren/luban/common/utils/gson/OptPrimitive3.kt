package com.dalveren.luban.common.utils.gson

import com.google.gson.i_2
import com.google.gson.m_2

/**
 * Returns the argument's p() result unchanged, with no fallback value.
 */
private object OptPrimitive3: (i_2) -> m_2 {
    override fun invoke(it: i_2): m_2 {
        return it.p()
    }
}
