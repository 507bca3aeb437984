/*
 * Acts as the process-wide entry point of the SDK: most public methods delegate to
 * RiskTokenManager, RiskTokenManager2, DeviceCheckManager, TokenHelper or EventLogger2, some after
 * handing the Context to RiskTokenManager2. It also routes log lines to the host callback and to
 * the xlog writer a_2. While the uploader is not initialized, lines wait in messageQueue; a
 * main-looper Handler polls readiness and then drains the queue one message per turn, and log()
 * keeps queuing until the queue is empty so order is kept. init stores the callback and arms the
 * first readiness check.
 */
package com.dalveren.shpssdk.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dalveren.shpssdk.SPSCallback;
import com.dalveren.shpssdk.SPSExtResultCallback;
import com.dalveren.shpssdk.SPSExtType;
import com.dalveren.shpssdk.SPSResultCallback;
import com.dalveren.shpssdk.SPSRiskTokenCallback;
import com.dalveren.shpssdk.SPSType;
import com.dalveren.shpssdk.devicecheck.DeviceCheckManager;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.sz.loguploader.UploaderConfig;
import com.tencent.mars.xlog.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import javax.net.ssl.KeyManager;

import logging.AnalyticsTracker;

public class SpsManager {
    /**
     * True when the call into UploaderConfig did not throw at class load; when false every xlog
     * write is skipped.
     */
    private static boolean xlogReady;
    private static final String TAG;
    private static final int MSG_DRAIN_QUEUE = 1;
    private static final int MSG_CHECK_READY = 2;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SpsManager instance;

    /**
     * Holds waiting lines as Messages with arg1 the level and obj the text; filled by log() from
     * any thread and drained on the main thread.
     */
    private final LinkedBlockingDeque<Message> messageQueue;
    /**
     * Bound to the main looper, so handleMessage, drainQueue and the delayed readiness checks all
     * run on the main thread.
     */
    private final Handler handler;

    private SPSCallback callback;

    public String getCachedToken() {
        return RiskTokenManager.getInstance().getStableId();
    }

    public List<SPSExtType> getExtTypes(Context context) {
        return DeviceCheckManager.getInstance().queryExtTypes(context);
    }

    public boolean verifySignature(String id, String salt, String signedToken) {
        return TokenHelper.saveSignedToken(id, salt, signedToken);
    }

    public void fetchResult(Context context, SPSResultCallback callback) {
        DeviceCheckManager.getInstance().queryTypesAsync(context, callback);
    }

    public List<SPSType> getTypes(Context context) {
        return DeviceCheckManager.getInstance().queryTypes(context);
    }

    /**
     * Passes the Context to RiskTokenManager2 before delegating, as getDeviceFingerprint and
     * getTokenFor also do.
     */
    public void requestRiskToken(Context context, SPSRiskTokenCallback callback, int mode) {
        RiskTokenManager2.getInstance().initContext(context);
        RiskTokenManager.getInstance().requestRiskToken(callback, mode);
    }

    public String getRiskToken(String token) {
        return TokenHelper.fetchRiskToken(token);
    }

    public void fetchExtResult(Context context, SPSExtResultCallback callback) {
        DeviceCheckManager.getInstance().queryExtTypesAsync(context, callback);
    }

    public String getDeviceFingerprint(Context context) {
        RiskTokenManager2.getInstance().initContext(context);
        return RiskTokenManager.getInstance().generateToken();
    }


    public boolean isReady() {
        return RiskTokenManager2.getInstance().isInitStarted();
    }

    public String getTokenData(String token) {
        return TokenHelper.getTokenData(token);
    }

    public String getTokenFor(Context context, String token, boolean param) {
        RiskTokenManager2.getInstance().initContext(context);
        return RiskTokenManager.getInstance().transformString(token, param);
    }

    public String getUserToken() {
        return RiskTokenManager.getInstance().getDeviceId();
    }

    public byte[] encryptBytes(byte[] data, boolean flag) {
        return RiskTokenManager.getInstance().transformBytes(data, flag);
    }

    public String getSdkInfo() {
        return EventLogger2.getSdkInfo();
    }

    public String transformString(String token) {
        return RiskTokenManager.getInstance().decryptPayload(token);
    }

    static {
        try {
            // Only whether this call throws matters; its return value is ignored here.
            UploaderConfig.isInitialized();
            xlogReady = true;
        } catch (Throwable e) {
            e.printStackTrace();
            xlogReady = false;
        }

        TAG = StringCodec.decodeXor("", "");
        instance = null;
    }

    private SpsManager() {
        messageQueue = new LinkedBlockingDeque<>();
        handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    }

    public static SpsManager getInstance() {
        if (instance == null) {
            synchronized (SpsManager.class) {
                if (instance == null) {
                    instance = new SpsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Settings for init, which reads context and callback itself and hands the whole object to
     * RiskTokenManager2.start; headers and params start empty and keyManagers null.
     */
    public static class Config2 {
        public Context context;
        public String appId;
        public String appKey;
        public SPSCallback callback;
        public int environment;
        public boolean useHttps;
        public boolean verifyCert;
        public boolean testMode;
        public long cacheExpireMs;
        public long timeoutMs;
        public boolean debugEnabled;
        public HashMap<String, String> headers = new HashMap<String, String>();
        public HashMap<String, String> params = new HashMap<>();
        public KeyManager[] keyManagers = null;
        /** Play Integrity's cloud project; 0 (none) leaves integrity tokens off. */
        public long cloudProjectNumber;
    }

    /**
     * Since drainQueue runs on the main looper, every queued line takes the posted path below.
     */
    private void dispatchLog(int level, String message) {
        if (!xlogReady) return;
        try {
            Looper mainLooper = Looper.getMainLooper();
            if (Thread.currentThread() != mainLooper.getThread()) {
                writeLog(level, message);
            } else {
                // 主线程上交给 RiskTokenManager 执行写入
                RiskTokenManager.getInstance().postRunnable(() -> doLog(level, message));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void doLog(int level, String message) {
        writeLog(level, message);
    }

    private void writeLog(int level, String message) {
        // Level 7 carries no text and only flushes AnalyticsTracker; levels other than 3, 5, 6 and
        // 7, such as 2, go through a_2.p.
        if (message == null) message = "";

        switch (level) {
            case 7: // ASSERT
                AnalyticsTracker.getInstance().flush(false);
                break;
            case 6: // ERROR
                a_2.f(TAG, message);
                break;
            case 5: // WARN
                a_2.r(TAG, message);
                break;
            case 3: // DEBUG
                a_2.d(TAG, message);
                break;
            default: // 其他级别
                a_2.p(TAG, message);
                break;
        }
    }

    /**
     * Does nothing when xlog is ready and nothing waits; hasMessages keeps at most one readiness
     * check pending.
     */
    private void scheduleCheck(long delay) {
        try {
            if (isLogReady() && messageQueue.isEmpty()) return;
            if (!handler.hasMessages(MSG_CHECK_READY)) {
                handler.sendEmptyMessageDelayed(MSG_CHECK_READY, delay);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Handles one queued line per call and then posts MSG_DRAIN_QUEUE, so a backlog is spread over
     * several main-loop turns; an empty queue ends the chain.
     */
    private void drainQueue() {
        try {
            Message message = messageQueue.poll();
            if (message == null) return;
            dispatchLog(message.arg1, (String) message.obj);
            handler.sendEmptyMessage(MSG_DRAIN_QUEUE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Reports ready when xlogReady is false, so log() never queues then and dispatchLog drops the
     * line; a throwing check counts as not ready.
     */
    private boolean isLogReady() {
        if (!xlogReady) return true;
        try {
            return UploaderConfig.isInitialized();
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    /**
     * A readiness check that finds xlog not ready re-arms itself after 2000 ms; once ready it
     * starts draining.
     */
    private boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case MSG_DRAIN_QUEUE:
                    drainQueue();
                    break;
                case MSG_CHECK_READY:
                    if (!isLogReady()) {
                        scheduleCheck(2000L);
                        return true;
                    }
                    drainQueue();
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return true; // 返回 true 表示消息已处理，不再下发
    }

    /**
     * Logs event 128 and stores the callback before the process check, so the non-main-process
     * warning reaches the host; outside the main process it returns false. Otherwise it arms the
     * first check at 10000 ms, logs TAG at level 6 and starts RiskTokenManager2. Any exception is
     * logged at level 6 and yields false.
     */
    public boolean init(Config2 config) {
        try {
            EventLogger2.logEvent(128, EventLogger2.Level.INFO);
            callback = config.callback;
            RiskTokenManager2.getInstance().initContext(config.context);

            if (!DeviceInfo2.isMainProcess(config.context)) {
                String process = DeviceInfo2.getProcessName(config.context);
                log(5, StringCodec.decodeXor("", "") + process);
                return false;
            }

            scheduleCheck(10000L);
            log(6, TAG);
            RiskTokenManager2.getInstance().start(config);
            return true;
        } catch (Throwable e) {
            log(6, Log.getStackTraceString(e));
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The host callback gets every level except 7, before xlog readiness is considered, with null
     * text passed as empty.
     */
    public void log(int level, String message) {
        try {
            if (callback != null && level != 7) {
                String m = (message == null) ? "" : message;
                // 直接在当前线程回调上层
                callback.spsLog(level, m);
            }
            // xlog 未就绪或队列非空时入队
            if (isLogReady() && messageQueue.isEmpty()) {
                // xlog 就绪且队列为空，直接转发
                dispatchLog(level, message);
            } else {
                // Message.obtain takes a pooled message; only arg1 and obj are set because
                // drainQueue reads just those.
                Message msg = Message.obtain();
                msg.arg1 = level;
                msg.obj = message; // 原样保存；writeLog() 内部做 null 处理
                messageQueue.add(msg);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
