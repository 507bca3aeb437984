/*
 * Three main-thread block states carrying the integer codes 0, 1 and 2.
 */
package com.dalveren.luban.module.anr.data

enum class MainThreadType(val value: Int) {

    NOT_FOUND(0),
    NOT_BLOCK(1),
    IS_BLOCK(2),
}
