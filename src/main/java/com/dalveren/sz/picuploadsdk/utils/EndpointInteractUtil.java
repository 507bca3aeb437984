/*
 * Tracks recent upload speeds for each network type and reports a weighted average of them as a
 * config parameter. Each measured transfer becomes a bits-per-second sample, which goes to the
 * front of a five-entry list for the current network, and each recorded sample triggers a JSON
 * save on the shared executor. Saved samples are loaded from local storage before speeds are read
 * or, through updateSpeed, added. The network type is cached in networkType and refreshed in the
 * background on init and on every network change; until init runs, appContext is null and the type
 * cannot be resolved.
 */
package com.dalveren.sz.picuploadsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalveren.sz.endpoint.endpointservice.network.NetWorkUtils;

import configparam.ConfigParamManager;
import app.device.MmsLog;
import app.device.MmsSdkUtils;
import netmonitor.NetworkChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EndpointInteractUtil {

  private static final String TAG = "EndpointInteractUtil";
  private static final String KEY_SPEED = "upload_speed";
  private static final int MAX_PER_SPEED_COUNT = 5;
  /**
   * Keys are the network type written as a decimal string, and each list holds newest speeds
   * first. The map also serves as the lock for every read and write of its lists.
   */
  public static final Map<String, List<Integer>> uploadSpeedMap = new HashMap<>(5);
  /**
   * Index 0 applies to the newest sample; the weights add up to 1.0.
   */
  public static final float[] speedWeights = new float[]{0.4f, 0.25f, 0.15f, 0.1f, 0.1f};
  /**
   * -1 means the type is not known yet; addSpeedRecord drops samples while it stays -1.
   */
  public static volatile int networkType = -1;
  public static boolean speedMapLoaded = false;
  public static NetworkChangeListener networkChangeListener = () -> onNetworkChanged();
  public static Context appContext = null;

  /**
   * The loop puts each original list back, so the copy's values are still the live lists held in
   * uploadSpeedMap.
   */
  public static Map<String, List<Integer>> getUploadSpeedMapCopy() {
    synchronized (uploadSpeedMap) {
      Map<String, List<Integer>> map = new HashMap<>(uploadSpeedMap);
      for (Map.Entry<String, List<Integer>> entry :
          map.entrySet()) {
        List<Integer>
            speedList = uploadSpeedMap.get(entry.getKey());
        if (speedList != null) {
          entry.setValue(speedList);
        }
      }
      return map;
    }
  }

  /**
   * Each product is truncated to int before summing. For example, the list [100, 80] gives 40 + 20
   * + 12 + 8 + 8 = 88. A missing or empty list gives 0.
   */
  public static int calculateWeightedSpeed() {
    int weightedSpeed = 0;
    int speed = 0;
    if (!speedMapLoaded) {
      loadUploadSpeedFromLocalIfNeed();
    }
    if (networkType == -1 && appContext != null) {
      networkType = NetWorkUtils.getNetworkType(appContext);
    }
    synchronized (uploadSpeedMap) {
      List<Integer> speedList = uploadSpeedMap.get(String.valueOf(networkType));
      if (speedList != null && speedList.size() > 0) {
        // Newest speeds come first; missing entries reuse the last known speed
        for (int i = 0; i < speedWeights.length; i++) {
          if (i < speedList.size()) {
            speed = speedList.get(i);
          }
          weightedSpeed += (int) (speed * speedWeights[i]);
        }
      }
    }
    return weightedSpeed;
  }

  public static void init(Context context) {
    appContext = context.getApplicationContext();
    NetWorkUtils.addListener(networkChangeListener);
    ConfigParamManager.getInstance().addConfigParamSupplier(() -> buildConfigParams());
    refreshNetworkTypeAsync(false);
  }

  public static void refreshNetworkType(boolean isForce) {
    // A forced refresh comes from onNetworkChanged, so a cached type is replaced.
    if (networkType == -1 || isForce) {
      if (appContext != null) {
        networkType = NetWorkUtils.getNetworkType(appContext);
        MmsLog.logDebug(TAG, "getNetworkTypeIfNeed, networkType = " + networkType);
      }
    }
  }

  public static void updateSpeedRecord(int curSpeed) {
    loadUploadSpeedFromLocalIfNeed();
    addSpeedRecord(curSpeed);
  }

  public static void saveUploadSpeedMap() {
    Map<String, List<Integer>> map = getUploadSpeedMapCopy();
    try {
      Gson gson = new Gson();
      String json = gson.toJson(map, new TypeToken<Map<String, List<Integer>>>() {
      }.getType());
      MmsLogUtils.logVerbose(TAG, "saveUploadSpeedMap, str = " + json);
      if (!TextUtils.isEmpty(json)) {
        MmsLocalStore.saveSpeedMapJson(json);
      }
    } catch (Throwable e) {
      MmsLogUtils.logError(TAG, "saveUploadSpeedMap, e = " + e);
    }
  }

  /**
   * If the JSON parses to null, the flag stays false and a later call tries again. An exception
   * still sets the flag, so a failed read is not retried.
   */
  public static synchronized void loadUploadSpeedFromLocalIfNeed() {
    if (speedMapLoaded) {
      return;
    }

    try {
      String json = MmsLocalStore.getSpeedMapJson();
      if (!TextUtils.isEmpty(json)) {
        Gson gson = new Gson();
        Map<String, List<Integer>> recordMap = gson
            .fromJson(json, new TypeToken<Map<String, List<Integer>>>() {
            }.getType());
        if (recordMap == null) {
          return;
        }
        synchronized (uploadSpeedMap) {
          uploadSpeedMap.putAll(recordMap);
          MmsLogUtils.logInfo(TAG, "loadUploadSpeedFormLocalIfNeed, uploadSpeedMap = " + uploadSpeedMap);
        }
      }
    } catch (Throwable e) {
      MmsLogUtils.logError(TAG, "loadUploadSpeedFormLocalIfNeed, e = " + e);
    }
    speedMapLoaded = true;
  }

  public static void updateSpeed(long transferedBytes, long costTime) {
    if (transferedBytes <= 0 || costTime <= 0) {
      return;
    }

    // Bytes times 8 gives bits, and times 1000 over milliseconds gives bits per second: 500 bytes
    // in 200 ms is 20000. Multiplying first keeps the division from losing precision.
    long speed = 8 * transferedBytes * 1000 / costTime;
    MmsLog.logDebug(TAG, "updateSpeed, speed = " + speed);
    // Before the store is loaded, the sample goes through the executor. The disk read then
    // finishes before the sample is added, and putAll cannot overwrite it.
    if (!speedMapLoaded) {
      recordSpeedAsync((int) speed);
    } else {
      addSpeedRecord((int) speed);
    }
  }

  public static void addSpeedRecord(int speed) {
    synchronized (uploadSpeedMap) {
      if (networkType != -1) {
        List<Integer> speedList = uploadSpeedMap.get(String.valueOf(networkType));
        if (speedList == null) {
          speedList = new ArrayList<>(MAX_PER_SPEED_COUNT);
          uploadSpeedMap.put(String.valueOf(networkType), speedList);
        }
        // Removing the oldest sample from the end keeps the list at five entries once the new one
        // is inserted at the front.
        if (speedList.size() >= MAX_PER_SPEED_COUNT) {
          speedList.remove(speedList.size() - 1);
        }
        speedList.add(0, speed);
      }
    }
    saveUploadSpeedMapAsync();
  }

  public static int getUploadSpeed() {
    return calculateWeightedSpeed();
  }

  public static void refreshNetworkTypeAsync(final boolean isForce) {
    MmsSdkUtils.getExecutorService().submit(() -> refreshNetworkType(isForce));
  }

  public static Map buildConfigParams() {
    // The anonymous HashMap runs its initializer on every call, so each supplier call computes a
    // fresh weighted speed.
    return new HashMap<String, Object>() {
      {
        put(KEY_SPEED, getUploadSpeed());
        MmsLog.logDebug(TAG, "addConfigParamSupplier, map = " + this);
      }
    };
  }

  public static void onNetworkChanged() {
    refreshNetworkTypeAsync(true);
  }

  public static void recordSpeedAsync(final int curSpeed) {
    MmsSdkUtils.getExecutorService().submit(() -> updateSpeedRecord(curSpeed));
  }

  public static void saveUploadSpeedMapAsync() {
    MmsSdkUtils.getExecutorService().submit(() -> saveUploadSpeedMap());
  }
}
