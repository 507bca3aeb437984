/*
 * Block-monitoring module: it holds one shared observer for BlockEvent listeners and builds its
 * tasks through a BlockTaskFactory bound to this instance.
 */
package com.dalveren.apm.block

import block.BlockEvent
import blocktask.BlockTaskFactory
import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.block.BlockApi
import com.dalveren.apm.base.api.observer.CallbackObserver
import apmmodule.ModuleLifecycle
import apmmodule.TaskFactory

@SpearImpl
class BlockModule : BlockApi, ModuleLifecycle {

    override val blockObserver = CallbackObserver<BlockEvent>()

    override fun taskFactory(): TaskFactory = BlockTaskFactory(this)
}
