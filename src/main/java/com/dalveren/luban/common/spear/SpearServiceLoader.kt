package com.dalveren.luban.common.spear

/** Loads a module service from the services registered with SpearRegistry2. */
object SpearServiceLoader {
    @JvmStatic
    fun <T> load(service: Class<T>): T? = SpearRegistry2.getService(service)
}
