/*
 * Wraps a resolver as an AccountMarker and declares no members of its own.
 */
package com.dalveren.addon.userinfo.bridge.react

import account.AccountMarker
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

class UserInfoCallback(private val resolver: PromiseResolver<Any>) : AccountMarker
