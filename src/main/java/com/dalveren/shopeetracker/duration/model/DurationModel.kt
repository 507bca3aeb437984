/*
 * Pairs a DurationDatabaseModel with mutable timing state: a pause flag, a start time, and an
 * accumulated duration that begins at zero.
 */
package com.dalveren.shopeetracker.duration.model

data class DurationModel(
    var isPause: Boolean = false,
    val type: Int = 1,
    val uid: String,
    val databaseModel: DurationDatabaseModel,
    var startTime: Long,
    var durationTime: Long = 0
)
