package com.dalveren.web.sdk.bridge.protocol.navigation;

/**
 * The page's navigate call: the url to open and whether the current page closes itself.
 */
public class NavigateRequest {
    private String url;
    private boolean popSelf;

    public String getUrl() {
        return url;
    }

    public boolean popSelf() {
        return popSelf;
    }
}
