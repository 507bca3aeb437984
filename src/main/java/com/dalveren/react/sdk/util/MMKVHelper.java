/*
 * Static facade over one shared MMKV store that init opens under the ID "react_lib". Every decode
 * and encode call reads or writes that store, so init must run before any other method, because
 * mmkv stays null until then. The one-argument decode forms pass fixed defaults: false, 0 or null.
 */
package com.dalveren.react.sdk.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

/**
 * A util for simply using MMKV
 */

public class MMKVHelper {

  /**
   * Only init assigns this, and calling init again replaces it with a newly opened store.
   */
  private static MMKV mmkv;

  /**
   * init
   *
   * @param context context
   */
  public static void init(Context context) {
    // Fails fast instead of handing MMKV a null context.
    if (context == null) {
      throw new NullPointerException("context can not be null!!!");
    }
    // The root directory is set only after MMKV.initialize has run, so this check skips
    // initializing again when MMKV was already set up in the process.
    if (MMKV.getRootDir() == null) {
      MMKV.initialize(context);
    }
    mmkv = MMKV.mmkvWithID("react_lib", 0x2);
  }

  /**
   * decode a bool for key, default value is false
   *
   * @param key key
   * @return value
   */
  public static boolean decodeBool(String key) {
    return mmkv.decodeBool(key, false);
  }

  /**
   * decode a bool for key
   *
   * @param key          key
   * @param defaultValue default
   * @return value
   */
  public static boolean decodeBool(String key, boolean defaultValue) {
    return mmkv.decodeBool(key, defaultValue);
  }

  public static double decodeDouble(String key) {
    return mmkv.decodeDouble(key, 0);
  }

  public static double decodeDouble(String key, double defaultValue) {
    return mmkv.decodeDouble(key, defaultValue);
  }

  public static float decodeFloat(String key) {
    return mmkv.decodeFloat(key, 0f);
  }

  public float decodeFloat(String key, float defaultValue) {
    return mmkv.decodeFloat(key, defaultValue);
  }

  public static int decodeInt(String key) {
    return mmkv.decodeInt(key, 0);
  }

  public static int decodeInt(String key, int defaultValue) {
    return mmkv.decodeInt(key, defaultValue);
  }

  public static long decodeLong(String key) {
    return mmkv.decodeLong(key, 0);
  }

  public static long decodeLong(String key, long defaultValue) {
    return mmkv.decodeLong(key, defaultValue);
  }

  public static String decodeString(String key) {
    return mmkv.decodeString(key, null);
  }

  public static String decodeString(String key, String defaultValue) {
    return mmkv.decodeString(key, defaultValue);
  }

  public static Set<String> decodeStringSet(String key) {
    // Returns null for an absent key. The two-argument form lets the caller choose the default and
    // asks MMKV for a HashSet.
    return mmkv.decodeStringSet(key, null);
  }

  public static Set<String> decodeStringSet(String key, Set<String> defaultValue) {
    return mmkv.decodeStringSet(key, defaultValue, HashSet.class);
  }

  /**
   * Each encode returns MMKV's boolean result for the write.
   */
  public static boolean encode(String key, boolean value) {
    return mmkv.encode(key, value);
  }

  public static boolean encode(String key, int value) {
    return mmkv.encode(key, value);
  }

  public static boolean encode(String key, long value) {
    return mmkv.encode(key, value);
  }

  public static boolean encode(String key, float value) {
    return mmkv.encode(key, value);
  }

  public static boolean encode(String key, double value) {
    return mmkv.encode(key, value);
  }

  public static boolean encode(String key, String value) {
    return mmkv.encode(key, value);
  }

  public static boolean encode(String key, Set<String> value) {
    return mmkv.encode(key, value);
  }
}
