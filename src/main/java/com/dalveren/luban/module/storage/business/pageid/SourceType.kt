package com.dalveren.luban.module.storage.business.pageid

/**
 * How a file came to be recorded: opened through the IO monitor, written by Glide's disk cache,
 * or stored by an HTTP cache. [type] is the code the IO monitor's file events carry.
 */
enum class SourceType(val type: Int) {
    OPEN_R(0),
    IMAGE(1),
    HTTP(2)
}
