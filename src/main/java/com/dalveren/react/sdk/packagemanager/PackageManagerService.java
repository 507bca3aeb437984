/*
 * Single entry point for installing, updating and looking up apps. The work goes to PmInstaller,
 * and this class adds name lookup and path building over the records it returns. Bundle and
 * sandbox paths come from a record's name and version. A record must pass isValid() first.
 */
package com.dalveren.react.sdk.packagemanager;

import android.text.TextUtils;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.config.InitListener;
import com.dalveren.react.sdk.constant.ReactSDKConstant;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.packagemanager.update.PmInstaller;

import java.io.File;
import java.util.List;

public final class PackageManagerService {

  private static volatile PackageManagerService instance;

  public static PackageManagerService getInstance() {
    if (instance == null) {
      synchronized (PackageManagerService.class) {
        if (instance == null) {
          instance = new PackageManagerService();
        }
      }
    }
    return instance;
  }

  private PackageManagerService() {
  }

  public void installAppIfNeed(final InitListener lisener) {
    PmInstaller.get().installAppIfNeed(lisener);
  }

  public void checkUpdate() {
    PmInstaller.get().checkUpdate();
  }

  /**
   * Scans the installer's current list in order and returns the first record whose name equals
   * appName. An empty name, a null list or no match gives null.
   */
  public AppRecord getApp(String appName) {
    if (TextUtils.isEmpty(appName)) {
      return null;
    }
    List<AppRecord> appList = PmInstaller.get().getAppRecords();
    if (appList != null) {
      for (AppRecord app : appList) {
        if (appName.equals(app.getName())) {
          return app;
        }
      }
    }
    return null;
  }

  public List<AppRecord> getAppRecords() {
    return PmInstaller.get().getAppRecords();
  }

  /**
   * The bundle file name depends on whether the SDK config enables Hermes. For a valid record
   * whose directory is D, the result is D plus the separator plus HERMES_MAIN_BUNDLE when Hermes
   * is on, or COMMON_MAIN_BUNDLE when it is off.
   */
  public static String getAppBundlePath(AppRecord record) {
    if (record == null || !record.isValid()) {
      return null;
    }
    return PmInstaller.get().getBundleDirUri(record.getName(), record.getVersion()) + File.separator
        + (ReactSDK.INSTANCE.getConfig().isEnableHermes() ? ReactSDKConstant.HERMES_MAIN_BUNDLE
            : ReactSDKConstant.COMMON_MAIN_BUNDLE);
  }

  /**
   * Returns the same directory that getAppBundlePath builds on, without the bundle file name.
   */
  public static String getAppSandboxPath(AppRecord record) {
    if (record == null || !record.isValid()) {
      return null;
    }
    return PmInstaller.get().getBundleDirUri(record.getName(), record.getVersion());
  }


}
