/*
 * Walks an activity's view tree from the decor view, computing each view's position and its
 * rectangle clipped to the parent, and fills one ViewCollection per monitor. traversalViewTree
 * drops invisible, excluded and unloaded views, then filterByCondition splits the collections:
 * those where no tracker accepts the view get the group pass (collectGroupView, which recurses
 * into children), the others get the leaf pass (collectLeafView). Groups of several similar,
 * nearly full-width children are recorded as not-meet (banner) views. Without force, results are
 * dispatched inside the LcpHelper.run block; with force, the caller gets a lambda that dispatches
 * later.
 */
package com.dalveren.luban.common.lcp

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.facebook.react.views.view.ReactViewBackgroundDrawable
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.app.AppUtils
import kotlin.math.abs
import kotlin.math.max

object ViewTreeTraversal {
  private const val TAG_TRAVERSE = "ViewTreeTraversal"

  fun collectViewInfo(
    activity: Activity,
    force: Boolean,
    monitors: List<TraversalMonitor>,
  ): (() -> Unit)? {
    // One collection per monitor, in monitor order, each snapshotting its monitor's conditions
    // now.
    val groups = monitors.map { ViewCollection(it) }
    val decorView = activity.window.decorView
    // Taken before the block runs, so the same timestamp is reported whether dispatch happens in
    // the block or through the returned lambda.
    val collectTime = SystemClock.uptimeMillis()
    LcpHelper.run(force) {
      val start = System.nanoTime()
      traversalViewTree(
        activity,
        decorView,
        realParentWidth = decorView.width,
        realParentHeight = decorView.height,
        viewCollections = groups,
        isDecorView = true
      )
      val traverseTime = System.nanoTime() - start
      if (LLog.instance.isEnabled()) {
        LLog.instance.logVerbose(TAG_TRAVERSE, "ViewTreeTraversal collectTime ${traverseTime / 1000} us")
      }
      // With force, nothing is delivered until the caller invokes the returned lambda; each
      // invocation reports the same lists again.
      if (!force) {
        groups.forEach { it.dispatchResult(collectTime, force) }
      }
    }
    return if (force) {
      {
        groups.forEach { it.dispatchResult(collectTime, force) }
      }
    } else {
      null
    }
  }

  fun filterByCondition(
    viewCollections: List<ViewCollection>,
    isMeetCondition: (ViewCollection) -> Boolean,
    meetCondition: (viewCollections: List<ViewCollection>) -> ViewInfo?,
    notMeetCondition: (viewCollections: List<ViewCollection>) -> ViewInfo?
  ): ViewInfo? {
    // 要么全部符合
    val notMeetCollections = viewCollections.any { !isMeetCondition(it) }
    // The returned value comes from meetCondition on the meeting subset, or from the leaf pass when
    // every collection treats the view as a leaf and that subset is empty.
    return if (notMeetCollections) {
      // The leaf pass runs first, so its side effects (EditText listening, addMeetView, tracker
      // onDraw) happen before the group pass. E.g. with collections A and B where only A's
      // trackers accept a ViewGroup v, A gets the leaf pass, B the group pass, and B's result is
      // returned.
      val leafViewInfo = notMeetCondition(viewCollections.filter { !isMeetCondition(it) })
      val meetCollections = viewCollections.filter { isMeetCondition(it) }
      // meetCondition runs even on an empty list, so a ViewGroup's children are still walked with
      // no collections to fill before the leaf result is chosen.
      meetCondition(meetCollections).let { if (meetCollections.isEmpty()) leafViewInfo else it }
    } else {
      meetCondition(viewCollections)
    }
  }

  private fun collectLeafView(
    activity: Activity,
    v: View,
    parentX: Float,
    parentY: Float,
    parentLeft: Int,
    parentTop: Int,
    realParentWidth: Int,
    realParentHeight: Int,
    viewCollections: List<ViewCollection>
  ): ViewInfo? {
    var viewInfo: ViewInfo? = null
    // Zero-size views are never matched, and EditText listening is skipped for them as well.
    if (v.width <= 0 || v.height <= 0) return null
    // 监听editText
    EditTextListener.listenEditText(v, activity)
    // Per collection only the first matching tracker is used; the ViewInfo is built by the first
    // collection that matches and shared by the later ones.
    viewCollections.forEach { viewCollection ->
      viewCollection.conditions
          .find { it.matchesView(v) }
          ?.let {
            if (viewInfo == null) {
              // Example: parentX 100, v.x -30, width 200, parentLeft 100, realParentWidth 150
              // gives left 70 clipped to 100 and right 270 clipped to 250, so the visible width is
              // 150.
              val quadrilateralLeft = parentX + v.x
              val quadrilateralTop = parentY + v.y
              val quadrilateralRight = quadrilateralLeft.toInt() + v.width
              val quadrilateralBottom = quadrilateralTop.toInt() + v.height
              val realLeft = quadrilateralLeft.toInt().let { realLeft ->
                if (realLeft < parentLeft) parentLeft else realLeft
              }
              val realTop = quadrilateralTop.toInt().let { realTop ->
                if (realTop < parentTop) parentTop else realTop
              }
              val realRight = quadrilateralRight.let { realRight ->
                val realParentRight = parentLeft + realParentWidth
                if (realRight > realParentRight) realParentRight else realRight
              }
              val realBottom = quadrilateralBottom.let { realBottom ->
                val realParentBottom = parentTop + realParentHeight
                if (realBottom > realParentBottom) realParentBottom else realBottom
              }
              viewInfo = ViewInfo(
                quadrilateralLeft,
                quadrilateralTop,
                v.width,
                v.height,
                realLeft,
                realTop,
                max(realRight - realLeft, 0),
                max(realBottom - realTop, 0),
                v
              )
            }
            // viewInfo is non-null here because it was built above in this or an earlier
            // iteration.
            viewCollection.addMeetView(viewInfo)
            it.onDraw(v, viewInfo)
          }
    }
    // Null when no collection's trackers match the view.
    return viewInfo
  }

  private fun collectGroupView(
    activity: Activity,
    v: View,
    parentX: Float,
    parentY: Float,
    parentLeft: Int,
    parentTop: Int,
    realParentWidth: Int,
    realParentHeight: Int,
    viewCollections: List<ViewCollection>
  ): ViewInfo? {
    var viewInfo: ViewInfo? = null
    if (v is ViewGroup) {
      // Children are placed relative to the scrolled content origin, while the group's own clipped
      // rectangle below uses its unscrolled position.
      val quadrilateralLeft = parentX + v.x - v.scrollX
      val quadrilateralTop = parentY + v.y - v.scrollY
      val realLeft =
        (parentX + v.x).toInt().let { if (it < parentLeft) parentLeft else it }
      val realTop = (parentY + v.y).toInt().let { if (it < parentTop) parentTop else it }
      val realRight = ((parentX + v.x).toInt() + v.width).let { realRight ->
        val realParentRight = parentLeft + realParentWidth
        if (realRight > realParentRight) realParentRight else realRight
      }
      val realBottom = ((parentY + v.y).toInt() + v.height).let { realBottom ->
        val realParentBottom = parentTop + realParentHeight
        if (realBottom > realParentBottom) realParentBottom else realBottom
      }
      // Only opaque groups are recorded themselves, flagged by the trailing true.
      if (isOpaque(v)) {
        viewInfo = ViewInfo(
          quadrilateralLeft,
          quadrilateralTop,
          v.width,
          v.height,
          realLeft,
          realTop,
          max(realRight - realLeft, 0),
          max(realBottom - realTop, 0),
          v,
          true
        )
      }

      // Added to every passed collection without checking their trackers.
      viewInfo?.let { parent ->
        viewCollections.forEach {
          it.addMeetView(parent)
        }
      }
      var child: ViewInfo? = null
      var lastMeetChild: ViewInfo? = null
      var isStableView = true
      var childViewCount = 0
      // Despite the name, this is the smallest height among all non-null child results.
      var notMeetChildViewMinHeight = Int.MAX_VALUE

      // Each child is clipped against this group's visible rectangle, which is passed as its
      // parent bounds.
      for (i in 0 until v.childCount) {
        v.getChildAt(i)?.apply {
          // Snapshot of the previous result before this child's traversal overwrites
          // lastMeetChild, so isStableView compares neighbouring results.
          val last = lastMeetChild
          child = traversalViewTree(
            activity,
            this,
            quadrilateralLeft,
            quadrilateralTop,
            realLeft, realTop,
            max(realRight - realLeft, 0), max(realBottom - realTop, 0),
            viewCollections
          )
          child?.apply {
            lastMeetChild = this
            isStableView = isStableView(isStableView, this, last)
            childViewCount++
            notMeetChildViewMinHeight =
              Math.min(notMeetChildViewMinHeight, this.height)
          }
        }
      }
      // The lone result is passed upward in place of the group; the group's own entry, if added
      // above, stays in meetViews.
      if (childViewCount == 1) {
        // 如果只有一个孩子（及孩子的后代），那么剪枝
        return lastMeetChild
      }
      // Banner case: at least two results, all stable. A non-opaque group gets a synthetic entry
      // with the shortest child height and the last child's width.
      if (lastMeetChild != null && notMeetChildViewMinHeight > 0 &&
        hasMultipleChildren(isStableView, childViewCount)
      ) {
        (viewInfo ?: ViewInfo(
          quadrilateralLeft,
          quadrilateralTop,
          v.width,
          notMeetChildViewMinHeight,
          realLeft,
          realTop,
          lastMeetChild?.width ?: 0,
          notMeetChildViewMinHeight,
          v
        ))
            .let { notMeetViewInfo ->
          viewCollections.forEach {
            it.addNotMeetView(notMeetViewInfo)
          }
        }
      }
    } else {
      return collectLeafView(
        activity,
        v,
        parentX,
        parentY,
        parentLeft,
        parentTop,
        realParentWidth,
        realParentHeight,
        viewCollections
      )
    }
    // Apart from the single-child case, a group returns null even when recorded as opaque, so it
    // doesn't count toward its parent's childViewCount.
    return null
  }

  /**
   * Needs alpha exactly 1 and a background; ColorDrawable and ReactViewBackgroundDrawable colors
   * must also have alpha 255, while other drawables pass without a color check.
   */
  fun isOpaque(v: View) = v.alpha == 1f && v.background != null &&
      when (v.background) {
        is ColorDrawable -> (v.background as ColorDrawable).color
        is ReactViewBackgroundDrawable -> (v.background as ReactViewBackgroundDrawable).color
        else -> null
      }.let { it == null || Color.alpha(it) == 255 }

  fun hasMultipleChildren(isStableView: Boolean, childViewCount: Int) =
      isStableView && childViewCount > 1

  /**
   * Stays true only while each child is 90–100% of screen width with height between zero and
   * screen height; after the first child, it must also match the previous one in size (within one
   * density unit) and screenY. E.g. width 1000, density 3, screenX 0 then 1000: diffX 1000 and
   * 1000 % 1000 = 0 < 3, so the pair passes.
   */
  fun isStableView(
    isStableView: Boolean,
    currentChild: ViewInfo,
    lastChild: ViewInfo?
  ) = if (isStableView) {
    (currentChild.width <= getScreenWidth() &&
        currentChild.width >= getScreenWidth() * 0.9 &&
        currentChild.height > 0 &&
        currentChild.height < getScreenHeight()) &&
        (lastChild?.let {
          val diffX = abs(currentChild.screenX - it.screenX).toInt()
          abs(currentChild.width - it.width) < getScreenDensity() &&
              abs(currentChild.height - it.height) < getScreenDensity() &&
              diffX / currentChild.width > 0 &&
              diffX % currentChild.width < getScreenDensity() &&
              currentChild.screenY == it.screenY
        } != false)
  } else {
    // Once false, it stays false for the remaining siblings.
    false
  }

  fun traversalViewTree(
    activity: Activity,
    v: View,
    parentX: Float = 0f,
    parentY: Float = 0f,
    parentLeft: Int = 0,
    parentTop: Int = 0,
    realParentWidth: Int,
    realParentHeight: Int,
    viewCollections: List<ViewCollection>,
    isDecorView: Boolean = false
  ): ViewInfo? {
    // Invisible or gone views are skipped with their whole subtree.
    if (v.visibility != View.VISIBLE) {
      return null
    }
    val luban = AppUtils.instance.getAppInfoProvider()
    if (luban?.isExcludeViewInLcp(activity, v) == true) {
      return null
    }
    // 加载时间为 -1 的 view 不参与遍历（decorView 除外）
    LcpHelper.getTimeOfViewLoaded(v)?.let {
      // A load time of -1 drops the view and its subtree, except for the decor view; a null time
      // drops nothing.
      if (!isDecorView && it == -1L) {
        return null
      }
    }
    // This result is what the parent counts as a child.
    return filterByCondition(
      viewCollections = viewCollections,
      isMeetCondition = { viewCollection ->
        viewCollection.conditions.none { it.acceptsView(v) }
      },
      meetCondition = { meetViewCollections ->
        collectGroupView(
          activity,
          v,
          parentX,
          parentY,
          parentLeft,
          parentTop,
          realParentWidth,
          realParentHeight,
          meetViewCollections
        )
      },
      notMeetCondition = { notMeetViewCollections ->
        collectLeafView(
          activity,
          v,
          parentX,
          parentY,
          parentLeft,
          parentTop,
          realParentWidth,
          realParentHeight,
          notMeetViewCollections
        )
      }
    )
  }
}
