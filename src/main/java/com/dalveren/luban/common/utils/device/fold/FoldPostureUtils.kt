/*
 * Turns window layout updates on foldable devices into posture events for registered callbacks.
 * registerListener adds a FoldLifecycleCallback to the app lifecycle manager. That callback keeps
 * one WindowInfoTrackerCallbackAdapter per activity and subscribes a shared consumer while the
 * activity is started. Each update is reduced to its first FoldingFeature, mapped to a posture and
 * offset by FoldPostureHelper, enriched with feature details and a page id, and passed to every
 * observer. getDevicePosture instead reads the global "device_posture" setting.
 */
package com.dalveren.luban.common.utils.device.fold

import android.app.Activity
import android.os.Bundle
import android.provider.Settings
import androidx.core.util.Consumer
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import app.context.AppContextHolder
import app.albedor.PageTrackingInitializer
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.lifecircle.AppLifeCircleMgr
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

object FoldPostureUtils {

  /**
   * A copy-on-write set lets notifyObservers iterate while other threads add callbacks, and adding
   * the same callback twice keeps one entry.
   */
  private val observers = CopyOnWriteArraySet<FoldPostureCallback>()

  /**
   * 添加一个观察者来监听设备姿态的变化。
   *
   * @param observer 要添加的观察者。
   */
  fun addObserver(observer: FoldPostureCallback) {
    try {
      observers.add(observer)
    } catch (e: Throwable) {
      // 忽略错误
    }
  }

  /**
   * 获取设备的当前姿态。
   *
   * @return 设备的当前姿态。
   */
  fun getDevicePosture(): Int {
    try {
      // 获取context,未初始化直接返回
      if (AppContextHolder.getContext() == null) {
        // With no application context there is no resolver to query, so the method returns 0, the
        // id of FoldPosture.UNKNOWN.
        return 0
      }
      AppContextHolder.getContext()
        ?.let {
            ctx ->
          return Settings.Global.getInt(
            ctx.contentResolver,
            "device_posture",
            0,
          )
        } ?: return 0
    } catch (e: Throwable) {
      return 0
    }
  }

  private fun notifyObservers(
    foldPosture: FoldPosture,
    foldPositionFromEnd: Int,
    extraInfo: Map<String, Any?>?,
  ) {
    try {
      // An exception from one observer ends the loop, so the observers after it miss that update.
      observers.forEach {
          item ->
        item.onFoldPostureChanged(
          foldPosture,
          foldPositionFromEnd,
          extraInfo,
        )
      }
    } catch (throwable: Throwable) {
      // 忽略错误
    }
  }

  class FoldLifecycleCallback : ActivityLifecycleListener {
    /**
     * Only the last started activity is held, and weakly. Once it is stopped or collected, the
     * offset falls back to the window-independent edge offset.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Adapters are keyed by Activity.hashCode(). Entries are added on create, or lazily on start,
     * and removed on destroy.
     */
    private val adapters = mutableMapOf<Int, WindowInfoTrackerCallbackAdapter>()
    /**
     * A single consumer instance is registered with every adapter, so removal in onActivityStopped
     * must pass this same object.
     */
    private val layoutConsumer = LayoutInfoConsumer()
    inner class LayoutInfoConsumer : Consumer<WindowLayoutInfo> {
      override fun accept(newLayoutInfo: WindowLayoutInfo) {
        try {
          val foldingFeatures = newLayoutInfo.displayFeatures
            .filterIsInstance<FoldingFeature>()

          val foldingFeature = foldingFeatures.firstOrNull()
          // A layout with no folding feature is reported as UNKNOWN, with offset -1 and no extra
          // info.
          if (foldingFeature == null) {
            notifyObservers(FoldPosture.UNKNOWN, -1, null)
            return
          }

          val state = FoldPostureHelper.getFoldPosture(
            foldingFeature,
          )

          // 通过 activityRef 获取当前 Activity 的 decorView
          val activity = activityRef?.get()
          val view = activity?.window?.decorView
          val height = if (view != null) {
            FoldPostureHelper.getFoldOffsetInView(view, foldingFeature)
          } else {
            FoldPostureHelper.getFoldEdgeOffset(
              foldingFeature,
            )
          }

          val info = mutableMapOf<String, Any?>(
            "orientation" to foldingFeature.orientation,
            "state" to foldingFeature.state,
            "occlusionType" to foldingFeature.occlusionType,
            "isSeparating" to foldingFeature.isSeparating,
            "bounds" to foldingFeature.bounds,
          )

          // 提取类型
          runCatching {
            // Takes the fifth comma-separated field of the feature's toString and keeps the text
            // after '='; a field " key = value " yields "value". If the format differs,
            // runCatching leaves "type" unset.
            val type = foldingFeature.toString()
              .split(",")[4]
              .trim()
              .split("=")[1]
              .trim()
            info["type"] = type
          }
          // 获取页面id
          val page = activity?.let {
            // The page id tied to the current activity is preferred, and the provider's current
            // pageId is used when no activity is held.
            PageTrackingInitializer.getPageInfoProvider().getPageIdFor(it)
          } ?: PageTrackingInitializer.getPageInfoProvider().pageId
          info["pageId"] = page

          notifyObservers(
            foldPosture = state,
            foldPositionFromEnd = height,
            extraInfo = info,
          )
        } catch (e: Throwable) {
          LLog.logError("DevicePostureUtils", "err: ${e.message}")
        }
      }
    }

    override fun onActivityCreated(
      activity: Activity,
      savedInstanceState: Bundle?,
    ) {
      super.onActivityCreated(
        activity,
        savedInstanceState,
      )
      // 初始化 adapter
      adapters[activity.hashCode()] = WindowInfoTrackerCallbackAdapter(
        WindowInfoTracker.getOrCreate(activity),
      )
    }

    override fun onActivityDestroyed(activity: Activity) {
      super.onActivityDestroyed(activity)
      // 移除 adapter
      adapters.remove(activity.hashCode())
    }

    override fun onActivityStarted(activity: Activity) {
      super.onActivityStarted(activity)
      activityRef = WeakReference(activity)
      // getOrPut gives an adapter to activities created before this callback was registered.
      // Runnable::run delivers updates on whatever thread the adapter emits them.
      adapters.getOrPut(activity.hashCode()) {
        WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(activity))
      }.addWindowLayoutInfoListener(
        activity,
        Runnable::run,
        layoutConsumer,
      )
    }

    override fun onActivityStopped(activity: Activity) {
      super.onActivityStopped(activity)
      adapters[activity.hashCode()]?.removeWindowLayoutInfoListener(layoutConsumer)
      // Clearing the reference stops later updates from measuring against a stopped activity's
      // decorView.
      activityRef = null
    }
  }

  /**
   * Lazy creation means repeated registerListener calls pass the same callback object.
   */
  private val postureListener = lazy { FoldLifecycleCallback() }
  private fun getPostureListener(): FoldLifecycleCallback {
    return postureListener.value
  }

  fun registerListener() {
    AppLifeCircleMgr.addListener(getPostureListener())
  }
}
