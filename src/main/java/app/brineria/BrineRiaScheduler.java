/*
 * Static wrappers around UrlGenerator that build image URLs from an id, a business type and a
 * suffix, log each outcome, and turn any thrown error into a fallback value instead of propagating
 * it. fetchUrl returns a result carrying a status code and its looked-up message. fetchUrls
 * returns every candidate URL. getImgUrl returns only the URL text, with HTTPS support forced on.
 */
package app.brineria;

import android.util.Pair;

import java.util.Arrays;

import common.Logger2;
import app.chat.error.ImageErrorMessages;
import app.image.url.UrlGenerator;

public class BrineRiaScheduler {
    public static BrineRiaScheduleResult fetchUrl(String imgId, int biz, String suffix, boolean isOtherBuSupportHTTPS) {

        try {
            Pair<String, Integer> urlPair = UrlGenerator.generateUrlWithSuffix(imgId, biz, suffix, isOtherBuSupportHTTPS);
            // The status code from the generator's pair also serves as the key into
            // ImageErrorMessages for the message text.
            BrineRiaScheduleResult schResult = new BrineRiaScheduleResult(urlPair.first, urlPair.second, ImageErrorMessages.ERROR_MESSAGES.get(urlPair.second));
            Logger2.logInfo("BrineRiaScheduler", "fetchUrl result:" + schResult + ", imgId:" + imgId + " biz:" + biz + " suffix:" + suffix + " isHTTPS:" + isOtherBuSupportHTTPS);
            return schResult;
        } catch (Throwable e) {
            // Any throwable, errors included, becomes code -103 with the throwable's text and an
            // empty URL.
            return new BrineRiaScheduleResult(-103, e.toString());
        }
    }

    public static String[] fetchUrls(String imgId, int biz, String suffix) {
        try {
            String[] urls = UrlGenerator.generateAllUrls(imgId, biz, suffix);
            Logger2.logInfo("BrineRiaScheduler", "fetchUrls result:" + Arrays.toString(urls) + ", imgId:" + imgId + " biz:" + biz + " suffix:" + suffix);
            return urls;
        } catch (Throwable e) {
            Logger2.logException("BrineRiaScheduler", "fetchUrls", e);
        }
        // Reached only after a caught failure, so callers get an empty array rather than null.
        return new String[0];
    }

    public static String getImgUrl(String imgUrlKey, int fromType, String bizExtraInfo) {
        try {
            // Passes true for HTTPS support; the pair's status code is dropped and only the URL is
            // returned.
            Pair<String, Integer> urlPair = UrlGenerator.generateUrlWithSuffix(imgUrlKey, fromType, bizExtraInfo, true);
            Logger2.logInfo("BrineRiaScheduler", "getImgUrl result:" + urlPair.first + ", imgId:" + imgUrlKey + " biz:" + fromType + " suffix:" + bizExtraInfo);
            return urlPair.first;
        } catch (Throwable e) {
        }
        // Any throwable is swallowed without logging and ends here with an empty string.
        return "";
    }
}
