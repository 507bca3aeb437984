/*
 * Keeps device time in step with a server through a single Clock instance, whose construction
 * reads the sync settings from ConfigManager2, builds a NetworkConfig and passes it to
 * NtpSyncService, which starts a sync. It then registers a receiver for two broadcast actions, and
 * either one triggers a fresh sync. The static getters read the latest offset from NtpSyncService
 * rather than Clock state.
 */
package com.dalveren.shpssdk.timesync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.dalveren.shpssdk.config.NetworkConfig;
import com.dalveren.shpssdk.config.ConfigManager2;
import com.dalveren.shpssdk.device.RiskTokenManager2;
import com.dalveren.shpssdk.codec.StringCodec;


public final class Clock {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built Clock.
     */
    private static volatile Clock instance;
    private BroadcastReceiver timeChangeReceiver = null;

    private Clock() {
        registerTimeReceiver();
    }

    private void registerTimeReceiver() {
        try {
            ConfigManager2 configManager = ConfigManager2.getInstance();
            // The enabled flag is set before setConfig, so a disabled service drops its result and
            // skips the sync that setConfig requests.
            NtpSyncService.setEnabled(configManager.isEnabled());
            NetworkConfig.Builder builder = new NetworkConfig.Builder();
            builder.setHosts(configManager.getItemList());
            builder.setTimeoutMillis(configManager.getTimeoutMs());
            builder.setRetryCount(configManager.getRetryCount());
            builder.setIntervalMillis(configManager.getIntervalMs());
            NetworkConfig config = builder.build();
            // setConfig also requests a sync, so syncing starts even when the context check below
            // returns without registering a receiver.
            NtpSyncService.getInstance().setConfig(config);
            Context context = RiskTokenManager2.getInstance().getContext();
            if (context == null) {
                return;
            }
            // Unregisters any earlier receiver first, so running this again never leaves two
            // receivers registered.
            BroadcastReceiver broadcastReceiver = this.timeChangeReceiver;
            if (broadcastReceiver != null) {
                context.unregisterReceiver(broadcastReceiver);
                this.timeChangeReceiver = null;
            }
            this.timeChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context2, Intent intent) {
                    if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                        return;
                    }
                    String action = intent.getAction();
                    // 65535 marks no match; only an action whose hash and full string both match
                    // one of the two expected actions becomes 0 or 1.
                    char c = 65535;
                    int hashCode = action.hashCode();
                    if (hashCode != 502473491) {
                        if (hashCode == 505380757 && action.equals(StringCodec
                                .decodeXor("161B1204191E11581C1901131802591415011E1A1858223E38332A243022",
                                        "wuvvvwuvu"))) {
                            c = 0;
                        }
                    } else if (action.equals(StringCodec
                            .decodeXor("14181207191F12581F1B02131B02581715021C19185B223F3B332C3A38332A353E3738313032",
                                    "uvvuvvvvv"))) {
                        c = 1;
                    }
                    if (c == 0 || c == 1) {
                        NtpSyncService.getInstance().onTimeChanged();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringCodec.decodeXor(
                    "16191307191E13581F1903121B02591615021E18195B223E3A3329243223",
                    "wwwuvwwvv"));
            filter.addAction(StringCodec.decodeXor(
                    "161812041A1C11581F19021318015B1415021E191858213C38332C38383329363D3438313232",
                    "wvvvuuuvv"));
            // Any failure during setup is printed and swallowed, so Clock still gets built,
            // possibly without a receiver.
            context.registerReceiver(this.timeChangeReceiver, filter);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static String getServerTimeString() {
        // Returns an empty string when no sync has succeeded or syncing is disabled.
        return NtpSyncService.getCurrentTimeString();
    }

    /**
     * The first call runs the whole setup in the constructor.
     */
    public static Clock getInstance() {
        if (instance == null) {
            synchronized (Clock.class) {
                if (instance == null) {
                    instance = new Clock();
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to the plain system time when no sync has succeeded or syncing is disabled.
     */
    public static long getServerTimeMillis() {
        return NtpSyncService.getCurrentServerTimeMillis();
    }
}
