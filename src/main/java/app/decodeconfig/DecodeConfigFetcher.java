/*
 * Downloads a JSON decode configuration over OkHttp and hands the parsed result to a callback on
 * the UI thread. getDecodeConfigUrl picks the address from the static useMock switch, the
 * environment reported by the application registry and the region from UrlBuilder. fetch builds an
 * uncached request for that address and enqueues it through the Firebase performance wrapper. It
 * then parses the body with Gson into SSZVideoDecodeData and posts onDecoded to UILoop, so the
 * callback fires only for a non-empty, parseable response.
 */
package app.decodeconfig;

import android.content.Context;
import android.text.TextUtils;

import com.ixtefen.android.appkit.thread.UILoop;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.dalveren.sz.sysalia.trim.data.SSZVideoDecodeData;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import media.resource.download.UrlBuilder;
import sdkholder.DialogManager2;

public class DecodeConfigFetcher {

    public Context context;
    /**
     * Only the value 0 selects the mock address; any other value, including the default 1, uses
     * the region-based address.
     */
    public static int useMock = 1;

    public DecodeConfigFetcher(Context context) {
        this.context = context;
    }

    public static String getDecodeConfigUrl()
    {
        if (useMock == 0) {
            return "http://mock.example/mock/sysalia/ffmpeg/blacklist";
        } else {

            // The environments "test" and "uat" each map to their own file name suffix; every
            // other value, null included, falls through to the plain file. Example: env "uat" with
            // region "sg" gives .../feed-live-sg/biz/config/native_sysalia_decode_config_uat.json.
            String env = DialogManager2.getRegistry().getApplication().getApplicationData().getEnvironment();
            String region = UrlBuilder.getRegion();

            if ("test".equals(env)) {
                return "https://cdn.example/feed/feed-live-" + region + "/biz/config/native_sysalia_decode_config_test.json";
            } else if ("uat".equals(env)) {
                return "https://cdn.example/feed/feed-live-" + region + "/biz/config/native_sysalia_decode_config_uat.json";
            } else {
                return "https://cdn.example/feed/feed-live-" + region + "/biz/config/native_sysalia_decode_config.json";
            }

        }
    }

    public void fetch(final DecodeCallback callback) {

        OkHttpClient client = DialogManager2.getRegistry().getNetwork().getOkHttpClient();
        // noCache makes OkHttp validate with the server rather than serve a stored copy, so a
        // changed config is picked up.
        CacheControl cacheControl = new CacheControl.Builder().noCache().build();
        // With no client nothing is sent and the callback is never invoked.
        if (client != null) {
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            String url = getDecodeConfigUrl();
            requestBuilder.url(url);
            new StringBuilder().append("SSZVideoDecodeWhiteModule url:").append(url);
            requestBuilder.cacheControl(cacheControl);
            okhttp3.Call call = client.newCall(requestBuilder.build());
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {

                    ResponseBody body = response.body();
                    if (body == null) {
                        return;
                    }
                    // body.string() reads the whole body once; if it throws IOException,
                    // onResponse ends without a callback.
                    String responseStr = body.string();

                    if (responseStr == null) {
                        return;
                    }

                    if (!TextUtils.isEmpty(responseStr)) {
                        if (responseStr.length() > 0) {
                            try {
                                Gson gson = new Gson();
                                final SSZVideoDecodeData decodeData = gson.fromJson(responseStr, SSZVideoDecodeData.class);
                                if (decodeData != null && callback != null) {

                                    // Posting to UILoop moves the callback off the OkHttp worker
                                    // thread; the error string is always empty on this path.
                                    UILoop.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onDecoded(decodeData, "");
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Malformed JSON lands here and no callback is made.
                                new StringBuilder().append("SSZVideoDecodeWhiteModule error:").append(e.getMessage());
                            }
                        }
                    }
                }
            });
        }
    }
}
