/*
 * Declares a service with a replaceable observer of LeakMonitorListener callbacks. It also has
 * setters for a String-to-list-of-strings provider and two predicates, one over any object and one
 * over a WeakReference.
 */
package com.dalveren.apm.base.api.leak

import apmleak.LeakMonitorListener
import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver
import java.lang.ref.WeakReference

@SpearService
interface MemoryLeakApi {
    var leakMonitorObserver: CallbackObserver<LeakMonitorListener>

    fun setCustomFileProvider(provider: (String) -> List<String>)

    fun setAfterFilter(filter: (WeakReference<Any>) -> Boolean)

    fun setBeforeFilter(filter: (Any) -> Boolean)
}
