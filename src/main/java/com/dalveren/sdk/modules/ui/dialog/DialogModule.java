package com.dalveren.sdk.modules.ui.dialog;

import android.app.Activity;

import callback.DialogCallback;

/**
 * A module slot of the SDK registry (DialogModule); the host supplies its implementation.
 */
public interface DialogModule {

    /**
     * Shows a confirm dialog with the message's texts and reports which button closed it (see
     * DialogCallback: 1 positive, 0 negative, 2 cancel).
     */
    void showDialog(Activity activity, DialogMessage message, DialogCallback<Integer> callback);
}
