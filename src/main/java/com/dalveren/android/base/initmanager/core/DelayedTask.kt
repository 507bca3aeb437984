package com.dalveren.android.base.initmanager.core

import com.dalveren.android.base.initmanager.core.constant.Dispatcher

/**
 * Delayed tasks.
 * Delay it if it is requied
 */
open class DelayedTask: Task() {

    /**
     * Delayed Dispatcher:dispatcher for delayed task
     */
    private lateinit var delayedDispatcher: Dispatcher

    /**
     * Delayed Dispatcher:rdispatcher for delayed task
     * make sure getter/setter of dispatcher in Task
     */
    final override var dispatcher: Dispatcher
        get() = delayedDispatcher
        set(value) {
            // Reading dispatcher before any assignment throws, because the backing field is
            // lateinit.
            this.delayedDispatcher = value
        }

    /**
     * time to delay,in milliseconds
     */
    var delayMillis: Long = 0
}
