/*
 * Holds the outcome of the readiness check: the Success singleton, or Failed carrying an
 * EndReason. isFailed is a plain type test.
 */
package com.dalveren.inappcall.core.youme

import com.dalveren.inappcall.model.EndReason

sealed class YouMeSDKCheckResult {

    object Success : YouMeSDKCheckResult()

    class Failed(val reason: EndReason) : YouMeSDKCheckResult()
}

val YouMeSDKCheckResult.isFailed
    get() = this is YouMeSDKCheckResult.Failed
