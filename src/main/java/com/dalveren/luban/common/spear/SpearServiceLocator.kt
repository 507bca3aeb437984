package com.dalveren.luban.common.spear

/** Looks a module service up among the services registered with SpearRegistry2. */
object SpearServiceLocator {
    @JvmStatic
    fun <T> getService(service: Class<T>): T? = SpearRegistry2.getService(service)
}
