package image;

import app.brineria.BrineRiaScheduleResult;
import app.brineria.BrineRiaScheduler;

import json.JsonPayload;

/**
 * Image URL lookup for the image-URL React modules: the URL that the scheduler builds for an image
 * id of a business category, as JSON text with "ok" (the scheduler's code is 0) and "url" (empty
 * when it failed), the keys the modules also answer with on a bad request.
 */
public class ImgUrlUtils {

    public static String getImgUrl(String imgId, int biz, String suffix, boolean isOtherBuSupportHTTPS) {
        BrineRiaScheduleResult result = BrineRiaScheduler.fetchUrl(imgId, biz, suffix, isOtherBuSupportHTTPS);
        JsonPayload data = new JsonPayload();
        data.putBoolean("ok", result.code == 0);
        data.putString("url", result.url == null ? "" : result.url);
        return data.toString();
    }
}
