/*
 * Implements MemoryCeilingApi with a new CallbackObserver for LowMemoryEvent that callers may
 * replace, since the property is a var.
 */
package com.dalveren.apm.base.api.ceiling

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver
import lowmemory.LowMemoryEvent

@SpearNoop
class MemoryCeilingNoop : MemoryCeilingApi {
    override var lowMemoryObserver = CallbackObserver<LowMemoryEvent>()
}
