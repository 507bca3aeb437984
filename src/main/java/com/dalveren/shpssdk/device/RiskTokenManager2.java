/*
 * Starts the SDK once for one shared instance, fetches Play Integrity tokens, and relays SDK
 * callbacks to the host's callback on the main thread. start() checks config and context, pushes
 * config into ReportCache and ApiClient, asks Play Integrity to prepare a token provider, and
 * queues device-check setup on TaskRunner. Once the provider arrives, requestToken fetches a token
 * whose value and time are kept in memory and in EncryptedPrefs, and the getters expire it by age.
 * initState moves from IDLE through IN_PROGRESS to READY or FAILED, or back to IDLE when config or
 * context is missing.
 */
package com.dalveren.shpssdk.device;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.dalveren.shpssdk.SPSCallback;
import com.dalveren.shpssdk.SPSExtCallbackAdapter;
import com.dalveren.shpssdk.SPSExtType;
import com.dalveren.shpssdk.SPSType;
import com.dalveren.shpssdk.devicecheck.DeviceCheckManager;
import com.dalveren.shpssdk.device.report.ReportCache;
import com.dalveren.shpssdk.config.ConfigManager2;
import com.dalveren.shpssdk.device.time.Clock;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.client.ApiClient;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class RiskTokenManager2 implements SPSCallback {

  /**
   * Set by the constructor or by initContext; start() will not leave IDLE while it is null.
   */
  private volatile Context appContext = null;
  private static RiskTokenManager2 instance;
  private SpsManager.Config2 config = null;
  private Handler mainHandler;
  private volatile long tokenTime;
  /**
   * Read without the lock for the fast-path checks in start(); written only under the class lock
   * or by applyInitResult.
   */
  private volatile EventLogger2.Level initState = EventLogger2.Level.IDLE;
  /**
   * True while a token request is in flight, so overlapping requestToken calls do nothing; success
   * and failure both clear it.
   */
  private final AtomicBoolean tokenRequesting = new AtomicBoolean(false);
  /**
   * Set once provider preparation was submitted without throwing, before its result is known.
   */
  private final AtomicBoolean tokenRequested = new AtomicBoolean(false);
  /**
   * Set by logError and cleared only by a successful token, so a failed request leaves it set.
   */
  private final AtomicBoolean tokenError = new AtomicBoolean(false);
  private volatile String riskToken;
  /**
   * Persisted copy that survives the reset in getRiskToken and is reloaded by getCachedToken.
   */
  private volatile String cachedRiskToken;
  private volatile long cachedTokenTime;
  /**
   * Null until prepareIntegrityToken succeeds; requestToken is a no-op until then.
   */
  private volatile StandardIntegrityManager.StandardIntegrityTokenProvider tokenProvider;

  private RiskTokenManager2() {
    try {
      if (mainHandler == null) {
        mainHandler = new Handler(Looper.getMainLooper());
      }
      // Reads a static value through FieldAccessor, using names decoded by StringCodec, and keeps
      // an application context only if the value is an Application.
      Object atObj = FieldAccessor
          .readStatic(StringCodec.decodeXor("171812071A1F1259170606583416021F011F020F221D07131713",
              "vvvuuvvwv"), StringCodec.decodeXor("150204041219013407061B1F1516031C1A19", "vwvvwwuuw"));

      if (atObj instanceof Application) {
        appContext = ((Application) atObj).getApplicationContext();
      }
    } catch (Throwable e) {
      e.printStackTrace();
      // Clearing the handler makes runOnMain run tasks on the caller's thread and makes postOnMain
      // drop them.
      mainHandler = null;
    }
  }

  /**
   * Takes the class lock only while no instance exists, then creates it once.
   */
  public static RiskTokenManager2 getInstance() {
    if (instance == null) {
      synchronized (RiskTokenManager2.class) {
        if (instance == null) {
          instance = new RiskTokenManager2();
        }
      }
    }
    return instance;
  }

  public void start(SpsManager.Config2 cfg) {
    // Logged before the guard, so every call is recorded even when start() returns at once.
    EventLogger2.logEvent(128, EventLogger2.Level.READY);
    if (this.initState != EventLogger2.Level.IDLE) {
      return;
    }
    // The second check under the class lock lets only one caller move the state out of IDLE.
    synchronized (RiskTokenManager2.class) {
      if (this.initState != EventLogger2.Level.IDLE) {
        return;
      }
      initState = EventLogger2.Level.IN_PROGRESS;
      EventLogger2.logState(1, initState);
      boolean success = true;
      // A null cfg keeps any earlier config, so a retry after a missing context can pass null.
      if (cfg != null) {
        config = cfg;
      }

      if (config == null || appContext == null) {
        // Returning to IDLE lets a later start() try again once config and context are present.
        initState = EventLogger2.Level.IDLE;
        EventLogger2.logState(1, initState);
        return;
      }

      // Any throwable from these steps marks the start as FAILED; the callback is told the result
      // either way.
      try {
        applyConfig();
        requestIntegrityToken();
        scheduleInit();
        RiskTokenManager.getInstance().scheduleFetch(1);
      } catch (Throwable e) {
        LogUtils2.logError(e);
        e.printStackTrace();
        success = false;
      }
      applyInitResult(success);
    }
  }

  private void applyConfig() {
    // getErrorCode may write the detection code into config.environment as a side effect.
    ReportCache.getInstance().put(4215, getErrorCode());
    ApiClient.getInstance().initDefaultParams(config.params);

    if (!TextUtils.isEmpty(config.appKey)) {
      ReportCache.getInstance().put(4302, config.appKey);
      ApiClient.getInstance().setBaseUrl(config.appKey);
    }

    // Headers and key managers reach ApiClient only when at least one header is present.
    if (!config.headers.isEmpty()) {
      ApiClient.getInstance().applyConfig(config.headers, config.keyManagers);
    }
  }

  private void applyInitResult(boolean success) {
    initState = success ? EventLogger2.Level.READY : EventLogger2.Level.FAILED;
    EventLogger2.logState(1, initState);
    isReady(success);
  }

  /**
   * Posts to the main looper; with no handler the task runs synchronously on the caller's thread.
   * A null task is ignored.
   */
  public void runOnMain(Runnable task) {
    if (task == null) {
      return;
    }
    if (mainHandler != null) {
      mainHandler.post(task);
    } else {
      task.run();
    }
  }

  private void scheduleInit() {
    TaskRunner.post(this::configureTokenPolicy);
  }

  /**
   * Runs on a TaskRunner thread, with Clock initialised before DeviceCheckManager is configured.
   */
  private void configureTokenPolicy() {
    Clock.init();
    DeviceCheckManager.getInstance().configure(config.useHttps, config.useHttps,
        config.timeoutMs, config.debugEnabled);
  }

  private void requestIntegrityToken() {
    // Proceeds only with a positive cloud project number and ConfigManager2 enabled. Success leads
    // to onProviderReady and then requestToken; failure leads to logError, which sets tokenError.
    if (isConfigured()) {
      try {
        ReportCache.getInstance().put(4350, config.cloudProjectNumber);
        ((Task<StandardIntegrityManager.StandardIntegrityTokenProvider>) IntegrityManagerFactory
            .createStandard(appContext)
            .prepareIntegrityToken(StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                .setCloudProjectNumber(config.cloudProjectNumber).build()))
            .addOnSuccessListener(this::onProviderReady)
            .addOnFailureListener(this::logError);
        tokenRequested.set(true);
      } catch (Throwable e) {
        logError(e);
      }
    }
  }

  public boolean hasExtCallback() {
    return config != null && config.callback instanceof SPSExtCallbackAdapter;
  }

  public void requestToken() {
    // getAndSet claims the in-flight slot atomically, so only one caller sends a request.
    if (tokenProvider != null && !tokenRequesting.getAndSet(true)) {
      try {
        // The request hash is a CryptoUtils hash of a Settings.Secure value, read under a key
        // decoded by StringCodec.
        String nonceHash = CryptoUtils.hashString(
            Settings.Secure.getString(appContext.getContentResolver(),
                StringCodec.decodeXor("14181107191C11291F11", "uvuuvuuvv")));
        ((Task<StandardIntegrityManager.StandardIntegrityToken>) tokenProvider.request(
            StandardIntegrityManager.StandardIntegrityTokenRequest.builder().setRequestHash(nonceHash)
                .build()))
            .addOnSuccessListener(this::onTokenReceived)
            .addOnFailureListener(this::onTokenError);
      } catch (Throwable e) {
        logError(e);
      }
    }
  }

  private void onProviderReady(
      StandardIntegrityManager.StandardIntegrityTokenProvider standardIntegrityTokenProvider) {
    tokenProvider = standardIntegrityTokenProvider;
    requestToken();
  }

  private void onTokenReceived(StandardIntegrityManager.StandardIntegrityToken standardIntegrityToken) {
    riskToken = standardIntegrityToken.token();
    tokenTime = System.currentTimeMillis();
    // The live and persisted copies share one value and time, but only the live copy is cleared
    // after ten minutes.
    cachedRiskToken = riskToken;
    cachedTokenTime = tokenTime;
    EncryptedPrefs.putString(StringCodec.decodeXor("44411343444C124144424E4E15444C1345404346" +
        "134F46101246434041124346", "vwwwvuwvu"), cachedRiskToken);
    EncryptedPrefs.putLong(StringCodec.decodeXor("4345161110104C40411343401713101647134642474C" +
        "40434515114546131441", "wuuuuuuww"), cachedTokenTime);
    tokenRequesting.set(false);
    tokenError.set(false);
  }

  private void onTokenError(Exception e) {
    // Clearing the flag lets a later requestToken retry; tokenError stays set until a token
    // arrives.
    logError(e);
    tokenRequesting.set(false);
  }

  private void logError(Throwable throwable) {
    if (throwable == null) {
      return;
    }
    // Only the latest throwable's text is kept, overwriting any earlier one.
    EncryptedPrefs.putString(StringCodec.decodeXor("4547104010401313131240154D474115454140" +
        "4C464311464417441040411346", "vuvuuvvuu"), throwable.toString());
    tokenError.set(true);
  }

  public Context getContext() {
    return appContext;
  }

  public String getRiskToken() {
    // A token older than ten minutes is dropped and a new one is requested
    if (!TextUtils.isEmpty(riskToken)
        && Math.abs(System.currentTimeMillis() - tokenTime) > 10 * 60 * 1000) {
      // The replacement arrives asynchronously, so this call returns "". For example, a token
      // received eleven minutes ago gives 660000 ms, which exceeds 600000, so it is dropped.
      // Math.abs also treats a clock set backwards as age.
      requestToken();
      riskToken = "";
      tokenTime = 0L;
    }
    return riskToken;
  }

  public boolean isInitStarted() {
    // True once start() has finished with either outcome, and false while IDLE or IN_PROGRESS.
    return initState == EventLogger2.Level.FAILED || initState == EventLogger2.Level.READY;
  }

  @Override
  public void isReady(boolean isSuccess) {
    // Each callback method below posts to the main thread and forwards to config.callback only
    // when both exist at dispatch time.
    runOnMain(() -> dispatchReady(isSuccess));
  }

  private void dispatchReady(boolean isSuccess) {
    if (config != null && config.callback != null) {
      config.callback.isReady(isSuccess);
    }
  }

  @Override
  public void onGetRiskTokenSuccess(String s) {
    runOnMain(() -> dispatchRiskTokenSuccess(s));
  }

  private void dispatchRiskTokenSuccess(String s) {
    if (config != null && config.callback != null) {
      config.callback.onGetRiskTokenSuccess(s);
    }
  }

  @Override
  public void onGetRiskTokenFail(int errType, String errMsg) {
    runOnMain(() -> dispatchRiskTokenFail(errType, errMsg));
  }

  private void dispatchRiskTokenFail(int errType, String errMsg) {
    if (config != null && config.callback != null) {
      config.callback.onGetRiskTokenFail(errType, errMsg);
    }
  }

  @Override
  public void onVerifyCertificationFail(String s) {
    runOnMain(() -> dispatchVerifyFail(s));
  }

  private void dispatchVerifyFail(String s) {
    if (config != null && config.callback != null) {
      config.callback.onVerifyCertificationFail(s);
    }
  }

  @Override
  public void pollResult(SPSType polling) {
    runOnMain(() -> dispatchPollType(polling));
  }

  private void dispatchPollType(SPSType polling) {
    if (config != null && config.callback != null) {
      config.callback.pollResult(polling);
    }
  }

  @Override
  public void spsLog(int level, String content) {
    // Forwarded straight to SpsManager on the caller's thread, unlike the other callbacks.
    SpsManager.getInstance().log(level, content);
  }

  public String getBizCode() {
    if (config != null) {
      return config.appId;
    }
    return null;
  }

  public boolean isStatusOk() {
    return getErrorCode() == 3001;
  }

  /**
   * Without config the detection code is parsed on every call. With config, 0 means unset, so the
   * first call stores the parsed code and later calls reuse it. A non-numeric code throws
   * NumberFormatException.
   */
  public int getErrorCode() {
    if (config == null) {
      return Integer.parseInt(DeviceInfo2.getDetectionCode());
    }

    if (config.environment == 0) {
      config.environment = Integer.parseInt(DeviceInfo2.getDetectionCode());
    }
    return config.environment;
  }

  public boolean isRetryableError() {
    return getErrorCode() == 1001;
  }

  public boolean isConfigured() {
    // Reads config directly, so it must only be called after config has been set.
    boolean result = config.cloudProjectNumber > 0;
    result = result && ConfigManager2.getInstance().isEnabled();
    return result;
  }

  public boolean isTokenEnabled() {
    return config != null && config.testMode;
  }

  public void initContext(Context context) {
    if (appContext == null) {
      synchronized (RiskTokenManager2.class) {
        // Only the first non-null context is kept, preferring its application context.
        if (appContext == null && context != null) {
          appContext = context.getApplicationContext() != null ? context.getApplicationContext() :
              context;
        }

      }
    }
  }

  public boolean hasFailed() {
    return tokenError.get();
  }

  public boolean isTokenRequested() {
    return tokenRequested.get();
  }

  public String getCachedToken() {
    // Loads from EncryptedPrefs only while the in-memory copy is empty; with nothing stored, the
    // token stays "" and its time stays 0.
    if (TextUtils.isEmpty(cachedRiskToken)) {
      synchronized (RiskTokenManager2.class) {
        if (TextUtils.isEmpty(cachedRiskToken)) {
          cachedRiskToken = EncryptedPrefs.getStringValue(StringCodec.decodeXor("454111414" +
              "54F124044434E4C17454F1344404246114D47131247434141104147", "wwuuwvwwu"), "");
          cachedTokenTime = EncryptedPrefs.getLong(StringCodec.decodeXor("4246151210134E40" +
              "431240431413131447114741444F40404715134445101741", "vvvvuvwwu"), 0L);
        }
      }
    }

    // A stored token older than twenty minutes is not handed out
    if (!TextUtils.isEmpty(cachedRiskToken)
        && Math.abs(System.currentTimeMillis() - cachedTokenTime) > 20 * 60 * 1000) {
      return "";
    }

    return cachedRiskToken;
  }

  public void pollExtResult(Map<Integer, SPSExtType> result) {
    runOnMain(() -> dispatchPollResult(result));
  }

  private void dispatchPollResult(Map<Integer, SPSExtType> result) {
    // Results are dropped unless the host callback is an SPSExtCallbackAdapter.
    if (hasExtCallback()) {
      ((SPSExtCallbackAdapter) config.callback).pollResult(result);
    }
  }

  /**
   * Unlike runOnMain, the runnable is dropped rather than run inline when there is no handler.
   */
  public void postOnMain(Runnable runnable) {
    if (mainHandler != null && runnable != null) {
      mainHandler.post(runnable);
    }
  }
}
