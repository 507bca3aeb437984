package com.dalveren.sz.sysalia.mediautils.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers runtime broadcast receivers. From Android 13 a receiver registered at runtime must say
 * whether other apps may send to it; the system broadcasts the media screens listen for reach it
 * either way, so it is registered as exported there.
 */
public final class BroadcastReceiverUtil {

    private BroadcastReceiverUtil() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null || filter == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
