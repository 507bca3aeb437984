/*
 * Holds string categories and a task ID, read from the JSON keys categories and taskID, with
 * taskID mapped to taskId.
 */
package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName
import java.util.Arrays

data class EventDetails(
    @field:SerializedName("categories") val categories: Array<String>,
    @field:SerializedName("taskID") val taskId: String
) : JsonBean() {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as EventDetails
        // Compares array contents, not references, and ignores taskId. So two instances with equal
        // categories but different task IDs are equal, and hashCode matches by also using only
        // categories.
        return Arrays.equals(categories, that.categories)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(categories)
    }

    override fun toString(): String {
        return "EventDetails(categories=${Arrays.toString(categories)}, taskId=$taskId)"
    }
}
