package app.fps.monitor

import android.app.Activity
import android.os.Build
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewTreeObserver
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.lifecircle.AppLifeCircleMgr
import com.dalveren.luban.common.looper.LooperMonitor
import com.dalveren.luban.threads.AsyncHandler
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import reflect.ReflectUtils
import config.ReportSwitch
import timing.toInline

/**
 * Maintains the frame callback and forwards timing info to monitors.
 */
object FrameManager : Choreographer.FrameCallback, ViewTreeObserver.OnDrawListener,
    ViewTreeObserver.OnScrollChangedListener {

    private val monitors = ArrayList<app.fps.monitor.FrameListener>()

    @Volatile
    @JvmField
    var needDetect = true

    var lock: Any = Any()

    @JvmField
    var initialized = false

    private var frameInfo: LongArray? = null

    private val frameDurationIndex =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 2 else 1

    private var monitoring = false

    @JvmField
    var addCallbackMethod: Method? = null

    @JvmField
    var frameCallbackToken: Any? = null

    @JvmField
    var callbackQueue: Any? = null

    @JvmField
    var displayEventReceiver: Any? = null

    @JvmField
    var timestampField: Field? = null

    private var lastFrameTimeNanos = 0L

    private var lastCheckNanos = 0L

    private var scrolled = false

    private var partScrolling = false

    private var drawn = false

    private var frameReceived = false

    private var currentActivityHash = -1

    private val listeners = mutableListOf<FrameListener>()

    /**
     * Returns a shallow copy of the map, but the tag lists inside it are still the live ones.
     */
    fun getTags(): Map<String, List<String>> = tagsByKey.toMap()
    private val tagsByKey = mutableMapOf<String, MutableList<String>>()

    private val lifecycleCallback =
        object : ActivityLifecycleListener {
            override fun onActivityResumed(activity: Activity) {
                // The hash marks which activity is resumed, so addMonitor and removeMonitor touch
                // listeners only for the foreground activity. -1 means none.
                currentActivityHash = activity.hashCode()
                if (monitoring) {
                    addDrawAndScrollListener(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                currentActivityHash = -1
                if (monitoring) {
                    removeDrawAndScrollListener(activity)
                }
            }
        }

    private val looperCallback: LooperMonitor.DispatchListener =
        object : LooperMonitor.DispatchListener {
            private var flag = false
            override fun dispatchStart(msg: Any?) {}

            override fun setHasDispatchStart(value: Boolean) {
                flag = value
            }

            override fun dispatchEnd(msg: Any?) {
                if (!frameReceived && !drawn) {
                    return
                }
                // Before M, a Choreographer callback fires only once per registration. It is
                // re-armed after each message that received a frame so that doFrame keeps running.
                if (frameReceived) {
                    frameReceived = false
                    addFrameCallback()
                }
                try {
                    if (drawn) {
                        drawn = false
                        // A frame is reported only when a draw happened during this message and a
                        // positive start time is known. The span measured is from the frame start
                        // to the end of the dispatch.
                        if (updateFrameTime()) {
                            val now = System.nanoTime()
                            if (now - lastFrameTimeNanos > 0L) {
                                dispatchFrameTimes(
                                    lastFrameTimeNanos,
                                    now,
                                    scrolled || partScrolling,
                                )
                            }
                            lastCheckNanos = now
                        }
                    }
                } catch (_: Throwable) {
                    // Ignore any crash
                }
                // The scroll flag covers one message only, so a later frame without a scroll event
                // is not reported as scrolling. partScrolling persists until onPartScrollChanged
                // changes it.
                scrolled = false
            }

            override fun hasDispatchStart(): Boolean = flag

            override fun isValid(): Boolean = initialized
        }

    private val started = AtomicBoolean(false)

    // Derive the skipped frame count from the frame duration
    fun Long.calcSkippedFrames(divisor: Long): Int {
        // Rounds up, then drops the frame that actually rendered. Example: 50 ms against a
        // 16,666,667 ns interval gives ceil(3.0) - 1 = 2 skipped frames, and 20 ms gives ceil(1.2)
        // - 1 = 1.
        return ceil(this.toDouble() / divisor).toInt() - 1
    }

    private fun notifyScrollState(isPartScrolling: Boolean, state: Int) {
        FpsHandler.runOnHandlerThread {
            for (listener in listeners) {
                listener.onScrollStateChanged(isPartScrolling, state)
            }
        }
    }

    private fun addTagInternal(
        key: String,
        tag: String,
    ) {
        // A key seen for the first time gets an empty list. Repeated tags under one key are kept
        // as duplicates.
        if (!tagsByKey.containsKey(key)) {
            tagsByKey[key] = mutableListOf()
        }
        tagsByKey[key]?.add(tag)
    }

    private fun notifyFrameMonitors(
        endTimeNanos: Long,
        startTimeNanos: Long,
        isScrolling: Boolean,
    ) {
        val frameDurationNanos = endTimeNanos - startTimeNanos

        // A zero or negative span is dropped, as is a frame seen while no monitor is registered.
        if (frameDurationNanos > 0) {
            val frameMonitors = monitors
            if (frameMonitors.size > 0) {
                val durationNanos = frameDurationNanos.toInline()
                val skippedFrames =
                    if (durationNanos <= FpsHandler.frameIntervalNanos) {
                        0
                    } else {
                        val referenceInterval =
                            if (FpsHandler.isHighRefreshActive()) {
                                // While high refresh is active, skipped frames are counted against
                                // a fixed 16,666,667 ns interval instead of
                                // FpsHandler.frameIntervalNanos, so counts stay on a 60 Hz scale.
                                // The zero-skip test above still uses frameIntervalNanos.
                                16666667L
                            } else {
                                FpsHandler.frameIntervalNanos
                            }
                        durationNanos.calcSkippedFrames(referenceInterval)
                    }
                // monitors is copied by reference, not by value, so this lock is the same one that
                // addMonitor and removeMonitor take.
                synchronized(frameMonitors) {
                    for (monitor in frameMonitors) {
                        monitor.onFrame(
                            durationNanos,
                            skippedFrames,
                            startTimeNanos,
                            endTimeNanos,
                            isScrolling && monitor.getIsPending(),
                        )
                    }
                }
            }
        }
    }

    private fun setScrollState(
        isPartScrolling: Boolean,
        state: Int,
    ) {
        partScrolling = isPartScrolling
        notifyScrollState(isPartScrolling, state)
    }

    private fun clearTagsInternal() {
        tagsByKey.clear()
    }

    private fun addDrawListenerOnDecor(
        decorView: View,
        frameManager: FrameManager,
    ) {
        // The listener is removed first so a repeated resume never registers this object twice on
        // one decor view.
        decorView.viewTreeObserver.removeOnDrawListener(frameManager)
        decorView.viewTreeObserver.addOnDrawListener(frameManager)
    }

    private fun removeDrawListenerOnDecor(
        decorView: View,
        frameManager: FrameManager,
    ) {
        decorView.viewTreeObserver.removeOnDrawListener(frameManager)
    }

    private fun addScrollListenerOnDecor(
        decorView: View,
        frameManager: FrameManager,
    ) {
        decorView.viewTreeObserver.removeOnScrollChangedListener(frameManager)
        decorView.viewTreeObserver.addOnScrollChangedListener(frameManager)
    }

    private fun removeScrollListenerOnDecor(
        decorView: View,
        frameManager: FrameManager,
    ) {
        decorView.viewTreeObserver.removeOnScrollChangedListener(frameManager)
    }

    private fun addListenerInternal(listener: FrameListener) {
        // A listener already present is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    private fun removeListenerInternal(listener: FrameListener) {
        listeners.remove(listener)
    }

    private fun initOnChoreographerWrap(choreographer: Choreographer) {
        initHiddenParameters(choreographer)
    }

    private fun initOnChoreographer(choreographer: Choreographer) {
        initHiddenParameters(choreographer)
    }

    private fun initOnMainLooper() {
        val choreographer = Choreographer.getInstance()
        FpsHandler.postToHandler { initOnChoreographerWrap(choreographer) }
    }

    /**
     * Report receiving a new frame.
     */
    private fun dispatchFrameTimes(
        startTime: Long,
        endTime: Long,
        isScroll: Boolean,
    ) {
        FpsHandler.post {
            notifyFrameMonitors(endTime, startTime, isScroll)
        }
    }

    /**
     * Report a scroll state change.
     */
    fun onPartScrollChanged(
        scrolling: Boolean,
        state: Int,
    ) {
        ReportSwitch.runOnMainThread {
            setScrollState(scrolling, state)
        }
    }

    /**
     * Manually add a perf tag under the given key.
     */
    fun addTag(
        key: String,
        tag: String,
    ) {
        FpsHandler.runOnHandlerThread {
            addTagInternal(key, tag)
        }
    }

    fun clearTags() {
        FpsHandler.runOnHandlerThread {
            clearTagsInternal()
        }
    }

    /**
     * Add a listener for part scroll state changes.
     */
    fun addListener(listener: FrameListener) {
        FpsHandler.runOnHandlerThread {
            addListenerInternal(listener)
        }
    }

    /**
     * Remove a registered listener.
     */
    fun removeListener(listener: FrameListener) {
        FpsHandler.runOnHandlerThread {
            removeListenerInternal(listener)
        }
    }

    /**
     * Toggle whether scroll changes are detected.
     */
    fun setNeedDetect(needDetect: Boolean) {
        FrameManager.needDetect = needDetect
    }

    fun interface FrameListener {
        fun onScrollStateChanged(
            isPartScrolling: Boolean,
            state: Int,
        )
    }

    override fun onScrollChanged() {
        scrolled = true
    }

    override fun onDraw() {
        drawn = true
    }

    /**
     * Register a monitor that receives frame timings.
     */
    fun addMonitor(
        monitor: app.fps.monitor.FrameListener,
        activity: Activity?,
    ): Boolean {
        try {
            if (initialized && activity != null) {
                synchronized(monitors) {
                    if (!monitors.contains(monitor)) {
                        monitors.add(monitor)

                        val hash = activity.hashCode()

                        // The first monitor hooks draw/scroll listeners, the looper callback and,
                        // before M, the frame callback. Later monitors only join the list.
                        if (monitors.size == 1) {
                            monitoring = true
                            // Listeners are attached only when the given activity is the resumed
                            // one. Otherwise onActivityResumed attaches them while monitoring is
                            // true.
                            if (hash == currentActivityHash) {
                                addDrawAndScrollListener(activity)
                            }
                            LooperMonitor.addListener(looperCallback)
                            // Before M the frame time is read in doFrame
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                addFrameCallback()
                            }
                        }
                        return true
                    }
                }
            }
        } catch (_: Throwable) {
            // Fall through to the failure log
        }

        LLog.logWarn("FrameManager", "Failed to add frame listener")
        return false
    }

    private fun updateFrameTime(): Boolean {
        frameInfo?.let {
            // From M on, the frame start comes from Choreographer's frame info array. The slot is
            // index 2 from S and index 1 before that. Before M, doFrame writes lastFrameTimeNanos
            // instead.
            lastFrameTimeNanos = it[frameDurationIndex]
        }

        // A nonzero start earlier than the previous check would make one frame span time already
        // reported. It is clamped to lastCheckNanos so consecutive durations never overlap. A
        // start of 0 is left alone and rejected below.
        if (1L <= lastFrameTimeNanos && lastFrameTimeNanos < lastCheckNanos) {
            lastFrameTimeNanos = lastCheckNanos
        }

        return (lastFrameTimeNanos > 0)
    }

    /**
     * Enable frame callbacks.
     */
    private fun addFrameCallback() {
        try {
            synchronized(lock) {
                // Calls the queue's hidden addCallbackLocked with a due time of -1 and
                // FRAME_CALLBACK_TOKEN. This is the same shape Choreographer uses for its own
                // frame callbacks. It holds Choreographer's mLock, which that method expects
                // callers to hold.
                addCallbackMethod?.invoke(callbackQueue, -1, this, frameCallbackToken)
            }
        } catch (_: Throwable) {
            // Ignore invocation failures when reflection targets are unavailable
        }
    }

    /**
     * Remove a previously registered monitor.
     */
    fun removeMonitor(
        monitor: app.fps.monitor.FrameListener,
        activity: Activity?,
    ): Boolean {
        try {
            if (initialized && activity != null) {
                synchronized(monitors) {
                    if (monitors.contains(monitor)) {
                        monitors.remove(monitor)
                        val hash = activity.hashCode()
                        // When the last monitor leaves, per-frame state is reset so a later first
                        // monitor does not inherit a stale draw, scroll or part-scroll flag.
                        if (monitors.size == 0) {
                            drawn = false
                            scrolled = false
                            partScrolling = false
                            monitoring = false
                            if (hash == currentActivityHash) {
                                removeDrawAndScrollListener(activity)
                            }
                            LooperMonitor.removeListener(looperCallback)
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                Choreographer.getInstance().removeFrameCallback(this@FrameManager)
                            }
                        }
                        return true
                    }
                }
            }
        } catch (_: Throwable) {
            // Fall through to the failure log
        }

        LLog.logWarn("FrameManager", "Failed to remove frame listener")
        return false
    }

    /**
     * Register draw and scroll listeners on the activity's decor view.
     */
    private fun addDrawAndScrollListener(activity: Activity?) {
        try {
            val currentLogger = LLog

            if (currentLogger.isEnabled()) {
                currentLogger.logVerbose("FrameManager", "add draw&scroll listener")
            }

            addDrawListener(activity)
            // The scroll listener is added only while needDetect is true. Removal below always
            // tries both listeners.
            if (needDetect) {
                addScrollListener(activity)
            }

            FpsHandler.requeueRefreshDetection()
        } catch (_: Throwable) {
            // Suppress anything thrown to keep the monitor safe
        }
    }

    private fun addDrawListener(activity: Activity?) {
        // The change is posted to the decor view so that ViewTreeObserver is touched on the view's
        // own thread. A missing window or decor view does nothing.
        activity?.window?.decorView?.let { decorView ->
            decorView.post {
                addDrawListenerOnDecor(decorView, this)
            }
        }
    }

    private fun addScrollListener(activity: Activity?) {
        activity?.window?.decorView?.let { decorView ->
            decorView.post {
                addScrollListenerOnDecor(decorView, this)
            }
        }
    }

    private fun removeDrawAndScrollListener(activity: Activity?) {
        try {
            val currentLogger = LLog

            if (currentLogger.isEnabled()) {
                currentLogger.logVerbose("FrameManager", "remove draw&scroll listener")
            }

            removeDrawListener(activity)
            removeScrollListener(activity)
        } catch (_: Throwable) {
            // Ignore because teardown should be best-effort
        }
    }

    private fun removeDrawListener(activity: Activity?) {
        activity?.window?.decorView?.let { decorView ->
            decorView.post {
                removeDrawListenerOnDecor(decorView, this)
            }
        }
    }

    private fun removeScrollListener(activity: Activity?) {
        activity?.window?.decorView?.let { decorView ->
            decorView.post {
                removeScrollListenerOnDecor(decorView, this)
            }
        }
    }

    /**
     * Read Choreographer's hidden frame fields through reflection.
     */
    private fun initHiddenParameters(choreographer: Choreographer): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val frameTimings =
                    ReflectUtils.getFieldValue(
                        Choreographer::class.java,
                        "mFrameInfo",
                        choreographer,
                    )
                val fieldName =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        "frameInfo"
                    } else {
                        "mFrameInfo"
                    }
                val frameInfo =
                    (frameTimings?.let { ReflectUtils.getFieldValue(it.javaClass, fieldName, it) }
                        as LongArray?) ?: return false
                FrameManager.frameInfo = frameInfo
                // A reference to the array is stored before its size is checked, but initialized
                // stays false when the array is too short. Because of that, addMonitor refuses to
                // register.
                if (frameInfo.size < frameDurationIndex) {
                    return false
                }
                initialized = true
                return true
            }

            val callbackQueues =
                ReflectUtils.getFieldValue(Choreographer::class.java, "mCallbackQueues", choreographer) as Array<*>?
                    ?: return false

            // Index 1 of mCallbackQueues is taken as the queue that addFrameCallback inserts into.
            // A null entry there aborts initialization.
            val queue = callbackQueues[1] ?: return false
            callbackQueue = queue
            val callbackLockMethod =
                ReflectUtils.findMethod(
                    queue.javaClass,
                    "addCallbackLocked",
                    Long::class.javaPrimitiveType!!,
                    Any::class.java,
                    Any::class.java,
                )
                    ?: return false
            addCallbackMethod = callbackLockMethod
            // If mLock cannot be read, a fresh private object stands in, so addFrameCallback still
            // has a monitor to synchronize on.
            lock = ReflectUtils.getFieldValue(Choreographer::class.java, "mLock", choreographer) ?: Any()
            val callbackToken = ReflectUtils.getFieldValue(Choreographer::class.java, "FRAME_CALLBACK_TOKEN", null) ?: return false
            frameCallbackToken = callbackToken
            val displayEventReceiver = ReflectUtils.getFieldValue(Choreographer::class.java, "mDisplayEventReceiver", choreographer) ?: return false
            FrameManager.displayEventReceiver = displayEventReceiver
            timestampField =
                displayEventReceiver.javaClass.getDeclaredField("mTimestampNanos").apply {
                    isAccessible = true
                }
                    ?: return false
            initialized = true
            return initialized
        } catch (_: Throwable) {
            LLog.logWarn("FrameManager", "initHiddenParameters error")
            return false
        }
    }

    /**
     * Kick off monitoring once per process.
     */
    fun start() {
        // The compareAndSet guards this block, so repeated calls from any thread run it at most
        // once per process.
        if (started.compareAndSet(false, true)) {
            FpsHandler.requeueRefreshDetection()
            // Both branches run initHiddenParameters on FpsHandler. In the else branch the
            // Choreographer instance is first taken on the main looper, so it is the main thread's
            // Choreographer rather than the handler thread's.
            if (ReportSwitch.isEnabled()) {
                val choreographer = Choreographer.getInstance()
                FpsHandler.postToHandler {
                    initOnChoreographer(choreographer)
                }
            } else {
                val mainThreadHandler = AsyncHandler(Looper.getMainLooper())
                mainThreadHandler.post {
                    initOnMainLooper()
                }
            }

            AppLifeCircleMgr.addListener(lifecycleCallback)
        }
    }

    override fun doFrame(frameTimeNanos: Long) {
        frameReceived = true
        // The real vsync timestamp is read from the display event receiver instead of using the
        // frameTimeNanos argument. If the read fails, 0 is stored, and updateFrameTime then skips
        // this frame.
        if (timestampField != null && displayEventReceiver != null) {
            var frameTimeNanos = 0L
            try {
                frameTimeNanos = timestampField?.get(displayEventReceiver) as Long
            } catch (_: Throwable) {
                // Ignore reflection failures
            }
            lastFrameTimeNanos = frameTimeNanos
        }
    }
}
