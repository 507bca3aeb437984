package com.dalveren.luban.common.spear

/** Finds a module: the factory registered in SpearRegistry first, then SpearRegistry2's service. */
object SpearLocator {
    @JvmStatic
    fun <T> find(service: Class<T>): T? = SpearRegistry.obtain(service)
}
