package com.dalveren.apm.block

import blockdata.BlockListener
import blocktask.BlockTaskFactory
import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.block.BlockApi
import com.dalveren.apm.base.api.observer.CallbackObserver
import module.ModuleLifecycle
import module.TaskFactory

@SpearImpl
class BlockModule : BlockApi, ModuleLifecycle {

    /**
     * Listeners registered here receive every block the watchdog reports through onBlock.
     */
    override val blockObserver = CallbackObserver<BlockListener>()

    override fun taskFactory(): TaskFactory = BlockTaskFactory(this)
}
