/*
 * Interface for receiving tracking events, each given an operation and page id plus optional page
 * details and data.
 */
package com.dalveren.toc.acc.api

interface IBiTrackerProvider {
    fun onEvent(
        operation: String,
        pageId: String,
        pageType: String? = null,
        pageSection: String? = null,
        targetType: String? = null,
        data: Map<String, Any?>? = null
    )
}
