/*
 * Reports one boolean, showing, as a JsonBean subclass with no default.
 */
package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean

data class ShowAnimationInTabResponse(
    val showing: Boolean
) : JsonBean()
