/*
 * Keeps a list of debug AppRecords, held in memory as AppRecords and stored in MMKV as JSON, and
 * merges it over hot update records. resetApp, updateApp and the merge load the list lazily
 * through initAppRecordIfNeed. resetApp and updateApp write the whole list back as JSON after
 * changing it, while resetAllApp replaces both copies directly.
 */
package com.dalveren.react.sdk.debug;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.packagemanager.app.AppRecords;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react.sdk.util.MMKVHelper;

import java.util.List;

public class DebugPackageManagerService {
    private AppRecords appVersions;
    private static volatile DebugPackageManagerService instance;

    private static final String DEBUG_APPVERSIONS = "debug_appversions";

    /**
     * Double-checked locking: the volatile field makes the created instance visible to other
     * threads, and the lock lets only one thread create it.
     */
    public static DebugPackageManagerService get() {
        if (instance == null) {
            synchronized (DebugPackageManagerService.class) {
                if (instance == null) {
                    instance = new DebugPackageManagerService();
                }
            }
        }
        return instance;
    }

    private void initAppRecordIfNeed() {
        if (appVersions != null) {
            return;
        }
        String appVersionsStr = MMKVHelper.decodeString(DEBUG_APPVERSIONS, null);
        // A stored string that fails to parse is logged and dropped, so the fallback below starts
        // an empty list instead of the call failing.
        if (!TextUtils.isEmpty(appVersionsStr)) {
            try {
                appVersions = GsonUtil.GSON.fromJson(appVersionsStr, AppRecords.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (appVersions == null) {
            appVersions = new AppRecords();
        }
    }

    public void mixHotUpdateBundleAndDebugBundle(final AppRecords appRecordsParams) {
        if (!ReactSDK.INSTANCE.getDebugConfig().isEnableDebugBundle()) {
            return;
        }
        if (appRecordsParams == null) {
            return;
        }
        initAppRecordIfNeed();
        final List<AppRecord> hotUpdateAppRecords = appRecordsParams.getAppVersions();
        final List<AppRecord> debugBundleRecords = appVersions.getAppVersions();
        if (hotUpdateAppRecords == null || debugBundleRecords == null) {
            return;
        }
        for (AppRecord debugDundleRecord : debugBundleRecords) {
            // Debug records win. Any hot update entry equal by AppRecord.equals is removed and the
            // debug record is appended. For example, with hot [A, B] and debug [A2], where A2
            // equals A, the caller's list becomes [B, A2].
            if (hotUpdateAppRecords.contains(debugDundleRecord)) {
                hotUpdateAppRecords.remove(debugDundleRecord);
            }
            hotUpdateAppRecords.add(debugDundleRecord);
        }
    }

    private DebugPackageManagerService() {

    }

    public void resetApp(@NonNull String appName) {
        initAppRecordIfNeed();
        if (!TextUtils.isEmpty(appName) && appVersions != null && appVersions.getAppVersions() != null) {
            // Removal relies on AppRecord.equals matching a record built with only its name set.
            appVersions.getAppVersions().remove(AppRecord.build().setName(appName));
            MMKVHelper.encode(DEBUG_APPVERSIONS, appVersions.toJson());
        }
    }

    public void resetAllApp() {
        // Clears storage and the loaded appVersions in memory.
        MMKVHelper.encode(DEBUG_APPVERSIONS, "");
        appVersions = new AppRecords();
    }

    public void updateApp(@NonNull String appName, int version) {
        initAppRecordIfNeed();
        if (appVersions != null
                && !TextUtils.isEmpty(appName) && version > 0 && appVersions.updateApp(appName, version)) {
            MMKVHelper.encode(DEBUG_APPVERSIONS, appVersions.toJson());
        }
    }
}
