package com.dalveren.sdk.modules.ui.dialog;

/**
 * A module slot of the SDK registry (DialogModule); the host supplies its implementation.
 */
public interface DialogModule {
}
