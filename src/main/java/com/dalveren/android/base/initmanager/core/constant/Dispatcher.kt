/*
 * Names five dispatcher choices; this file attaches no behavior to them.
 */
package com.dalveren.android.base.initmanager.core.constant

enum class Dispatcher {
    IO,
    DEFAULT,
    SYNC,
    IDLE,
    UN_SPECIFIED;
}
