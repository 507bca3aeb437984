/*
 * Wraps an Instrumentation so that each overridden call goes to the supplied target when one was
 * given, and otherwise falls back to the inherited Instrumentation behaviour. Both constructor
 * values are read-only, so the path a call takes is fixed when the object is built and never
 * changes between calls. Six activity lifecycle hooks (the two-argument create, plus start,
 * resume, pause, stop and destroy) also wrap the forwarded call in a pre and a post callback on
 * listener, with the post callback in a finally block. Every other override is a pass-through that
 * leaves listener alone.
 */
package app.instrument.delegate

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.app.UiAutomation
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.PersistableBundle
import android.os.TestLooperManager
import android.view.KeyEvent
import android.view.MotionEvent

/**
 * Delegating instrumenter: forwards every call to [target] when present, otherwise to the
 * default implementation, and reports activity lifecycle calls to [listener].
 */
class DelegatingInstrumentation(
  val listener: ActivityLifecycleListener?,
  val target: Instrumentation?
) : Instrumentation() {

  /**
   * Returns the target's manager unchanged when target is set, otherwise the inherited one; the
   * wrapper keeps no state of its own here.
   */
  override fun acquireLooperManager(looper: Looper?): TestLooperManager {
    return if (target != null) target.acquireLooperManager(looper) else super.acquireLooperManager(looper)
  }

  /**
   * The monitor is built and returned by whichever instance handles the call. When target is set,
   * the monitor is registered with target and not with this wrapper's inherited list, so later hit
   * checks, waits and removals must go to the same instance, which they do.
   */
  override fun addMonitor(
    filter: IntentFilter?,
    result: ActivityResult?,
    block: Boolean
  ): ActivityMonitor {
    return if (target != null) target.addMonitor(filter, result, block)
    else super.addMonitor(filter, result, block)
  }

  override fun addMonitor(cls: String?, result: ActivityResult?, block: Boolean): ActivityMonitor {
    return if (target != null) target.addMonitor(cls, result, block) else super.addMonitor(cls, result, block)
  }

  /**
   * When target exists, the safe call yields Unit, which is non-null, so the elvis branch runs
   * only when target is null. This is the expression form of the same choice the if/else overrides
   * make.
   */
  override fun addMonitor(monitor: ActivityMonitor?) {
    target?.addMonitor(monitor) ?: super.addMonitor(monitor)
  }

  override fun addResults(results: Bundle?) {
    target?.addResults(results) ?: super.addResults(results)
  }

  /**
   * The order is preCreated, then the forwarded create, then postCreated. A null activity is still
   * forwarded but triggers no listener calls, and a null listener skips both callbacks. Because
   * postCreated sits in finally, it runs even when the forwarded create throws, and the exception
   * still reaches the caller afterwards.
   */
  override fun callActivityOnCreate(activity: Activity?, icicle: Bundle?) {
    if (activity != null) listener?.preCreated(activity)
    try {
      target?.callActivityOnCreate(activity, icicle) ?: super.callActivityOnCreate(activity, icicle)
    } finally {
      if (activity != null) listener?.postCreated(activity)
    }
  }

  /**
   * Calls that carry a persistent state go straight through, and listener sees nothing from this
   * overload.
   */
  override fun callActivityOnCreate(
    activity: Activity?,
    icicle: Bundle?,
    persistentState: PersistableBundle?
  ) {
    if (target != null) target.callActivityOnCreate(activity, icicle, persistentState)
    else super.callActivityOnCreate(activity, icicle, persistentState)
  }

  /**
   * Destroy uses the same bracket as create. For example, if the target's destroy throws, both
   * preDestroyed and postDestroyed have run before the exception leaves this method.
   */
  override fun callActivityOnDestroy(activity: Activity?) {
    if (activity != null) listener?.preDestroyed(activity)
    try {
      target?.callActivityOnDestroy(activity) ?: super.callActivityOnDestroy(activity)
    } finally {
      if (activity != null) listener?.postDestroyed(activity)
    }
  }

  /**
   * Returning the Unit result of the elvis expression is the same as just making the call; only
   * the null check on target picks the path.
   */
  override fun callActivityOnNewIntent(activity: Activity?, intent: Intent?) {
    return target?.callActivityOnNewIntent(activity, intent)
      ?: super.callActivityOnNewIntent(activity, intent)
  }

  /**
   * Because postPaused is in finally, every non-null activity gets exactly one prePaused and one
   * postPaused, whatever the forwarded call does.
   */
  override fun callActivityOnPause(activity: Activity?) {
    if (activity != null) listener?.prePaused(activity)
    try {
      target?.callActivityOnPause(activity) ?: super.callActivityOnPause(activity)
    } finally {
      if (activity != null) listener?.postPaused(activity)
    }
  }

  override fun callActivityOnPictureInPictureRequested(activity: Activity) {
    if (target != null) target.callActivityOnPictureInPictureRequested(activity)
    else super.callActivityOnPictureInPictureRequested(activity)
  }

  override fun callActivityOnPostCreate(activity: Activity, savedInstanceState: Bundle?) {
    if (target != null) target.callActivityOnPostCreate(activity, savedInstanceState)
    else super.callActivityOnPostCreate(activity, savedInstanceState)
  }

  override fun callActivityOnPostCreate(
    activity: Activity,
    savedInstanceState: Bundle?,
    persistentState: PersistableBundle?
  ) {
    if (target != null) target.callActivityOnPostCreate(activity, savedInstanceState, persistentState)
    else super.callActivityOnPostCreate(activity, savedInstanceState, persistentState)
  }

  override fun callActivityOnRestart(activity: Activity?) {
    if (target != null) target.callActivityOnRestart(activity)
    else super.callActivityOnRestart(activity)
  }

  override fun callActivityOnRestoreInstanceState(activity: Activity, savedInstanceState: Bundle) {
    if (target != null) target.callActivityOnRestoreInstanceState(activity, savedInstanceState)
    else super.callActivityOnRestoreInstanceState(activity, savedInstanceState)
  }

  override fun callActivityOnRestoreInstanceState(
    activity: Activity,
    savedInstanceState: Bundle?,
    persistentState: PersistableBundle?
  ) {
    if (target != null) target.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState)
    else super.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState)
  }

  /**
   * preResumed runs before target or the inherited code sees the activity. The listener therefore
   * observes the activity before any forwarded resume work, and postResumed observes it after.
   */
  override fun callActivityOnResume(activity: Activity?) {
    if (activity != null) listener?.preResumed(activity)
    try {
      target?.callActivityOnResume(activity) ?: super.callActivityOnResume(activity)
    } finally {
      if (activity != null) listener?.postResumed(activity)
    }
  }

  /**
   * This call is not reported to listener. outState is the caller's own Bundle object, so whatever
   * the handling instance writes into it is what the caller reads back.
   */
  override fun callActivityOnSaveInstanceState(activity: Activity, outState: Bundle) {
    if (target != null) target.callActivityOnSaveInstanceState(activity, outState)
    else super.callActivityOnSaveInstanceState(activity, outState)
  }

  override fun callActivityOnSaveInstanceState(
    activity: Activity,
    outState: Bundle,
    outPersistentState: PersistableBundle
  ) {
    if (target != null) target.callActivityOnSaveInstanceState(activity, outState, outPersistentState)
    else super.callActivityOnSaveInstanceState(activity, outState, outPersistentState)
  }

  /**
   * Start follows the same pre, forward, post bracket, with postStarted guaranteed by finally even
   * if the forwarded call fails.
   */
  override fun callActivityOnStart(activity: Activity?) {
    if (activity != null) listener?.preStarted(activity)
    try {
      target?.callActivityOnStart(activity) ?: super.callActivityOnStart(activity)
    } finally {
      if (activity != null) listener?.postStarted(activity)
    }
  }

  /**
   * The stop callbacks pair up the same way. A null activity still reaches the handling instance,
   * but neither preStopped nor postStopped fires for it.
   */
  override fun callActivityOnStop(activity: Activity?) {
    if (activity != null) listener?.preStopped(activity)
    try {
      target?.callActivityOnStop(activity) ?: super.callActivityOnStop(activity)
    } finally {
      if (activity != null) listener?.postStopped(activity)
    }
  }

  override fun callActivityOnUserLeaving(activity: Activity?) {
    if (target != null) target.callActivityOnUserLeaving(activity)
    else super.callActivityOnUserLeaving(activity)
  }

  /**
   * Application creation is forwarded without listener callbacks; only the activity-level hooks
   * report to listener.
   */
  override fun callApplicationOnCreate(app: Application?) {
    if (target != null) target.callApplicationOnCreate(app)
    else super.callApplicationOnCreate(app)
  }

  /**
   * target yields a non-null Boolean, so the fallback runs only when target is null, never because
   * target answered false. For example, a target returning false for minHits 2 gives false here,
   * and super is not consulted.
   */
  override fun checkMonitorHit(monitor: ActivityMonitor?, minHits: Int): Boolean {
    return target?.checkMonitorHit(monitor, minHits) ?: super.checkMonitorHit(monitor, minHits)
  }

  override fun endPerformanceSnapshot() {
    if (target != null) target.endPerformanceSnapshot()
    else super.endPerformanceSnapshot()
  }

  override fun finish(resultCode: Int, results: Bundle?) {
    if (target != null) target.finish(resultCode, results)
    else super.finish(resultCode, results)
  }

  /**
   * Kotlin property syntax such as target.allocCounts calls the target's getAllocCounts getter,
   * and the same holds for the other getter overrides that follow.
   */
  override fun getAllocCounts(): Bundle {
    return if (target != null) target.allocCounts else super.getAllocCounts()
  }

  override fun getBinderCounts(): Bundle {
    return if (target != null) target.binderCounts else super.getBinderCounts()
  }

  override fun getComponentName(): ComponentName {
    return if (target != null) target.componentName else super.getComponentName()
  }

  /**
   * The context and target context both come from target when it is set, so code reading contexts
   * through this wrapper sees the target's values rather than the inherited implementation's.
   */
  override fun getContext(): Context {
    return if (target != null) target.context else super.getContext()
  }

  override fun getProcessName(): String {
    return if (target != null) target.processName else super.getProcessName()
  }

  override fun getTargetContext(): Context {
    return if (target != null) target.targetContext else super.getTargetContext()
  }

  override fun getUiAutomation(): UiAutomation {
    return if (target != null) target.uiAutomation else super.getUiAutomation()
  }

  override fun getUiAutomation(flags: Int): UiAutomation {
    return if (target != null) target.getUiAutomation(flags) else super.getUiAutomation(flags)
  }

  override fun invokeContextMenuAction(targetActivity: Activity?, id: Int, flag: Int): Boolean {
    return target?.invokeContextMenuAction(targetActivity, id, flag)
      ?: super.invokeContextMenuAction(targetActivity, id, flag)
  }

  override fun invokeMenuActionSync(targetActivity: Activity?, id: Int, flag: Int): Boolean {
    return target?.invokeMenuActionSync(targetActivity, id, flag)
      ?: super.invokeMenuActionSync(targetActivity, id, flag)
  }

  /**
   * As with checkMonitorHit, a false from target is returned as is, and the inherited answer is
   * used only when target is null.
   */
  override fun isProfiling(): Boolean {
    return target?.isProfiling ?: super.isProfiling()
  }

  /**
   * The activity is constructed by the handling instance. No listener call happens here; creation
   * is reported later, through callActivityOnCreate.
   */
  override fun newActivity(
    cl: ClassLoader?,
    className: String?,
    intent: Intent?
  ): Activity {
    return if (target != null) target.newActivity(cl, className, intent) else super.newActivity(cl, className, intent)
  }

  override fun newActivity(
    clazz: Class<*>?,
    context: Context?,
    token: IBinder?,
    application: Application?,
    intent: Intent?,
    info: ActivityInfo?,
    title: CharSequence?,
    parent: Activity?,
    id: String?,
    lastNonConfigurationInstance: Any?
  ): Activity {
    return if (target != null) target.newActivity(
      clazz, context, token, application, intent,
      info, title, parent, id, lastNonConfigurationInstance
    ) else super.newActivity(
      clazz, context, token, application, intent,
      info, title, parent, id, lastNonConfigurationInstance
    )
  }

  override fun newApplication(cl: ClassLoader?, className: String?, context: Context?): Application {
    return if (target != null) target.newApplication(cl, className, context) else super.newApplication(
      cl,
      className,
      context
    )
  }

  /**
   * The instrumentation's own lifecycle (onCreate, onStart, onDestroy, start, finish) is forwarded
   * as is, so any setup the target does runs in the target, not in this wrapper.
   */
  override fun onCreate(arguments: Bundle?) {
    if (target != null) target.onCreate(arguments)
    else super.onCreate(arguments)
  }

  override fun onDestroy() {
    if (target != null) target.onDestroy()
    else super.onDestroy()
  }

  /**
   * The handled flag comes straight from target when present. A false from target stays false, and
   * super runs only when target is null.
   */
  override fun onException(obj: Any?, e: Throwable?): Boolean {
    return target?.onException(obj, e) ?: super.onException(obj, e)
  }

  override fun onStart() {
    if (target != null) target.onStart()
    else super.onStart()
  }

  override fun removeMonitor(monitor: ActivityMonitor?) {
    if (target != null) target.removeMonitor(monitor)
    else super.removeMonitor(monitor)
  }

  /**
   * Any blocking comes from whichever instance runs the runnable; the wrapper adds nothing before
   * or after it.
   */
  override fun runOnMainSync(runner: Runnable?) {
    if (target != null) target.runOnMainSync(runner)
    else super.runOnMainSync(runner)
  }

  /**
   * Input injection calls, here and in the send methods below, are forwarded with their arguments
   * unchanged, including null events. How a null is treated is left to the handling instance.
   */
  override fun sendCharacterSync(keyCode: Int) {
    if (target != null) target.sendCharacterSync(keyCode)
    else super.sendCharacterSync(keyCode)
  }

  override fun sendKeyDownUpSync(key: Int) {
    if (target != null) target.sendKeyDownUpSync(key)
    else super.sendKeyDownUpSync(key)
  }

  override fun sendKeySync(event: KeyEvent?) {
    if (target != null) target.sendKeySync(event)
    else super.sendKeySync(event)
  }

  override fun sendPointerSync(event: MotionEvent?) {
    if (target != null) target.sendPointerSync(event)
    else super.sendPointerSync(event)
  }

  override fun sendStatus(resultCode: Int, results: Bundle?) {
    if (target != null) target.sendStatus(resultCode, results)
    else super.sendStatus(resultCode, results)
  }

  override fun sendStringSync(text: String?) {
    if (target != null) target.sendStringSync(text)
    else super.sendStringSync(text)
  }

  override fun sendTrackballEventSync(event: MotionEvent?) {
    if (target != null) target.sendTrackballEventSync(event)
    else super.sendTrackballEventSync(event)
  }

  override fun setAutomaticPerformanceSnapshots() {
    if (target != null) target.setAutomaticPerformanceSnapshots()
    else super.setAutomaticPerformanceSnapshots()
  }

  override fun setInTouchMode(inTouch: Boolean) {
    if (target != null) target.setInTouchMode(inTouch)
    else super.setInTouchMode(inTouch)
  }

  override fun start() {
    if (target != null) target.start()
    else super.start()
  }

  /**
   * Both startActivitySync overloads return the activity from the handling instance, without
   * wrapping it or notifying listener.
   */
  override fun startActivitySync(intent: Intent?): Activity {
    return if (target != null) target.startActivitySync(intent) else super.startActivitySync(intent)
  }

  override fun startActivitySync(intent: Intent, options: Bundle?): Activity {
    return if (target != null) target.startActivitySync(intent, options) else super.startActivitySync(intent, options)
  }

  override fun startAllocCounting() {
    if (target != null) target.startAllocCounting()
    else super.startAllocCounting()
  }

  override fun startPerformanceSnapshot() {
    if (target != null) target.startPerformanceSnapshot()
    else super.startPerformanceSnapshot()
  }

  override fun startProfiling() {
    if (target != null) target.startProfiling()
    else super.startProfiling()
  }

  override fun stopAllocCounting() {
    if (target != null) target.stopAllocCounting()
    else super.stopAllocCounting()
  }

  override fun stopProfiling() {
    if (target != null) target.stopProfiling()
    else super.stopProfiling()
  }

  /**
   * The asynchronous idle wait and its synchronous sibling are both forwarded, so the recipient
   * runs on whatever schedule the handling instance uses.
   */
  override fun waitForIdle(recipient: Runnable?) {
    if (target != null) target.waitForIdle(recipient)
    else super.waitForIdle(recipient)
  }

  override fun waitForIdleSync() {
    if (target != null) target.waitForIdleSync()
    else super.waitForIdleSync()
  }

  /**
   * This wait must use a monitor registered on the same instance. When target is set, addMonitor
   * put it there, so the waits and the registrations line up.
   */
  override fun waitForMonitor(monitor: ActivityMonitor?): Activity {
    return if (target != null) target.waitForMonitor(monitor) else super.waitForMonitor(monitor)
  }

  /**
   * The timeout is passed through unchanged, so the wrapper adds no limit of its own, and the
   * result, whatever it is, comes from the handling instance.
   */
  override fun waitForMonitorWithTimeout(monitor: ActivityMonitor?, timeOut: Long): Activity {
    return if (target != null) target.waitForMonitorWithTimeout(monitor, timeOut) else super.waitForMonitorWithTimeout(
      monitor,
      timeOut
    )
  }
}
