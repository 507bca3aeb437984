/*
 * Implements ReactApi as a SpearNoop that records nothing: every callback is empty, getRnModule
 * returns a new empty list and obtainPageTracker returns one shared NoopPageTracker.
 */
package com.dalveren.apm.base.api.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.dalveren.android.spear.SpearNoop

import pagetracker.PageTracker

@SpearNoop
internal class ReactNoop : ReactApi {

    /**
     * Created once per ReactNoop, so every obtainPageTracker call returns the same instance.
     */
    private val noopTracker = NoopPageTracker();

    override fun obtainPageTracker(): PageTracker {
        return noopTracker
    }

    override fun handleCustomException(msg: String, exception: Throwable) {
    }

    override fun setRnContext(context: ReactContext) {

    }

    override fun lifecycleInitFinish() {

    }

    override fun getRnModule(context: ReactApplicationContext): MutableList<ReactContextBaseJavaModule> {
        // A new list on each call, so a caller that adds modules does not affect later calls.
        return ArrayList()
    }

    override fun setStrategy(strategy: ReactMonitorStrategy) {
    }
}
