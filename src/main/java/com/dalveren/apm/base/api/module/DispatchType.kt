/*
 * Defines five DispatchType constants, with ordinals from MAIN at 0 through SINGLE at 4.
 */
package com.dalveren.apm.base.api.module

enum class DispatchType {
    MAIN,
    IDLE,
    IO,
    COMPUTE,
    SINGLE
}
