/*
 * Holds process-wide, in-memory state for the magic effect screens: effect lists per tab, tab
 * lists, one browsing history and one MagicEffectManager for each pair of effect type and camera
 * type, all keyed by buildCacheKey. A single instance is created lazily by getInstance, and
 * clearCaches drops it so the next call starts over with empty maps. The instance also keeps the
 * shared download client, which its lifecycle listener pauses when the process goes to the
 * background and resumes in the foreground.
 */
package com.dalveren.sz.sysalia.magic;

import android.content.Context;

import com.dalveren.sz.sysalia.SysaLiaProcessLifecycleObserver;
import com.dalveren.sz.sysalia.mediautils.download.core.DownloadClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagicEffectMemoryCache {

    /**
     * Two levels, cache key and then tab id, lead to a list of effects; getEffectList dereferences
     * the inner map, so callers check hasEffectList first.
     */
    public Map<String, Map<String, List<SSZMediaMagicEffectEntity>>> effectListCache;
    public Map<String, List<SSZMediaMagicEffectTabEntity>> tabListCache;
    public Map<String, BrowsingHistory> historyCache;
    public DownloadClient downloadClient;
    public ProcessLifecycleObserver lifecycleObserver;

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile MagicEffectMemoryCache instance;

    /**
     * Plain holder; the list fragment stores the pixel offset in position and the adapter index in
     * offset.
     */
    public static class BrowsingHistory {
        public int position;
        public int offset;
        public String tabName;

        public int getPosition() {
            return position;
        }

        public int getOffset() {
            return offset;
        }

        public String getTabName() {
            return tabName;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }
    }

    /**
     * Building the cache registers its lifecycle listener, so each new instance adds one listener.
     */
    public MagicEffectMemoryCache() {
        initCaches();
    }

    public Map<String, MagicEffectManager> managerCache = new HashMap<>();
    public static String TAG = "MagicEffectMemoryCache";

    public static MagicEffectMemoryCache getInstance() {
        if (instance == null) {
            synchronized (MagicEffectMemoryCache.class) {
                if (instance == null) {
                    instance = new MagicEffectMemoryCache();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the type number and a camera word: (0, 2) gives "0video" and (1, 1) gives "1photo".
     * Any camera value other than 1 or 2 gives "none", so (1, -1) and (1, 5) share the key
     * "1none".
     */
    public static String buildCacheKey(int magicType, int cameraType) {
        String type = "none";

        if (cameraType == 1) {
            type = "photo";
        } else if (cameraType == 2) {
            type = "video";
        }

        new StringBuilder().append("Magic getMemoryCacheKey: ").append(magicType).append(type);
        return magicType + type;
    }

    public void removeBrowsingHistory(int magicType, int cameraType) {
        String key = buildCacheKey(magicType, cameraType);
        historyCache.remove(key);
    }

    public BrowsingHistory getBrowsingHistory(int magicType, int cameraType) {
        String key = buildCacheKey(magicType, cameraType);
        return historyCache.get(key);
    }

    /**
     * One manager is kept per key and built on first request; type 0 gets a manager that also
     * takes the camera type, and other types get one without it. Once a manager exists, the
     * context passed on later calls is not used.
     */
    public MagicEffectManager getEffectManager(int magicType, int cameraType, Context context) {
        String key = buildCacheKey(magicType, cameraType);
        if (magicType == 0) {
            if (managerCache.get(key) == null) {
                managerCache.put(key, new MagicEffectManager(context, magicType, cameraType));
            }
        } else {
            if (managerCache.get(key) == null) {
                managerCache.put(key, new MagicEffectManager(context, magicType));
            }
        }
        return managerCache.get(key);
    }

    public final void initCaches() {
        effectListCache = new HashMap<>();
        tabListCache = new HashMap<>();
        historyCache = new HashMap<>();
        lifecycleObserver = new ProcessLifecycleObserver();
        SysaLiaProcessLifecycleObserver.getInstance().addListener(lifecycleObserver);
    }

    public void saveBrowsingHistory(int magicType, int cameraType, BrowsingHistory
            browsingHistory) {
        String key = buildCacheKey(magicType, cameraType);
        historyCache.put(key, browsingHistory);
    }

    /**
     * 将特效列表缓存到 MEMORY
     */
    public void cacheEffectList(int magicType, int cameraType, String tabId, List<SSZMediaMagicEffectEntity> list) {
        String key = buildCacheKey(magicType, cameraType);
        if (!effectListCache.containsKey(key)) {
            HashMap<String, List<SSZMediaMagicEffectEntity>> listMap = new HashMap<>();
            listMap.put(tabId, list);
            effectListCache.put(key, listMap);
        } else {
            effectListCache.get(key).put(tabId, list);
        }
    }

    public void cacheTabList(int magicType, int cameraType, List<SSZMediaMagicEffectTabEntity> list) {
        String key = buildCacheKey(magicType, cameraType);
        tabListCache.put(key, list);
    }

    public boolean hasEffectList(int magicType, int cameraType, String tabId) {
        return effectListCache.containsKey(buildCacheKey(magicType, cameraType)) ? effectListCache.get(buildCacheKey(magicType, cameraType)).containsKey(tabId) : false;
    }

    public boolean hasTabList(int magicType, int cameraType) {
        return tabListCache.containsKey(buildCacheKey(magicType, cameraType));
    }

    public DownloadClient getDownloadClient() {
        return downloadClient;
    }

    /**
     * Takes its arguments in the order type, tab, camera.
     */
    public List<SSZMediaMagicEffectEntity> getEffectList(int magicType, String tabId, int cameraType) {
        return effectListCache.get(buildCacheKey(magicType, cameraType)).get(tabId);
    }

    public List<SSZMediaMagicEffectTabEntity> getTabList(int magicType, int cameraType) {
        return tabListCache.get(buildCacheKey(magicType, cameraType));
    }

    /**
     * Clears and drops the maps, unregisters the lifecycle listener and resets the singleton, so
     * the next getInstance builds a new cache with a new listener.
     */
    public void clearCaches() {
        if (tabListCache != null) {
            tabListCache.clear();
        }
        if (effectListCache != null) {
            effectListCache.clear();
        }
        if (managerCache != null) {
            managerCache.clear();
        }
        if (lifecycleObserver != null) {
            SysaLiaProcessLifecycleObserver.getInstance().removeListener(lifecycleObserver);
        }
        managerCache = null;
        effectListCache = null;
        tabListCache = null;
        MagicEffectMemoryCache.instance = null;
    }

    /**
     * Keeps the first non-null client; later calls are ignored while one is set.
     */
    public void setDownloadClient(DownloadClient mDownloadClient) {
        if (downloadClient == null) {
            downloadClient = mDownloadClient;
        }
    }

    /**
     * Sets the state on the first entity whose uuid equals filePath, changing that object in the
     * stored list in place. When there is no list for the key or tab, nothing happens. Putting the
     * same list back leaves the map as it was.
     */
    public void updateEffectState(int magicType, int cameraType, String tabId, String filePath, int state) {
        String key = buildCacheKey(magicType, cameraType);
        if (effectListCache.containsKey(key)) {
            if (!effectListCache.get(key).containsKey(tabId)) {
                return;
            }
        } else {
            return;
        }
        List<SSZMediaMagicEffectEntity> list = effectListCache.get(key).get(tabId);
        for (SSZMediaMagicEffectEntity record : list) {
            if (record.getUuid().equals(filePath)) {
                record.setState(state);
                break;
            }
        }
        effectListCache.get(key).put(tabId, list);
    }

    /**
     * Pauses all downloads when the process goes to the background and resumes them in the
     * foreground; until a download client is set, neither event does anything.
     */
    public class ProcessLifecycleObserver implements SysaLiaProcessLifecycleObserver.LifecycleListener {

        @Override
        public void onForeground() {
            if (downloadClient != null) {
                downloadClient.resume();
            }
        }

        @Override
        public void onBackground() {
            if (downloadClient != null) {
                downloadClient.pauseAll();
            }
        }
    }
}
