package com.dalveren.react.sdk.bridge.protocol;

import app.navigator.core.JsonBean;

/**
 * The JSON of a GAVideoPlayer.openYoutubeVideo call, handed to the video helper as it came.
 */
public class OpenYouTubeVideoRequest extends JsonBean {
}
