/*
 * Keeps a cached list of SIM slot descriptions and keeps it current by listening for service-state
 * changes and SIM-state broadcasts. initialize registers both listeners on the main thread, if
 * READ_PHONE_STATE is granted, and queues a slot refresh on a single background thread. Each
 * listener event queues another refresh, which replaces any refresh still pending. Readers call
 * awaitReady, through getSimSlots or getCurrentSlot, and block until the first refresh has
 * finished. Subclasses supply readSimSlots for their API level, and create picks the subclass from
 * the running SDK version.
 */
package com.dalveren.simtelephonymanager

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import foody.vn.deliverynow.utils.DroidAssist
import permission.PermissionCompat
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class SimTelephonyManager constructor(context: Context) {
    protected val context: Context = context.applicationContext
    protected val telephonyManager: TelephonyManager =
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    /**
     * Live list handed out by getSimSlots. It is replaced in place only when a refresh reads a
     * different set of slots.
     */
    protected val slots = Collections.synchronizedList(mutableListOf<SimInfo>())
    private var currentSlot: SimInfo? = null
    /**
     * A single thread, so refreshes never overlap: each one runs after the previous one has
     * finished or been cancelled.
     */
    protected val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set once initialize has tried registration and queued the first refresh. It is guarded by
     * stateLock and stateCondition. slotsLoaded is guarded by slotLock and slotCondition, and
     * awaitReady waits on both pairs.
     */
    private var listenersRequested = false
    private var slotsLoaded = false

    private var slotTask: Future<*>? = null

    private var simStateReceiver: SimStateReceiver? = null
    private var receiverRegistered = false
    private var phoneStateListener: CellStateListener? = null
    private var listenerRegistered = false

    private val slotProvider: SimTelephonyManagers.SimInfoReader =
        SimTelephonyManagers.create(telephonyManager)

    private val simCellInfoCompat by lazy { TelephonyCompat.create() }

    private val stateLock = ReentrantLock()
    private val stateCondition = stateLock.newCondition()
    private val slotLock = ReentrantLock()
    private val slotCondition = slotLock.newCondition()

    /**
     * True only after both the phone-state listener and the SIM receiver are registered. While
     * false, each initialize call tries registration again.
     */
    protected val registered = AtomicBoolean(false)

    open fun getSimSlots(): List<SimInfo> {
        awaitReady()
        return slots
    }

    fun getCurrentSlot(): SimInfo {
        awaitReady()
        // Uses the slot read by the latest refresh, or reads one now if that refresh failed before
        // it got a value.
        return currentSlot ?: slotProvider.readSimInfo().also {
            currentSlot = it
        }
    }

    fun hasPhoneStatePermission(): Boolean {
        return PermissionCompat.check(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * On the first call, registration and the first refresh are set up under stateLock. Later
     * calls only retry registration, so listeners still get attached if the permission is granted
     * after the first call.
     */
    fun initialize() {
        if (listenersRequested) {
            registerIfPermitted()
            return
        }
        stateLock.withLock {
            if (listenersRequested) return
            try {
                registerIfPermitted()
                scheduleSlotRefresh()
            } finally {
                // Set in finally so that threads waiting in awaitReady wake up even if
                // registration or scheduling throws.
                listenersRequested = true
                stateCondition.signalAll()
            }
        }
    }

    /**
     * Blocks the calling thread until initialize has run and at least one refresh has finished,
     * whether it succeeded or not. After that it returns at once.
     */
    fun awaitReady() {
        if (listenersRequested && slotsLoaded) return
        initialize()
        stateLock.withLock {
            while (!listenersRequested) {
                stateCondition.await()
            }
        }
        slotLock.withLock {
            while (!slotsLoaded) {
                slotCondition.await()
            }
        }
    }

    private fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    private fun hasPermission(): Boolean {
        return hasPhoneStatePermission()
    }

    private fun registerIfPermitted() {
        if (!registered.get() && hasPermission()) {
            // The listener and the receiver are created and registered on the main thread. From
            // any other thread the work is posted to the main looper, so registered may still be
            // false when this method returns.
            if (isMainThread()) {
                registerOnMain()
            } else {
                mainHandler.post {
                    registerOnMain()
                }
            }
        }
    }

    private fun registerOnMain() {
        registered.set(registerAll())
    }

    protected open fun registerAll(): Boolean {
        // Short-circuits: if the listener fails, the receiver is not tried in this pass. Each
        // helper returns true early once its part is done, so a retry only repeats the part that
        // is still missing.
        return registerPhoneStateListener() && registerSimStateReceiver()
    }

    private fun registerPhoneStateListener(): Boolean {
        if (listenerRegistered) return true
        return try {
            if (phoneStateListener == null) {
                phoneStateListener = CellStateListener()
            }
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE)
            listenerRegistered = true
            // The return value is whether the listener is now registered. On failure it is false,
            // which leaves registered false so that a later initialize tries again.
            listenerRegistered
        } catch (e: Throwable) {
            e.printStackTrace()
            listenerRegistered = false
            listenerRegistered
        }
    }

    private fun registerSimStateReceiver(): Boolean {
        if (receiverRegistered) return true
        return try {
            if (simStateReceiver == null) {
                simStateReceiver = SimStateReceiver()
            }
            val filter = IntentFilter().apply {
                // Covers the standard SIM-state and phone-state actions plus a vendor-prefixed
                // one. Every matching broadcast leads to a slot refresh.
                addAction("android.intent.action.SIM_STATE_CHANGED")
                addAction("android.intent.action.ACTION_SIM_STATE_CHANGED")
                addAction("android.intent.action.PHONE_STATE")
                addAction("vivo.intent.action.ACTION_SIM_STATE_CHANGED")
            }
            DroidAssist.registerReceiver(context, simStateReceiver, filter)
            receiverRegistered = true
            receiverRegistered
        } catch (e: Throwable) {
            e.printStackTrace()
            receiverRegistered = false
            receiverRegistered
        }
    }

    fun scheduleSlotRefresh() {
        // Cancel and submit run under one monitor, so concurrent callers cannot both keep a task.
        // A burst of events therefore leaves at most the newest refresh pending: cancel(true)
        // drops a queued task or interrupts a running one.
        synchronized(this) {
            slotTask?.cancel(true)
            slotTask = executor.submit(Runnable {
                refreshSlots()
            })
        }
    }

    @SuppressLint("MissingPermission")
    fun refreshSlots() {
        slotLock.withLock {
            try {
                currentSlot = slotProvider.readSimInfo()
                updateSlots()
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // Set in finally, so a refresh that throws still releases the threads waiting in
                // awaitReady. The cached slots then keep their previous contents.
                slotsLoaded = true
                slotCondition.signalAll()
            }
        }
    }

    protected abstract fun readSimSlots(): List<SimInfo>

    private fun updateSlots() {
        val newSimSlots = readSimSlots()
        // Only replaces the list when it differs, so readers holding the live list see no change
        // between identical reads.
        if (slotsChanged(slots, newSimSlots)) {
            slots.clear()
            slots.addAll(newSimSlots)
        }
    }

    /**
     * Compares in order: the same two SIMs read in swapped order count as a change, and so does a
     * change in count.
     */
    private fun slotsChanged(currentSimSlots: List<SimInfo>, newSimSlots: List<SimInfo>): Boolean {
        if (currentSimSlots.size != newSimSlots.size) return true
        for (i in currentSimSlots.indices) {
            if (currentSimSlots[i] != newSimSlots[i]) return true
        }
        return false
    }

    private inner class CellStateListener : PhoneStateListener() {
        override fun onServiceStateChanged(serviceState: ServiceState?) {
            scheduleSlotRefresh()
        }
    }

    private inner class SimStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                scheduleSlotRefresh()
            }
        }
    }

    companion object {
        @Volatile
        private var instance: SimTelephonyManager? = null

        @JvmStatic
        fun create(context: Context): SimTelephonyManager {
            return when {
                // Picks the subclass by SDK level: 30 and above, 29, then 22 to 28, and the base
                // implementation below 22.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> SimTelephonyManagerApi30Impl(context)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> SimTelephonyManagerApi29Impl(context)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 -> SimTelephonyManagerApi22Impl(
                    context
                )

                else -> SimTelephonyManagerImpl(context)
            }
        }

        @JvmStatic
        fun getInstance(context: Context): SimTelephonyManager {
            // Double-checked creation over the volatile field. The context passed on the first
            // call is the one kept, and contexts from later calls are ignored.
            if (instance == null) {
                synchronized(SimTelephonyManager::class) {
                    if (instance == null) {
                        instance = create(context)
                    }
                }
            }
            return instance!!
        }
    }
}
