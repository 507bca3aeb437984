/*
 * Loads magic effect listings from the regional static magic folder: downloadMagicTabs fetches the
 * tab index (magic_tab.json) and downloadMagic fetches the effects of one sub-directory
 * (magic.json). Both build the folder path with getSubDirectory, configure a GET with retry(3),
 * prepare, attach a callback and execute. The callback parses the body with Gson and hands a
 * non-empty list to the listener's onSuccess tagged "from_network". Null results, missing or empty
 * lists and parse exceptions go to onError with code -1, and transport failures arrive with their
 * own code and a localized message.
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
import com.dalveren.sz.sysalia.data.MagicResponse;
import com.dalveren.sz.sysalia.data.MagicTabResponse;
import com.dalveren.sz.sysalia.network.SSZNetWorkResult;

import java.io.File;

public class MagicDownloader {

    public static void downloadMagic(String subDir, int source, int mediaType, final MusicListCallback listener) {
        final NetworkWorker.Builder networkWorker = new NetworkWorker.Builder(SysaLiaSupportLibrary.get().mContext);
        // Example: source 0, mediaType 2 and subDir "a" request getMagicUrl() +
        // "camera/video/a/magic.json" where the separator is '/'. subDir is inserted as given,
        // with the separator added after it.
        networkWorker.setUrl(
                UrlBuilder.getMagicUrl() + getSubDirectory(source, mediaType) + subDir + File.separator + "magic.json")
                .get().retry(3);
        networkWorker.prepare();
        networkWorker.callback(new ResponseCallback2<SSZNetWorkResult>() {
            @Override
            public boolean shouldHandle(SSZNetWorkResult result, String msg) {
                if (result == null) {
                    if (listener != null) {
                        listener.onError(-1, "result null");
                    }
                    return false;
                }
                try {
                    MagicResponse magicResponse =
                            new Gson().fromJson(result.getResponseString(), MagicResponse.class);
                    // A missing or zero-length magic list counts as failure, so callers only ever
                    // receive a non-empty list; with no listener the method returns false even for
                    // a good list.
                    if (magicResponse != null && magicResponse.getMagic() != null && magicResponse.getMagic().size() > 0) {
                        if (listener != null) {
                            listener.onSuccess(magicResponse.getMagic(), "from_network");
                            return true;
                        }
                    }
                    if (listener != null) {
                        listener.onError(-1, "magic empty");
                    }
                    return false;
                } catch (Throwable throwable) {
                    AppLog.warn("SSZMagicEffectDownloaderManager", "Internal error" + throwable.getMessage());
                    if (listener != null) {
                        listener.onError(-1, "exception message:" + throwable.getMessage());
                    }
                    return false;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (listener != null) {
                    // The incoming message is dropped in favour of a localized network error
                    // string; errorCode passes through.
                    errorMessage = BBAppResource.string(StringResourceIds.media_sdk_network_error_toast);
                    listener.onError(errorCode, errorMessage);
                }
            }
        });
        networkWorker.build().execute();
    }

    public static void downloadMagicTabs(int source, int mediaType, final MusicListCallback listener) {
        final NetworkWorker.Builder networkWorker = new NetworkWorker.Builder(SysaLiaSupportLibrary.get().mContext);
        // The tab index sits directly in the sub-directory, e.g. getMagicUrl() +
        // "edit/magic_tab.json" for source 1, with no further folder level.
        networkWorker.setUrl(UrlBuilder.getMagicUrl() + getSubDirectory(source, mediaType) + "magic_tab.json").get().
                retry(3);
        networkWorker.prepare();
        networkWorker.callback(new ResponseCallback2<SSZNetWorkResult>() {
            @Override
            public boolean shouldHandle(SSZNetWorkResult result, String msg) {
                if (result == null) {
                    if (listener != null) {
                        listener.onError(-1, "result null");
                    }
                    return false;
                }
                try {
                    MagicTabResponse magicTabResponse = new Gson().fromJson(result.getResponseString(), MagicTabResponse.class);
                    // Same non-empty rule as downloadMagic; an empty tab list is reported with the
                    // same "magic empty" text, so the message alone does not tell which request
                    // failed.
                    if (magicTabResponse != null && magicTabResponse.getMagicTabs() != null && magicTabResponse.getMagicTabs().size() > 0) {
                        if (listener != null) {
                            listener.onSuccess(magicTabResponse.getMagicTabs(), "from_network");
                            return true;
                        }
                    }
                    if (listener != null) {
                        listener.onError(-1, "magic empty");
                    }
                    return false;
                } catch (Throwable throwable) {
                    AppLog.warn("SSZMagicEffectDownloaderManager", "Internal error" + throwable.getMessage());
                    if (listener != null) {
                        listener.onError(-1, "exception message:" + throwable.getMessage());
                    }
                    return false;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (listener != null) {
                    errorMessage = BBAppResource.string(StringResourceIds.media_sdk_network_error_toast);
                    listener.onError(errorCode, errorMessage);
                }
            }
        });
        networkWorker.build().execute();
    }

    public static String getSubDirectory(int source, int mediaType) {
        // Source 1 reads from the edit folder, everything else from the camera folder split by media type
        if (source == 1) {
            return "edit" + File.separator;
        }
        String dir;
        // Any mediaType other than 1 maps to the video folder, and mediaType is ignored entirely
        // when source is 1. These two folder names use a literal '/' while the outer folders use
        // File.separator.
        if (mediaType == 1) {
            dir = "photo/";
        } else {
            dir = "video/";
        }
        return "camera" + File.separator + dir;
    }
}
