package com.dalveren.react.sdk.packagemanager;

import remote.RemoteMethod;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

import java.util.List;

/**
 * Each remote method forwards to the local service singleton.
 */
public class RemotePackageServiceImpl implements IRemotePackageService {

  @RemoteMethod
  @Override
  public AppRecord getApp(String appName) {
    return PackageManagerService.getInstance().getApp(appName);
  }

  @RemoteMethod
  @Override
  public List<AppRecord> getAppRecords() {
    return PackageManagerService.getInstance().getAppRecords();
  }
}
