package com.dalveren.react.sdk.bridge.protocol;

import app.navigator.core.JsonBean;

/**
 * The JSON of a GAMediaBrowser.startBrowsing call, handed to the media browser helper as it came.
 */
public class MediaBrowserData extends JsonBean {
}
