package com.dalveren.shpssdk.client;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.DeviceInfo2;
import com.dalveren.shpssdk.device.RiskTokenManager2;
import com.dalveren.shpssdk.http.form.MultiMap;
import com.dalveren.shpssdk.http.form.RequestConfig;
import com.dalveren.shpssdk.http.net.HttpResponse2;
import com.dalveren.shpssdk.http.net.TaskExecutor2;
import com.dalveren.shpssdk.http.net.body.PartWriter;
import com.dalveren.shpssdk.http.net.progress.TaskCallback;
import com.dalveren.shpssdk.net.ssl.BaseHttpCall;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManager;

/**
 * Process-wide client that holds the base URL and default parameters shared by every request.
 */
public class ApiClient {

    private static final String TAG = "vvuuuwwuw";
    /**
     * Volatile is required so that the double-checked locking below never publishes a partly built
     * instance.
     */
    private static volatile ApiClient instance;

    private final ClientConfig config;
    private final HashMap<String, String> defaultParams = new HashMap<>();

    private String baseUrl;
    private String normalizedUrl;

    private ApiClient() {
        this.config = new ClientConfig();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Null or empty input leaves the previous URL unchanged. If the URL lacks one of the two
     * accepted prefixes, a fixed prefix is added. When a prefix matches, the URL is kept as
     * given, so path case is preserved.
     */
    public void setBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        baseUrl = url;
        String lower = url.toLowerCase();
        if (lower.startsWith(StringCodec.decodeXor("1E010206054F5859", "vuvvvuwvv"))
                || lower.startsWith(StringCodec.decodeXor("1D0103054C5A59", "uuwuvuvww"))) {
            normalizedUrl = url;
        } else {
            normalizedUrl = StringCodec.decodeXor("1D030307064F585A", "uwwwuuwuu") + url;
        }
    }

    public void applyHeaders(HashMap<String, String> headers) {
        applyConfig(headers, null);
    }

    /**
     * An empty or null header map skips SSL setup entirely, keeping whatever socket factory is
     * already in place.
     */
    public void applyConfig(HashMap<String, String> headers, KeyManager[] keyManagers) {
        if (headers == null || headers.size() <= 0) {
            return;
        }
        config.configureSsl(headers, keyManagers);
    }

    /**
     * Rebuilds the defaults from scratch each call, with a new random UUID each time. Entries in
     * extra are added last, so they override built-in entries that use the same key.
     */
    public void initDefaultParams(HashMap<String, String> extra) {
        defaultParams.clear();
        defaultParams.put(StringCodec.decodeXor("36181902101B015A230C0712", "uwwvuuuww"),
                StringCodec.decodeXor("03130D015A061A161F19", "wvuuuvvwv"));
        defaultParams.put(StringCodec.decodeXor("061D190712125802041416131E13", "uuvwwwuvv"),
                UUID.randomUUID().toString());
        defaultParams.put(StringCodec.decodeXor("1605063C11", "wuvuuvuuu"),
                String.valueOf(RiskTokenManager2.getInstance().getErrorCode()));
        defaultParams.put(StringCodec.decodeXor("04111D211204061F1A19", "wuvwwvuvu"),
                StringCodec.decodeXor("43424547", "wvuwwvwwv"));
        defaultParams.put(StringCodec.decodeXor("1806", "wuuvvuuvv"),
                StringCodec.decodeXor("161813051A1E11", "wvwwuwuwu"));
        defaultParams.put(StringCodec.decodeXor("1A05001304", "uvvvvvwvu"),
                String.valueOf(DeviceInfo2.getSdkInt()));
        defaultParams.put(StringCodec.decodeXor("181812101B", "uwvuwuuuu"), DeviceInfo2.getModel());
        defaultParams.put(StringCodec.decodeXor("1404171B12", "vvvuvvvwv"), DeviceInfo2.getBrand());
        if (extra != null && !extra.isEmpty()) {
            defaultParams.putAll(extra);
        }
    }

    /**
     * A fresh builder per request, so per-call additions never leak into defaultParams.
     */
    private MultiMap.MultiMapBuilder buildParams() {
        MultiMap.MultiMapBuilder builder = new MultiMap.MultiMapBuilder();
        for (Map.Entry<String, String> entry : defaultParams.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    public void get(String path, PartWriter extra, ResponseCallback2 callback) {
        execute(path, buildParams(), extra, callback);
    }

    /**
     * Appends the code and current time in milliseconds to the default parameters.
     */
    public void reportCode(int code, PartWriter extra, ResponseCallback2 callback) {
        MultiMap.MultiMapBuilder builder = buildParams();
        builder.add(StringCodec.decodeXor("06180402210F0610", "vwwvuvvuv"), String.valueOf(code));
        builder.add(StringCodec.decodeXor("040C121303", "wvvvwvvuw"), String.valueOf(System.currentTimeMillis()));
        // A null base yields a bare path, but execute still rejects the call until setBaseUrl has
        // succeeded.
        String base = normalizedUrl == null ? "" : normalizedUrl;
        execute(base + StringCodec.decodeXor("5901465A061F0504121558071005180703", "vwuuuwuww"),
                builder, extra, callback);
    }

    /**
     * Null runnables are ignored.
     */
    public void postTask(Runnable runnable) {
        if (runnable != null) {
            TaskExecutor2 executor = config.getExecutor();
            if (executor != null) {
                executor.execute(runnable);
            }
        }
    }

    public void getPathSuffix(PartWriter extra, ResponseCallback2 callback) {
        String base = normalizedUrl == null ? "" : normalizedUrl;
        get(base + StringCodec.decodeXor("5A034459141918131C12", "uuwvwvvuu"), extra, callback);
    }

    /**
     * All requests go out as POST. Failures are reported as -1 when no base URL is set, -919 on
     * transport exceptions, and the HTTP status for any non-200 reply.
     */
    public void execute(String path, MultiMap.MultiMapBuilder params, PartWriter extra,
            final ResponseCallback2 callback) {
        if (TextUtils.isEmpty(normalizedUrl)) {
            if (callback != null) {
                callback.onFailure(-1, StringCodec.decodeXor("3D19040256301805030C", "uvwvvuuuw"));
            }
            return;
        }
        RequestConfig request = new RequestConfig.RequestConfigBuilder()
                .setBaseUrl(path)
                .setMethod(BaseHttpCall.HttpMethod.POST)
                .setFields(params)
                .setBody(extra)
                .build();
        config.newCall(request).start(new TaskCallback() {
            @Override
            public void onSuccess(HttpResponse2 response) {
                if (callback == null) {
                    return;
                }
                int code = response.getCode();
                // Only exactly 200 counts as success; other 2xx codes go to onFailure.
                if (code == 200) {
                    callback.onResponse(response);
                } else {
                    callback.onFailure(code, response.toString());
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onFailure(-919, e.toString());
                }
            }
        });
    }

    public static final class HeaderNames {
        private HeaderNames() {
        }

        public static final String HEADER_PRIMARY =
                StringCodec.decodeXor("5A014559061E0505121658041305190702", "uwvvuvuvw");
        public static final String HEADER_SECONDARY =
                StringCodec.decodeXor("58014559161A19101F10", "wwvvuuwvv");
    }

    public static final class StatusCode {
        public static final int STATUS_ZERO = 0;
        public static final int STATUS_ONE = 1;
        public static final int STATUS_TWO = 2;
        public static final int STATUS_THREE = 3;
        public static final int STATUS_FOUR = 4;
    }
}
