/*
 * Host-side contract the chat module reads from: logging (eager or lazily built messages), login
 * state and user identity, server environment, country, role, application, image uploader, debug
 * flag and BFF client.
 */
package com.dalveren.foody.driver.im

import android.app.Application
import com.dalveren.foody.driver.im.business.network.bff.BffHttpClient
import app.upload2.ImageUploader

interface ChatBridge {
    fun log(traceId: String?, msg: String)

    fun logLazy(traceId: String?, msgProvider: () -> String)

    val isLoggedIn: Boolean

    fun env(): ServerEnv

    val userId: Long

    val sessionId: Long

    fun country(): Country

    val application: Application

    val taskRunner: ImageUploader

    val isDebuggable: Boolean

    val bffApi: BffHttpClient

    fun userRole(): UserRole
}
