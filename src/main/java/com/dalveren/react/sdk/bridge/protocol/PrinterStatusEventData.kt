/*
 * Wraps a single integer statusCode as a JsonBean subclass with no default.
 */
package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean

data class PrinterStatusEventData(val statusCode: Int) : JsonBean()
