package com.dalveren.sdk.modules.ui.navigator;

/**
 * A page that an SDK asks the host's navigator to open: a React Native path (a), a React Native
 * page by name (c) or a web url (d).
 */
public class NavigationPath {

    public static final int TYPE_REACT_PATH = 1;
    public static final int TYPE_REACT_PAGE = 2;
    public static final int TYPE_WEB = 3;

    public final int type;
    public final String url;

    private NavigationPath(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public static NavigationPath a(String reactPath) {
        return new NavigationPath(TYPE_REACT_PATH, reactPath);
    }

    public static NavigationPath c(String reactPageName) {
        return new NavigationPath(TYPE_REACT_PAGE, reactPageName);
    }

    public static NavigationPath d(String webUrl) {
        return new NavigationPath(TYPE_WEB, webUrl);
    }
}
