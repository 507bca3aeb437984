/*
 * Keeps a short history of measured upload speeds for each network type and turns it into one
 * weighted estimate. Samples enter through updateSpeed and go newest-first into a list of at most
 * five for the current networkType. Each change schedules a background save of the whole map as
 * JSON through MmsLocalStore, and the map is loaded from there once, lazily. networkType is
 * resolved from appContext on demand and refreshed on the shared executor when the listener
 * reports a change. uploadSpeedMap is also the lock guarding the map and its lists.
 */
package com.dalveren.sz.picuploadsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalveren.sz.endpoint.endpointservice.network.NetWorkUtils;

import app.device.MmsLog;
import app.device.MmsSdkUtils;

import netmonitor.NetworkChangeListener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频上传速度算法
 */
public class UploadSpeedUtils {


    /**
     * Keys are network types written as decimal strings. Each list holds at most five speeds, with
     * index 0 the newest.
     */
    public static final Map<String, List<Integer>> uploadSpeedMap = new HashMap<>(5);
    /**
     * Weights by list position, newest first. They sum to 1.0, so five equal samples give back
     * that speed, apart from truncating each term to int.
     */
    public static final float[] speedWeights = {0.4f, 0.25f, 0.15f, 0.1f, 0.1f};
    /**
     * -1 means the type is not yet known, and addSpeedSample discards samples that arrive while it
     * is -1.
     */
    public static volatile int networkType = -1;
    public static boolean speedMapLoaded = false;
    public static NetworkChangeListener networkTypeListener = UploadSpeedUtils::onNetworkTypeChanged;
    public static Context appContext = null;

    /**
     * Builds a new outer map under the lock, but the lists in it are the same objects as in
     * uploadSpeedMap.
     */
    public static Map<String, List<Integer>> getUploadSpeedMap() {
        synchronized (uploadSpeedMap) {
            Map<String, List<Integer>> speedMap = new HashMap<>(uploadSpeedMap);
            for (Map.Entry<String, List<Integer>> item : speedMap.entrySet()) {
                List<Integer> speedList = uploadSpeedMap.get(item.getKey());
                if (speedList != null) {
                    item.setValue(speedList);
                }
            }
            return speedMap;
        }
    }
    public static int getWeightedSpeed() {
        if (!speedMapLoaded) {
            loadUploadSpeedMap();
        }
        // Resolves the network type on first use, but only when appContext has been set. Otherwise
        // the lookup uses the key "-1".
        if (networkType == -1) {
            if (appContext != null) {
                networkType = NetWorkUtils.getNetworkType(appContext);
            }
        }
        synchronized (uploadSpeedMap) {
            List<Integer> speeds = uploadSpeedMap.get(String.valueOf(networkType));
            if (speeds != null && speeds.size() > 0) {
                int weightedSpeed = 0;
                int latestSpeed = 0;
                // When fewer than five samples exist, the last one fills the remaining weights.
                // For example, [100, 200] gives 40 + 50 + 30 + 20 + 20 = 160.
                for(int i = 0; i < speedWeights.length; i++) {
                    if (i < speeds.size()) {
                        latestSpeed = speeds.get(i);
                    }
                    weightedSpeed += (int) (latestSpeed * speedWeights[i]);
                }
                return weightedSpeed;
            } else {
                // A result of 0 means there are no samples for this network type.
                return 0;
            }
        }

    }

    /**
     * Re-reads the type only when it is unknown or force is set, and only when appContext is
     * non-null.
     */
    public static void refreshNetworkType(boolean force) {
        if (networkType == -1 || force) {
            if (appContext != null) {
                networkType = NetWorkUtils.getNetworkType(appContext);
                MmsLog.logDebug("EndpointInteractUtil", "getNetworkTypeIfNeed, networkType = " + networkType);
            }
        }
    }

    /**
     * Runs on the executor through submitSpeedRecord, so the load from storage finishes before the
     * sample is added.
     */
    public static void recordSpeed(int speed) {
        loadUploadSpeedMap();
        addSpeedSample(speed);
    }

    /**
     * Serializes a snapshot of the map. An empty map still becomes "{}" and is written.
     */
    public static void saveUploadSpeedMap() {
        Map<String, List<Integer>> speedMap = getUploadSpeedMap();
        try {
            final Gson gson = new Gson();
            final String json = gson.toJson(speedMap, new TypeToken<Map<String,List<Integer>>>(){}.getType());
            MmsLogUtils.logVerbose("EndpointInteractUtil", "saveUploadSpeedMap, str = " + json);
            if (!TextUtils.isEmpty(json)) {
                MmsLocalStore.saveSpeedMapJson(json);
            }
        } catch (Throwable t) {
            MmsLogUtils.logError("EndpointInteractUtil", "saveUploadSpeedMap, e = " + t);
        }
    }

    /**
     * Synchronized on the class so concurrent callers load only once. putAll merges the stored
     * lists, replacing any in-memory list with the same key. The loaded flag is also set after an
     * empty store or a parse error. It is not set when the JSON parses to null, so the next call
     * reads storage again.
     */
    public static synchronized void loadUploadSpeedMap() {
        if (speedMapLoaded) {
            return;
        }
        try {
            String json = MmsLocalStore.getSpeedMapJson();
            if (!TextUtils.isEmpty(json)) {
                final Gson gson = new Gson();
                Map<String, List<Integer>> map = gson.fromJson(json, new TypeToken<Map<String,List<Integer>>>(){}.getType());
                if (map == null) {
                    return;
                }
                synchronized (uploadSpeedMap) {
                    uploadSpeedMap.putAll(map);
                    MmsLogUtils.logInfo("EndpointInteractUtil", "loadUploadSpeedFormLocalIfNeed, uploadSpeedMap = " + uploadSpeedMap);
                }
            }
        } catch (Throwable t) {
            MmsLogUtils.logError("EndpointInteractUtil", "loadUploadSpeedFormLocalIfNeed, e = " + t);
        }
        speedMapLoaded = true;
    }

    public static void updateSpeed(long size, long time) {
        if (time <= 0 || size <= 0) {
            return;
        }
        // With size in bytes and time in milliseconds this gives bits per second; for example,
        // 500000 bytes over 2000 ms gives 2000000.
        long speed = size * 8 * 1000 / time;
        MmsLogUtils.logWarning("EndpointInteractUtil", "updateSpeed, speed = " + speed);
        // Before the map is loaded, the sample goes through the executor so that loading comes
        // first. After that, it is added on the caller's thread.
        if (!speedMapLoaded) {
            submitSpeedRecord((int)speed);
        } else {
            addSpeedSample((int)speed);
        }
    }

    public static void addSpeedSample(int speed) {
        synchronized (uploadSpeedMap) {
            if (networkType != -1) {
                List<Integer> speedList = uploadSpeedMap.get(String.valueOf(networkType));
                if (speedList == null) {
                    speedList = new ArrayList<>(5);
                    uploadSpeedMap.put(String.valueOf(networkType), speedList);
                }

                // Removes the oldest sample from the end before inserting the new one at the
                // front, keeping five. For example, [5,4,3,2,1] plus 6 becomes [6,5,4,3,2].
                if (speedList.size() >= 5) {
                    speedList.remove(speedList.size() - 1);
                }
                speedList.add(0, speed);
            }
        }
        // A save is scheduled even when the sample was discarded because networkType was -1.
        submitSaveSpeedMap();
    }

    public static int getEstimatedSpeed() {
        return getWeightedSpeed();
    }

    public static void submitNetworkTypeRefresh(boolean force) {
       MmsSdkUtils.getExecutorService().submit(() -> refreshNetworkType(force));
    }

    /**
     * Target of networkTypeListener. It forces a re-read of the network type on the executor.
     */
    public static void onNetworkTypeChanged() {
        submitNetworkTypeRefresh(true);
    }

    public static void submitSpeedRecord(int speed) {
        MmsSdkUtils.getExecutorService().submit(() -> recordSpeed(speed));
    }

    public static void submitSaveSpeedMap() {
        MmsSdkUtils.getExecutorService().submit(UploadSpeedUtils::saveUploadSpeedMap);
    }
}
