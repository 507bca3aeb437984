/*
 * Values for when a clean strategy runs: observe, fetch or both.
 */
package com.dalveren.luban.base.filecache.strategy

enum class TriggerType {
    OBSERVE,
    FETCH,
    BOTH
}
