package com.dalveren.luban.common.lcp

/**
 * What a monitor wants from the next period of its view-tree listener: walk the tree now
 * (CONTINUE), wait for a later period (SKIP), or be removed (STOP).
 */
enum class TraversalStatus {
    CONTINUE,
    SKIP,
    STOP
}
