/*
 * Downloads the regional templates.json index and delivers its template list to the listener. A
 * GET with retry(3) is built from UrlBuilder.getTemplatesUrl, prepared, given its callback and
 * executed. The callback parses the body with Gson into a TemplateResponse.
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
import com.dalveren.sz.sysalia.data.TemplateResponse;
import com.dalveren.sz.sysalia.network.SSZNetWorkResult;

public class TemplateDownloader {
    public static void downloadTemplates(final MusicListCallback listener) {
        final NetworkWorker.Builder networkWorker = new NetworkWorker.Builder(SysaLiaSupportLibrary.get().mContext);
        networkWorker.setUrl(UrlBuilder.getTemplatesUrl()).get().retry(3);
        networkWorker.prepare();
        networkWorker.callback(new ResponseCallback2<SSZNetWorkResult>() {
            @Override
            public boolean shouldHandle(SSZNetWorkResult result, String msg) {
                // A null result ends with code -1 before any parsing.
                if (result == null) {
                    if (listener != null) {
                        listener.onError(-1, "result null");
                    }
                    return false;
                }
                try {
                    TemplateResponse templateResponse =
                            new Gson().fromJson(result.getResponseString(), TemplateResponse.class);
                    // Only a non-empty template list reaches onSuccess tagged "from_network" and
                    // makes the method return true. A null response, a null list or zero templates
                    // are reported as "templates empty", and without a listener the method returns
                    // false.
                    if (templateResponse != null && templateResponse.getTemplates() != null && templateResponse.getTemplates().size() > 0) {
                        if (listener != null) {
                            listener.onSuccess(templateResponse.getTemplates(), "from_network");
                            return true;
                        }
                    }
                    if (listener != null) {
                        listener.onError(-1, "templates empty");
                    }
                    return false;
                } catch (Throwable throwable) {
                    AppLog.warn("SSZTemplatesDownloaderManager", "Internal error" + throwable.getMessage());
                    if (listener != null) {
                        listener.onError(-1, "exception message:" + throwable.getMessage());
                    }
                    return false;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (listener != null) {
                    // The transport's message is replaced by a localized network error string
                    // before being forwarded with the original code.
                    errorMessage = BBAppResource.string(StringResourceIds.media_sdk_network_error_toast);
                    listener.onError(errorCode, errorMessage);
                }
            }
        });
        networkWorker.build().execute();
    }
}
