package com.dalveren.sz.endpoint.endpointservice.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import endpoint.fetch.FolderMapHolder;

import app.device.BoxManager;
import app.device.MmsLog;

import foody.vn.deliverynow.utils.DroidAssist;

import j70.CacheCleaner;

import java.util.ArrayList;
import java.util.List;

public class NetWorkUtils {

    public static final List<CacheCleaner> listeners = new ArrayList<>(2);
    public static CacheCleaner listener;

    /**
     * Shared receiver for connectivity changes; it notifies the single listener first, then every
     * listener in the list.
     */
    public static final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky broadcast delivered at registration only reports the current state, so it
            // is not treated as a change.
            if (isInitialStickyBroadcast()) {
                return;
            }
            if (getListener() != null) {
                getListener().onNetworkChanged();
            }
            // Iteration holds the same lock as addListener, so adding from another thread waits
            // instead of breaking the loop; a listener that adds from inside its callback runs on
            // the same thread and will break it.
            synchronized (getListeners()) {
                for (CacheCleaner listener : (List<CacheCleaner>) getListeners()) {
                    listener.onNetworkChanged();
                }
            }
        }
    };

    public static NetworkInfo getNetworkInfo() {
        NetworkInfo activeNetworkInfo = null;
        try {
            // Any failure, including a missing context or system service, is logged and gives
            // null, which isNetworkConnected reads as disconnected.
            activeNetworkInfo = ((ConnectivityManager) FolderMapHolder.getInstance().getContext().getSystemService("connectivity")).getActiveNetworkInfo();
        } catch (Exception e) {
            MmsLog.logError("NetWorkUtils", "getActiveNetworkInfo, e = " + e.toString());
        }
        return activeNetworkInfo;
    }

    public static int getNetworkType(Context context) {
        int networkTyep = BoxManager.getNetworkType(context);
        MmsLog.logInformation("NetWorkUtils", "networkTyep: " + networkTyep);
        return networkTyep;
    }

    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Duplicates are ignored by equals, so a listener is called once per change however often it
     * is added.
     */
    public static void addListener(CacheCleaner listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    /**
     * Each call registers the same receiver again and replaces the single listener instead of
     * adding to the list.
     */
    public static void registerListener(CacheCleaner listener) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        DroidAssist.registerReceiver(FolderMapHolder.getInstance().getContext(), networkReceiver, intentFilter);
        NetWorkUtils.listener = listener;
    }

    public static CacheCleaner getListener() {
        return listener;
    }

    public static List getListeners() {
        return listeners;
    }

    public enum NetworkType {
        NETWORK_WIFI("wifi"),
        NETWORK_4G("4G"),
        NETWORK_3G("3G"),
        NETWORK_2G("2G"),
        NETWORK_UNKNOWN("unknown"),
        NETWORK_NO("no");
        private String name;

        NetworkType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
