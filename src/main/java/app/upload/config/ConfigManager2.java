package app.upload.config;

import android.text.TextUtils;

import com.dalveren.sz.picuploadsdk.strategy.model.UploadConfigModel;
import com.google.gson.Gson;

import mmc.endpoint.ConfigCenter;

/**
 * Reads the upload config ("upload") that the endpoint config center holds.
 */
public final class ConfigManager2 {
    private static final ConfigManager2 INSTANCE = new ConfigManager2();

    private ConfigManager2() {
    }

    public static ConfigManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * The config parsed from the config center's current "upload" value; null when there is none
     * or it does not parse.
     */
    public UploadConfigModel getUploadConfig() {
        String json = ConfigCenter.getInstance().getEndpointModel("upload");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UploadConfigModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
