/*
 * Enumerates three cache levels, each carrying an integer state from 0 to 2.
 */
package com.dalveren.core.servicerouter.data

enum class ServiceCache(val state: Int) {
    NO(0),
    WEAK(1),
    SINGLETON(2),
}
