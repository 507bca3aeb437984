/*
 * Stores values in one SharedPreferences file through the nested Prefs helper, using the Context
 * held by RiskTokenManager2, and can AES-encrypt strings under a key derived from the app's first
 * install time. Writes go through putValue, which commits and then records the value in a
 * soft-referenced in-memory map. Reads go through getOrLoad, which serves that map first and
 * otherwise reads the file by type name. Every read comes back as a String, which callers compare
 * with a decoded sentinel and parse. Encrypted values can be read back only while the first
 * install time still derives the same key.
 */
package com.dalveren.shpssdk.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;

import java.lang.ref.SoftReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class EncryptedPrefs {

    /**
     * Fixed input combined with the first install time to derive the AES key; changing it makes
     * previously stored ciphertext undecryptable.
     */
    private static final String KEY = StringCodec.decodeXor("46474444414343414E4F","vvvwuvuvv");

    /**
     * Writes nothing when no context is set; exceptions from Prefs are printed, not thrown.
     */
    public static synchronized void putLong(String key, Long value) {
        // get context
        Context context = RiskTokenManager2.getInstance().getContext();
        if (context == null) {
            return;
        }

        try {
            Prefs.put(context, key, value);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Skips the write when the first install time is empty, since no key can be derived. The key
     * is expandKeyBytes(firstInstallTime, KEY, 32) in Base64, and getDecryptedString must derive
     * it the same way. An empty ciphertext is not stored. Exceptions are printed and swallowed, so
     * callers get no signal of failure.
     */
    public static synchronized void putEncryptedString(String key, String value) {
        // get first install time
        String firstInstallTime = DeviceInfo2.getFirstInstallTime(RiskTokenManager2.getInstance().getContext());
        // check result
        if (!TextUtils.isEmpty(firstInstallTime)) {
            try {
                String encyptedString = CryptoUtils.aesEncrypt(value, CryptoUtils.base64Encode(CryptoUtils.expandKeyBytes(firstInstallTime, KEY, 32)));
                if (!TextUtils.isEmpty(encyptedString)) {
                    putString(key, encyptedString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getStringValue(String key, String defVal) {
        // get context
        Context context = RiskTokenManager2.getInstance().getContext();
        if (context == null) {
            return defVal;
        }

        if (TextUtils.isEmpty(key)) {
            return defVal;
        }

        try {
            // Reads with the string type name. The value is cached or freshly loaded and turned
            // into text, and a match with the sentinel below means nothing usable is stored, so
            // defVal is returned.
            String result = Prefs.getValue(context, key, StringCodec.decodeXor("0402041C1911","wvvuwvvvu"));
            if (result.equals(StringCodec.decodeXor("19031B19","wvwuwwwuu"))) {
                return defVal;
            }
            return result;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return defVal;
    }

    public static synchronized void putString(String key, String value) {
        // get context
        Context context = RiskTokenManager2.getInstance().getContext();
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }

        try {
            Prefs.put(context, key, value);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Prefs.remove also evicts the cached entry, so the next getValue reloads from the file.
     */
    public static void remove(String key) {
        // get context
        Context context = RiskTokenManager2.getInstance().getContext();
        if (context == null) {
            return;
        }

        try {
            Prefs.remove(context, key);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static long getLong(String key, long defVal) {
        // get context
        Context context = RiskTokenManager2.getInstance().getContext();
        if (context == null) {
            return defVal;
        }

        try {
            // Same sentinel handling as getStringValue but with the long type name; text that is
            // not a number makes parseLong throw, which is caught and yields defVal.
            String value = Prefs.getValue(context, key, StringCodec.decodeXor("19191910","uvwwwvuwv"));
            if (value.equals(StringCodec.decodeXor("1B03191B","uvuwvuvvw"))) {
                return defVal;
            }
            return Long.parseLong(value);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return defVal;
    }

    /**
     * Returns "" rather than defVal when nothing is stored or no first install time is available;
     * exceptions from aesDecrypt propagate to the caller.
     */
    public static String getDecryptedString(String key, String defVal) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String encryptedString = getStringValue(key, defVal);
        if (TextUtils.isEmpty(encryptedString)) {
            return "";
        }

        String firstInstallTime = DeviceInfo2.getFirstInstallTime(RiskTokenManager2.getInstance().getContext());
        if (TextUtils.isEmpty(firstInstallTime)) {
            return "";
        }
        // Must match the derivation in putEncryptedString exactly, or aesDecrypt fails.
        String keyBase64 = CryptoUtils.base64Encode(CryptoUtils.expandKeyBytes(firstInstallTime, KEY, 32));

        return CryptoUtils.aesDecrypt(encryptedString, keyBase64);
    }

    public static class Prefs {

        /**
         * Type names passed to getValue and matched case-insensitively in getTypedValue; TYPE_TEXT
         * and TYPE_STRING both read through getString.
         */
        public static final String TYPE_TEXT = StringCodec.decodeXor("0401071F191129051003","wuuvwvvvu");
        public static final String TYPE_STRING = StringCodec.decodeXor("0401051C1B10","wuwuuwwuu");
        public static final String TYPE_INT = StringCodec.decodeXor("1E1802","wvvwwwwww");
        public static final String TYPE_LONG = StringCodec.decodeXor("1B191910","wvwwvuwwu");
        public static final String TYPE_FLOAT = StringCodec.decodeXor("1319191701","uuvvuuuuv");
        public static final String TYPE_BOOLEAN = StringCodec.decodeXor("15181A1913141B","wwuuvuuuw");

        public static void put(Context context, String key, Object value) {
            putValue(context, key, value);
        }

        public static void remove(Context context, String key) {
            removeFromPrefs(context, key);
        }

        private static void removeFromPrefs(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return;
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            // commit writes synchronously, and the cache entry is evicted afterwards so a later
            // read reloads from the file.
            editor.commit();

            evictCache(key);
        }

        private static String getString(Context context, String key,
                                        String defaultValue) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }

            return prefs.getString(key, defaultValue);
        }

        /**
         * Checks contains first, so a missing key returns null rather than the typed default; a
         * type name matching none of the constants also returns null.
         */
        private static Object getTypedValue(Context context, String key, String type) {
            Object value = null;

            if (contains(context, key)) {
                if (type.equalsIgnoreCase(TYPE_STRING)) {
                    value = getString(context, key, null);// string
                } else if (type.equalsIgnoreCase(TYPE_BOOLEAN)) {
                    value = getBoolean(context, key, false);// boolean
                } else if (type.equalsIgnoreCase(TYPE_INT)) {
                    value = getInt(context, key, 0);// int
                } else if (type.equalsIgnoreCase(TYPE_LONG)) {
                    value = getLongValue(context, key, 0);// long
                } else if (type.equalsIgnoreCase(TYPE_FLOAT)) {
                    value = getFloat(context, key, 0f);// float
                } else if (type.equalsIgnoreCase(TYPE_TEXT)) {
                    value = getString(context, key, null);// string
                }
            }

            return value;
        }

        @SuppressWarnings("unused")
        private static Map<String, ?> getAll(Context context) {
            SharedPreferences prefs = getPrefs(context);
            Map<String, ?> result = prefs.getAll();
            return result;
        }

        public static String getValue(Context context, String key, String type) {
            return getOrLoad(context, key, type);
        }

        private static float getFloat(Context context, String key, float defaultValue) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }

            return prefs.getFloat(key, defaultValue);
        }

        private static boolean contains(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return false;
            }

            return prefs.contains(key);
        }

        /**
         * Skips the write when the cached value equals the new one. Only Boolean, String, Integer,
         * Long and Float are written. After the commit the value is cached, so the next getOrLoad
         * for this key avoids reading the file.
         */
        private static synchronized <T> void putValue(Context context, String key, T object) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return;
            }

            if (object.equals(getCached(key))) {
                return;
            }

            SharedPreferences.Editor edit = prefs.edit();
            if (object instanceof Boolean) {
                edit.putBoolean(key, (Boolean) object);
            }
            if (object instanceof String) {
                edit.putString(key, (String) object);
            }
            if (object instanceof Integer) {
                edit.putInt(key, (Integer) object);
            }
            if (object instanceof Long) {
                edit.putLong(key, (Long) object);
            }
            if (object instanceof Float) {
                edit.putFloat(key, (Float) object);
            }
            edit.commit();

            cacheValue(key, object);
        }

        private static int getInt(Context context, String key, int defaultValue) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }

            return prefs.getInt(key, defaultValue);
        }

        /**
         * Held softly so the garbage collector can drop the whole map under memory pressure; every
         * accessor tolerates a cleared reference, and cacheValue creates a fresh map when needed.
         */
        private static SoftReference<Map<String, Object>> cache = null;

        private static Object getCached(String key) {
            if (cache != null) {
                Map<String, Object> tMap = cache.get();
                if (tMap != null) {
                    return tMap.get(key);
                }
            }
            return null;
        }

        @SuppressWarnings("unused")
        private static void clear(Context context) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor edit = prefs.edit();
            edit.clear();
            edit.commit();

            clearCache();
        }

        private static long getLongValue(Context context, String key, long defaultValue) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }

            return prefs.getLong(key, defaultValue);
        }

        private static SharedPreferences getPrefs(Context context) {
            if (context == null) {
                return null;
            }

            // Mode 0 is private access; every accessor in Prefs uses this single file.
            return context.getSharedPreferences(StringCodec.decodeXor("25263F10190712042805062818141E19","vvwuuwwvw"), 0);
        }

        private static void evictCache(String key) {
            if (cache != null && !TextUtils.isEmpty(key)) {
                Map<String, Object> tMap = cache.get();
                if (tMap != null && tMap.containsKey(key)) {
                    tMap.remove(key);
                }
            }
        }

        private static void cacheValue(String key, Object object) {
            Map<String, Object> tMap;

            if (cache == null) {
                tMap = new HashMap<>();
                cache = new SoftReference<>(tMap);
            } else {
                tMap = cache.get();
                if (tMap == null) {
                    tMap = new HashMap<>();
                    cache = new SoftReference<>(tMap);
                }
            }

            tMap.put(key, object);
        }

        private static String getOrLoad(Context context, String key, String type) {
            // A cached null counts as a miss, so absent keys are looked up in the file again on
            // every call.
            Object value = getCached(key);

            if (value == null) {
                value = getTypedValue(context, key, type);
                cacheValue(key, value);
            }

            // Concatenation turns any stored value into text; for example, a Long 42 becomes "42"
            // and a Boolean true becomes "true".
            return value + "";
        }

        private static void clearCache() {
            if (cache != null) {
                Map<String, Object> tMap = cache.get();
                if (tMap != null) {
                    tMap.clear();
                }
            }
        }

        private static boolean getBoolean(Context context, String key, boolean defaultValue) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }

            return prefs.getBoolean(key, defaultValue);
        }
    }
}
