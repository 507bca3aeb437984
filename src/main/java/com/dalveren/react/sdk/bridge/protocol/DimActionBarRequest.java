package com.dalveren.react.sdk.bridge.protocol;

import app.navigator.core.JsonBean;

/**
 * The JSON of a GATab.dimTabBar call, handed to the tab helper as it came.
 */
public class DimActionBarRequest extends JsonBean {
}
