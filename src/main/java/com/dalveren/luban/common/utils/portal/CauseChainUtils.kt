/*
 * Lists a throwable and its causes in order, stopping at null or at a repeated cause.
 */
package com.dalveren.luban.common.utils.portal

fun Throwable.getCauseChain(): List<Throwable> {
    val chain = mutableSetOf<Throwable>()
    var cur: Throwable? = this
    while (cur != null && chain.add(cur)) {
        cur = cur.cause
    }
    return chain.toList()
}
