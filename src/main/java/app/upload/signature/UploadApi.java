/*
 * Builds the pre-upload endpoint by joining a fixed path to a region-based API base URL. It logs
 * each URL it builds.
 */
package app.upload.signature;

import app.device.RegionDomains;
import logging.Logger2;

public class UploadApi {
    public static String getBaseUrl() {
        String endpoint = RegionDomains.buildApiUrl("api.mms");
        Logger2.d("UploadApi", "baseUrl3: " + endpoint);
        return endpoint;
    }

    public static String getPreUploadUrl() {
        String url = getBaseUrl() + "uploadapi/api/v1/vod/preupload";
        Logger2.d("UploadApi", "url: " + url);
        return url;
    }
}
