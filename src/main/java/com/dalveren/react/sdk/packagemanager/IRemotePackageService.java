/*
 * Lookup of installed app records by name or as a full list.
 */
package com.dalveren.react.sdk.packagemanager;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

import java.util.List;

public interface IRemotePackageService {

  AppRecord getApp(String appName);

  List<AppRecord> getAppRecords();
}
