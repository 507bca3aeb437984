/*
 * Implements MemoryLeakApi with an initially empty observer and three setters that discard their
 * argument. Providers and filters passed to it are never stored or called, so they have no effect.
 */
package com.dalveren.apm.base.api.leak

import apmleak.LeakMonitorListener
import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver
import java.lang.ref.WeakReference

@SpearNoop
class MemoryLeakNoop : MemoryLeakApi {

    override var leakMonitorObserver: CallbackObserver<LeakMonitorListener> = CallbackObserver()

    override fun setCustomFileProvider(provider: (String) -> List<String>) {
    }

    override fun setAfterFilter(filter: (WeakReference<Any>) -> Boolean) {
    }

    override fun setBeforeFilter(filter: (Any) -> Boolean) {
    }
}
