package com.dalveren.sdk.modules.ui.dialog;

/**
 * The registry's dialog slot as the live-chat host fills it.
 */
public class DialogModuleImpl implements DialogModule {
}
