package com.dalveren.react.sdk.bridge.protocol;

import app.navigator.core.JsonBean;

/**
 * The JSON of a call that starts shake detection.
 */
public class StartShakeDetectionMessage extends JsonBean {
}
