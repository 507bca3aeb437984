/*
 * Contract for per-conversation call failure records: which end reasons count, adding a record,
 * checking the failure limit and clearing records.
 */
package com.dalveren.inappcall.model.dao

import com.dalveren.inappcall.model.EndReason

interface IFailRecordDao {
    fun needRecord(callEndReason: EndReason): Boolean

    suspend fun insertRecord(conversationId: String, reason: String)

    suspend fun isFailedTooManyTimes(conversationId: String): Boolean

    suspend fun clearRecord(conversationId: String)
}
