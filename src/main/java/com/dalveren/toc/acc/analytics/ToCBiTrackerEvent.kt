/*
 * Models a single BI event and provides a mutable Builder that collects its fields before building
 * an immutable event. The companion factories prefill operation, pageId and pageType from an
 * activity. Callers then add optional fields and data, and call send, which builds the event and
 * hands it to ToCAccBiTracker.track. Building fails unless operation and pageId are set.
 */
package com.dalveren.toc.acc.analytics

import com.google.gson.JsonObject
import com.dalveren.toc.acc.ToCAccBiTracker
import com.dalveren.toc.acc.ui.BaseShopeeToCSdkActivity

/**
 * BI tracker event, sent through [ToCAccBiTracker].
 *
 * Usage:
 *
 *      ToCBiTrackerEvent
 *          .forClick(activity)
 *          .setTargetType("target")
 *          .send()
 */
data class ToCBiTrackerEvent(
    val operation: String,
    val pageId: String,
    val pageType: String? = null,
    val pageSection: String? = null,
    val targetType: String? = null,
    val data: Map<String, Any>? = null
) {
    /**
     * Throws IllegalArgumentException when operation or pageId is null. Every other field is
     * copied as is, and data receives the builder's own map instance, so later builder edits to
     * that map are visible through the built event.
     */
    constructor(builder: Builder) : this(
        operation = builder.operation ?: throw IllegalArgumentException("Required value was null."),
        pageId = builder.pageId ?: throw IllegalArgumentException("Required value was null."),
        pageType = builder.pageType,
        pageSection = builder.pageSection,
        targetType = builder.targetType,
        data = builder.data
    )

    /**
     * These are the operation values that forClick, forImpression and forView set.
     */
    object Operation {
        const val CLICK = "click"
        const val IMPRESSION = "impression"
        const val VIEW = "view"
    }

    /**
     * if data is null, it will be a
     * LinkedHashMap by default in chained
     * methods
     */
    class Builder(
        var operation: String? = null,
        var pageId: String? = null,
        var pageType: String? = null,
        var pageSection: String? = null,
        var targetType: String? = null,
        var data: MutableMap<String, Any>? = null
    ) {

        /**
         * Sets only pageId from the activity; operation must still be set before build, and
         * pageType stays null, unlike in the companion factories.
         */
        constructor(
            activity: BaseShopeeToCSdkActivity
        ) : this(
            pageId = activity.trackerPageId
        )

        /**
         * Lazily creates a LinkedHashMap so keys keep insertion order; adding an existing key
         * overwrites its value.
         */
        fun <T : Any> addData(key: String, value: T): Builder {
            if (data == null) data = linkedMapOf()
            data?.put(key, value)
            return this
        }

        /**
         * Stores the four values as one JSON string under "view_common", with a null
         * marketingToken written as "". For example, true, false and "h1" give
         * {"is_initial":true,"is_back":false,"history_id":"h1","marketing_token":""}.
         */
        fun setViewCommonData(
            isInitial: Boolean,
            isBack: Boolean,
            historyId: String,
            marketingToken: String? = null
        ): Builder {
            val viewCommon = JsonObject()
            viewCommon.addProperty("is_initial", isInitial)
            viewCommon.addProperty("is_back", isBack)
            viewCommon.addProperty("history_id", historyId)
            viewCommon.addProperty("marketing_token", marketingToken ?: "")

            if (data == null) data = linkedMapOf()
            data?.put("view_common", viewCommon.toString())
            return this
        }

        /**
         * Copies the given map into a new mutable map, so later addData calls do not change the
         * caller's map; passing null clears data.
         */
        fun setData(data: Map<String, Any>?) = apply { this.data = data?.toMutableMap() }
        fun setOperation(operation: String) = apply { this.operation = operation }
        fun setPageId(pageId: String) = apply { this.pageId = pageId }
        fun setPageSection(pageSection: String?) = apply { this.pageSection = pageSection }
        fun setPageType(pageType: String?) = apply { this.pageType = pageType }
        fun setTargetType(targetType: String?) = apply { this.targetType = targetType }

        fun build(): ToCBiTrackerEvent = ToCBiTrackerEvent(this)
        /**
         * Builds first, so it throws the same exception as build when operation or pageId is
         * missing.
         */
        fun send() {
            this.build().send()
        }
    }

    fun send() {
        ToCAccBiTracker.track(this)
    }

    companion object {
        /**
         * The three factories differ only in the operation constant they set.
         */
        fun forClick(activity: BaseShopeeToCSdkActivity): Builder {
            return Builder()
                .setOperation(Operation.CLICK)
                .setPageId(activity.trackerPageId)
                .setPageType(activity.trackerPageType)
        }

        fun forImpression(activity: BaseShopeeToCSdkActivity): Builder {
            return Builder()
                .setOperation(Operation.IMPRESSION)
                .setPageId(activity.trackerPageId)
                .setPageType(activity.trackerPageType)
        }

        fun forView(activity: BaseShopeeToCSdkActivity): Builder {
            return Builder()
                .setOperation(Operation.VIEW)
                .setPageId(activity.trackerPageId)
                .setPageType(activity.trackerPageType)
        }
    }
}
