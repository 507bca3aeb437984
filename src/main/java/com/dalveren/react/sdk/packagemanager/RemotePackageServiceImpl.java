/*
 * Implements IRemotePackageService by passing each call straight to the PackageManagerService
 * singleton; both methods carry the RemoteCall annotation.
 */
package com.dalveren.react.sdk.packagemanager;

import annotation.RemoteCall;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

import java.util.List;

public class RemotePackageServiceImpl implements IRemotePackageService {

  @RemoteCall
  @Override
  public AppRecord getApp(String appName) {
    // Gives the same null results as PackageManagerService.getApp for an empty name or no match.
    return PackageManagerService.getInstance().getApp(appName);
  }

  @RemoteCall
  @Override
  public List<AppRecord> getAppRecords() {
    return PackageManagerService.getInstance().getAppRecords();
  }
}
