package com.pellavio

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.suspendCoroutine

internal class PushTokenFetcher {
    suspend fun fetchToken(): String = suspendCoroutine { continuation ->
        val instance = FirebaseMessaging.getInstance()
        instance.token.addOnCompleteListener(TokenCompleteListener(continuation))
    }
}
