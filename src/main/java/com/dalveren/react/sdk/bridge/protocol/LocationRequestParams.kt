package com.dalveren.react.sdk.bridge.protocol

import app.navigator.core.JsonBean

/**
 * Parameters JS passes to the location bridge's getLocation.
 */
class LocationRequestParams : JsonBean()
