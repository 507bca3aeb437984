/*
 * Holds process-wide chat dependencies and settings in a singleton that setup fills from a
 * ChatBridge. The lateinit fields and the provider lambdas read mChatBridge, so setup must run
 * before any of them is used; otherwise access throws UninitializedPropertyAccessException.
 */
package com.dalveren.foody.driver.im

import android.annotation.SuppressLint
import android.content.Context
import app.upload2.ImageUploader
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.foody.driver.im.business.network.bff.BffHttpClient
import com.dalveren.foody.driver.im.business.network.coreserver.RenviViaServiceImpl

@SuppressLint("StaticFieldLeak")
object ChatContext {
    lateinit var context: Context
    var bffService: BffHttpClient? = null
        private set

    //tcp service
    val renviViaService by lazy { return@lazy RenviViaServiceImpl() }

    /**
     * Reads the bridge on each call, so it follows the bridge set by the latest setup; callers may
     * also replace the lambda.
     */
    var utcProvider: () -> Long = { mChatBridge.sessionId }

    var currentUidProvider: () -> Long = { mChatBridge.userId }

    lateinit var chatImageService: ImageUploader

    lateinit var mChatBridge: ChatBridge

    /** Log lines go to the bridge set by setup. */
    val logger: ChatBridge
        get() = mChatBridge

    var isSecure: Boolean = false
        private set

    var isEnabled: Boolean = false
        private set

    var baseUrl: String = ""
        private set

    lateinit var userRole: UserRole


    fun setup(chatBridge: ChatBridge) {
        this.mChatBridge = chatBridge
        this.chatImageService = chatBridge.taskRunner
        val country = chatBridge.country().value
        val env = chatBridge.env().value
        userRole = chatBridge.userRole()
        context = chatBridge.application
        baseUrl = if (ServerEnv.ENVIRONMENT_LIVE == chatBridge.env()) {
            "https://market.$country.example"
        } else {
            "https://$env.market.$country.example"
        }
        isEnabled = chatBridge.isDebuggable
        bffService = chatBridge.bffApi
        this.isSecure = chatBridge.isLoggedIn
    }

}
