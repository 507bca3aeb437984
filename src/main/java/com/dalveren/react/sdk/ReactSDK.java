/*
 * Sets up and fronts a React Native runtime SDK on Android, held as a single enum instance whose
 * fields keep the host's configuration, listeners and navigator. init validates the host's
 * ReactInterface and copies its configs, filling defaults for some. It then initializes native
 * loading, storage, HTTP, downloads and routing. In the main process it starts an app install
 * whose completion listener sets the ready flag and flushes queued listeners. Event emission,
 * reloads and app lookups go through RPC services only when the cross-process SDK state reports
 * ready, while the push and pop overloads log, drop a null activity or empty url, and hand off to
 * the navigator.
 */
package com.dalveren.react.sdk;

import navconfig.NavigationConfig;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import app.navigator.core.Navigator;
import app.routing.RouteRegistry;
import app.rpc.provider.RpcServiceManager;

import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.soloader.SoLoader;
import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.react.sdk.annotation.AnyProcess;
import com.dalveren.react.sdk.annotation.MainProcess;
import com.dalveren.react.sdk.config.DefaultBaseConfig;
import com.dalveren.react.sdk.config.DefaultDebugConfig;
import com.dalveren.react.sdk.config.DefaultProcessConfig;
import com.dalveren.react.sdk.config.DefaultReactInstanceManagerConfig;
import com.dalveren.react.sdk.config.HotUpdateConfig;
import com.dalveren.react.sdk.config.IAppInfo;
import com.dalveren.react.sdk.config.IBaseConfig;
import com.dalveren.react.sdk.config.IDebugConfig;
import com.dalveren.react.sdk.config.IEventTrackListener;
import com.dalveren.react.sdk.config.IReactInitListener;
import com.dalveren.react.sdk.config.InitListener;
import com.dalveren.react.sdk.config.ProcessConfig;
import com.dalveren.react.sdk.config.ReactInstanceManagerConfig;
import com.dalveren.react.sdk.config.ReactInterface;
import com.dalveren.react.sdk.debug.business.ReactDebugActivity;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.messagemanager.IRemoteMessageService;
import com.dalveren.react.sdk.packagemanager.IRemotePackageService;
import com.dalveren.react.sdk.packagemanager.PackageManagerService;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.processmanager.IRemoteProcessService;
import com.dalveren.react.sdk.processmanager.ProcessManagerService;
import com.dalveren.react.sdk.processmanager.ProcessRecord;
import com.dalveren.react.sdk.reactmanager.ReactManagerService;
import com.dalveren.react.sdk.reactmanager.ReactRuntime;
import com.dalveren.react.sdk.router.MainRouter;
import com.dalveren.react.sdk.router.SZNavigatorImpl;
import com.dalveren.react.sdk.state.SDKStateManager;
import com.dalveren.react.sdk.tracker.IEventTracker;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react.sdk.util.MMKVHelper;
import com.dalveren.react.sdk.util.task.TaskManager;

import screen.HomeActivity;

import navpresets.AnimationPresets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import httpclient.HttpClientProvider;

import downloader.Downloader;

public enum ReactSDK {

  /**
   * The sole instance; every caller reaches the shared fields below through ReactSDK.INSTANCE.
   */
  INSTANCE;

  private static final String TAG = "ReactSDK";
  private Application mContext;
  private IAppInfo mAppInfo;
  private IBaseConfig mConfig;
  private ProcessConfig mProcessConfig;
  private IDebugConfig mDebugConfig;
  private HotUpdateConfig mHotUpdateConfig;
  private ReactInterface mReactInterface;
  private IEventTrackListener mEventTrackListener;
  private IEventTracker mEventTracker;
  private JSExceptionHandler mExceptionHandler;
  private ReactInstanceManagerConfig mReactInstanceManagerConfig;
  /**
   * Listeners queued by addInitListener before the SDK is ready; the list is created lazily on the
   * first queued listener and set back to null once internalInitListener has notified them all.
   */
  private List<InitListener> mInitListenerList;
  private IReactInitListener mReactInitListener;
  /**
   * Assigned only by initRouter when the navigate config enables SDK navigation; otherwise it
   * stays null, and the push and pop methods dereference it without a check.
   */
  private Navigator mNavigator;
  /**
   * Set to true only inside internalInitListener.onReady, which init registers only in the main
   * process, so within this class the flag stays false in every other process.
   */
  private boolean isReady;

  /**
   * Init ReactSDK
   *
   * @param context       Application
   * @param reactInterface Valid values can be found in {@link ReactInterface}
   */
  @AnyProcess
  public void init(Application context, ReactInterface reactInterface) {
    // Throws IllegalArgumentException on a null context or interface before any field is touched.
    checkParams(context, reactInterface);
    // Must run before the later steps, because it stores the interface and config fields that
    // initRouter and the ready callback read.
    checkReactInterface(reactInterface);

    ReactLog.setLog(reactInterface.getLog());
    ReactLog.i(TAG, "init");
    mContext = context;
    SoLoader.init(mContext, false);
    MMKVHelper.init(context);
    // Only registers a supplier here; no HTTP client is built during init.
    initOkhttp(reactInterface);
    initDownloader(context);
    initRouter(reactInterface);
    // The install starts only in the main process, and its completion callback
    // internalInitListener is what makes the SDK ready.
    if (ProcessManagerService.isMainProcess()) {
      PackageManagerService.getInstance().installAppIfNeed(internalInitListener);
    }

    // A mini-app process that is not the main process preloads React right away, because the ready
    // callback is never registered in that process.
    if (!ProcessManagerService.isMainProcess() && ProcessManagerService.isMiniAppProcess()) {
      ReactManagerService.get().preloadReact();
    }
  }

  /**
   * Builds a navigator with the default preset config; presets are set for push types 0, 1, 2, 3,
   * 5 and 6, so type 4 gets no preset from this builder.
   */
  public static Navigator initNew(RouteRegistry registry, Class<? extends HomeActivity> animator){
    // Default config with the built-in animation presets, keyed by push type
    NavigationConfig navigationConfig = new NavigationConfig.Builder()
            .setPresetForType(0, AnimationPresets.forType0())
            .setPresetForType(1, AnimationPresets.forType1())
            .setPresetForType(2, AnimationPresets.forType2())
            .setPresetForType(3, AnimationPresets.forType3())
            .setPresetForType(5, AnimationPresets.forType5())
            .setPresetForType(6, AnimationPresets.forType6())
            .build();
    return new SZNavigatorImpl(registry, navigationConfig, animator);
  }

  private void initRouter(ReactInterface reactInterface) {
    // The navigate config may be null; in that case, or when SDK navigation is disabled, no router
    // is built and mNavigator stays null.
    if(reactInterface.getNavigateConfig()!=null && reactInterface.getNavigateConfig().enableSDKNavigate()){
      RouteRegistry registry = RouteRegistry.getInstance();
      // Constructed only for its effect on the registry; the reference is not kept.
      new MainRouter(registry);
      if(reactInterface.getNavigateConfig().getNavigationAnimator()!=null){
        // When the config supplies an animator, the three-argument overload is called with that
        // value and null; without one, the two-argument overload builds the preset config with a
        // null animator class.
        mNavigator = initNew(registry, reactInterface.getNavigateConfig().getNavigationAnimator(), null);
      }else{
        mNavigator = initNew(registry, null);
      }
    }
  }

  /**
   * Unlike the two-argument overload, this uses the caller's config exactly as given and adds no
   * presets.
   */
  public static Navigator initNew(RouteRegistry registry, NavigationConfig navigationConfig, Class<? extends HomeActivity> animator) {
    return new SZNavigatorImpl(registry, navigationConfig, animator);
  }

  /**
   * If the SDK has not been initialized yet,add {@link InitListener} into the list
   * If the SDK  has been initialized, call {@link InitListener#onReady} immediately.
   *
   * @param initListener {@link InitListener}
   */
  @MainProcess
  public void addInitListener(InitListener initListener) {
    // A null listener is ignored with a warning and is never queued.
    if (initListener == null) {
      ReactLog.w(TAG, "initListener is null");
      return;
    }

    // The ready check and the list mutation are deferred to the UI thread, so the listener is
    // either called there or queued there.
    TaskManager.runOnUIThread(
            () -> {
              if (isReady) {
                initListener.onReady();
              } else {
                if (mInitListenerList == null) {
                  mInitListenerList = new ArrayList<>();
                }

                mInitListenerList.add(initListener);
              }
            });
  }

  /**
   * Checks for package updates once the SDK is ready
   */
  @MainProcess
  public void checkUpdate() {
    ReactLog.i(TAG, "checkUpdate");
    // Before the SDK is ready, the call does nothing beyond the log line.
    if (!isReady) {
      return;
    }

    PackageManagerService.getInstance().checkUpdate();
  }

  /**
   * Send event to a specific runtime
   *
   * @param appName    appName
   * @param eventName  eventName
   * @param eventParam eventParam
   */
  @AnyProcess
  public void emitJsEvent(String appName, String eventName, Object eventParam) {
    ReactLog.i(TAG, "emitJsEvent: appName = " + appName + " eventName = " + eventName + " data = " + eventParam);
    // Gates on the cross-process SDK state rather than isReady, which is only set in the main
    // process; when that state is not ready, the event is silently dropped.
    if (SDKStateManager.INSTANCE.isReady(mContext)) {
      IRemoteMessageService service = RpcServiceManager.getInstance().getService(mContext, IRemoteMessageService.class);
      service.emitJsEvent(appName, eventName, eventParam);
    }
  }

  /**
   * Send event to all runtime
   *
   * @param eventName  eventName
   * @param eventParam eventParam
   */
  @AnyProcess
  public void emitJsEventToAll(String eventName, Object eventParam) {
    ReactLog.i(TAG, "emitJsEventToAll: eventName = " + eventName + " data = " + eventParam);
    // Uses the same gate as emitJsEvent but broadcasts to every runtime through the message
    // service.
    if (SDKStateManager.INSTANCE.isReady(mContext)) {
      IRemoteMessageService service = RpcServiceManager.getInstance().getService(mContext, IRemoteMessageService.class);
      service.emitJsEventToAll(eventName , eventParam);
    }
  }

  /**
   * 全局context
   *
   * @return Application
   */
  public Application getContext() {
    return mContext;
  }

  /**
   * <p> 通用配置</p>
   *
   * @return {@link IBaseConfig}
   */
  public IBaseConfig getConfig() {
    return mConfig;
  }

  /**
   * <p>Debug环境下的配置</p>
   *
   * @return {@link IDebugConfig}
   */
  public IDebugConfig getDebugConfig() {
    return mDebugConfig;
  }

  /**
   * <p>App信息</p>
   */
  public IAppInfo getAppInfo() {
    return mAppInfo;
  }

  /**
   * <p>热更相关配置</p>
   *
   * @return {@link HotUpdateConfig}
   */
  public HotUpdateConfig getHotUpdateConfig() {
    return mHotUpdateConfig;
  }

  /**
   * <p>埋点上送配置</p>
   *
   * @return {@link IEventTrackListener}
   */
  public IEventTrackListener getEventTrackListener() {
    return mEventTrackListener;
  }

  public IEventTracker getEventTracker() {
    return mEventTracker;
  }

  /**
   * <p>ReactInstanceManager相关配置</p>
   *
   * @return {@link ReactInstanceManagerConfig}
   */
  public ReactInstanceManagerConfig getReactInstanceManagerConfig() {
    return mReactInstanceManagerConfig;
  }

  public Navigator getNavigator() {
    return mNavigator;
  }

  @MainProcess
  public boolean isReady() {
    return isReady;
  }

  public void setEventTrackListener(IEventTrackListener listener) {
    mEventTrackListener = listener;
  }

  public void setEventTracker(IEventTracker tracker) {
    mEventTracker = tracker;
  }

  @MainProcess
  public void setReactInitListener(IReactInitListener reactInitListener) {
    // If the SDK is already ready and a listener is still held, that held listener is notified and
    // the argument is not stored; in every other case the argument replaces the held listener,
    // which the ready callback then notifies once.
    if (isReady && mReactInitListener != null) {
      mReactInitListener.onReactReady();
    } else {
      mReactInitListener = reactInitListener;
    }
  }

  public IReactInitListener getReactInitListener() {
    return mReactInitListener;
  }

  /**
   * 进入到调试页面
   *
   * @param activity Activity
   */
  @AnyProcess
  public void openDebugActivity(Activity activity) {
    if (activity != null) {
      activity.startActivity(new Intent(activity, ReactDebugActivity.class));
    }
  }

  /**
   * 进入下一级页面
   *
   * @param activity Activity
   * @param url      页面地址
   */
  @AnyProcess
  public void push(Activity activity, String url){
    ReactLog.i(TAG, "push activity = " + activity + " url = " + url );
    // A null activity or an empty url is dropped after logging; otherwise the call relies on
    // mNavigator having been set by initRouter.
    if(activity == null || TextUtils.isEmpty(url)) return;
    NavigationPath path = NavigationPath.ofPath(url);
    // No params are passed, and a fresh default PushOption is used.
    mNavigator.push(activity, path, null, new PushOption());
  }

  /**
   * 进入下一级页面
   *
   * @param activity Activity
   * @param url      页面地址
   * @param param    参数
   */
  @AnyProcess
  public void push(Activity activity, String url, Map<String, ?> param) {
    // Passes a null option, which the four-argument overload replaces with a default PushOption.
    push(activity, url, param, null);
  }

  /**
   * 进入下一级页面
   *
   * @param activity Activity
   * @param url      页面地址
   * @param param    参数
   */
  @AnyProcess
  public void push(Activity activity, String url, JsonObject param) {
    push(activity, url, param, null);
  }

  /**
   * 进入下一级页面
   *
   * @param activity Activity
   * @param url      页面地址
   * @param map      参数
   * @param options  动画配置
   */
  @AnyProcess
  public void push(Activity activity, String url, Map<String,?> map, PushOption options) {
    ReactLog.i(TAG, "push activity = " + activity + " url = " + url + " params = " + map);
    if(activity == null || TextUtils.isEmpty(url)) return;
    NavigationPath path = NavigationPath.ofPath(url);
    // The map is converted into a JsonObject by GsonUtil before it reaches the navigator.
    final JsonObject params = GsonUtil.parseParamMap(map);
    mNavigator.push(activity, path, params, options == null ? new PushOption() : options);
  }

  /**
   * 进入下一级页面
   *
   * @param activity Activity
   * @param url      页面地址
   * @param jsonObject      参数
   * @param options  动画配置
   */
  @AnyProcess
  public void push(Activity activity, String url, JsonObject jsonObject, PushOption options){
    ReactLog.i(TAG, "push activity = " + activity + " url = " + url + " JsonObject params = " + jsonObject);
    if(activity == null || TextUtils.isEmpty(url)) return;
    NavigationPath path = NavigationPath.ofPath(url);
    // Follows the same flow as the map variant, but the JsonObject is passed through as given.
    mNavigator.push(activity, path, jsonObject, options == null ? new PushOption() : options);
  }

  /**
   * 返回上一级页面(带参数)
   *
   * @param activity Activity
   * @param jsonObject  回传参数
   */
  @AnyProcess
  public void pop(Activity activity, JsonObject jsonObject) {
    ReactLog.i(TAG, "pop activity = " + activity + " jsonObject = " + jsonObject);
    // Only a null activity is rejected; a null jsonObject goes on to the navigator, and the
    // one-argument pop relies on that.
    if(activity==null) return;
    mNavigator.pop(activity, jsonObject);
  }

  /**
   * 返回上一级页面(不带参数)
   *
   * @param activity Activity
   */
  @AnyProcess
  public void pop(Activity activity) {
    pop(activity, null);
  }

  /**
   * 重新加载所有的RN容器
   */
  @AnyProcess
  public void reInitAllRuntime() {
    // The reload request is sent only when the cross-process state is ready; otherwise it is
    // dropped without notice.
    if (SDKStateManager.INSTANCE.isReady(mContext)) {
      // 2: reload message
      RpcServiceManager.getInstance().getService(mContext, IRemoteMessageService.class).sendMessageToAll(2, "");
    }
  }

  /**
   * 重新加载某个RN容器
   *
   * @param appName App名称
   */
  @AnyProcess
  public void reInitSingleRuntime(String appName) {
    // Targets only the runtime named appName and is skipped entirely when the SDK state is not
    // ready.
    if (SDKStateManager.INSTANCE.isReady(mContext)) {
      // 2: reload message
      RpcServiceManager.getInstance().getService(mContext, IRemoteMessageService.class).sendMessage(2, appName, "");
    }
  }

  public AppRecord getAppRecord(String appName) {
    // Returns null when the state is not ready, so a null result here does not by itself mean the
    // app is absent.
    if (SDKStateManager.INSTANCE.isReady(mContext)) {
      IRemotePackageService service = RpcServiceManager.getInstance().getService(mContext, IRemotePackageService.class);
      return service.getApp(appName);
    }

    return null;
  }

  public List<AppRecord> getAppRecords() {
    // Returns null, not an empty list, when the SDK state is not ready.
    if (SDKStateManager.INSTANCE.isReady(mContext)) {
      IRemotePackageService service = RpcServiceManager.getInstance().getService(mContext, IRemotePackageService.class);
      return service.getAppRecords();
    }

    return null;
  }

  public ProcessRecord getProcessRecord(AppRecord appRecord) {
    // Unlike the app lookups, this call is not gated on the SDK ready state.
    IRemoteProcessService service = RpcServiceManager.getInstance().getService(mContext, IRemoteProcessService.class);
    return service.getProcess(appRecord);
  }

  public ReactRuntime forkReactRuntime(String appName) {
    AppRecord appRecord = getAppRecord(appName);
    // For example, when the SDK state is not ready, getAppRecord returns null, so this returns
    // null before any process lookup happens.
    if (appRecord == null || !appRecord.isValid()) {
      return null;
    }

    ProcessRecord processRecord = getProcessRecord(appRecord);
    // Returns null when no process record is found, so callers get null in three cases: no record,
    // an invalid record, or no process.
    if (processRecord != null) {
      return ReactManagerService.get().init(appRecord, processRecord);
    }

    return null;
  }

  public ReactRuntime forkReactRuntime(AppRecord appRecord, ProcessRecord processRecord) {
    // appRecord is dereferenced without a null check, so it must be non-null; processRecord is
    // passed on unchecked.
    if (appRecord.isValid()) {
      return ReactManagerService.get().init(appRecord, processRecord);
    }

    return null;
  }

  public JSExceptionHandler getExceptionHandler() {
    return mExceptionHandler;
  }

  public ProcessConfig getProcessConfig() {
    return mProcessConfig;
  }

  public ReactInterface getReactInterface() {
    return mReactInterface;
  }

  private void checkParams(Application application, ReactInterface reactInterface) {
    if (application == null || reactInterface == null) {
      throw new IllegalArgumentException("ReactSDKEnvironment : context and reactInterface can not be null");
    }
  }

  private void initOkhttp(ReactInterface reactInterface) {
    // Each time the supplier is invoked, it asks the interface for a new builder and builds a
    // client from it.
    HttpClientProvider.setClientSupplier(() -> {
      return reactInterface.createOkHttpClientBuilder().build();
    });
  }

  private void initDownloader(Application context) {
    Downloader.init(context);
  }

  private void checkReactInterface(ReactInterface reactInterface) {
    mReactInterface = reactInterface;
    // If the interface gives no config, this falls back to DefaultBaseConfig.getDefaultConfig(),
    // and the check below adds a new DefaultBaseConfig if that is also null.
    mConfig = mReactInterface.getConfig();
    if (mConfig == null) {
      mConfig = DefaultBaseConfig.getDefaultConfig();
    }

    // App info, the hot update config and the exception handler get no defaults and may stay null.
    mAppInfo = mReactInterface.getAppInfo();

    if (mConfig == null) {
      mConfig = new DefaultBaseConfig();
    }
    mProcessConfig = mReactInterface.getProcessConfig();
    if (mProcessConfig == null) {
      mProcessConfig = new DefaultProcessConfig();
    }

    mDebugConfig = mReactInterface.getDebugConfig();
    if (mDebugConfig == null) {
      mDebugConfig = new DefaultDebugConfig();
    }

    mHotUpdateConfig = mReactInterface.getHotUpdateConfig();
    mExceptionHandler = reactInterface.getExceptionHandler();
    mReactInstanceManagerConfig = reactInterface.getInstanceManagerConfig();
    if (mReactInstanceManagerConfig == null) {
      mReactInstanceManagerConfig = new DefaultReactInstanceManagerConfig();
    }
  }

  /**
   * Registered by init for the main-process install; its onReady runs the post-install steps and
   * then sets the ready flag.
   */
  private InitListener internalInitListener =
          new InitListener() {
            @Override
            public void onReady() {
              ReactLog.i(TAG, "onReady");

              ReactSDK reactSDK = ReactSDK.INSTANCE;
              // getProcessConfig is non-null here because checkReactInterface falls back to
              // DefaultProcessConfig.
              if (reactSDK.getProcessConfig().isEnablePreloadProcess()) {
                ProcessManagerService.getInstance().preloadOneProcess();
              }

              // getHotUpdateConfig() is not given a default in checkReactInterface, so a null
              // config is treated as hot update being disabled.
              if (reactSDK.getHotUpdateConfig() != null && reactSDK.getHotUpdateConfig().isEnableHotUpdate()) {
                // The update check runs about 1000 ms later on the UI thread, not immediately.
                TaskManager.postDelayedOnUIThread(
                        () -> {
                          PackageManagerService.getInstance().checkUpdate();
                        },
                        1000);
              }

              // mini-app进程才进行预加载
              if (ProcessManagerService.isMiniAppProcess()) {
                ReactManagerService.get().preloadReact();
              }

              // Set before the queue is flushed, so a listener that checks isReady or calls
              // addInitListener sees true and takes the ready branch instead of being queued.
              isReady = true;

              if (mInitListenerList != null) {
                for (InitListener initListener : mInitListenerList) {
                  initListener.onReady();
                }

                // Cleared after the flush, so later addInitListener calls take the ready branch
                // and do not recreate the list.
                mInitListenerList = null;
              }

              if (mReactInitListener != null) {
                mReactInitListener.onReactReady();
                // Cleared after a single call, so this listener fires only once.
                mReactInitListener = null;
              }
            }
          };
}
