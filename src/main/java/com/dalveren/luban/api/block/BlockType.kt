package com.dalveren.luban.api.block

/** Where a block (lag) was seen: the main-thread watchdog, an input event or an idle handler. */
enum class BlockType {
    WATCH_DOG,
    INPUT,
    IDLE_HANDLER
}
