/*
 * Takes a JSON configuration string, reads the object at data.core_player, and stores its "data"
 * string in private shared preferences under a fixed key only when "status" is 0 and that string
 * is non-empty. The shared instance comes from the holder class, but the public constructor also
 * allows separate instances. Any parse failure is logged and nothing is stored.
 */
package mmc.player;

import android.content.Context;
import android.text.TextUtils;

import mmc.endpoint.SessionTracker;

import app.device.MmsLog;

import org.json.JSONObject;

/**
 * 配置json 格式：
 * {
 * "data": {
 * "core_player": {
 * "status": 0,
 * "data": "..."
 * }
 * }
 * }
 */
public class CorePlayerConfigUpdater {

    public CorePlayerConfigUpdater() {
    }

    public static CorePlayerConfigUpdater getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {

        public static final CorePlayerConfigUpdater INSTANCE = new CorePlayerConfigUpdater();

        public static CorePlayerConfigUpdater getInstance() {
            return INSTANCE;
        }
    }

    public void updateConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        // A cheap substring test that skips JSON parsing when the key is absent; a match anywhere
        // in the text still has to pass the real lookups below.
        if (!config.contains("core_player")) {
            return;
        }
        boolean status = false;
        String data;
        try {
            JSONObject obj = new JSONObject(config);
            obj = obj.getJSONObject("data");
            obj = obj.getJSONObject("core_player");
            // Only status 0 counts as enabled; any other number leaves status false, so nothing is
            // saved.
            status = obj.getInt("status") == 0;
            data = obj.getString("data");
        } catch (Throwable e) {
            MmsLog.logError("MMCPlayerConfigUpdater", "get core player config error " + e.toString());
            data = "";
        }
        if (status && !TextUtils.isEmpty(data)) {
            saveConfig(data);
        }
    }

    public final void saveConfig(String config) {
        // Without an application context the config is dropped silently; apply() then writes it
        // asynchronously.
        if (SessionTracker.getAppContext() == null) {
            return;
        }
        Context context = SessionTracker.getAppContext();
        try {
            context.getSharedPreferences("mmc-sp-core-player",
                            Context.MODE_PRIVATE)
                    .edit()
                    .putString("mmc-edp-config-coreplayer", config)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
