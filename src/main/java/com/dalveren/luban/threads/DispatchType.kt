/*
 * Names the execution contexts that toDispatcher maps onto coroutine dispatchers.
 */
package com.dalveren.luban.threads

enum class DispatchType {
    MAIN,
    IDLE,
    IO,
    COMPUTE,
    SINGLE,
    IMMEDIATE,
}
