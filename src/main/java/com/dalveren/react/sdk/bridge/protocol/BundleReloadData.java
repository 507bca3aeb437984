package com.dalveren.react.sdk.bridge.protocol;

import app.navigator.core.JsonBean;

/**
 * The JSON of a GABundleManager.reload call, handed to the host's bundle provider as it came.
 */
public class BundleReloadData extends JsonBean {
}
