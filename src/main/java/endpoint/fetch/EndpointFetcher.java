/*
 * Sends the endpoint-config POST through OkHttp and turns each outcome into a FetchCallback call
 * plus, where due, a report event. requestEndPointData marks the request as in flight in
 * EndRetriverCache and builds the URL from the domain config at currentDomainIndex. It can pin
 * that host to an address through a custom Dns, then enqueues the call through the Firebase
 * performance wrapper. A response counts only when its JSON has code 0 and a data object. The body
 * is then pushed to the player config, saved through StorageManager2 and ConfigPrefs, and read
 * back as the ConfigModel handed to onSuccess. apiDomainConfig and currentDomainIndex are shared
 * with EndpointFetchProcess, which moves the index between attempts.
 */
package endpoint.fetch;

import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.sz.endpoint.endpointservice.model.ConfigModel;
import com.dalveren.sz.endpoint.endpointservice.model.EndRetriverCache;
import com.dalveren.sz.endpoint.endpointservice.modelV2.EndpointConfig;
import com.dalveren.sz.endpoint.endpointservice.report.event.MMSGetEndpointCfgEvent;
import com.squareup.wire.Message;

import app.device.MmsLog;
import app.device.MmsSdkUtils;
import app.device.ReportUtils;

import modules.ReportModule;

import app.network5.ConfigPrefs;
import app.network5.EndpointDomainResolver;

import mmc.endpoint.SessionTracker;

import storage.StorageManager2;

import mmc.player.CorePlayerConfigUpdater;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EndpointFetcher {
    public static String TAG = "GetEndPointNet";
    public static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * GET_ENDPOINT_SUCC is the action_id of the success event; GET_ENDPOINT_FAIL is the error
     * every callback failure carries and the fallback server code; REQUEST_SUCCESSFUL is the
     * action given to onSuccess.
     */
    private static final int GET_ENDPOINT_SUCC = 0;
    private static final int GET_ENDPOINT_FAIL = 1001;
    private static final int REQUEST_SUCCESSFUL = 1;

    // 域名配置相关
    public Pair<EndpointConfig.APIDomain, String> apiDomainConfig = null;
    /**
     * Index into apiDomainConfig.first.list; EndpointFetchProcess advances it between retries and
     * may leave it equal to the list size just before resetting it to 0.
     */
    public int currentDomainIndex = 0; // 当前使用的域名索引

    /**
     * Both methods are invoked from the OkHttp callback thread.
     */
    public interface FetchCallback {
        void onSuccess(int action, ConfigModel data);
        void onFailure(int error);
    }

    /**
     * pair.first is the request URL and pair.second the address to pin. Only the URL's own host is
     * answered with that single address; any other hostname goes to the client's original Dns.
     */
    public static List lookupWithCustomDns(Pair pair, Dns dns, String hostname) throws UnknownHostException {
        List<InetAddress> hostList = null;
        String extractHost = EndpointDomainResolver.extractHost((String)pair.first);
        if (hostname.equals(extractHost)) {
            MmsLog.logInformation(TAG, "自定义dns解析：" + hostname + " -> " + (String) pair.second + "");
            hostList = Collections.singletonList(InetAddress.getByName((String) pair.second));
        } else {
            hostList = dns.lookup(hostname);
        }
        return hostList;
    }

    public void requestEndPointData(String requestBody, FetchCallback callback,  int retryCount, final int triggerScene) {
        MmsLog.logInformation(TAG, "getEndPointData in retryCount: " + retryCount);
        // Set before the call and cleared first thing in both callbacks, so EndpointFetchProcess
        // refuses to start another fetch while this one is pending.
        EndRetriverCache.getInstance().setInRequestingEndPointData(true);
        long startTime = System.currentTimeMillis();

        MmsLog.logInformation(TAG, "getStrategy requestBody: " + requestBody);

        // no-cache makes OkHttp validate with the server instead of serving a stored response.
        CacheControl cacheControl = new CacheControl.Builder().noCache().build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        // 第一次请求从头开始
        if (retryCount == 0) {
            // Only the first attempt reloads the config; retries reuse it so currentDomainIndex
            // still points into the same list.
            apiDomainConfig = EndpointDomainResolver.getApiDomainConfig();
            currentDomainIndex = 0;
        }
        // first becomes the URL; second, when non-empty, is an address that the custom Dns below
        // returns for that URL's host.
        Pair<String, String> apiDomainPair = EndpointDomainResolver.buildCloudConfigUrl(apiDomainConfig, currentDomainIndex);
        builder.url(apiDomainPair.first);
        builder.cacheControl(cacheControl);
        builder.post(RequestBody.create(JSON_MEDIA_TYPE, requestBody));

        okhttp3.Request request = builder.build();
        OkHttpClient httpClient = MmsSdkUtils.getHttpClient();
        // 如果存在ip地址，则自定义dns
        if (!TextUtils.isEmpty(apiDomainPair.second)) {
            // The pinned Dns goes on a derived client, so the shared client from MmsSdkUtils keeps
            // its own resolver.
            OkHttpClient.Builder newBuilder = httpClient.newBuilder();
            Dns defaultDns = httpClient.dns();
            newBuilder.dns(hostname -> lookupWithCustomDns(apiDomainPair, defaultDns, hostname));
            httpClient = newBuilder.build();
        }
        Call call = httpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EndRetriverCache.getInstance().setInRequestingEndPointData(false);

                // Cost is wall-clock milliseconds since before the request was built.
                long cost = System.currentTimeMillis() - startTime;
                // shouldRetry is true only on the last attempt of a cycle, so failure events are
                // reported once per exhausted cycle rather than per attempt.
                if(shouldRetry(retryCount)) {
                    reportEndPointEvent(GET_ENDPOINT_FAIL, cost, triggerScene, retryCount, 0);
                }

                MmsLog.logError(TAG, "onFailure retryCount " + retryCount + ": " + e);

                if(callback != null) {
                    callback.onFailure(GET_ENDPOINT_FAIL);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                EndRetriverCache.getInstance().setInRequestingEndPointData(false);
                long cost = System.currentTimeMillis() - startTime;

                ResponseBody body = response.body();
                if (null != body) {
                    // string() reads the whole body and closes it.
                    String bodyString = body.string();
                    MmsLog.logInformation(TAG, "getStrategy body " + bodyString);

                    JSONObject data = null;
                    // A missing code field or unparsable JSON leaves code at GET_ENDPOINT_FAIL;
                    // only code 0 with a data object continues.
                    int code = GET_ENDPOINT_FAIL;
                    try {
                        JSONObject object = new JSONObject(bodyString);
                        code = object.optInt("code", GET_ENDPOINT_FAIL);
                        data = object.optJSONObject("data");
                        MmsLog.logInformation(TAG,"code:" + code + "  msg: " + object.optString("msg"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        code = GET_ENDPOINT_FAIL;
                    }
                    if (code != 0 || null == data) {
                        if (shouldRetry(retryCount)) {
                            reportEndPointEvent(code, cost, triggerScene, retryCount, 0);
                        }

                        // The event carries the server code, but the callback always gets
                        // GET_ENDPOINT_FAIL.
                        if (null != callback) {
                            callback.onFailure(GET_ENDPOINT_FAIL);
                        }
                        return;
                    }
                    ConfigModel model = null;
                    try {
                        MmsLog.logInformation(TAG,"set config to sdk: " + bodyString);
                        if (!TextUtils.isEmpty(bodyString)) {
                            // First the player config is updated, then the raw body is saved and
                            // its returned hash is stored in both prefs, and then the model is
                            // read back from storage. Any Throwable leaves model null and takes
                            // the failure path below.
                            CorePlayerConfigUpdater.getInstance().updateConfig(bodyString);
                            String hashData = StorageManager2.getInstance().saveConfig(bodyString, true);

                            ConfigPrefs.saveMultiProcess(SessionTracker.getAppContext(), hashData);
                            ConfigPrefs.saveEndpointConfigStrategy(SessionTracker.getAppContext(), hashData);

                            model = StorageManager2.getInstance().getConfigModel();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    if (null != model) {
                        // Success is reported on every attempt, with the model's ver.
                        reportEndPointEvent(GET_ENDPOINT_SUCC, cost, triggerScene, retryCount, model.ver);
                        if (null != callback) {
                            callback.onSuccess(REQUEST_SUCCESSFUL, model);
                        }
                    } else {
                        if (shouldRetry(retryCount)) {
                            reportEndPointEvent(GET_ENDPOINT_FAIL, cost, triggerScene, retryCount, 0);
                        }

                        if (null != callback) {
                            callback.onFailure(GET_ENDPOINT_FAIL);
                        }
                    }
                } else {
                    // A response without a body counts as a failure.
                    if (shouldRetry(retryCount)) {
                        reportEndPointEvent(GET_ENDPOINT_FAIL, cost, triggerScene, retryCount, 0);
                    }

                    if (null != callback) {
                        callback.onFailure(GET_ENDPOINT_FAIL);
                    }
                }
            }
        });
    }

    // 是否已到最后一次重试（仅此时上报失败）
    public final boolean shouldRetry(int retryCount) {
        // With n domains and singleRetryCnt r, a cycle has n*(r+1) attempts counted from 0, e.g. 2
        // domains and r 1 make attempt 3 the last.
        if (hasApiDomainConfig()) {
            return retryCount >= apiDomainConfig.first.list.size() * (apiDomainConfig.first.singleRetryCnt + 1) - 1;
        }

        // Without a domain config the count is compared directly with the retry limit, e.g. limit
        // 3 makes attempt 3, the fourth, the last.
        return retryCount >= EndRetriverCache.getInstance().getNetworkFailRetryCount();
    }

    public final void reportEndPointEvent(int action_id, long cost, int trigger_scene, int retry_count, int ver) {
        MMSGetEndpointCfgEvent.Builder eventBuilder = new MMSGetEndpointCfgEvent.Builder();
        eventBuilder.action_id = action_id;
        // cost is narrowed to int for the event.
        eventBuilder.cost = (int) cost;
        eventBuilder.retry_count = retry_count;
        eventBuilder.trigger_scene = trigger_scene;
        eventBuilder.ver = ver;

        // The Wire message is serialized with toByteArray for the report call.
        Message body = eventBuilder.build();

        // The header url is the domain config's second value when a config is loaded, else null.
        ReportModule.ReportHeader header = ReportUtils.buildReport(new ReportModule.ReportHeader.ReportHeaderBuilder()
                .eventType(80010)
                .url(hasApiDomainConfig() ? apiDomainConfig.second : null)
                .protocolVersion("v1.0")
                .build());

        MmsLog.logInformation(TAG, "onMMSGetEndpointCfgEvent header:" + header + ", body: " + body);
        // 上报
        MmsSdkUtils.report(header, body.toByteArray());
    }

    public Pair<EndpointConfig.APIDomain, String> getApiDomainConfig() {
        return apiDomainConfig;
    }


    public int getCurrentDomainIndex() {
        return currentDomainIndex;
    }

    public boolean hasApiDomainConfig() {
        // An empty domain list counts as no config, which sends EndpointFetchProcess and
        // shouldRetry down their plain retry-limit path.
        return null != apiDomainConfig
                && null != apiDomainConfig.first
                && null != apiDomainConfig.first.list
                && !apiDomainConfig.first.list.isEmpty();
    }

    public void setCurrentDomainIndex(int index) {
        // Any value is stored as given; EndpointFetchProcess compares it with the list size
        // itself.
        this.currentDomainIndex = index;
    }
}
