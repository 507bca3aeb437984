/*
 * Declares a service contract whose only member is a reassignable observer for LowMemoryEvent
 * callbacks.
 */
package com.dalveren.apm.base.api.ceiling

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver
import lowmemory.LowMemoryEvent

@SpearService
interface MemoryCeilingApi {
    var lowMemoryObserver: CallbackObserver<LowMemoryEvent>
}
