/*
 * Three process error lookup states carrying the integer codes 0 to 2.
 */
package com.dalveren.luban.module.anr.data

enum class ProcessErrorType(val value: Int) {

    NULL(0),
    NOT_FOUND(1),
    IS_FOUND(2),
}
