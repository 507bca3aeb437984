package com.dalveren.react.sdk.bridge.protocol;

import app.navigator.core.JsonBean;

/**
 * The answer of a start or stop of shake detection.
 */
public class ShakeErrorResponse extends JsonBean {
}
