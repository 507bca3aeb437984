package http;

import foody.vn.deliverynow.global.ServerUrls;

/**
 * The base address of the app's web pages, taken from the current server settings.
 */
public final class HttpHelper {

    private HttpHelper() {
    }

    public static String getBaseUrl() {
        return ServerUrls.INSTANCE.getBaseUrl();
    }
}
