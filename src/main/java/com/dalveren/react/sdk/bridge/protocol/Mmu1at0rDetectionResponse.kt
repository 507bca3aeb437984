/*
 * Response payload wrapping a single Boolean result as a JsonBean.
 */
package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean

data class Mmu1at0rDetectionResponse(
        val result: Boolean,
) : JsonBean()
