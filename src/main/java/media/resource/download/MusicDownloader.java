/*
 * Requests one page of music for a tab from the environment- and region-specific API host and
 * passes the parsed SSZMusicResponse to the listener. The URL comes from
 * UrlBuilder.getMusicTabUrl, so tabId and pageContext select the tab and the page. The request is
 * a GET with retry(3) that is prepared, given its callback and executed.
 */
package media.resource.download;

import app.errorlog.AppLog;
import app.sysalia.NetworkWorker;
import app.sysalia.ResponseCallback2;
import app.resource.StringResourceIds;
import callback.MusicListCallback;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.google.gson.Gson;
import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.data.SSZMusicResponse;
import com.dalveren.sz.sysalia.network.SSZNetWorkResult;

public class MusicDownloader {

    public static void downloadMusic(final String tabId, final String pageContext, final MusicListCallback listener) {
        final NetworkWorker.Builder networkWorker = new NetworkWorker.Builder(SysaLiaSupportLibrary.get().mContext);
        networkWorker.setUrl(UrlBuilder.getMusicTabUrl(tabId, pageContext)).get().retry(3);
        networkWorker.prepare();
        networkWorker.callback(new ResponseCallback2<SSZNetWorkResult>() {
            @Override
            public boolean shouldHandle(SSZNetWorkResult result, String msg) {
                // A null result is reported with code -1 before any parsing.
                if (result == null) {
                    if (listener != null) {
                        listener.onError(-1, "result null");
                    }
                    return false;
                }
                try {
                    SSZMusicResponse musicResponse =
                            new Gson().fromJson(result.getResponseString(), SSZMusicResponse.class);
                    // Unlike the list downloaders, any non-null response is accepted, so an empty
                    // page still reaches onSuccess; only a null parse, as from an empty body, is
                    // reported as "music empty".
                    if (musicResponse != null) {
                        if (listener != null) {
                            listener.onSuccess(musicResponse, "from_network");
                            return true;
                        }
                    }
                    if (listener != null) {
                        listener.onError(-1, "music empty");
                    }
                    return false;
                } catch (Throwable throwable) {
                    AppLog.warn("SSZMusicNetWorker", "Internal error" + throwable.getMessage());
                    if (listener != null) {
                        listener.onError(-1, "exception message:" + throwable.getMessage());
                    }
                    return false;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (listener != null) {
                    // Callers see a localized network error text instead of the transport's
                    // message; errorCode is forwarded unchanged.
                    errorMessage = BBAppResource.string(StringResourceIds.media_sdk_network_error_toast);
                    listener.onError(errorCode, errorMessage);
                }
            }
        });
        networkWorker.build().execute();
    }
}
