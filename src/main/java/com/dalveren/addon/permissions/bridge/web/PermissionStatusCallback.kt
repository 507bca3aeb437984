/*
 * Resolves the held WebPromise with a successful BridgeResult wrapping the StatusResponse2 each
 * time this callback is invoked.
 */
package com.dalveren.addon.permissions.bridge.web

import bridge.BridgeResult
import app.permission2.StatusResponse2
import webbridge.WebPromise

internal class PermissionStatusCallback(
    private val promise: WebPromise<BridgeResult<StatusResponse2>>
) : (StatusResponse2) -> Unit {
    override fun invoke(it: StatusResponse2) {
        promise.resolve(BridgeResult.successWith(it))
    }
}
