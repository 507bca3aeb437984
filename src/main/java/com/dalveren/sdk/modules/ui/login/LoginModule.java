package com.dalveren.sdk.modules.ui.login;

/**
 * A module slot of the SDK registry (LoginModule); the host supplies its implementation.
 */
public interface LoginModule {
}
