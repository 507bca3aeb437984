/*
 * Runs device risk checks and reports which ones fired. queryTypes and queryExtTypes read numbered
 * check codes from ShpsSdk and turn qualifying results into SPSType or SPSExtType entries; only
 * the root check falls back to a bound IRiskService probe. configure can post a self-rescheduling
 * periodic task that forwards each poll to RiskTokenManager2, and it decides whether to bind the
 * probe service. The async methods run the same queries on TaskRunner and hand the list back on
 * the main thread. The singleton's interval, running flag, probe proxy and bound flag are shared
 * by all of these paths.
 */
package com.dalveren.shpssdk.devicecheck;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalveren.shpssdk.IRiskService;
import com.dalveren.shpssdk.SPSExtResultCallback;
import com.dalveren.shpssdk.SPSExtType;
import com.dalveren.shpssdk.SPSResultCallback;
import com.dalveren.shpssdk.SPSType;
import com.dalveren.shpssdk.ShpsResult;
import com.dalveren.shpssdk.ShpsService;
import com.dalveren.shpssdk.ShpsSdk;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.FrameworkDetector;
import com.dalveren.shpssdk.device.DeviceInfo2;
import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.device.RiskTokenManager2;
import com.dalveren.shpssdk.device.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 检测管理类
 */
public final class DeviceCheckManager {
    private static final String TAG = StringCodec.decodeXor("0406065A0618", "wvuwvwuwv");

    /**
     * One minute, used whenever configure receives an interval of zero or less.
     */
    private static final long DEFAULT_INTERVAL_MS = 60 * 1000L;

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    private static volatile DeviceCheckManager INSTANCE;

    /**
     * 轮训检测结果间隔时间
     */
    private long intervalMs = DEFAULT_INTERVAL_MS;

    /**
     * 是否在运行轮询任务
     */
    private boolean running;

    /**
     * 定期扫描任务
     */
    private final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            // The first run after configure reports results only when startPeriodicCheck was true.
            // Every run sets running to true at the end, so each later run queries and reports.
            if (running) {
                // Each detected type is passed to pollResult one at a time; an empty list makes no
                // call.
                List<SPSType> pollResult = queryTypes(RiskTokenManager2.getInstance().getContext());
                // 如果检测结果不为空，则触发主动回调
                if (!pollResult.isEmpty()) {
                    for (SPSType type : pollResult) {
                        RiskTokenManager2.getInstance().pollResult(type);
                    }
                }
                // Extended checks run only when an extended listener is registered.
                if (RiskTokenManager2.getInstance().hasExtCallback()) {
                    List<SPSExtType> extPollResult = queryExtTypes(RiskTokenManager2.getInstance().getContext());
                    // The map is keyed by extended type id, e.g. {100: ..., 101: ...} when both
                    // checks fire. An empty map is still passed on.
                    Map<Integer, SPSExtType> extResult = new HashMap<>();
                    for (SPSExtType extSPSType : extPollResult) {
                        extResult.put(extSPSType.getType(), extSPSType);
                    }
                    RiskTokenManager2.getInstance().pollExtResult(extResult);
                }
            }
            // 下次触发，重复任务的精度_并不_保证精确
            running = true;
            // Each posted copy reschedules itself, so every configure call with immediate set
            // starts its own chain of runs.
            TaskRunner.postDelayed(periodicTask, intervalMs);
        }
    };

    /**
     * Stays null until onServiceConnected assigns it, so queryProbe gives an empty result before
     * the connection completes.
     */
    private IRiskService remoteProbe = null;
    /**
     * Set once bindService returns, whatever it returned, so later calls skip binding.
     */
    private AtomicBoolean bound = new AtomicBoolean(false);

    private DeviceCheckManager() {
    }

    /**
     * Unsynchronized first check for speed, then a locked recheck so only one instance is ever
     * created.
     */
    public static DeviceCheckManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceCheckManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceCheckManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 绑定探针服务
     */
    private void bindProbeService(Context context) {
        // A null context or an existing binding exits early; the log records whether the context
        // was non-null.
        if (context == null || bound.get()) {
            LogUtils2.logDebugMessage(
                    new StringBuilder().append(StringCodec.decodeXor(
                            "0506065B071A4F56140456065B14010D4B", "vvuvwuuvv")).append(context == null ? false : true).toString());
            return;
        }

        // The recheck under the class lock stops two threads that both passed the first check from
        // binding twice.
        synchronized (DeviceCheckManager.class) {
            if (bound.get()) {
                return;
            }

            try {
                long start = SystemClock.elapsedRealtime();
                // BIND_AUTO_CREATE creates the service if needed. The connection callbacks arrive
                // later on the main thread, so remoteProbe is filled in asynchronously.
                boolean bind = context.bindService(new Intent(context, ShpsService.class),
                        new ServiceConnection() {
                            @Override
                            public void onServiceConnected(ComponentName name, IBinder service) {
                                LogUtils2.logDebugMessage(StringCodec.decodeXor("0505055807184F56170455151A19", "vuvuwwuvu"));
                                try {
                                    // A failure here is only logged and leaves remoteProbe null,
                                    // so root checks keep using the host result alone.
                                    remoteProbe = IRiskService.RiskServiceStub.asInterface(service);
                                } catch (Throwable e) {
                                    LogUtils2.logError(e);
                                }
                            }

                            @Override
                            public void onServiceDisconnected(ComponentName name) {
                                // Disconnection only logs; remoteProbe keeps its last proxy and
                                // bound stays true.
                                LogUtils2.logDebugMessage(StringCodec.decodeXor(
                                        "0505065806184D56140455111C05", "vuuuvwwvv"));
                            }
                        }, Context.BIND_AUTO_CREATE);
                // Logs the bind result and how many milliseconds the bind call took.
                LogUtils2.logDebugMessage(StringCodec.decodeXor("0405065A07194C56170548", "wuuwwvvvu") + bind + StringCodec.decodeXor("595615034A", "uvvwwvvuv") + (SystemClock.elapsedRealtime() - start));
                // This is set even when bindService returned false, so that context is not bound
                // again.
                bound.set(true);

            } catch (Throwable e) {
                // An exception thrown before bound.set leaves bound false, so a later configure
                // call can try again.
                LogUtils2.logError(e);
            }
        }
    }

    /**
     * 配置检测参数
     *
     * @param periodicEnabled    是否绑定探针服务
     * @param immediate          是否立即执行
     * @param intervalMs         周期性检测间隔
     * @param startPeriodicCheck 首次执行时是否上报轮询检测结果
     */
    public void configure(boolean periodicEnabled, boolean immediate, long intervalMs, boolean startPeriodicCheck) {
        // Only an immediate call applies the interval and running flag and posts the task. Without
        // it, this call schedules no polling.
        if (immediate) {
            // For example, 0 or -5 becomes 60000 ms, while 30000 is kept as given.
            this.intervalMs = intervalMs > 0L ? intervalMs : DEFAULT_INTERVAL_MS;
            this.running = startPeriodicCheck;
            TaskRunner.post(periodicTask);
        }

        // A good token status forces binding on even when the caller passed false.
        if (RiskTokenManager2.getInstance().isStatusOk()) {
            LogUtils2.logDebugMessage(StringCodec.decodeXor(
                    "0405055805194D5514055505580614", "wuvuuvwuv"));
            periodicEnabled = true;
        }

        // 放在最后检测
        if (!DeviceInfo2.verifyProcessNameStub()) {
            LogUtils2.logDebugMessage(StringCodec.decodeXor("0407065A07194D56170557065A14171902", "wwuwwvwvu"));
            periodicEnabled = false;
        }

        LogUtils2.logDebugMessage(StringCodec.decodeXor(
                "0507065B06194C57140457065B1517184A", "vwuvvvvwv") + periodicEnabled);

        if (periodicEnabled) {
            //配置探针服务
            bindProbeService(RiskTokenManager2.getInstance().getContext());
        }
    }

    public void start(boolean immediate, long intervalMs) {
        // start never asks for binding or a first-run report itself, though the status check in
        // configure can still turn binding on.
        configure(false,   immediate, intervalMs, false);
    }

    /**
     * 异步查询当前设备安全风险，任务无法提交时直接回调 null
     */
    public void queryTypesAsync(Context context, SPSResultCallback callback) {
        // The context is stored first because the task reads it back from RiskTokenManager2.
        RiskTokenManager2.getInstance().initContext(context);
        // If the task cannot be posted, a non-null callback gets null at once on the calling
        // thread.
        if (!TaskRunner.post(new QueryTask(callback)) && callback != null) {
            callback.result(null);
        }
    }

    /**
     * 异步查询当前设备扩展安全风险，任务无法提交时直接回调 null
     */
    public void queryExtTypesAsync(Context context, SPSExtResultCallback callback) {
        RiskTokenManager2.getInstance().initContext(context);
        if (!TaskRunner.post(new ExtQueryTask(callback)) && callback != null) {
            callback.result(null);
        }
    }

    /**
     * Runs queryTypes on the TaskRunner thread and posts the list to the main thread for the
     * callback.
     */
    public static class QueryTask implements Runnable {
        public SPSResultCallback callback;

        public QueryTask(SPSResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // A null callback skips the checks entirely, since nobody would receive them.
            if (callback == null) {
                return;
            }

            Context context = RiskTokenManager2.getInstance().getContext();
            final List<SPSType> results = DeviceCheckManager.getInstance().queryTypes(context);

            // 切换回主线程
            RiskTokenManager2.getInstance().postOnMain(() -> notifyResult(results));
        }

        private void notifyResult(List<SPSType> results) {
            callback.result(results);
        }
    }

    /**
     * 通过 IRiskService 查询检测结果
     */
    private ShpsResult queryProbe(int detectId) {
        // Falls back to a fresh ShpsResult when no probe is bound or the remote call throws or
        // returns null, so callers can read status without null checks.
        ShpsResult result = null;

        if (this.remoteProbe != null) {
            try {
                result = this.remoteProbe.getResult(detectId);
            } catch (Throwable t) {
                LogUtils2.logError(t);
            }
        }

        if (result == null) {
            result = new ShpsResult();
        }

        return result;
    }

    /**
     * 查询当前设备安全风险
     */
    public List<SPSType> queryTypes(Context context) {
        long start = SystemClock.elapsedRealtime();

        RiskTokenManager2.getInstance().initContext(context);

        // The list follows check order (root, emulator, hook, debug, risk app), and each type
        // appears at most once.
        List<SPSType> results = new ArrayList<>();
        ShpsResult result;
        // Root
        result = ShpsSdk.fromCode(36);
        // A check counts only when status matches and detail is non-empty. Root alone also
        // consults the probe service when the host check does not fire.
        if (result.status == 2 && !TextUtils.isEmpty(result.detail)) {
            results.add(SPSType.ROOT);
        } else {
            // 如果通过宿主进程检测失败，则尝试使用探针服务的结果
            result = queryProbe(36);
            if (result.status == 2 && !TextUtils.isEmpty(result.detail)) {
                results.add(SPSType.ROOT);
            }
        }

        // 模拟器
        result = ShpsSdk.fromCode(38);
        // Emulator fires on code 38 with status 2, otherwise on code 41 with status 1. For
        // example, 38 with status 2 but empty detail falls through to 41.
        if (result.status == 2 && !TextUtils.isEmpty(result.detail)) {
            results.add(SPSType.EMULATOR);
        } else {
            result = ShpsSdk.fromCode(41);
            if (result.status == 1
                    && !TextUtils.isEmpty(result.detail)) {
                results.add(SPSType.EMULATOR);
            }
        }

        // Hook
        result = ShpsSdk.fromCode(37);
        // && binds tighter than ||, so the framework detector alone is enough. Through
        // short-circuiting, it runs only when code 37 did not fire.
        if (result.status == 2 && !TextUtils.isEmpty(result.detail)
                || FrameworkDetector.getInstance().detect(null)) {
            results.add(SPSType.HOOK);
        }

        // 端调
        result = ShpsSdk.fromCode(39);
        // Debug and risk-app checks require status 1, unlike root and hook, which require status
        // 2.
        if (result.status == 1
                && !TextUtils.isEmpty(result.detail)) {
            results.add(SPSType.DEBUG);
        }

        // 风险应用
        result = ShpsSdk.fromCode(60);
        if (result.status == 1
                && !TextUtils.isEmpty(result.detail)) {
            results.add(SPSType.INSTALL_RISK_APP);
        }


        // Logs the elapsed milliseconds for the whole pass.
        LogUtils2.logDebugMessage(StringCodec.decodeXor("0606045A06184C571506024A", "uvwwvwvwv") + (SystemClock.elapsedRealtime() - start));
        return results;
    }

    /**
     * Same flow as QueryTask but for extended checks; a null callback skips the query.
     */
    public static class ExtQueryTask implements Runnable {
        public SPSExtResultCallback callback;

        public ExtQueryTask(SPSExtResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback == null) {
                return;
            }

            Context context = RiskTokenManager2.getInstance().getContext();
            final List<SPSExtType> results = DeviceCheckManager.getInstance().queryExtTypes(context);

            // 切换回主线程
            RiskTokenManager2.getInstance().postOnMain(() -> notifyResult(results));
        }

        private void notifyResult(List<SPSExtType> results) {
            callback.result(results);
        }
    }

    /**
     * 查询当前设备扩展安全风险
     */
    public List<SPSExtType> queryExtTypes(Context context) {
        long start = SystemClock.elapsedRealtime();

        RiskTokenManager2.getInstance().initContext(context);
        List<SPSExtType> results = new ArrayList<>();
        ShpsResult result;

        // Code 65 maps to extended type 100 and code 66 to 101, each with the constant 3 and the
        // check's detail string.
        result = ShpsSdk.fromCode(65);
        if (result.status == 1
                && !TextUtils.isEmpty(result.detail)) {
            results.add(new SPSExtType(100, 3, result.detail));
        }

        result = ShpsSdk.fromCode(66);
        if (result.status == 1
                && !TextUtils.isEmpty(result.detail)) {
            results.add(new SPSExtType(101, 3, result.detail));
        }
        // Logs the elapsed milliseconds for the extended checks.
        LogUtils2.logDebugMessage(StringCodec.decodeXor("0405045A07194F55120F015A14040248", "wuwwwvuuw") + (SystemClock.elapsedRealtime() - start));
        return results;
    }
}
