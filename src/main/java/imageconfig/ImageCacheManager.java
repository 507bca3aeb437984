package imageconfig;

import android.text.TextUtils;

import com.dalveren.sz.endpoint.endpointservice.schedule.config.model.MmsImageConfigModel;
import com.google.gson.Gson;

import configcenter.ConfigCenter;

/**
 * Reads the image endpoint config ("mms_image") that the endpoint config center holds.
 */
public class ImageCacheManager {

    private static final MmsImageConfigModel.Endpoint DEFAULT_ENDPOINT = new MmsImageConfigModel.Endpoint();

    /**
     * The config parsed from the config center's current "mms_image" value; null when there is
     * none or it does not parse.
     */
    public static MmsImageConfigModel getImageConfig() {
        String json = ConfigCenter.getInstance().getString("mms_image");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, MmsImageConfigModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The endpoint used when the config names none for a category. */
    public static MmsImageConfigModel.Endpoint getDefaultEndpoint() {
        return DEFAULT_ENDPOINT;
    }
}
