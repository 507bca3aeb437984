package com.dalveren.sdk.modules.ui.lifecycle;

/**
 * A module slot of the SDK registry (LifecycleModule); the host supplies its implementation.
 */
public interface LifecycleModule {
}
