/*
 * Host-supplied dependencies for the call module: locale, environment, debug flag, user identity,
 * HTTP client, clock, config, tracker, missed-call intent and a fail-record DAO.
 * InAppCallService.init passes the bridge to InAppCallContext.
 */
package com.dalveren.inappcall

import android.app.PendingIntent
import com.dalveren.inappcall.model.InAppCallConfig
import com.dalveren.inappcall.model.dao.IFailRecordDao
import com.dalveren.inappcall.model.pn.MissedVoiceCallPN
import okhttp3.OkHttpClient

interface ICallBridge {
    fun country(): Country
    fun env(): ServerEnv
    fun isDebug(): Boolean
    fun appIcon(): Int
    fun userRole(): UserRole
    fun okhttpClient():OkHttpClient
    fun currentTimeStamp(): Long
    fun callConfig(): InAppCallConfig
    fun currentUserId(): String
    fun tracker(): IDataTracker
    fun missedCallPnPendingIntent(pn: MissedVoiceCallPN): PendingIntent
    fun dao(): IFailRecordDao
}
