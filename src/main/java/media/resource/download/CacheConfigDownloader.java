/*
 * Fetches the regional cache configuration JSON and reports the outcome to a MusicListCallback.
 * The request builder gets its URL from UrlBuilder, is prepared, given a callback and then built
 * and executed. The callback parses the body with Gson into SSZMediaCacheConfig and passes it to
 * onSuccess tagged "from_network". Failures go to onError, when a listener is present, with code
 * -1 or the transport's own code.
 */
package media.resource.download;

import app.resource.StringResourceIds;
import callback.MusicListCallback;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.google.gson.Gson;
import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.sysalia.network.SSZNetWorkResult;

import app.sysalia.NetworkWorker;
import app.sysalia.ResponseCallback2;

public class CacheConfigDownloader {

    public static void downloadCacheConfig(final MusicListCallback listener) {
        final NetworkWorker.Builder networkWorker = new NetworkWorker.Builder(SysaLiaSupportLibrary.get().mContext);
        networkWorker.setUrl(UrlBuilder.getCacheConfigUrl());
        networkWorker.prepare();
        networkWorker.callback(new ResponseCallback2<SSZNetWorkResult>() {
            @Override
            public boolean shouldHandle(SSZNetWorkResult result, String msg) {
                // A null result is reported with code -1 and returns false without any parsing.
                if (result == null) {
                    if (listener != null) {
                        listener.onError(-1, "result null");
                    }
                    return false;
                }
                // Gson yields null for an empty body, which falls through to the "config error"
                // branch; malformed JSON throws and is caught below.
                try {
                    SSZMediaCacheConfig gradeConfig =
                            new Gson().fromJson(result.getResponseString(), SSZMediaCacheConfig.class);
                    // true is returned only when a listener was there to take the config; with no
                    // listener the method ends at return false even for a valid config.
                    if (gradeConfig != null) {
                        if (listener != null) {
                            listener.onSuccess(gradeConfig, "from_network");
                            return true;
                        }
                    }
                    if (listener != null) {
                        listener.onError(-1, "config error");
                    }
                    return false;
                } catch (Throwable throwable) {
                    if (listener != null) {
                        listener.onError(-1, "exception message:" + throwable.getMessage());
                    }
                    return false;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (listener != null) {
                    // The transport's message is replaced by a localized network error string,
                    // while the error code is passed through unchanged.
                    errorMessage = BBAppResource.string(StringResourceIds.media_sdk_network_error_toast);
                    listener.onError(errorCode, errorMessage);
                }
            }
        });
        networkWorker.build().execute();
    }
}
