/*
 * Catch-all route that turns any deep-link path into an Intent for a React Native screen.
 * getLaunchIntent derives an app name from the path and finds that app's AppRecord and the
 * ProcessRecord that should host it. getIntent then picks the proxy activity for that process and
 * packs the launch data and both records into the Intent. Inside a mini-app process it first
 * reuses an app already loaded there, and otherwise it asks the package and process services
 * through RpcServiceManager.
 */
package com.dalveren.react.sdk.router;

import app.rpc.provider.RpcServiceManager;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.ErrorActivity;
import com.dalveren.react.sdk.activity.ReactActivityData;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.multi.MultiBundleLoader;
import com.dalveren.react.sdk.packagemanager.IRemotePackageService;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.processmanager.IRemoteProcessService;
import com.dalveren.react.sdk.processmanager.ProcessManagerService;
import com.dalveren.react.sdk.processmanager.ProcessRecord;
import com.dalveren.react.sdk.reactmanager.ReactManagerService;

import app.routing.DeepLink;
import app.routing.Route;

import routepath.RegexRoutePath;
import app.path.RoutePath;

import java.util.List;

import app.navigator.core.NavigationIntent;

public class AppReactRoute extends Route {

  private static final String DEFAULT_BUNDLE_NAME = "shopee";
  private static final String TAG = "AppReactRoute";

  /**
   * Looks the app up by name through the remote package service, using the SDK's context.
   */
  private AppRecord getAppRecordByName(String appName) {
    return RpcServiceManager.getInstance()
        .getService(ReactSDK.INSTANCE.getContext(), IRemotePackageService.class)
        .getApp(appName);
  }

  /**
   * Asks the remote process service which process record serves the given app.
   */
  private ProcessRecord getProcessByApp(Activity activity, AppRecord app) {
    return RpcServiceManager.getInstance()
        .getService(activity.getApplicationContext(), IRemoteProcessService.class)
        .getProcess(app);
  }

  private boolean isVaildPage(AppRecord appRecord, Activity activity, String pageName) {
    if (appRecord == null) {
      ErrorActivity.start(activity, pageName);
      return false;
    }
    String page = pageName.replace("@shopee-rn/", "");
    if (appRecord.getPages() != null && appRecord.getPages().contains(page)) {
      return true;
    }
    ErrorActivity.start(activity, page);
    return false;
  }

  private Intent getIntent(
      Activity activity,
      DeepLink appRoutingInfo,
      JsonObject params,
      boolean animated,
      AppRecord appRecord,
      ProcessRecord processRecord) {
    // The proxy activity class is chosen from the process record and the animated flag.
    Class activityClass =
        ProcessManagerService.getProxyActivity(processRecord, animated);
    JsonObject launchData = getLaunchData(activity, appRoutingInfo, params);
    NavigationIntent intent =
        new NavigationIntent.NavigationIntentBuilder(activity, activityClass)
            .setData(launchData)
            .build();

    Intent it = intent.toIntent();
    // Both records ride along as extras next to the navigation data, under these two keys.
    it.putExtra("value_param_app_record", appRecord);
    it.putExtra("value_param_process_record", processRecord);

    return it;
  }

  @Override
  public JsonObject getLaunchData(Activity activity, DeepLink appRoutingInfo, JsonObject params) {
    // The bundle name is always the default constant, whatever app the path names. The module name
    // is the full route path, and the props are the params serialized as a JSON string.
    String appName = DEFAULT_BUNDLE_NAME;
    return new ReactActivityData.Builder()
        .bundleName(appName)
        .moduleName(appRoutingInfo.getPath())
        .propsString(params.toString())
        .build()
        .toJsonObject();
  }

  @Override
  public Intent getLaunchIntent(
      Activity activity, DeepLink route, JsonObject params, boolean animated) {

    // In a mini-app process, an app already loaded here is reused with this process's own record,
    // so no remote lookup is made. Example: for a path naming app X, if X is in
    // getAllAppRecordInThisProcess, the method returns at the first match. If the list is null or
    // empty, the process record is null, or no name matches, control falls through to the remote
    // lookup below.
    if (ProcessManagerService.isMiniAppProcess()) {
      List<AppRecord> appRecordList = ReactManagerService.get().getAllAppRecordInThisProcess();
      ProcessRecord processRecord = ReactManagerService.get().getProcessRecord();
      String appName = MultiBundleLoader.getAppName(route.getPath());
      if (processRecord != null && appRecordList != null && appRecordList.size() > 0) {
        for (AppRecord appRecord : appRecordList) {
          if (appRecord != null && appRecord.getName().equals(appName)) {
            ReactLog.i(
                TAG,
                "getLaunchIntent MiniAppProcess : appName="
                    + appName
                    + " appRL="
                    + route
                    + " params="
                    + params);
            return getIntent(activity, route, params, animated, appRecord, processRecord);
          }
        }
      }
    }
    // Default path: resolve the app and its process through the remote services, then build the
    // Intent the same way.
    String appName = MultiBundleLoader.getAppName(route.getPath());
    AppRecord appRecord = getAppRecordByName(appName);
    ProcessRecord processRecord = getProcessByApp(activity, appRecord);
    ReactLog.i(TAG, "getLaunchIntent: appName=" + appName + " appRL=" + route + " params=" + params);
    return getIntent(activity, route, params, animated, appRecord, processRecord);
  }

  @Override
  public RoutePath getPath() {
    // The pattern matches every path, so this route accepts any deep link that reaches it.
    return new RegexRoutePath(".*");
  }

  @Override
  public Class<? extends Activity> getActivity() {
    return null;
  }
}
