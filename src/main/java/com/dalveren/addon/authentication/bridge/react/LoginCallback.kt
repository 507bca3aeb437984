/*
 * Adapts a PromiseResolver of ApiResponse into the LoginEvent that RNLoginModule hands to the
 * login provider.
 */
package com.dalveren.addon.authentication.bridge.react

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import app.login2.ApiResponse
import app.login2.LoginEvent

internal class LoginCallback(private val resolver: PromiseResolver<ApiResponse>): LoginEvent
