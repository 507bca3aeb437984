/*
 * Gson-mapped pair of category names and a task ID. Equality and hashing are overridden so the
 * categories array is compared by content, not by reference.
 */
package com.dalveren.web.sdk.bridge.protocol.deviceinfo

import app.navigator.core.JsonBean
import com.google.gson.annotations.SerializedName

data class EventDetails(
    @SerializedName("categories")
    val categories: Array<String>,
    @SerializedName("taskID")
    val taskId: String
) : JsonBean() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventDetails

        // Only categories decide equality, so two instances that differ only in taskId are equal,
        // which matches hashCode below.
        return categories.contentEquals(other.categories)
    }

    override fun hashCode(): Int {
        return categories.contentHashCode()
    }
}
