package storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalveren.sz.endpoint.endpointservice.model.ConfigModel;

import configregistry.ConfigListenerRegistry;
import configstorage.EndpointConfigStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * The endpoint service's config store. A config body ({"code":0,"data":{...}}) carries, in its
 * data, the "md5s" of its modules and the sections of the modules that changed since the md5s
 * the request sent; each section replaces the module's last one, so the store always holds every
 * module's newest section. The sections go to the config center's storage and their listeners
 * are told.
 */
public final class StorageManager2 {
    private static final StorageManager2 INSTANCE = new StorageManager2();

    private JSONObject data = new JSONObject();

    private StorageManager2() {
    }

    public static StorageManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Merges the body's data into the store and tells the updated modules' listeners; an empty or
     * unparsable body changes nothing.
     */
    public synchronized void updateConfig(String body, boolean isFromNetwork) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        JSONObject newData;
        try {
            newData = new JSONObject(body).optJSONObject("data");
        } catch (Exception e) {
            return;
        }
        if (newData == null) {
            return;
        }
        List<String> updated = new ArrayList<>();
        try {
            Iterator<String> keys = newData.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object section = newData.get(key);
                data.put(key, section);
                if (section instanceof JSONObject) {
                    EndpointConfigStorage.getInstance().getConfigs().put(key, section.toString());
                    updated.add(key);
                }
            }
        } catch (Exception e) {
            return;
        }
        JSONObject md5s = data.optJSONObject("md5s");
        if (md5s != null) {
            CacheStore.getInstance().putString("md5s", md5s.toString());
        }
        updated.remove("md5s");
        ConfigListenerRegistry.getInstance().dispatch(updated, isFromNetwork);
    }

    /**
     * Merges the body into the store and returns the whole config it now holds, as a body to keep
     * on the device.
     */
    public synchronized String saveConfig(String body, boolean isFromNetwork) {
        updateConfig(body, isFromNetwork);
        try {
            return new JSONObject().put("code", 0).put("data", data).toString();
        } catch (Exception e) {
            return body;
        }
    }

    /** The model of the whole config held; null when nothing is held. */
    public synchronized ConfigModel getConfigModel() {
        if (data.length() == 0) {
            return null;
        }
        return new Gson().fromJson(data.toString(), ConfigModel.class);
    }
}
