/*
 * Contract with a single method returning a screen name string.
 */
package com.dalveren.sdk.modules.ui.navigator.interfaces;

public interface NavigationNameActivity {
    String getScreenName();
}
