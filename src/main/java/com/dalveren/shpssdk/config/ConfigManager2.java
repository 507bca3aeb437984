package com.dalveren.shpssdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.ShpsResult;
import com.dalveren.shpssdk.ShpsSdk;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.CryptoUtils;
import com.dalveren.shpssdk.device.DeviceInfo2;
import com.dalveren.shpssdk.device.EncryptedPrefs;
import com.dalveren.shpssdk.device.EventLogger2;
import com.dalveren.shpssdk.device.FileStore;
import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.device.RiskTokenManager2;
import com.dalveren.shpssdk.device.time.Clock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton holding two key/value maps restored from encrypted prefs. The server map supplies
 * window, interval, delay, enabled, item list, timeout and retry values. The user map supplies
 * batch size, attempts and max entries.
 */
public final class ConfigManager2 {

    private static final String KEY_LAST_UPDATE_TIME = StringCodec.decodeXor("0506062A1D190501", "vvuuvuwuv");
    private static final String KEY_LAST_CHECK_TIME = StringCodec.decodeXor("050504291E1B060402", "vuwvuwuvv");
    private static final String KEY_CUSTOM_TAG = StringCodec.decodeXor("1E141913151111", "uwuwvwvuw");

    public static final String KEY_FLAG_A = StringCodec.decodeXor("1D151B11161011100404", "vvwuuvvuv");
    public static final String KEY_FLAG_B = StringCodec.decodeXor("1D07141A11141111120405", "vwwvuwwvw");
    public static final String KEY_FLAG_C = StringCodec.decodeXor("1C141B1314111014051E051204120505", "wwwwwwwuu");

    private static final String KEY_CUSTOM_HOST = StringCodec.decodeXor("1D1416111105", "vuuwvvvwv");

    public static final String KEY_SWITCH = StringCodec.decodeXor("4443434E41444F1545431041444D144E4713151446134211134642114642154D", "wvuvuuwwv");
    public static final String KEY_WINDOW_SECONDS = StringCodec.decodeXor("021F181344", "vvuvuwwww");
    public static final String KEY_INTERVAL_SECONDS = StringCodec.decodeXor("031C181347", "wuuvuuuwu");
    public static final String KEY_DELAY_SECONDS = StringCodec.decodeXor("011C1B1044", "uuvuwvvwv");
    public static final String KEY_ENABLED = StringCodec.decodeXor("06025A1901", "uvwwuuwvu");
    public static final String KEY_ITEM_LIST = StringCodec.decodeXor("04025A1E06", "wvwvuvwvu");
    public static final String KEY_TIMEOUT_MS = StringCodec.decodeXor("06015B0118", "uuvuwwvuu");
    public static final String KEY_RETRY_COUNT = StringCodec.decodeXor("05015B0414", "vuvvwuwvv");
    public static final String KEY_INTERVAL_MS = StringCodec.decodeXor("04015A0502", "wuwwvuwww");

    private static final String KEY_SESSION_ID = StringCodec.decodeXor("1E170416101006", "uvwuvwuuw");
    public static final String KEY_BATCH_SIZE = StringCodec.decodeXor("041E", "wwuwvwwvu");
    public static final String KEY_ATTEMPTS = StringCodec.decodeXor("0613", "uvvwuvvvv");
    public static final String KEY_MAX_ENTRIES = StringCodec.decodeXor("0402", "wvvvuvwvv");

    public static final String KEY_SIGNATURE = StringCodec.decodeXor("060F58021E1B12", "uuuvwvwvu");

    private final AtomicBoolean flagA = new AtomicBoolean(false);
    private final AtomicBoolean flagB = new AtomicBoolean(false);
    private final AtomicBoolean flagC = new AtomicBoolean(false);

    private final HashMap<String, String> serverConfigMap = new HashMap<>();
    private final HashMap<String, String> userConfigMap = new HashMap<>();

    private volatile String cachedId;
    private volatile String token;
    private volatile long lastUpdateTime;

    public static volatile ConfigManager2 instance;

    public static final String KEY_UNUSED_1 = StringCodec.decodeXor("4545114310431310111242144E4742154643404E474011454414461042401046", "vwwvuuvvw");
    public static final String KEY_UNUSED_2 = StringCodec.decodeXor("45401342474E134047434F4E14474E1244434247134E45121347404140124245", "wvwvuwvwv");
    public static final String KEY_UNUSED_3 = StringCodec.decodeXor("4145141310104C41401143421513101646124442454E40434514104746111641", "uuwwuuuvv");

    /**
     * Runs once, on the first getInstance call, restoring the last update time and both maps.
     */
    private ConfigManager2() {
        lastUpdateTime = EncryptedPrefs.getLong(StringCodec.decodeXor("0507042A1C190702", "vwwuwuuvv"), 0L);
        loadMap(serverConfigMap, EncryptedPrefs.getStringValue(StringCodec.decodeXor("1E1615111106", "uwvwvuvuu"), ""));
        loadMap(userConfigMap, EncryptedPrefs.getStringValue(StringCodec.decodeXor("1D160414101104", "vwwwvvwwv"), ""));
    }

    /**
     * The map is cleared first, so an empty value leaves it empty. Each entry must split into
     * exactly two non-empty parts, and anything else is dropped. A failing entry is skipped
     * without stopping the rest of the entries.
     */
    private synchronized void loadMap(HashMap<String, String> map, String value) {
        map.clear();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            String split = StringCodec.decodeXor("50", "vuuvuwwvv");
            String[] strings = value.split(split);
            if (strings.length <= 0) {
                return;
            }

            for (int i = 0; i < strings.length; i++) {
                try {
                    split = StringCodec.decodeXor("48", "uwwwuwwvv");
                    String[] entry = strings[i].split(split);
                    if (entry.length == 2 && !TextUtils.isEmpty(entry[0]) && !TextUtils.isEmpty(entry[1])) {
                        map.put(entry[0], entry[1]);
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when the package key is empty, when the file is missing and create is false, or
     * on any error. The file is named after the package hash.
     */
    private static File getStoreFile(boolean create, File configPath) {
        try {
            String fileChild = getPackageKey();
            if (TextUtils.isEmpty(fileChild)) {
                return null;
            }

            File fileStore = new File(configPath, "" + fileChild);
            if (!fileStore.exists()) {
                if (!create) {
                    return null;
                }
                fileStore.createNewFile();
            }
            return fileStore;
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * Does nothing, without reporting it, when the context, id or storage dir is missing or the
     * directory cannot be created.
     */
    private static void writeConfigFile(String sessionId) {
        Context context = RiskTokenManager2.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(sessionId)) {
            return;
        }

        File configPath = DeviceInfo2.getStorageDir();
        if (configPath == null) {
            return;
        }

        File path = new File(configPath, StringCodec.decodeXor("1717141C0307", "uvwwvwuwu"));
        try {
            if (!path.exists()) {
                if (!path.mkdirs()) {
                    return;
                }
            }
        } catch (Throwable ex) {
            return;
        }

        File fileStore = getStoreFile(true, path);
        if (fileStore != null) {
            FileStore.writeFile(path, fileStore.getName(), sessionId);
        }
    }

    private static String buildKeyName() {
        return StringCodec.decodeXor("44", "vuvvwuuwu") + getPackageKey();
    }

    /**
     * The target type comes from the runtime type of defaultValue. A missing key or a value that
     * fails to parse returns the default, so "abc" with an Integer default of 10 yields 10.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getTypedValue(Map<String, String> map, String key, T defaultValue) {
        try {
            if (map != null && map.containsKey(key)) {
                String value = map.get(key);
                if (value == null) {
                    return defaultValue;
                }
                if (defaultValue instanceof Long) {
                    return (T) Long.valueOf(value);
                }
                if (defaultValue instanceof Integer) {
                    return (T) Integer.valueOf(value);
                }
                if (defaultValue instanceof Float) {
                    return (T) Float.valueOf(value);
                }
                if (defaultValue instanceof Double) {
                    return (T) Double.valueOf(value);
                }
                return (T) value;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Returns "" when there is no context or package name, or on error. The name is lowercased
     * before hashing, so letter case does not change the key.
     */
    private static String getPackageKey() {
        String hash = "";
        try {
            Context context = RiskTokenManager2.getInstance().getContext();
            if (context == null) {
                return hash;
            }
            String name = context.getPackageName();
            if (TextUtils.isEmpty(name)) {
                return hash;
            }
            hash = CryptoUtils.hashString(name.toLowerCase());
        } catch (Throwable ex) {
            LogUtils2.logWarning(ex);
            ex.printStackTrace();
        }
        return hash;
    }

    /**
     * Double-checked locking relies on the instance field being volatile.
     */
    public static ConfigManager2 getInstance() {
        if (instance == null) {
            synchronized (ConfigManager2.class) {
                if (instance == null) {
                    instance = new ConfigManager2();
                }
            }
        }
        return instance;
    }

    private static String readConfigFile() {
        Context context = RiskTokenManager2.getInstance().getContext();
        if (context == null) {
            return "";
        }

        File configPath = DeviceInfo2.getStorageDir();
        if (configPath == null) {
            return "";
        }

        File path = new File(configPath, StringCodec.decodeXor("1416161D0005", "vwuvuuvww"));
        if (!path.exists()) {
            return "";
        }

        String sessionId = "";
        File fileStore = getStoreFile(false, path);
        if (fileStore != null) {
            sessionId = FileStore.readFile(path, fileStore.getName());
        }
        return sessionId;
    }

    public boolean isSwitchOn() {
        String enable = EncryptedPrefs.getStringValue(KEY_SWITCH, "");
        return TextUtils.equals(enable, StringCodec.decodeXor("47", "vwwuvwuvw"));
    }

    /**
     * Returns false until an update time has been recorded. With the default 300 s window, the
     * result turns true 300000 ms after the last update.
     */
    public boolean isWindowExpired() {
        if (lastUpdateTime <= 0) {
            return false;
        }
        long windowSeconds = getTypedValue(serverConfigMap, KEY_WINDOW_SECONDS, AppConstants.DEFAULT_WINDOW_SECONDS);
        return Clock.now() > (lastUpdateTime + windowSeconds * 1000);
    }

    /**
     * With the defaults this gives 10 * 5 * 200 * 2 = 20000 ms. A smaller product, such as zero
     * from user config, is raised to the 10000 ms floor.
     */
    public long getBackoffMillis() {
        long result = Math.round(getInstance().getBatchSize()
                * getInstance().getAttempts()
                * getInstance().getMaxEntries() * 2);
        return Math.max(result, 10 * 1000);
    }

    /**
     * Tokens longer than 400 characters are treated as unusable, and the stored id is returned
     * instead.
     */
    public String getValidToken() {
        String token = getToken();
        if (!TextUtils.isEmpty(token) && token.length() <= 400) {
            return token;
        }
        return loadCachedId();
    }

    /**
     * Returns false until an update time exists. The default 7200 s interval gives 7200000 ms.
     */
    public boolean isIntervalElapsed() {
        if (lastUpdateTime <= 0) {
            return false;
        }
        long interval = getIntervalMillis();
        return Clock.now() > (lastUpdateTime + interval);
    }

    /**
     * Zero or a negative server value falls back to 10000 ms.
     */
    public int getTimeoutMs() {
        int timeout = getTypedValue(serverConfigMap, KEY_TIMEOUT_MS, AppConstants.DEFAULT_TIMEOUT_MS);
        if (timeout > 0) {
            return timeout;
        }
        return AppConstants.DEFAULT_TIMEOUT_MS;
    }

    /**
     * Lookup order is prefs, then the file. Event codes are 0 for a prefs hit, 1 for a file hit
     * and 2 for a read error. A read error returns "" without caching. Because an empty result
     * leaves cachedId empty, the next call searches again.
     */
    public String loadCachedId() {
        if (TextUtils.isEmpty(cachedId)) {
            String keyName = buildKeyName();
            String sessionId = "";
            // Failures after the prefs read are ignored and whatever was read is cached.
            try {
                try {
                    sessionId = EncryptedPrefs.getDecryptedString(keyName, "");
                } catch (Throwable ex) {
                    LogUtils2.logError(ex);
                    EventLogger2.recordEvent(16, 2, true);
                    return "";
                }
                if (TextUtils.isEmpty(sessionId)) {
                    sessionId = readConfigFile();
                    if (!TextUtils.isEmpty(sessionId)) {
                        EventLogger2.recordEvent(16, 1, true);
                    }
                } else {
                    EventLogger2.recordEvent(16, 0, true);
                }
            } catch (Throwable ignored) {
            }
            cachedId = sessionId;
        }
        return cachedId;
    }

    public synchronized void saveUserConfig(String token) {
        EncryptedPrefs.putString(KEY_SESSION_ID, token);
        loadMap(userConfigMap, token);
    }

    public String getSessionId() {
        return EncryptedPrefs.getStringValue(KEY_SESSION_ID, "");
    }

    public synchronized void saveServerConfig(String base64) {
        EncryptedPrefs.putString(KEY_CUSTOM_HOST, base64);
        loadMap(serverConfigMap, base64);
    }

    /**
     * Returns null when the key is absent or empty. Otherwise the value is split with
     * String.split, which treats the separator as a regex.
     */
    public String[] getItemList() {
        String value = getTypedValue(serverConfigMap, KEY_ITEM_LIST, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            String split = StringCodec.decodeXor("5A", "vvuvuvuvv");
            return value.split(split);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * With isCached set, only the in-memory token changes. Otherwise the token is also written to
     * prefs and the file, and cachedId is replaced, so loadCachedId returns it without reading
     * storage.
     */
    public synchronized void setToken(boolean isCached, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }

        this.token = token;
        if (isCached) {
            return;
        }

        this.cachedId = token;
        EventLogger2.recordEvent(16, 0, false);
        EventLogger2.recordEvent(16, 1, false);
        ShpsSdk.createStringResult(4095, token);
        EncryptedPrefs.putEncryptedString(buildKeyName(), token);
        writeConfigFile(token);

        String log;
        Context context = RiskTokenManager2.getInstance().getContext();
        if (context != null) {
            String time = DeviceInfo2.getFirstInstallTime(context);
            if (!TextUtils.isEmpty(time)) {
                String value = token + StringCodec.decodeXor("51", "wwuwuuuuu") + time;
                ShpsResult result = ShpsSdk.createStringResult(58, value);
                log = StringCodec.decodeXor("404D48", "uuuwvvvuv") + result.status;
            } else {
                log = StringCodec.decodeXor("424F4A131005253F363205054D561C180403161B1B231F1813571E045719021A1956180557121A07020C",
                        "wwwwvuvww");
            }
        } else {
            log = StringCodec.decodeXor("424D4A121007263E373207054C56141A1802120D03561F045518031B19", "wuwvvwuvv");
        }
        LogUtils2.logErrorMessage(log);
    }

    /**
     * Returns true when no check has ever been recorded. The default delay is 5 s, which is 5000
     * ms.
     */
    public boolean isCheckDue() {
        long lastCheckTime = EncryptedPrefs.getLong(KEY_LAST_CHECK_TIME, 0L);
        if (lastCheckTime <= 0) {
            return true;
        }
        long delayMillis = getTypedValue(serverConfigMap, KEY_DELAY_SECONDS, AppConstants.DEFAULT_DELAY_SECONDS) * 1000;
        return Clock.now() > (lastCheckTime + delayMillis);
    }

    /**
     * Zero or a negative argument means the current time.
     */
    public synchronized void setLastCheckTime(long millis) {
        if (millis <= 0) {
            millis = Clock.now();
        }
        EncryptedPrefs.putLong(KEY_LAST_CHECK_TIME, millis);
    }

    public int getMaxEntries() {
        return getTypedValue(userConfigMap, KEY_MAX_ENTRIES, AppConstants.DEFAULT_MAX_ENTRIES);
    }

    public String getCustomTag() {
        return EncryptedPrefs.getStringValue(KEY_CUSTOM_TAG, "");
    }

    public boolean isEnabled() {
        // A value that fails to parse falls back to the default of 1, so it counts as enabled. Any
        // other number disables.
        return AppConstants.DEFAULT_ENABLED == getTypedValue(serverConfigMap, KEY_ENABLED, AppConstants.DEFAULT_ENABLED);
    }

    public int getIntervalMs() {
        int interval = getTypedValue(serverConfigMap, KEY_INTERVAL_MS, AppConstants.DEFAULT_INTERVAL_MS);
        if (interval > 0) {
            return interval;
        }
        return AppConstants.DEFAULT_INTERVAL_MS;
    }

    /**
     * Returns the stored value, or "" for an empty key or value. Reading one of the three known
     * flag keys marks it so that flushFlags later clears it.
     */
    public String readAndMarkFlag(String key) {
        if (!TextUtils.isEmpty(key)) {
            String flag = EncryptedPrefs.getStringValue(key, "");
            if (!TextUtils.isEmpty(flag)) {
                if (TextUtils.equals(key, KEY_FLAG_B)) {
                    flagB.getAndSet(true);
                } else if (TextUtils.equals(key, KEY_FLAG_A)) {
                    flagA.getAndSet(true);
                } else if (TextUtils.equals(key, KEY_FLAG_C)) {
                    flagC.getAndSet(true);
                } else {
                    return flag;
                }
                return flag;
            }
        }
        return "";
    }

    /**
     * Clears a flag by writing an empty string. The atomic flags are never reset, so every later
     * flush writes again.
     */
    public void flushFlags() {
        if (flagA.get()) {
            getInstance().putValue(KEY_FLAG_A, null);
        }
        if (flagB.get()) {
            getInstance().putValue(KEY_FLAG_B, null);
        }
        if (flagC.get()) {
            getInstance().putValue(KEY_FLAG_C, null);
        }
    }

    /**
     * A null value is stored as "". An empty key writes nothing.
     */
    public void putValue(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            if (value == null) {
                value = "";
            }
            EncryptedPrefs.putString(key, value);
        }
    }

    /**
     * Memory and prefs are updated together under the lock, so readers of either see the same
     * time.
     */
    public synchronized void setLastUpdateTime(long millis) {
        this.lastUpdateTime = millis;
        EncryptedPrefs.putLong(KEY_LAST_UPDATE_TIME, millis);
    }

    public String getToken() {
        return token;
    }

    public int getBatchSize() {
        return getTypedValue(userConfigMap, KEY_BATCH_SIZE, AppConstants.DEFAULT_BATCH_SIZE);
    }

    public void setCustomTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            EncryptedPrefs.putString(KEY_CUSTOM_TAG, tag);
        }
    }

    public long getIntervalMillis() {
        return 1000 * getTypedValue(serverConfigMap, KEY_INTERVAL_SECONDS, AppConstants.DEFAULT_INTERVAL_SECONDS);
    }

    public int getAttempts() {
        return getTypedValue(userConfigMap, KEY_ATTEMPTS, AppConstants.DEFAULT_ATTEMPTS);
    }

    /**
     * Zero is allowed. Only a negative value falls back to 3.
     */
    public int getRetryCount() {
        int retryCount = getTypedValue(serverConfigMap, KEY_RETRY_COUNT, AppConstants.DEFAULT_RETRY_COUNT);
        if (retryCount >= 0) {
            return retryCount;
        }
        return AppConstants.DEFAULT_RETRY_COUNT;
    }
}
