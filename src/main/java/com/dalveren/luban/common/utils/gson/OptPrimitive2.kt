package com.dalveren.luban.common.utils.gson

import com.google.gson.i_2

/**
 * Returns the argument's z() result unchanged, with no fallback value.
 */
private object OptPrimitive2: (i_2) -> Boolean {
    override fun invoke(it: i_2): Boolean {
        return it.z()
    }
}
