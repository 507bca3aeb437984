/*
 * Tracks device connectivity. It reads the active NetworkInfo through the ConnectivityManager of
 * the context held by FolderMapHolder, and reduces it to a connected flag or a speed level from 0
 * to 3. It also passes connectivity-change broadcasts on to CacheCleaner listeners. Callbacks
 * arrive only after registerListener has registered the receiver. That call sets one primary
 * listener, while addListener grows a shared list. On each broadcast the primary listener is told
 * first, then every listed one while the list is locked.
 */
package com.dalveren.sz.endpoint.endpointservice.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import endpoint.fetch.FolderMapHolder;

import app.device.BoxManager;
import app.device.MmsLog;

import foody.vn.deliverynow.utils.DroidAssist;

import j70.CacheCleaner;

import java.util.ArrayList;
import java.util.List;

public class NetWorkUtils {

    /**
     * Guarded by synchronizing on the list itself, both here in addListener and in the receiver's
     * loop.
     */
    public static final List<CacheCleaner> listeners = new ArrayList<>(2);
    /**
     * A single slot that each registerListener call overwrites.
     */
    public static CacheCleaner listener;

    public static final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registration replays the last sticky CONNECTIVITY_ACTION. Skipping it means
            // listeners hear only changes that happen after they register.
            if (isInitialStickyBroadcast()) {
                return;
            }
            if (getListener() != null) {
                getListener().onNetworkChanged();
            }
            // Holding the lock stops addListener from changing the list mid-loop, which would
            // throw ConcurrentModificationException. Listener callbacks run while the lock is
            // held.
            synchronized (getListeners()) {
                // The cast is needed because getListeners returns a raw List.
                for (CacheCleaner listener : (List<CacheCleaner>) getListeners()) {
                    listener.onNetworkChanged();
                }
            }
        }
    };

    public static NetworkInfo getNetworkInfo() {
        NetworkInfo activeNetworkInfo = null;
        // Any exception from the lookup is logged and swallowed, and null is returned, which the
        // callers below treat as no connection.
        try {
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

    /**
     * The connection's speed level, by which a video definition is picked: 1 on 2G, 2 on 3G, 3 on
     * 4G, 5G or wifi; 0 with no connection or one of unknown kind.
     */
    public static int getNetworkLevel() {
        NetworkInfo info = getNetworkInfo();
        // A network that exists but is not connected also yields 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Wifi is tested before the subtype, because the subtype switch only lists mobile radio
        // kinds.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 3;
        }
        // For example, HSPA gives 2 and LTE gives 3. Any non-wifi network whose subtype is not
        // listed, including newer codes, falls to 0.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 1;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 3;
            default:
                return 0;
        }
    }

    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void addListener(CacheCleaner listener) {
        synchronized (listeners) {
            // contains uses equals, so adding the same listener twice leaves one entry.
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    public static void registerListener(CacheCleaner listener) {
        // Each call registers the receiver and only then replaces the primary listener.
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
