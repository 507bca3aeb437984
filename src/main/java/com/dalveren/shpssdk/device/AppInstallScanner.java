package com.dalveren.shpssdk.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.model.LogEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppInstallScanner {

  /**
   * A negative limit becomes -1, and since a list size never equals -1, that kind of list is
   * unlimited. A limit of 0 collects no entries of that kind.
   */
  public static Map<Integer, String> collectAppStats(Context ctx, int enableCountLimit, int disableCountLimit) {
    Map<Integer, String> data = new HashMap<>();
    if (ctx == null) {
      return data;
    }
    if (enableCountLimit < 0) {
      enableCountLimit = -1;
    }
    if (disableCountLimit < 0) {
      disableCountLimit = -1;
    }
    // When both limits are 0, the method returns an empty map without the counts entry.
    if (enableCountLimit == 0 && disableCountLimit == 0) {
      return data;
    }
    int enableCount = 0;
    int disableCount = 0;
    int retryCount = 0;
    // Every exit records the package counts under key 4243.
    try {
      PackageManager pm = ctx.getPackageManager();
      if (pm == null) {
        data.put(4243, String.format(Locale.ENGLISH, StringCodec.decodeXor("5044531229534451122A50445212", "uuwvvvvuv"), disableCount, retryCount, enableCount));
        return data;
      }
      List<PackageInfo> packageInfos = pm.getInstalledPackages(PackageManager.GET_META_DATA);
      if (packageInfos == null || packageInfos.isEmpty()) {
        data.put(4243, String.format(Locale.ENGLISH, StringCodec.decodeXor("5044511329504452122A50465312", "uuuwvuvvv"), disableCount, retryCount, enableCount));
        return data;
      }
      // Sorts newest install first, so the capped lists keep the most recently installed packages.
      Collections.sort(packageInfos, (o1, o2) -> Long.valueOf(o2.firstInstallTime).compareTo(o1.firstInstallTime));
      List<String> enableList = new ArrayList<>();
      List<String> disableList = new ArrayList<>();
      boolean[] suff = new boolean[2];
      List<PackageInfo> maybePrivilege = new ArrayList<>();
      List<String> sensitiveNames = DeviceInfo2.appendRemoteList(4134, DeviceInfoUtils.sensitiveNames);
      long encodeValue = 0L;
      for (PackageInfo packageInfo : packageInfos) {
        LogEntry packageEntry = DeviceInfoUtils.createBasicPackageInfo(pm, packageInfo);
        if (packageEntry == null) {
          continue;
        }
        if (packageEntry.isEnabled()) {
          enableCount++;
        } else if (packageEntry.needsRetry()) {
          retryCount++;
        } else {
          disableCount++;
          maybePrivilege.add(packageInfo);
        }
        // A limit is reached once its list size equals it exactly; the lists grow one entry at a
        // time, so the size cannot pass the limit.
        suff[0] = enableList.size() == enableCountLimit;
        suff[1] = disableList.size() == disableCountLimit;
        boolean inList = false;
        if (packageEntry.isEnabled() && !suff[0]) {
          // A failed full lookup skips the package, but it has already been counted above.
          packageEntry = DeviceInfoUtils.createFullPackageInfo(false, pm, packageInfo);
          if (packageEntry == null) {
            continue;
          }
          enableList.add(packageEntry.toString());
          inList = true;
        }
        if (!packageEntry.isEnabled() && !suff[1]) {
          packageEntry = DeviceInfoUtils.createFullPackageInfo(false, pm, packageInfo);
          if (packageEntry == null) {
            continue;
          }
          disableList.add(packageEntry.toString());
          inList = true;
        }
        if (inList) {
          // Only packages added to a list can set a flag bit. Java takes the shift count mod 64,
          // so only positions 0 to 63 give distinct bits.
          int pos = sensitiveNames.indexOf(packageEntry.getPath());
          if (pos >= 0) {
            encodeValue |= 1L << pos;
          }
        }
      }
      List<String> list = new ArrayList<>();
      // Disabled entries come before enabled ones in the combined list.
      list.addAll(disableList);
      list.addAll(enableList);
      if (!list.isEmpty()) {
        data.put(4134, JsonConverter.toJsonString(list.toArray(new String[list.size()])));
        DeviceInfoUtils.addFlags(encodeValue);
        data.put(4288, DeviceInfoUtils.getFlags() + "");
      }
      // 24 * 60 * 60 * 1000 = 86,400,000 ms; only packages installed before this cutoff are
      // reported below.
      long nearly24H = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
      String ownerPkg = ctx.getPackageName();
      if (!TextUtils.isEmpty(ownerPkg)) {
        int count = 0;
        StringBuilder jsonBuilder = new StringBuilder();
        jsonBuilder.append(StringCodec.decodeXor("0C", "wwvuvwvuv"));
        // maybePrivilege follows the newest-first order, so walking it backwards visits the oldest
        // installs first.
        for (int i = maybePrivilege.size() - 1; i >= 0; i--) {
          PackageInfo info = maybePrivilege.get(i);
          String pkgName = info.applicationInfo.packageName;
          if (pkgName.equals(ownerPkg)) {
            continue;
          }
          String install = Long.toString(info.firstInstallTime);
          // Skips install times that are not 13 digits long in milliseconds.
          if (install.length() != 13) {
            continue;
          }
          if (pkgName.startsWith(StringCodec.decodeXor("14181A58", "wwwvuvvwu"))) {
            pkgName = pkgName.replace(StringCodec.decodeXor("141A185B", "wuuuvwvuu"), StringCodec.decodeXor("5B", "vwvuvwwww"));
          }
          // Skips names longer than 36 characters, after the prefix rewrite.
          if (pkgName.length() > 36) {
            continue;
          }
          if (info.firstInstallTime < nearly24H) {
            count++;
            jsonBuilder.append(StringCodec.decodeXor("57", "uuvuuvwuu"));
            jsonBuilder.append(pkgName);
            jsonBuilder.append(StringCodec.decodeXor("54", "vvwuwvvuv"));
            jsonBuilder.append(StringCodec.decodeXor("4F", "uwuvvuwwv"));
            jsonBuilder.append(StringCodec.decodeXor("57", "uvuwvwwuw"));
            jsonBuilder.append(info.firstInstallTime);
            jsonBuilder.append(StringCodec.decodeXor("28", "wvuwvvvwv"));
            jsonBuilder.append(info.lastUpdateTime - info.firstInstallTime);
            jsonBuilder.append(StringCodec.decodeXor("57", "uwuvwwvuu"));
            // Key 4255 is written only when a fifth entry is reached; fewer matches leave it
            // unset.
            if (count >= 5) {
              jsonBuilder.append(StringCodec.decodeXor("0A", "wvuwuvvwu"));
              data.put(4255, jsonBuilder.toString());
              break;
            } else {
              jsonBuilder.append(StringCodec.decodeXor("5A", "vuwvwvuuu"));
            }
          }
        }
      }
    } catch (Throwable t) {
      // If logging itself fails, the counts are still recorded before that error is rethrown.
      try {
        LogUtils2.logWarning(t);
      } catch (Throwable logError) {
        data.put(4243, String.format(Locale.ENGLISH, StringCodec.decodeXor("5044511329524753122A50465312", "uuuwvwuwv"), disableCount, retryCount, enableCount));
        throw logError;
      }
      data.put(4243, String.format(Locale.ENGLISH, StringCodec.decodeXor("5344531228524453122950445213", "vuwvwwvwv"), disableCount, retryCount, enableCount));
      return data;
    }
    data.put(4243, String.format(Locale.ENGLISH, StringCodec.decodeXor("504653122A534753112A52445211", "uwwvuvuwu"), disableCount, retryCount, enableCount));
    return data;
  }

  public static String[] findPermissionApps(Context ctx) {
    try {
      PackageManager pm = ctx.getPackageManager();
      List<ApplicationInfo> packageInfos = pm.getInstalledApplications(PackageManager.GET_META_DATA);
      if (packageInfos == null || packageInfos.isEmpty()) {
        return null;
      }
      List<String> res = new ArrayList<>();
      StringBuilder stringBuilder = new StringBuilder();
      for (int i = 0; i < packageInfos.size(); i++) {
        ApplicationInfo applicationInfo = packageInfos.get(i);
        // System apps are skipped.
        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
          continue;
        }
        try {
          PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName, PackageManager.GET_PERMISSIONS);
          String[] permList = packageInfo.requestedPermissions;
          if (permList != null && permList.length > 0) {
            for (String permission : permList) {
              if (TextUtils.equals(permission, StringCodec.decodeXor("161811041A1C1159071204181F06061C181959373635302626283A38353E29393A3636233E393B", "wvuvuuuww"))) {
                DeviceInfo2.appendPackageInfo(stringBuilder, pm, packageInfo);
                res.add(stringBuilder.toString());
                break;
              }
            }
          }
        } catch (Throwable t) {
        }
        // Stops after 10 matches.
        if (res.size() == 10) {
          break;
        }
      }
      // An empty result is returned as null, never as an empty array.
      return res.isEmpty() ? null : res.toArray(new String[res.size()]);
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return null;
  }

}
