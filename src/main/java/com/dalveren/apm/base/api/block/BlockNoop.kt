/*
 * Implements BlockApi by holding a newly constructed CallbackObserver for BlockEvent and doing
 * nothing else.
 */
package com.dalveren.apm.base.api.block

import block.BlockEvent
import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver

@SpearNoop
class BlockNoop : BlockApi {
    override val blockObserver = CallbackObserver<BlockEvent>()
}
