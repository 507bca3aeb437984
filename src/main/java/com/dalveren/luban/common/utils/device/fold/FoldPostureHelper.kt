/*
 * Classifies a Jetpack WindowManager FoldingFeature as FLAT, TABLE_TOP or BOOK from its state and
 * orientation, and maps the fold's bounds into view coordinates or edge offsets.
 * getFoldOffsetInView builds on getFoldRectInView, which intersects the feature bounds with the
 * view's on-screen rect from getViewScreenRect. When that gives no usable offset, it falls back to
 * getFoldEdgeOffset, which reads the fold bounds directly. The object keeps no state. Results for
 * a view depend on that view's current width, height and screen location at the time of the call.
 */
package com.dalveren.luban.common.utils.device.fold

import android.graphics.Rect
import android.view.View
import androidx.window.layout.DisplayFeature
import androidx.window.layout.FoldingFeature

object FoldPostureHelper {
    /**
     * 获取折叠区域相对于视图的位置
     *
     * @param displayFeature 显示特征
     * @param view 视图
     * @param includePadding 是否减去[view.padding*]的区域
     *
     * @return 相对位置或null
     */
    fun getFoldRectInView(displayFeature: DisplayFeature, view: View, includePadding: Boolean = true): Rect? {
        val viewRect = getViewScreenRect(view)

        // Make the view's bounds equal to its inclusion area, that is to say,
        // the rect that excludes the view paddings as well.
        if (includePadding) {
            // When includePadding is true, the rect shrinks to the content area; e.g. a view at
            // (0,100,1080,2000) with 20 px padding on every side becomes (20,120,1060,1980).
            viewRect.left += view.paddingLeft
            viewRect.top += view.paddingTop
            viewRect.right -= view.paddingRight
            viewRect.bottom -= view.paddingBottom
        }

        // Rect.intersect overwrites its receiver with the overlap, so a new Rect takes that change
        // instead of the object returned by bounds.
        val overlappingRect = Rect(displayFeature.bounds)
        val intersects = overlappingRect.intersect(viewRect)
        // Either no overlap or an overlap with zero width and zero height means the fold does not
        // cross this view, and the method returns null.
        if ((overlappingRect.width() == 0 && overlappingRect.height() == 0) || !intersects) {
            return null
        }

        // Offset the overlapping rect to make it relative to the view.
        overlappingRect.offset(-viewRect.left, -viewRect.top)

        return overlappingRect
    }

    /**
     * 获取相对于[view]的折叠位置
     *
     * @param view 视图
     * @param foldFeature 折叠特征
     *
     * @return 折叠位置，为0时退回到相对于屏幕边缘的偏移位置
     */
    fun getFoldOffsetInView(view: View, foldFeature: FoldingFeature): Int =
        (getFoldRectInView(
            displayFeature = foldFeature,
            view = view
        )?.let { rect ->
            val type = getFoldPosture(foldFeature)
            // The overlap rect is relative to the view, so this measures from the fold's top
            // (TABLE_TOP) or left (BOOK) to the view's bottom or right edge; e.g. a view 2000 px
            // tall with the fold rect's top at 1200 gives 800.
            val viewRect = getViewScreenRect(view)
            when (type) {
                FoldPosture.TABLE_TOP -> {
                    viewRect.height() - rect.top
                }
                FoldPosture.BOOK -> {
                    viewRect.width() - rect.left
                }
                else -> {
                    // FLAT postures, and a null rect from getFoldRectInView, give 0, and any 0
                    // result is replaced by the bounds-based value from getFoldEdgeOffset.
                    0
                }
            }
        } ?: 0)
            .takeUnless { it == 0 }
            ?: getFoldEdgeOffset(foldFeature)

    /**
     * 获取相对于屏幕边缘的偏移位置
     *
     * @param foldFeature 折叠特征
     *
     * @return 相对于屏幕边缘的偏移位置
     */
    fun getFoldEdgeOffset(foldFeature: FoldingFeature): Int =
        when (getFoldPosture(foldFeature)) {
            FoldPosture.BOOK -> {
                // A BOOK fold has a vertical hinge, so the offset is the right edge of its bounds;
                // TABLE_TOP uses the bottom edge instead, in the same coordinates as
                // foldFeature.bounds.
                foldFeature.bounds.right
            }
            FoldPosture.TABLE_TOP -> {
                foldFeature.bounds.bottom
            }
            else -> {
                // FLAT has no hinge offset to report, so it yields 0.
                0
            }
        }

    /**
     * 获取折叠特征对应的姿态类型
     */
    fun getFoldPosture(foldFeature: FoldingFeature): FoldPosture =
        when {
            // FLAT is tested first, so only half-opened features reach the orientation checks; a
            // feature matching none of them is also reported as FLAT.
            isFlat(foldFeature) -> FoldPosture.FLAT
            isTableTop(foldFeature) -> FoldPosture.TABLE_TOP
            isBookPosture(foldFeature) -> FoldPosture.BOOK
            else -> FoldPosture.FLAT
        }

    /**
     * 获取View的屏幕区域
     */
    fun getViewScreenRect(view: View): Rect =
        intArrayOf(0, 0).apply {
            // getLocationOnScreen fills the array with the view's top-left x and y, and width and
            // height extend it; e.g. location (0,200) with size 1080x1500 gives (0,200,1080,1700).
            view.getLocationOnScreen(this)
        }.let { intArray ->
            Rect(
                intArray[0],
                intArray[1],
                intArray[0] + view.width,
                intArray[1] + view.height
            )
        }

    /**
     * True for a half-opened fold with a vertical hinge, which splits the area into left and right
     * halves.
     */
    fun isBookPosture(foldFeature: FoldingFeature): Boolean {
        return isHalfOpened(foldFeature) && foldFeature.orientation == FoldingFeature.Orientation.VERTICAL
    }

    fun isFlat(foldFeature: FoldingFeature): Boolean {
        return foldFeature.state == FoldingFeature.State.FLAT
    }

    fun isHalfOpened(foldFeature: FoldingFeature): Boolean {
        return foldFeature.state == FoldingFeature.State.HALF_OPENED
    }

    /**
     * True for a half-opened fold with a horizontal hinge, which splits the area into top and
     * bottom halves.
     */
    fun isTableTop(foldFeature: FoldingFeature): Boolean {
        return isHalfOpened(foldFeature) && foldFeature.orientation == FoldingFeature.Orientation.HORIZONTAL
    }
}
