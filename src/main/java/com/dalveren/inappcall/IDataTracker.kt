/*
 * Receives analytics events; every report field is optional and defaults to null.
 */
package com.dalveren.inappcall

import com.google.gson.JsonObject

interface IDataTracker {
    // 主动上报
    fun report(
        pageType: String? = null,
        pageSection: String? = null,
        operation: String? = null,
        target: String? = null,
        parameters: JsonObject? = null
    )
}
