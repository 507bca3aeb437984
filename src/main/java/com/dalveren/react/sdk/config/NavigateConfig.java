/*
 * Navigation settings: the animator configuration and a flag for SDK-driven navigation.
 */
package com.dalveren.react.sdk.config;

import navconfig.NavigationConfig;

public interface NavigateConfig {
    NavigationConfig getNavigationAnimator();

    boolean enableSDKNavigate();
}
