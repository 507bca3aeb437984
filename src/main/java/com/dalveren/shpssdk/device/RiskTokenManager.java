/*
 * A singleton coordinates a risk-token workflow on a private worker HandlerThread. A fetch first
 * runs three reporters in parallel and sends an encoded result upstream. It then waits a bounded
 * time for the reporters and starts a token sync, whose listener records the outcome and clears
 * the running flag. Callers asking for a token either get generateToken() at once or are queued by
 * key and answered later through RiskTokenManager2.runOnMain. A second HandlerThread acts as a
 * plain runnable queue for other code, reached through the post, postDelayed and remove methods.
 */
package com.dalveren.shpssdk.device;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalveren.shpssdk.SHPSECSDBDataException;
import com.dalveren.shpssdk.SPSRiskTokenCallback;
import com.dalveren.shpssdk.device.report.ReportCache;
import com.dalveren.shpssdk.core.risk.collector.DeviceInfoReporter;
import com.dalveren.shpssdk.core.risk.collector.RiskTokenFetcher;
import com.dalveren.shpssdk.core.risk.collector.DeviceInfoCollector;
import com.dalveren.shpssdk.core.risk.collector.SensorCollector;
import com.dalveren.shpssdk.core.risk.collector.DeviceInfoCollector2;
import com.dalveren.shpssdk.device.report.Reporter;
import com.dalveren.shpssdk.config.ConfigManager2;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.model.TokenHolder;
import com.dalveren.shpssdk.model.RuntimeConfig;
import com.dalveren.shpssdk.client.ApiClient;
import com.dalveren.shpssdk.client.ResponseCallback2;
import com.dalveren.shpssdk.http.net.body.TextBody;
import com.dalveren.shpssdk.http.net.HttpResponse2;
import com.dalveren.shpssdk.ShpsResult;
import com.dalveren.shpssdk.ShpsSdk;
import com.dalveren.shpssdk.callback.PageLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Acts as the Handler.Callback of the worker handler, so every message code below is handled on
 * the worker thread by handleMessage.
 */
public class RiskTokenManager implements Handler.Callback {
    /**
     * Holds the error text set by onPageError; appendSignature reads and clears it so that it is
     * attached to only one generated token, and onUrlReady clears it on success.
     */
    private volatile String token = null;
    /**
     * Created lazily on the first fetchToken and reused after that; onComplete calls
     * reportSensorData on it, which relies on fetchToken having run first.
     */
    private SensorCollector session = null;
    private static final int MSG_FETCH_TOKEN = 1919;
    private static final int MSG_EVENT = 19191;
    private static final int MSG_POST_CALLBACK = 191919;
    private static final int MSG_START_TOKEN_SYNC = 191920;
    private static volatile RiskTokenManager instance;
    private final DeviceInfoReporter deviceCollector = new DeviceInfoReporter();
    private final DeviceInfoCollector2 sensorCollector = new DeviceInfoCollector2(true);
    private final DeviceInfoCollector networkCollector = new DeviceInfoCollector();
    /**
     * Time from the start of reporter collection until the last reporter finished, or until the
     * wait gave up; onComplete passes it to ShpsSdk under code 0x107B.
     */
    private long syncDuration;
    private long syncStartTime;
    private HandlerThread workerThread;
    /**
     * Maps each TokenHolder key to its holder between requestRiskToken, which runs on the caller's
     * thread, and invokeCallback, which runs through runOnMain.
     */
    private final HashMap<String, TokenHolder> pendingCallbacks = new HashMap<>();
    /**
     * True while a fetch is scheduled or in flight; scheduleFetch sets it and release is the only
     * place that clears it.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    private Handler workerHandler;
    private HandlerThread callbackThread;
    private Handler callbackHandler;

    private RiskTokenManager() {
        try {
            // Each thread is started in its own try block, so if one fails its handler stays null
            // while the other can still work.
            this.workerThread = new HandlerThread(StringCodec.decodeXor("06050458141A0413", "uuwuwuvvv"));
            this.workerThread.start();
            // Passing this as the callback sends every worker message to handleMessage; the
            // callback handler has no callback and only runs posted runnables.
            this.workerHandler = new Handler(this.workerThread.getLooper(), this);
        } catch (Throwable t) {
            this.workerThread = null;
            this.workerHandler = null;
        }
        try {
            this.callbackThread = new HandlerThread(StringCodec.decodeXor("0607045B1B0610", "uwwvvuwuv"));
            this.callbackThread.start();
            this.callbackHandler = new Handler(this.callbackThread.getLooper());
        } catch (Throwable t) {
            this.callbackThread = null;
            this.callbackHandler = null;
        }
    }

    /**
     * An empty key is dropped; otherwise invokeCallback runs with the key through
     * RiskTokenManager2.runOnMain and not on the worker thread.
     */
    private void postCallback(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        RiskTokenManager self = this;
        RiskTokenManager2.getInstance().runOnMain(() -> self.invokeCallback(token));
    }

    /**
     * Attaches the stored sync error to the payload: it is cut to 75 characters, Base64-encoded
     * and appended after a separator. The stored value is cleared first, so the next call returns
     * the payload unchanged.
     */
    private String appendSignature(String payload) {
        try {
            if (TextUtils.isEmpty(payload)) {
                return payload;
            }
            String sig = getInstance().getToken();
            if (TextUtils.isEmpty(sig)) {
                return payload;
            }
            setToken(null);
            // decoded value is not used
            StringCodec.decodeXor("0A09", "vuvwwvuvw");
            // For example, a 120-character error keeps only its first 75 characters before
            // encoding; a 40-character one is encoded whole.
            String truncated = sig.length() > 75 ? sig.substring(0, 75) : sig;
            String encoded = CryptoUtils.base64Encode(truncated.getBytes());
            if (!TextUtils.isEmpty(encoded)) {
                payload += StringCodec.decodeXor("090B", "uwvwuvvww") + encoded;
            }
        } catch (Throwable t) {
            // The append is the last step, so the payload comes back either untouched or fully
            // extended, never half-built.
            LogUtils2.logWarning(t);
        }
        return payload;
    }

    /**
     * Delivers a fresh generateToken() result to the waiting callback. A missing holder means the
     * key was already answered, for example by refreshToken with op 0 before the delayed message
     * arrived.
     */
    private void invokeCallback(String token) {
        TokenHolder holder = pendingCallbacks.get(token);
        if (holder == null) {
            return;
        }
        if (holder.getCallback() != null) {
            holder.getCallback().onResult(this.generateToken());
        }
        pendingCallbacks.remove(token);
    }

    /**
     * Double-checked locking on the volatile field builds a single instance, and with it the two
     * threads, once per process.
     */
    public static RiskTokenManager getInstance() {
        if (instance == null) {
            synchronized (RiskTokenManager.class) {
                if (instance == null) {
                    instance = new RiskTokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the worker thread. It collects the session, fans the three reporters out to
     * TaskRunner, and starts fetchRemoteToken while they run. It then waits up to the configured
     * timeout for them and hands off to startTokenSync.
     */
    private void fetchToken(int pageType) {
        try {
            syncStartTime = SystemClock.elapsedRealtime();
            EventLogger2.log((byte) 4, EventLogger2.Level.START);
            if (session == null) {
                session = new SensorCollector(RiskTokenManager2.getInstance().getContext());
            }
            session.collect();
            List<Reporter> reporters = new ArrayList<>();
            reporters.add(deviceCollector);
            sensorCollector.addSdkInfo();
            reporters.add(sensorCollector);
            reporters.add(networkCollector);
            long startTime = SystemClock.elapsedRealtime();
            final AtomicLong endTime = new AtomicLong(startTime);
            // One count per reporter, three here; each task counts down once, whether or not
            // collect succeeded.
            final CountDownLatch latch = new CountDownLatch(reporters.size());
            EventLogger2.logStage(128, EventLogger2.Level.forCount(reporters.size() + 2));
            for (final Reporter reporter : reporters) {
                TaskRunner.post(() -> {
                    try {
                        long collectStart = SystemClock.elapsedRealtime();
                        reporter.collect();
                        long elapsed = SystemClock.elapsedRealtime() - collectStart;
                        // Stores how long each reporter took under a per-reporter key built from a
                        // fixed prefix and reporter.getKey().
                        String storageKey = StringCodec.decodeXor("47343431453236323530374246364647", "vuvuwvwwv") + reporter.getKey();
                        EncryptedPrefs.putString(storageKey, Long.toString(elapsed));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // The countdown comes after the catch, so a reporter that throws still
                    // releases its share of the latch instead of holding the wait until the
                    // timeout.
                    latch.countDown();
                    // Each finishing task overwrites endTime, so after the wait it holds the
                    // finish time of the last task that completed.
                    endTime.set(SystemClock.elapsedRealtime());
                });
            }
            ShpsSdk.applySessionId();
            // Runs on this worker thread while the reporters are still collecting on TaskRunner.
            fetchRemoteToken();
            // The wait is skipped if all reporters have already finished. If the timeout passes,
            // endTime keeps the last finisher's time.
            if (latch.getCount() > 0L) {
                long timeout = RuntimeConfig.getTimeoutMillis();
                try {
                    latch.await(timeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    // After an interrupt the full timeout is charged. For example, start 10000
                    // with timeout 3000 sets endTime to 13000, giving a syncDuration of 3000.
                    endTime.set(startTime + timeout);
                }
            }
            EventLogger2.log((byte) 4, EventLogger2.Level.END);
            LogUtils2.logVerboseMessage(StringCodec.decodeXor("4359", "wuuvvuwvu") + EventLogger2.getDefaultValue());
            syncDuration = endTime.get() - startTime;
            startTokenSync(pageType);
            // Records total elapsed time since syncStartTime, which also covers session collection
            // before the reporters started.
            EncryptedPrefs.putLong(StringCodec.decodeXor("0144", "uuuuwvvvu"), SystemClock.elapsedRealtime() - syncStartTime);
        } catch (Throwable t) {
            EventLogger2.log((byte) 4, EventLogger2.Level.FAILURE);
            LogUtils2.logError(t);
            // Any failure clears the running flag, so a later scheduleFetch can start a new fetch.
            release();
        }
    }

    /**
     * Proceeds only if result status is 3 with non-empty bytes. The bytes are Base64-encoded and
     * posted as a text body through ApiClient; if encoding throws, the empty string makes the
     * method return without a request.
     */
    private void fetchRemoteToken() {
        EventLogger2.logStage(128, EventLogger2.Level.PARSE);
        ShpsResult result = ShpsSdk.fromCode(0xFFFD);
        if (result.status == 3 && result.responseData != null && result.responseData.length > 0) {
            String encoded = "";
            try {
                encoded = CryptoUtils.base64Encode(result.responseData);
            } catch (Throwable t) {
                LogUtils2.logError(t);
            }
            LogUtils2.logVerboseMessage(StringCodec.decodeXor("404340444548", "vvuwvuuwv") + encoded.length());
            if (TextUtils.isEmpty(encoded)) {
                return;
            }
            ApiClient.getInstance().getPathSuffix(new TextBody(encoded), new ResponseCallback2() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResponse(HttpResponse2 response) {
                    // An empty body is ignored. Otherwise one JSON field is read with optString,
                    // which yields an empty string rather than null when the field is absent.
                    String body = response.readBody();
                    LogUtils2.logErrorMessage(StringCodec.decodeXor("43424246474C57164B", "uwwuuvwuv") + response.getCode() + StringCodec.decodeXor("5B571948", "wwuuuuuuw") + (body == null ? StringCodec.decodeXor("45", "uvuvwvwwv") : body.length()));
                    if (TextUtils.isEmpty(body)) {
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(body);
                        String data = json.optString(StringCodec.decodeXor("12140317", "vuwvwwwww"));
                        LogUtils2.logErrorMessage(StringCodec.decodeXor("41424046474C571348", "wwuuuvwwu") + data.length());
                        if (TextUtils.isEmpty(data)) {
                            // No data in the reply stores a fixed marker value in ConfigManager2
                            // instead of decoding anything.
                            ConfigManager2.getInstance().putValue(
                                    StringCodec.decodeXor("1E161A1115131017061C071306130705", "uuvuvuwvv"),
                                    StringCodec.decodeXor("151A18101E115514071F5504130303071B0456101B06030F5511160214", "vuvvwvuuw"));
                            return;
                        }
                        // The data is passed to ShpsSdk under 0xFFFC. Status 1 stores the detail
                        // as the custom tag and status 0 stores it as a config value; any other
                        // status, or an empty detail, changes nothing.
                        ShpsResult result = ShpsSdk.createStringResult(0xFFFC, data);
                        LogUtils2.logErrorMessage(StringCodec.decodeXor("40404345474A", "vuvvuwwuv") + result.status);
                        String detail = result.detail;
                        if (TextUtils.isEmpty(detail)) {
                            return;
                        }
                        if (result.status == 1) {
                            ConfigManager2.getInstance().setCustomTag(detail);
                        } else if (result.status == 0) {
                            ConfigManager2.getInstance().putValue(
                                    StringCodec.decodeXor("1E07161A11151112130705", "uwuvuvwuv"),
                                    detail);
                        }
                    } catch (Throwable e) {
                        LogUtils2.logError(e);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    // Stores the failure as the code, followed by a separator and the message only
                    // when a message is present; a bare code such as 404 is stored alone.
                    ConfigManager2.getInstance().putValue(
                            StringCodec.decodeXor("1D161912141011130504", "vuuvwvvvw"),
                            code + (TextUtils.isEmpty(message) ? "" : StringCodec.decodeXor("59", "uvvwuwuwv") + message));
                    LogUtils2.logErrorMessage(StringCodec.decodeXor("41424345454C561548", "wwvvwvvvu") + code + StringCodec.decodeXor("59561A48", "uvwuuwvvw") + (message == null ? "" : message));
                }
            });
        } else {
            LogUtils2.logErrorMessage(StringCodec.decodeXor("43434245464A", "uvwvuwuvu") + result.status);
        }
    }

    /**
     * A null callback is ignored. Before init has started, or when ShpsSdk does not accept the
     * holder with status 1, the callback is answered synchronously on the caller's thread.
     */
    public void requestRiskToken(SPSRiskTokenCallback callback, int delayMs) {
        if (callback == null) {
            return;
        }
        if (!RiskTokenManager2.getInstance().isInitStarted()) {
            callback.onResult(generateToken());
            return;
        }
        TokenHolder holder = new TokenHolder(callback, delayMs);
        ShpsResult result = ShpsSdk.createStringResult(59, holder.getToken());
        if (result.status == 1) {
            pendingCallbacks.put(holder.getToken(), holder);
            Message msg = Message.obtain();
            msg.what = MSG_POST_CALLBACK;
            msg.obj = holder.getToken();
            if (workerHandler != null) {
                // The answer is delayed by the holder's capacity in milliseconds, after which
                // MSG_POST_CALLBACK routes the key to postCallback.
                workerHandler.sendMessageDelayed(msg, holder.getCapacity());
            }
        } else {
            callback.onResult(generateToken());
        }
    }

    public String getDeviceId() {
        return ConfigManager2.getInstance().getValidToken();
    }

    public String getToken() {
        return token;
    }

    /**
     * Writes are synchronized; reads go through the volatile field without the lock.
     */
    public synchronized void setToken(String newToken) {
        token = newToken;
    }

    /**
     * Returns the decoded detail only for status 1 with a non-empty detail; every other outcome
     * yields an empty string, never null.
     */
    public String decryptPayload(String rawData) {
        ShpsResult result = ShpsSdk.createStringResult(0x5003, rawData);
        if (result.status == 1 && result.detail != null && !result.detail.isEmpty()) {
            return result.detail;
        }
        return "";
    }

    /**
     * With op 0 the queued callback for the key is answered now, ahead of its delay. Any other op
     * asks the worker to start a token sync with page type 4.
     */
    public void refreshToken(String token, int op) {
        if (op == 0) {
            postCallback(token);
            return;
        }
        if (workerHandler != null) {
            workerHandler.sendEmptyMessage(MSG_START_TOKEN_SYNC);
        }
    }

    public Looper getCallbackLooper() {
        return callbackHandler != null ? callbackHandler.getLooper() : null;
    }

    /**
     * Falls back through the config token, the cached id and the app info. It then queues an event
     * based on the result, appends any pending sync error, and substitutes the default value when
     * the result is still empty.
     */
    public String generateToken() {
        String token = ConfigManager2.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            token = ConfigManager2.getInstance().loadCachedId();
        }
        if (TextUtils.isEmpty(token)) {
            token = ShpsSdk.getAppInfo();
        }
        logEvent(token);
        return defaultIfEmpty(appendSignature(token));
    }

    public void removeRunnable(Runnable runnable) {
        if (callbackHandler != null && runnable != null) {
            callbackHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Selects code 65518 for encoding and 65517 otherwise. Anything but status 3 with non-empty
     * bytes throws, with the status and the default value in the message.
     */
    public byte[] transformBytes(byte[] input, boolean encode) {
        ShpsResult result = ShpsSdk.createBytesResult(encode ? 65518 : 65517, input);
        if (result.status == 3 && result.responseData != null && result.responseData.length > 0) {
            return result.responseData;
        }
        throw new SHPSECSDBDataException(String.format(
                StringCodec.decodeXor("141811104B531259561A0412485305", "wwuuvvvuv"),
                result.status, EventLogger2.getDefaultValue()));
    }

    /**
     * Never returns null: an empty result becomes the default value, and a null default becomes an
     * empty string.
     */
    public String transformString(String input, boolean encode) {
        String result = ShpsSdk.getStringResult(input, encode);
        if (TextUtils.isEmpty(result)) {
            result = EventLogger2.getDefaultValue();
        }
        return result == null ? "" : result;
    }

    /**
     * Returns false without queuing when either the runnable or the callback thread is absent.
     */
    public boolean postDelayedRunnable(Runnable runnable, long delayMs) {
        if (callbackHandler == null || runnable == null) {
            return false;
        }
        callbackHandler.postDelayed(runnable, delayMs);
        return true;
    }

    public Handler getCallbackHandler() {
        return callbackHandler;
    }

    /**
     * Sorts the token into one of three event names: empty, longer than 400 characters, or any
     * other length. The event is queued only when SpsManager is ready and none is already pending,
     * so bursts of generateToken calls collapse into one message.
     */
    private void logEvent(String token) {
        try {
            if (!SpsManager.getInstance().isReady()) {
                return;
            }
            String eventName;
            if (TextUtils.isEmpty(token)) {
                eventName = StringCodec.decodeXor("021F1B1046", "vvvuwwvwv");
            } else if (token.length() > 400) {
                eventName = StringCodec.decodeXor("021C181244", "vuuwuwvww");
            } else {
                eventName = StringCodec.decodeXor("031F181345", "wvuvwvvvv");
            }
            if (!workerHandler.hasMessages(MSG_EVENT)) {
                Message msg = Message.obtain();
                msg.what = MSG_EVENT;
                msg.obj = eventName;
                workerHandler.sendMessage(msg);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private String defaultIfEmpty(String value) {
        return TextUtils.isEmpty(value) ? EventLogger2.getDefaultValue() : value;
    }

    /**
     * Exceptions are caught here and the method always returns true, so the Handler treats every
     * message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case MSG_FETCH_TOKEN:
                    fetchToken(msg.arg1);
                    break;
                case MSG_EVENT:
                    handleEvent((String) msg.obj);
                    break;
                case MSG_POST_CALLBACK:
                    // The type check skips messages whose payload is not a String key.
                    if (msg.obj instanceof String) {
                        postCallback((String) msg.obj);
                    }
                    break;
                case MSG_START_TOKEN_SYNC:
                    startTokenSync(4);
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return true;
    }

    /**
     * The request stage is logged on every call, but getAndSet lets only the first caller queue a
     * fetch until release clears the flag. A fetch message that is already pending is not
     * duplicated.
     */
    public void scheduleFetch(int pageType) {
        EventLogger2.logStage(128, EventLogger2.Level.REQUEST);
        if (running.getAndSet(true)) {
            return;
        }
        try {
            if (!workerHandler.hasMessages(MSG_FETCH_TOKEN)) {
                Message msg = Message.obtain();
                msg.what = MSG_FETCH_TOKEN;
                msg.arg1 = pageType;
                workerHandler.sendMessage(msg);
            }
        } catch (Throwable t) {
            LogUtils2.logError(t);
            release();
        }
    }

    /**
     * Clearing the flag reopens scheduleFetch; the assert marker is logged only when
     * RiskTokenManager2 reports the error as not retryable.
     */
    private void release() {
        LogUtils2.logVerboseMessage(StringCodec.decodeXor("01165B124B", "vuvwvwvvw") + EventLogger2.getDefaultValue());
        running.set(false);
        if (!RiskTokenManager2.getInstance().isRetryableError()) {
            LogUtils2.logAssertMarker();
        }
    }

    /**
     * Only two event strings can trigger a fetch. Each one is gated by its own ConfigManager2
     * timing check and mapped to page type 2 or 3; any other string, including an empty one, is
     * dropped.
     */
    private void handleEvent(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        int pageType;
        if (TextUtils.equals(event, StringCodec.decodeXor("021F1B1244", "vvvwuuuwu"))) {
            if (!ConfigManager2.getInstance().isWindowExpired()) {
                return;
            }
            pageType = 2;
        } else if (TextUtils.equals(event, StringCodec.decodeXor("011E1A1345", "uwwvwwuwu"))) {
            if (!ConfigManager2.getInstance().isIntervalElapsed()) {
                return;
            }
            pageType = 3;
        } else {
            return;
        }
        scheduleFetch(pageType);
    }

    public boolean postRunnable(Runnable runnable) {
        if (runnable != null && callbackHandler != null) {
            callbackHandler.post(runnable);
            return true;
        }
        return false;
    }

    /**
     * Never returns null: it falls back from device info to the default value, and then to an
     * empty string.
     */
    public String getStableId() {
        String token = ShpsSdk.getDeviceInfo();
        if (TextUtils.isEmpty(token)) {
            token = EventLogger2.getDefaultValue();
        }
        return token == null ? "" : token;
    }

    /**
     * Starts a RiskTokenFetcher for the page type. Its listener handles three outcomes: a ready
     * URL, completion, or a page error.
     */
    private void startTokenSync(int pageType) {
        new RiskTokenFetcher(pageType, new PageLoadListener() {
            @Override
            public void onUrlReady(String url) {
                // On this path the stored error is cleared, flags are flushed and release reopens
                // scheduling.
                setToken(null);
                ConfigManager2.getInstance().flushFlags();
                EventLogger2.log((byte) 8, EventLogger2.Level.END);
                release();
            }

            @Override
            public void onComplete() {
                EventLogger2.log((byte) 8, EventLogger2.Level.START);
                if (RiskTokenManager2.getInstance().isConfigured()) {
                    String riskToken = null;
                    if (RiskTokenManager2.getInstance().isTokenRequested() && !RiskTokenManager2.getInstance().hasFailed()) {
                        long period = SystemClock.elapsedRealtime();
                        do {
                            riskToken = RiskTokenManager2.getInstance().getRiskToken();
                        } while (TextUtils.isEmpty(riskToken) && !(SystemClock.elapsedRealtime() - period > 1000));
                    }
                    String tokenValue = riskToken;
                    if (TextUtils.isEmpty(tokenValue)) {
                        tokenValue = RiskTokenManager2.getInstance().getCachedToken();
                    }
                    ReportCache.getInstance().put(0x10FF, tokenValue);
                }
                session.reportSensorData();
                ShpsSdk.createStringResult(0x0FFF, ConfigManager2.getInstance().loadCachedId());
                ShpsSdk.createStringResult(0x107B, syncDuration + "");
                String pendingValue = ConfigManager2.getInstance().readAndMarkFlag(StringCodec.decodeXor("050D5A011F1813", "vwwuvuvwv"));
                // A pending flag value is forwarded once under 0x1092, and its config entry is
                // then set to null.
                if (!pendingValue.isEmpty()) {
                    ShpsSdk.createStringResult(0x1092, pendingValue);
                    ConfigManager2.getInstance().putValue(StringCodec.decodeXor("060C58031E1A12", "uvuwwwwvw"), null);
                }
                ConfigManager2.getInstance().setToken(true, ShpsSdk.getAppInfo());
            }

            @Override
            public void onPageError(int code, String message) {
                // Stores the code, plus a separator and message if one is present, so
                // appendSignature attaches it to the next generated token.
                setToken(code + (TextUtils.isEmpty(message) ? "" : StringCodec.decodeXor("5A", "vwvvwwuvv") + message));
                EventLogger2.log((byte) 8, EventLogger2.Level.FAILURE);
                LogUtils2.logVerboseMessage(StringCodec.decodeXor("4F5A", "wvwwvvvwv") + code + StringCodec.decodeXor("5A", "vuuwwuvvu") + (TextUtils.isEmpty(message) ? "" : message));
                release();
            }
        }).fetchToken();
    }
}
