/*
 * Lazily builds and caches one process-wide OkHttpClient. It first asks the registry for a client
 * and only builds its own when that returns null or throws. Timeouts and dispatcher concurrency
 * then come from the UploadConfig, or from the static defaults when config is null.
 */
package net.torbeto;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import app.publish.UploadConfig;
import sdkholder.DialogManager2;

public class HttpClientFactory {
    public static OkHttpClient client;
    /**
     * Applied as the Dispatcher's maximum number of concurrent requests when no config is given.
     */
    public static int  maxRequests = 5;// 最大并发请求数量

    /**
     * Milliseconds, as applied with TimeUnit.MILLISECONDS below: 30 000 ms read and write, 15 000
     * ms connect.
     */
    public static int  readWriteTimeout = 1000 * 30;
    public static int  connectTimeout = 1000 * 15;
    /**
     * 获取OkHttp客户端
     */
    public static OkHttpClient getOrCreateClient(UploadConfig config) {
        // Once a client is cached, later calls ignore config, so the first call's settings apply
        // for the rest of the process.
        if (client != null) {
            return client;
        }
        // Any exception from the registry lookup is printed and swallowed so the fallback build
        // below still runs.
        try {
            client = DialogManager2.getRegistry().getNetwork().getOkHttpClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (client == null) {
            Dispatcher dispatcher = new Dispatcher();
            if (config == null) {
                dispatcher.setMaxRequests(maxRequests);
                // The write timeout reuses readWriteTimeout, because there is no separate write
                // setting.
                client = new OkHttpClient().newBuilder()
                        .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                        .readTimeout(readWriteTimeout, TimeUnit.MILLISECONDS)
                        .writeTimeout(readWriteTimeout, TimeUnit.MILLISECONDS)
                        .dispatcher(dispatcher)
                        .build();
            } else {
                dispatcher.setMaxRequests(config.getConcurrency());
                // As in the default branch, the write timeout takes config's read timeout.
                client = new OkHttpClient().newBuilder()
                        .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                        .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                        .writeTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                        .dispatcher(dispatcher)
                        .build();
            }
        }
        return client;
    }
}
