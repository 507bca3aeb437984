package com.dalveren.sdk.modules.ui.navigator;

/**
 * A module slot of the SDK registry (NavigatorModule); the host supplies its implementation.
 */
public interface NavigatorModule {
}
