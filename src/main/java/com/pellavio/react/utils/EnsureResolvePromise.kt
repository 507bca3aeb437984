package com.pellavio.react.utils

import com.facebook.react.bridge.Promise
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import kotlinx.coroutines.delay
import response.ApiResponse

// Tries up to three times to get the helper; resolves the promise with an error if it never appears.
suspend inline fun <reified T : ReactBaseModuleHelper> ReactBaseModule<in T>.ensureHelperNotNullOrResolvePromise(
    promise: Promise,
    block: suspend T.() -> Unit
) {
    // Three attempts with a 300 ms wait between the first and second and the second and third; no
    // wait after the last, so about 600 ms total before failing.
    var retryCount = 0
    while (retryCount < 3) {
        val helper = helper as? T
        if (helper != null) {
            helper.block()
            return
        } else {
            if (retryCount < 2) {
                delay(300L)
                with(ReactPageHelper) { logInfo("retry $retryCount") }
            }
            retryCount += 1
        }
    }
    // Reached only when the helper stayed null through every attempt; the promise is resolved with
    // an error response, not rejected.
    PromiseResolver<Any>(promise).resolve(ApiResponse.error<Any>())
}

// Polls for the helper every interval; calls the block with null once maxTime attempts have passed.
suspend inline fun <reified T : ReactBaseModuleHelper> ReactBaseModule<in T>.getHelperUntilTimeout(
    interval: Long,
    maxTime: Int,
    block: suspend T?.() -> Unit
) {
    var retryCount = 0
    while (retryCount < maxTime) {
        val helper = helper as? T
        if (helper != null) {
            helper.block()
            return
        } else {
            // Always true inside the loop, so there is a delay even after the last attempt:
            // maxTime 3 with interval 100 waits about 300 ms before the null call.
            if (retryCount < maxTime) {
                delay(interval)
                with(ReactPageHelper) { logInfo("getHelperUntilTimeout retry $retryCount") }
            }
            retryCount += 1
        }
    }
    // With maxTime zero or below, this runs at once without checking the helper.
    block.invoke(null)
}

// The same retry as ensureHelperNotNullOrResolvePromise, with the helper passed to the block as its argument.
suspend inline fun <reified T : ReactBaseModuleHelper> ReactBaseModule<in T>.ensureHelperOrResolvePromise(
    promise: Promise,
    crossinline block: suspend (T) -> Unit
) = ensureHelperNotNullOrResolvePromise<T>(promise) { block(this) }
