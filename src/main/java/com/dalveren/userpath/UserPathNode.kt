/*
 * Wraps one analytics event as a path node. Each node has a fresh viewId and an identity built
 * from the event's content. Two nodes are equal when their reference, page and tracking fields and
 * their data hash match, whatever their viewId. Which fields make up that identity depends on
 * whether the event has a positionId or a trackerId. UserPathManager finds revisited views through
 * hashCode and turns a click node into the next view's source with toPathInfo.
 */
package com.dalveren.userpath

import app.tracking2.AnalyticsEvent
import app.tracking2.PreSource
import java.util.UUID

class UserPathNode(model: AnalyticsEvent) {
    val viewId: String
    val addToCartSuccess: Boolean
    var back: Boolean = false
    var preSource: PreSource? = null

    private val refName: String?
    private val refType: String?
    private val pageId: String?
    private val dataHash: Int
    private var pageTag: String? = null
    private var timestamp: Long? = null
    private var extrasHash: Int = 0
    private var paramsHash: Int = 0
    private var subKey: String? = null

    var data: Map<String, Any?>? = null

    init {
        // A random UUID followed by the current millis; it is left out of equals and hashCode, so
        // equal nodes still get different ids.
        this.viewId = UUID.randomUUID().toString() + System.currentTimeMillis()

        // True only for this operation when pageType, pageSection and targetType are all null or
        // blank.
        this.addToCartSuccess =
            model.operation == "action_add_to_cart_success" && model.pageType.isNullOrBlank() && model.pageSection.isNullOrBlank() && model.targetType.isNullOrBlank()

        var dataMap = model.data?.toMutableMap() ?: mutableMapOf()
        // This entry is dropped before hashing, so events that differ only in "view_common"
        // compare equal; null data hashes as an empty map.
        dataMap.remove("view_common")
        this.dataHash = dataMap.hashCode()

        this.pageId = model.targetType

        // For example, an event with a non-null trackerId and pageType "x" ignores pageType in its
        // identity and uses the tracking fields instead.
        if (hasTrackingData(model)) {
            this.pageTag = model.positionId
            this.timestamp = model.trackerId
            this.subKey = model.targetTypeExt
            this.extrasHash = model.targetProperty?.hashCode() ?: 0
            this.paramsHash = model.targetPropertyExt?.hashCode() ?: 0
            this.refName = null
            this.refType = null
        } else {
            this.refName = model.pageType
            this.refType = model.pageSection
            this.pageTag = null
            this.timestamp = null
            this.subKey = null
            this.extrasHash = 0
            this.paramsHash = 0
        }
    }

    /**
     * Uses viewId as lastClickEventId; data is always null here, and the two property hashes are
     * not carried over.
     */
    fun toPathInfo(): PreSource {
        return PreSource(
            lastClickEventId = viewId,
            pageType = refName,
            pageSection = refType,
            targetType = pageId,
            positionId = pageTag,
            trackerId = timestamp,
            targetTypeExt = subKey,
            data = null
        )
    }

    /**
     * Compares only the identity fields, not viewId, back, preSource, data or addToCartSuccess.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as UserPathNode

        if (refName != other.refName) return false
        if (refType != other.refType) return false
        if (pageId != other.pageId) return false
        if (dataHash != other.dataHash) return false
        if (pageTag != other.pageTag) return false
        if (timestamp != other.timestamp) return false
        if (extrasHash != other.extrasHash) return false
        if (paramsHash != other.paramsHash) return false
        if (subKey != other.subKey) return false

        return true
    }

    /**
     * Combines the same fields as equals with multiplier 31, keeping equal nodes at equal hashes.
     */
    override fun hashCode(): Int {
        var result = refName?.hashCode() ?: 0
        result = 31 * result + (refType?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        result = 31 * result + dataHash
        result = 31 * result + extrasHash
        result = 31 * result + (pageTag?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (subKey?.hashCode() ?: 0)
        result = 31 * result + paramsHash
        return result
    }

    companion object {
        private fun hasTrackingData(model: AnalyticsEvent): Boolean {
            // Either field being non-null is enough to select the tracking-field identity.
            return model.positionId != null || model.trackerId != null
        }
    }
}
