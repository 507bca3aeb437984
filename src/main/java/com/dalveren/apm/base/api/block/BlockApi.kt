/*
 * Declares a service contract whose only member is an observer for BlockEvent callbacks.
 */
package com.dalveren.apm.base.api.block

import block.BlockEvent
import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver

@SpearService
interface BlockApi {
    val blockObserver: CallbackObserver<BlockEvent>
}
