package com.dalveren.web.sdk.bridge.protocol.externallink;

/**
 * The page's openExternalLink call: the url, whether to open it in an in-app browser (with a
 * title) and whether the page closes itself afterwards.
 */
public class OpenExternalLinkRequest {
    private String url;
    private boolean useInAppBrowser;
    private boolean showInAppBrowserTitle;
    private boolean popSelf;

    public String getUrl() {
        return url;
    }

    public boolean isUseInAppBrowser() {
        return useInAppBrowser;
    }

    public boolean isShowInAppBrowserTitle() {
        return showInAppBrowserTitle;
    }

    public boolean isPopSelf() {
        return popSelf;
    }
}
