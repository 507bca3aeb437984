/*
 * Holds the fields of one RN lifecycle step and writes them to the log through handle(); equals,
 * hashCode and toString cover all five fields.
 */
package com.dalveren.luban.module.pageloading.data

import com.dalveren.luban.base.logger.LLog

class RnLifeCycleLog {

    /**
     * A val set to null with no other assignment, so it adds nothing to equality or hash results.
     */
    val event: LogEvent? = null
    var eventName: String? = null

    var packageName: String? = null

    /**
     * 产线
     */
    var productLine: String? = null

    var rootTag = 0

    class LogEvent

    /**
     * Records one RN lifecycle step (the bundle, its product line and root view) in the page
     * loading log, beside the page that is loading.
     */
    fun handle() {
        LLog.logInfo("PAGE_LOADING_RnLifeCycleLog", "rn lifecycle: $eventName, bundle: $packageName, productLine: $productLine, rootTag: $rootTag")
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RnLifeCycleLog) return false
        val other = o
        if (event != other.event) return false
        // Fields are compared in declaration order, and the first mismatch returns false.
        return if (eventName != other.eventName) false else if (packageName != other.packageName) false else if (productLine != other.productLine) false else rootTag == other.rootTag
    }

    /**
     * Folds the fields with multiplier 31, with nulls counting as 0; for example, all strings null
     * and rootTag 5 give 5.
     */
    override fun hashCode(): Int {
        var result = event?.hashCode() ?: 0
        result = 31 * result + (eventName?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (productLine?.hashCode() ?: 0)
        result = 31 * result + rootTag
        return result
    }

    override fun toString(): String {
        return "RnLifeCycleLog(event=$event, eventName=$eventName, packageName=$packageName, productLine=$productLine, rootTag=$rootTag)"
    }

}
