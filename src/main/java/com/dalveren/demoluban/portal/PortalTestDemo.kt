/*
 * Sets up a debug harness that deliberately makes the running app fail, so that crash, OOM, ANR
 * and block monitoring can be exercised. registerReceivers is the entry point. It registers a
 * TestReceiver for the portal action and, when defaultEnabled is set, also sets up FeatureManager
 * and a separate ANR receiver. TestReceiver calls back into this class through the companion's
 * invoke methods, which reach the private block, OOM and native-crash helpers. Every registration
 * uses AppContextHolder.contextLazy through a null-safe call, so when that context is null nothing
 * is registered.
 */
package com.dalveren.demoluban.portal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import app.context.AppContextHolder
import app.lazy.lazySync
import app.oomtest.CacheFileFlooder
import app.oomtest.FastHugeMemoryOomMaker
import app.oomtest.HeapOomMaker
import app.oomtest.MmapMemoryMaker
import app.oomtest.ThreadLeakMaker

import com.dalveren.demoluban.portal.block.BlockTestActivity
import com.dalveren.demoluban.portal.oom.leakmaker.ActivityLeakMaker
import com.dalveren.luban.base.logger.LLog

import feature.FeatureManager

import foody.vn.deliverynow.utils.DroidAssist

@Suppress("KotlinJniMissingFunction")
class PortalTestDemo {

    /**
     * Holds the TestReceiver bound to this instance, so that the receiver can pass it back to the
     * companion's invoke methods.
     */
    private val mTestBroadcastReceiver by lazySync {
        TestReceiver(this)
    }

    /**
     * Internal bridges that let TestReceiver, in the same module, reach this class's private
     * helpers.
     */
    companion object {

        internal fun invokeBlockTest(testDemo: PortalTestDemo, intent: Intent?) {
            testDemo.startBlockActivity(intent)
        }

        internal fun invokeOomTest(testDemo: PortalTestDemo, intent: Intent?) {
            testDemo.handleOomIntent(intent)
        }

        internal fun invokeNativeCrash(testDemo: PortalTestDemo) {
            testDemo.triggerNativeCrash()
        }
    }

    /**
     * Starts BlockTestActivity from AppContextHolder's context. That context need not be an
     * Activity, and starting an activity from a non-Activity context requires
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private fun startBlockActivity(intent: Intent?) {
        val newIntent = Intent()
        newIntent.setClass(AppContextHolder.contextLazy!!, BlockTestActivity::class.java)
        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContextHolder.contextLazy?.startActivity(newIntent)
    }

    /**
     * Chooses a stress scenario from the intent's subType extra: 1 huge heap, 2 cache file flood,
     * 3 thread leak, 4 heap, 5 mmap, 6 leaked Activity. A null intent gives a null subType and a
     * missing extra gives 0. Neither matches a branch, so nothing runs.
     */
    private fun handleOomIntent(intent: Intent?) {
        val subType = intent?.getIntExtra("subType", 0)
        when (subType) {
            1 -> {
                LLog.logInfo("PortalTestDemo", "OOM, fast huge heap")
                val fastHugeMemoryOomMaker = FastHugeMemoryOomMaker()
                fastHugeMemoryOomMaker.allocateHugeMemory(AppContextHolder.contextLazy)
            }
            2 -> {
                LLog.logInfo("PortalTestDemo", "OOM, fd")
                val cacheFileFlooder = CacheFileFlooder()
                cacheFileFlooder.startInBackground(AppContextHolder.contextLazy)
            }
            3 -> {
                LLog.logInfo("PortalTestDemo", "OOM, thread")
                val threadLeakMaker = ThreadLeakMaker()
                threadLeakMaker.startInBackground(AppContextHolder.contextLazy)
            }
            4 -> {
                LLog.logInfo("PortalTestDemo", "OOM, heap")
                val heapOomMaker = HeapOomMaker()
                heapOomMaker.startInBackground(AppContextHolder.contextLazy);
            }
            5 -> {
                LLog.logInfo("PortalTestDemo", "OOM, vm")
                val mmapMemoryMaker = MmapMemoryMaker()
                mmapMemoryMaker.startInBackground(AppContextHolder.contextLazy);
            }
            6 -> {
                LLog.logInfo("PortalTestDemo", "Leak, Activity")
                val maker = ActivityLeakMaker()
                maker.launch(AppContextHolder.contextLazy)
            }
        }
    }

    /**
     * Implemented in native code. The library that provides it must be loaded before this is
     * called, or the call throws UnsatisfiedLinkError.
     */
    private external fun triggerNativeCrash()

    /**
     * anr 测试需要通过广播调用
     */
    class AnrReceiver : BroadcastReceiver() {

        companion object {
            private const val TAG = "PortalTestDemo"
        }

        // Blocks the delivering thread for 15 seconds. For a receiver registered without a
        // Handler, that is the main thread.
        override fun onReceive(context: Context?, intent: Intent?) {
            LLog.logError(TAG, "AnrTestBroadcastReceiver onReceive and sleep 15s")
            Thread.sleep(15 * 1000)
        }
    }

    /**
     * Registers the ANR receiver for the action that TestReceiver type 3 broadcasts. From API 34
     * (UPSIDE_DOWN_CAKE), a receiver registered at runtime must declare an export flag, so
     * RECEIVER_EXPORTED is passed there. Older releases go through DroidAssist instead.
     */
    private fun registerAnrReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("test.Anr.broadcast.receiver")
        val receiver = AnrReceiver()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            AppContextHolder.contextLazy?.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            AppContextHolder.contextLazy?.let { DroidAssist.registerReceiver(it, receiver, intentFilter) }
        }
    }

    internal fun registerReceivers() {
        // The portal receiver is registered when either defaultEnabled or initialized is set.
        // FeatureManager setup and the ANR receiver happen only when defaultEnabled is set.
        if (AppContextHolder.defaultEnabled || AppContextHolder.initialized) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.dalveren.luban.portal")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                AppContextHolder.contextLazy?.registerReceiver(mTestBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                AppContextHolder.contextLazy?.let { DroidAssist.registerReceiver(it, mTestBroadcastReceiver, intentFilter) }
            }
            LLog.logVerbose("PortalTestDemo", "register receiver: $mTestBroadcastReceiver, action is com.dalveren.luban.portal")
        }

        if (AppContextHolder.defaultEnabled) {
            FeatureManager.getInstance().setup(AppContextHolder.contextLazy, ("PNCT"))
            registerAnrReceiver()
        }
    }
}
