/*
 * Requests a risk token by posting the SDK's device info for an app id. The response is then
 * turned into either a success or an error report. fetchToken sends the request. On a response,
 * parseResponse reads the token and server config. On failure or an unusable response, reportError
 * notifies RiskTokenManager2, the log and the PageLoadListener. Both response paths first record
 * the elapsed request time and a server-time timestamp in shared configuration.
 */
package com.dalveren.shpssdk.core.risk.collector;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.client.ApiClient;
import com.dalveren.shpssdk.client.ResponseCallback2;
import com.dalveren.shpssdk.config.ConfigManager2;
import com.dalveren.shpssdk.device.EncryptedPrefs;
import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.device.RiskTokenManager2;
import com.dalveren.shpssdk.device.report.Reporter;
import com.dalveren.shpssdk.device.time.Clock;
import com.dalveren.shpssdk.http.net.HttpResponse2;
import com.dalveren.shpssdk.http.net.body.TextBody;
import com.dalveren.shpssdk.ShpsSdk;
import com.dalveren.shpssdk.callback.PageLoadListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskTokenFetcher implements Reporter {

    /**
     * Optional listener; every use checks it for null first.
     */
    private final PageLoadListener callback;
    /**
     * Set just before the request is sent, so the callbacks can store the round-trip time in
     * milliseconds.
     */
    private long startTime;
    private int appId;

    public RiskTokenFetcher(
            int appId,
            PageLoadListener callback) {
        this.callback = callback;
        this.appId = appId;
    }

    @Override
    public void prepare() {
    }

    /**
     * Returns null in every case. The outcome is delivered asynchronously through
     * RiskTokenManager2 and the callback.
     */
    public Void fetchToken() {
        try {
            // onComplete is signalled before the request is even attempted, so listeners get it on
            // both success and error paths.
            if (callback != null) {
                callback.onComplete();
            }

            String deviceInfo = ShpsSdk.getDeviceInfo();

            // Without device info nothing is sent, and the failure is reported with code -424.
            if (TextUtils.isEmpty(deviceInfo)) {
                reportError(-424, StringCodec.decodeXor("185A130704", "vwvuvwuuu"));
                return null;
            }

            startTime = System.currentTimeMillis();
            ApiClient.getInstance().reportCode(this.appId, new TextBody(deviceInfo), new ResponseCallback2() {

                @Override
                public void onStart() {

                }

                @Override
                public void onResponse(HttpResponse2 response) {
                    // Success and failure store their durations under different prefs keys. For
                    // example, a response arriving 850 ms after sending stores 850.
                    EncryptedPrefs.putLong(
                            StringCodec.decodeXor("0244", "vwuvuvwww"),
                            System.currentTimeMillis() - startTime);

                    ConfigManager2.getInstance().setLastUpdateTime(Clock.getServerTime());
                    parseResponse(response);
                }

                @Override
                public void onFailure(int code, String msg) {
                    EncryptedPrefs.putLong(
                            StringCodec.decodeXor("0144", "uwuvuvuvv"),
                            System.currentTimeMillis() - startTime);

                    ConfigManager2.getInstance().setLastUpdateTime(Clock.getServerTime());
                    reportError(code, msg);
                }
            });
        } catch (Throwable e) {
            LogUtils2.logError(e);
            e.printStackTrace();
            // Exceptions thrown while starting the request are reported with code -425 and the
            // exception text as the message.
            reportError(-425, e.toString());
        }
        return null;
    }

    /**
     * Any body that does not yield a non-empty token falls through to reportError. This covers an
     * empty body, invalid JSON, a missing data object, or an absent token field, which optString
     * returns as "". Server config is saved whenever the data object exists, even if no token
     * follows.
     */
    private void parseResponse(HttpResponse2 response) {
        String body = response.readBody();
        if (!TextUtils.isEmpty(body)) {
            String riskToken = null;
            try {
                JSONObject json = new JSONObject(body);
                JSONObject data = json.optJSONObject(StringCodec.decodeXor("11170116", "uvuwwwwuu"));
                if (data != null) {
                    ConfigManager2.getInstance().saveServerConfig(
                            data.optString(StringCodec.decodeXor("1513103E1B1319", "vuwwuuvvv")));
                    riskToken = data.optString(StringCodec.decodeXor("041C061E23191E1018", "vuuuwvuuv"));
                }
                if (!TextUtils.isEmpty(riskToken)) {
                    // The token is stored first, then RiskTokenManager2 and the listener are told,
                    // so both can rely on the saved token.
                    ConfigManager2.getInstance().setToken(false, riskToken);
                    RiskTokenManager2.getInstance().onGetRiskTokenSuccess(riskToken);
                    if (callback != null) {
                        callback.onUrlReady(riskToken);
                    }
                    return;
                }
            } catch (JSONException e) {
                LogUtils2.logError(e);
                e.printStackTrace();
            }
        }
        // The HTTP code is paired with the raw body, or with a fixed message when the body is
        // empty.
        reportError(response.getCode(),
                TextUtils.isEmpty(body) ? StringCodec.decodeXor("10171F1A", "vvvvvwwvu") : body);
    }

    /**
     * Every error goes to RiskTokenManager2's failure handler. A message containing a specific
     * marker also triggers onVerifyCertificationFail. The error is then logged and passed to the
     * listener.
     */
    private void reportError(int code, String msg) {
        RiskTokenManager2.getInstance().onGetRiskTokenFail(code, msg);

        if (!TextUtils.isEmpty(msg)
                && msg.contains(StringCodec.decodeXor("263E39263232283D212126252925323D303621", "uvvvwwwuu"))) {
            RiskTokenManager2.getInstance().onVerifyCertificationFail(msg);
        }

        LogUtils2.logErrorMessage(StringCodec.decodeXor("0513064F", "wvwuvuuvw") + code
                + StringCodec.decodeXor("5A55", "vuwuvuwww") + msg);
        if (callback != null) {
            callback.onPageError(code, msg);
        }
    }

    @Override
    public String getKey() {
        return StringCodec.decodeXor("2532", "wvwvuwvww");
    }

    @Override
    public Object collect() {
        return fetchToken();
    }

    @Override
    public void appendParams(HashMap params) {
        // no extra fields to append for this collector
    }
}
