package com.dalveren.react.sdk.bridge.protocol.feed;

import app.navigator.core.JsonBean;

/**
 * One feed post as the feed bridge reports it, in a status query or a status notification.
 */
public class FeedsPostData extends JsonBean {
}
