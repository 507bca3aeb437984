package qc0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import util.NetworkUtils2;

/**
 * Tells its listener whether the network is available each time connectivity changes, while
 * registered.
 */
public class VisibilityWatcher {
    private VisibilityListener listener;
    private BroadcastReceiver receiver;

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        if (context == null || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (listener != null) {
                    listener.onChanged(NetworkUtils2.isNetworkConnected(ctx));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // not registered with this context
        }
        receiver = null;
    }

    public interface VisibilityListener {
        void onChanged(boolean available);
    }
}
