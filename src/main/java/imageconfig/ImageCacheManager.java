package imageconfig;

import android.text.TextUtils;

import com.dalveren.sz.endpoint.endpointservice.schedule.config.model.MmsImageConfigModel;
import com.google.gson.Gson;

import mmc.endpoint.ConfigCenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the image endpoint config ("mms_image") that the endpoint config center holds. After
 * initialize() the parsed config is kept until the config center reports an update or clearCache
 * drops it.
 */
public class ImageCacheManager {

    private static final String CONFIG_KEY = "mms_image";

    private static final MmsImageConfigModel.Endpoint DEFAULT_ENDPOINT = new MmsImageConfigModel.Endpoint();

    /** Parsed configs by config center key. */
    private static final Map<String, MmsImageConfigModel> CACHE = new ConcurrentHashMap<>();

    private static volatile boolean initialized;

    /**
     * Parses the current config and, once per process, listens to the config center so an updated
     * config is parsed again on the next read.
     */
    public static synchronized void initialize() {
        if (!initialized) {
            initialized = true;
            ConfigCenter.getInstance().registerListener(CONFIG_KEY, isFromNetwork -> CACHE.remove(CONFIG_KEY));
        }
        getImageConfig();
    }

    /** Drops the parsed config kept for the config key path; an empty path drops all. */
    public static void clearCache(String path) {
        if (TextUtils.isEmpty(path)) {
            CACHE.clear();
        } else {
            CACHE.remove(path);
        }
    }

    /**
     * The config parsed from the config center's current "mms_image" value; null when there is
     * none or it does not parse.
     */
    public static MmsImageConfigModel getImageConfig() {
        MmsImageConfigModel cached = CACHE.get(CONFIG_KEY);
        if (cached != null) {
            return cached;
        }
        String json = ConfigCenter.getInstance().getEndpointModel(CONFIG_KEY);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            MmsImageConfigModel config = new Gson().fromJson(json, MmsImageConfigModel.class);
            if (config != null && initialized) {
                CACHE.put(CONFIG_KEY, config);
            }
            return config;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The endpoint used when the config names none for a category. */
    public static MmsImageConfigModel.Endpoint getDefaultEndpoint() {
        return DEFAULT_ENDPOINT;
    }
}
