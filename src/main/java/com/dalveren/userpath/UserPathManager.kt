/*
 * Tracks a stack of view events and, for each analytics event, returns the previous view id, a
 * back flag, the current id and a source. handleEvent routes by operation. A view either pushes a
 * new node or rewinds to an earlier node with equal content. A click is held in lastNode so that
 * the next pushed view takes its source and data from it. Other events only report the current
 * view's context. The pathNodes list, the nodeIndexByHash index, currentIndex and lastNode are
 * shared state that must change together.
 */
package com.dalveren.userpath

import app.tracking2.AnalyticsEvent
import app.tracking2.PreSource
import com.dalveren.shopeetracker.utils.GsonUtils

object UserPathManager {
    /**
     * Sentinel view id, reported as lastViewId when there is no earlier view, and used in all four
     * string fields of the root source.
     */
    private const val VIEW_ID_ROOT_FIRST = "PATH_ROOT_FIRST"

    /**
     * Keys are UserPathNode.hashCode() values and values are positions in pathNodes, so a view
     * with equal content finds its earlier position.
     */
    private val nodeIndexByHash: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Entries above currentIndex can remain after a rewind; pushNode overwrites them slot by slot.
     */
    private val pathNodes: MutableList<UserPathNode> = mutableListOf()

    /**
     * Returned while the path is empty, and given to the first pushed node when no click came
     * before it.
     */
    private val firstPreSource: PreSource by lazy {
        PreSource(
            VIEW_ID_ROOT_FIRST,
            VIEW_ID_ROOT_FIRST,
            VIEW_ID_ROOT_FIRST,
            VIEW_ID_ROOT_FIRST,
            null,
            null,
            null,
            null
        )
    }
    private var lastNode: UserPathNode? = null
    /**
     * -1 means the path is empty; otherwise it is the position of the current view in pathNodes.
     */
    private var currentIndex = -1

    fun reset() {
        pathNodes.clear()
        nodeIndexByHash.clear()
        lastNode = null
        currentIndex = -1
    }

    fun handleEvent(model: AnalyticsEvent): UserPathResult {
        return when {
            model.operation == "view" -> handleView(model)
            model.operation == "click" -> handleClick(model)
            else -> handleOtherEvent(model)
        }
    }

    /**
     * Reads the current view without changing any path state.
     */
    private fun handleOtherEvent(model: AnalyticsEvent): UserPathResult {
        val node = UserPathNode(model)

        var lastViewId = VIEW_ID_ROOT_FIRST
        var preSource: PreSource? = firstPreSource
        var back = false

        if (currentIndex != -1) {
            lastViewId = pathNodes[currentIndex].viewId
            preSource = pathNodes[currentIndex].preSource
            back = pathNodes[currentIndex].back

            // setData is applied to the result of copy(), not to the PreSource held by the current
            // node, and attaches that node's data for add-to-cart success events.
            if (node.addToCartSuccess && preSource != null) {
                preSource = preSource.copy()
                preSource.setData(pathNodes[currentIndex].data)
            }
        }

        return UserPathResult(lastViewId, back, node.viewId, preSource)
    }

    /**
     * Reports the current view's context like handleOtherEvent, then keeps the click for the next
     * view.
     */
    private fun handleClick(model: AnalyticsEvent): UserPathResult {
        val node = UserPathNode(model)

        var lastViewId = VIEW_ID_ROOT_FIRST
        var preSource: PreSource? = firstPreSource
        var back = false

        if (currentIndex != -1) {
            lastViewId = pathNodes[currentIndex].viewId
            preSource = pathNodes[currentIndex].preSource
            back = pathNodes[currentIndex].back
        }

        // Only keep click data whose JSON form fits in 10 KB
        val abstractDataSize = GsonUtils.toJson(model.data, false).toByteArray().size
        if (abstractDataSize <= 10240) {
            // Above the limit, node.data stays null, so the next pushed view inherits no data.
            node.data = model.data
        }

        // A later click replaces an earlier one, so only the last click before a view feeds
        // pushNode.
        lastNode = node

        return UserPathResult(lastViewId, back, node.viewId, preSource)
    }

    private fun handleView(model: AnalyticsEvent): UserPathResult {
        val node = UserPathNode(model)

        val hashCode = node.hashCode()

        if (currentIndex >= pathNodes.size) {
            reset()
        }

        // A view equal to one already on the path is treated as back navigation.
        if (nodeIndexByHash.contains(hashCode)) {
            rewindToNode(node)
        } else {
            // Start over once the path grows too long
            if (pathNodes.size >= 250) {
                // reset also drops the pending click, so the next node gets firstPreSource.
                reset()
            }
            pushNode(node)
        }

        // For example, after pushing A and B, currentIndex is 1 and lastViewId is A's viewId;
        // after rewinding to index 0 it is the root sentinel.
        val lastViewId = if (currentIndex != 0) {
            pathNodes[currentIndex - 1].viewId
        } else {
            VIEW_ID_ROOT_FIRST
        }

        // The pending click has been used by this view and must not feed a later one.
        lastNode = null

        return UserPathResult(lastViewId, node.back, node.viewId, node.preSource)
    }

    private fun pushNode(node: UserPathNode) {
        val hashCode = node.hashCode()
        // Source rule: a pending click supplies its toPathInfo() and data; with no click and a
        // non-empty path the source is null; on an empty path it is firstPreSource.
        var preSource: PreSource? = firstPreSource

        if (lastNode != null) {
            preSource = lastNode!!.toPathInfo()
            node.data = lastNode!!.data
        } else if (currentIndex != -1) {
            preSource = null
        }

        node.preSource = preSource
        node.back = false

        // For example, with size 3 and currentIndex 0, slot 1 is overwritten and slot 2 stays
        // until a later push.
        if (currentIndex >= pathNodes.size - 1) {
            pathNodes.add(node)
        } else {
            pathNodes[currentIndex + 1] = node
        }

        currentIndex += 1
        nodeIndexByHash[hashCode] = currentIndex
    }

    private fun rewindToNode(node: UserPathNode) {
        val hashCode = node.hashCode()
        // Does nothing if the hash is unknown; handleView calls this only after a contains check.
        val index = nodeIndexByHash[hashCode] ?: return

        if (currentIndex >= pathNodes.size || index < 0) {
            reset()
            return
        }

        // For example, with path A,B,C at currentIndex 2, revisiting A removes the hashes of C, B
        // and A, so B and C count as new if seen again; A's hash is added back below.
        if (index <= currentIndex) {
            for (i in currentIndex downTo index) {
                val pathHash = pathNodes[i].hashCode()
                nodeIndexByHash.remove(pathHash)
            }
        }

        // The new node keeps the old entry's source and data but takes its slot, so its fresh
        // viewId is reported.
        val oldNode = pathNodes[index]
        node.preSource = oldNode.preSource
        node.data = oldNode.data
        node.back = true

        currentIndex = index
        pathNodes[index] = node
        nodeIndexByHash[hashCode] = currentIndex
    }
}
