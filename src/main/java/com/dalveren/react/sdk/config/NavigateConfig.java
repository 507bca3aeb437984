package com.dalveren.react.sdk.config;

import navigation.NavigationAnimator;

/**
 * Navigation animation and whether the SDK handles navigation itself.
 */
public interface NavigateConfig {
    NavigationAnimator getNavigationAnimator();

    boolean enableSDKNavigate();
}
