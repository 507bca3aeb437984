/*
 * Tracks which React Native bundle versions are installed and drives their hot updates. On the
 * first launch of an app version, installAppIfNeed seeds the records from the bundles packaged in
 * the APK, reads each bundle's manifest pages and stores the list in MMKV; later launches load
 * that list lazily. checkUpdate sends the valid records reported by PackageManagerService to the
 * update server, and a response that has updates is turned into UpdateAppData and downloaded. The
 * common bundle is downloaded first, then independent businesses, which are installed one at a
 * time, and dependent groups, which are installed only when the group reports success. Installs go
 * into newAppVersions, a deep copy made on the first update, and only that copy is persisted; old
 * version directories are then cleaned. Storage paths and MMKV keys switch between debug and
 * release names based on the debug-bundle setting.
 */
package com.dalveren.react.sdk.packagemanager.update;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.config.InitListener;
import com.dalveren.react.sdk.debug.DebugPackageManagerService;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.packagemanager.PackageManagerService;
import com.dalveren.react.sdk.packagemanager.app.AppManifest;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.packagemanager.app.AppRecords;
import com.dalveren.react.sdk.packagemanager.app.AppVersion;
import com.dalveren.react.sdk.packagemanager.update.download.DownloadHelper;
import com.dalveren.react.sdk.util.FileUtils;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react.sdk.util.MMKVHelper;
import com.dalveren.react.sdk.util.task.TaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PmInstaller {

    public static final String BUNDLE_ZIP = "bundle.zip";
    public static final String PATCH_ZIP = "patch.zip";
    /**
     * Directory segment shared by the assets layout and the on-disk layout, so both use the form
     * miniapps/<module>/<version>.
     */
    public static final String MINIAPPS = "miniapps";
    private static final String TAG = "PmInstaller";
    /**
     * volatile so the double-checked locking in get() never hands out a partly built instance.
     */
    private static volatile PmInstaller instance;
    // 记录APK中包含的RN模块及版本
    private final HashMap<String, Integer> mInternalBundleVersion = new HashMap<>();
    /**
     * Removes version directories that are no longer needed once a module has moved from an old
     * version to a new one.
     */
    private final IOrganizer packageOrganizer = new PackageOrganizer();
    /**
     * Records loaded from MMKV or seeded from the APK; stays null until initAppRecordIfNeed or the
     * first-install task sets it, or when the stored JSON is missing or cannot be parsed.
     */
    private AppRecords appVersions;
    /**
     * Deep copy of appVersions created by the first updateApp call; every later update is applied
     * to this copy, and it is what saveAppVersion(true) writes.
     */
    private AppRecords newAppVersions;

    private PmInstaller() {
    }

    /**
     * Runs after a whole dependent group has been recorded; each member's old version was captured
     * when that member's download succeeded, so each member's stale directory is cleaned with its
     * own old and new version.
     */
    private void deleteUselessPackageForGroup(UpdateAppData.BusinessGroup group) {
        for (UpdateAppData.Business b : group.getBusinesses()) {
            if (b == null) {
                continue;
            }

            deleteUselessPackage(b.getName(), b.getOldVersion(), b.getVersion());
        }
    }

    /**
     * When a common bundle is present, the business downloads start only from its success
     * callback, so if the common download fails no business is downloaded in this round; without a
     * common bundle both kinds start at once.
     */
    private void downloadAndInstall(final UpdateAppData updateAppData) {
        if (updateAppData == null) {
            return;
        }
        if (updateAppData.getCommon() != null) {
            ReactLog.i(TAG, "downloadAndInstall: download common bundle first, updateAppData: %s", updateAppData);
            final long startTime = SystemClock.elapsedRealtime();
            DownloadHelper.downloadAndProcess(updateAppData.getCommon(), new DownloadHelper.DownloadAndProcessListener() {
                @Override
                public void onFail(String message) {
                    long spendTime = SystemClock.elapsedRealtime() - startTime;
                    ReactLog.i(TAG, "download common onFail: spend time = " + spendTime + "ms");
                    ReactLog.e(TAG, "download common onFail ", new Exception(message));
                }

                @Override
                public void onSuccess(UpdateAppData.Business b) {
                    long spendTime = SystemClock.elapsedRealtime() - startTime;
                    ReactLog.i(TAG, "download common onSuccess: spend time = " + spendTime + "ms");
                    downloadIndependentBusiness(updateAppData);
                    downloadDependentBusiness(updateAppData);
                    // The old version is read before updateApp records the new one, so
                    // deleteUselessPackage gets the version being replaced.
                    b.setOldVersion(getBizCurVersion(b.getName()));
                    updateApp(b.getName(), b.getVersion());
                    deleteUselessPackage(b.getName(), b.getOldVersion(), b.getVersion());
                }
            });
        } else {
            downloadIndependentBusiness(updateAppData);
            downloadDependentBusiness(updateAppData);
        }
    }

    /**
     * Businesses in a group are downloaded in parallel; the group counts successes and failures
     * itself so its members can be recorded together rather than one by one.
     */
    private void downloadDependentBusiness(final UpdateAppData updateAppData) {
        if (updateAppData.getDependentBusiness() == null) {
            return;
        }
        ReactLog.i(TAG, "downloadDependentBusiness updateAppData: %s", updateAppData);
        for (final UpdateAppData.BusinessGroup businessGroup : updateAppData.getDependentBusiness()) {
            if (businessGroup == null || businessGroup.getBusinesses() == null) {
                continue;
            }
            for (final UpdateAppData.Business business : businessGroup.getBusinesses()) {
                if (business == null) {
                    ReactLog.w(TAG, "downloadDependentBusiness: business == null");
                    return;
                }
                ReactLog.i(TAG, "downloadDependentBusiness business:%s %s", business.getName(), business);
                DownloadHelper.downloadAndProcess(business, new DownloadHelper.DownloadAndProcessListener() {
                    @Override
                    public void onSuccess(UpdateAppData.Business b) {
                        ReactLog.i(TAG, "downloadDependentBusiness onSuccess: business=%s, updateAppData=%s", b, updateAppData);
                        businessGroup.oneSuccess();
                        // Captured per member at its own success, because the group's cleanup runs
                        // later and needs each member's previous version.
                        b.setOldVersion(getBizCurVersion(b.getName()));
                        // Checked after every success; only when the group reports success are its
                        // members written to the records and their old packages deleted.
                        if (businessGroup.isSuccess()) {
                            updateBusinessGroup(businessGroup);
                            deleteUselessPackageForGroup(businessGroup);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // Only counts the failure; nothing is retried here.
                        businessGroup.oneFail();
                        ReactLog.e(TAG, "downloadDependentBusiness onFail: business=%s, updateAppData=%s", business, updateAppData);
                    }
                });
            }
        }
    }

    /**
     * Unlike dependent groups, each business here is recorded and cleaned as soon as its own
     * download finishes, whatever happens to the others.
     */
    private void downloadIndependentBusiness(final UpdateAppData updateAppData) {
        if (updateAppData.getIndependentBusiness() == null) {
            return;
        }
        ReactLog.i(TAG, "downloadIndependentBusiness updateAppData=%s", updateAppData);
        for (final UpdateAppData.Business business : updateAppData.getIndependentBusiness()) {
            if (business != null) {
                ReactLog.i(TAG, "downloadIndependentBusiness business:%s %s", business.getName(), business);
                DownloadHelper.downloadAndProcess(business, new DownloadHelper.DownloadAndProcessListener() {
                    @Override
                    public void onSuccess(UpdateAppData.Business b) {
                        ReactLog.i(TAG, "downloadIndependentBusiness onSuccess: business=%s, updateAppData=%s", b, updateAppData);
                        b.setOldVersion(getBizCurVersion(b.getName()));
                        updateApp(b.getName(), b.getVersion());
                        deleteUselessPackage(b.getName(), b.getOldVersion(), b.getVersion());
                    }

                    @Override
                    public void onFail(String message) {
                        ReactLog.e(TAG, "downloadAndProcess onFail: business=%s, updateAppData=%s", business, updateAppData);
                    }
                });
            }
        }
    }

    /**
     * Lazy singleton with double-checked locking on the class object.
     */
    public static PmInstaller get() {
        if (instance == null) {
            //双重锁定
            synchronized (PmInstaller.class) {
                if (instance == null) {
                    instance = new PmInstaller();
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to 0 when the records have not been loaded, so the old version passed to cleanup
     * is then 0.
     */
    private int getBizCurVersion(String businessName) {
        if (appVersions != null) {
            return appVersions.getAppVersion(businessName);
        }
        ReactLog.e(TAG, "getBizCurVersion:", new Exception("appVersions = null"));
        return 0;
    }

    /**
     * Builds the request list from PackageManagerService's records, skipping null and invalid
     * ones; the version is sent as a string, for example version 12 becomes "12".
     */
    private List<RequestData.BusinessData> getBusinessList() {
        List<RequestData.BusinessData> list = new ArrayList<>();
        if (PackageManagerService.getInstance().getAppRecords() != null) {
            for (AppRecord r : PackageManagerService.getInstance().getAppRecords()) {
                if (r != null && r.isValid()) {
                    list.add(new RequestData.BusinessData(r.getName(), String.valueOf(r.getVersion())));
                }
            }
        }
        ReactLog.i(TAG, "getBusinessList: result = " + list);
        return list;
    }

    /**
     * Loads the records at most once; a parse failure is logged and leaves appVersions null, and
     * the debug mixing is still called with whatever value results.
     */
    private void initAppRecordIfNeed() {
        ReactLog.i(TAG, "initAppRecordIfNeed");
        if (appVersions != null) {
            return;
        }
        String json = MMKVHelper.decodeString(getSharedPreferencesKey(), null);
        if (!TextUtils.isEmpty(json)) {
            try {
                appVersions = GsonUtil.GSON.fromJson(json, AppRecords.class);
            } catch (Throwable ex) {
                ReactLog.e(TAG, "initAppRecordIfNeed: ", ex);
            }
        }

        DebugPackageManagerService.get().mixHotUpdateBundleAndDebugBundle(appVersions);
    }

    /**
     * Responses with no common bundle, an empty default list and no modules stop here without
     * downloading anything.
     */
    private void parseManifest(ResponseData responseData) {
        if (responseData.hasUpdate()) {
            ReactLog.i(TAG, "parseManifest");
            UpdateAppData updateAppData = ResponseParseHelper.transform(responseData);
            ReactLog.i(TAG, "parseManifest %s --> %s", responseData, updateAppData);
            downloadAndInstall(updateAppData);
        }

    }

    /**
     * true persists the updated copy and false the startup records; a null source writes nothing,
     * so the stored JSON stays as it was.
     */
    private void saveAppVersion(boolean updated) {
        AppRecords curAppVersion;
        if (updated) {
            curAppVersion = newAppVersions;
        } else {
            curAppVersion = appVersions;
        }
        if (curAppVersion != null) {
            MMKVHelper.encode(getSharedPreferencesKey(), curAppVersion.toJson());
        }
    }

    /**
     * Records every non-null member of a group whose downloads have all been reported as
     * successful.
     */
    private void updateBusinessGroup(UpdateAppData.BusinessGroup businessGroup) {
        ReactLog.i(TAG, "updateBusinessGroup");
        for (UpdateAppData.Business b : businessGroup.getBusinesses()) {
            if (b != null) {
                updateApp(b.getName(), b.getVersion());
            }
        }
    }

    /**
     * Asynchronous: returns at once, and any update found is downloaded and installed from the
     * success callback through parseManifest. The caller's stack trace is logged to show what
     * triggered the check.
     */
    public void checkUpdate() {
        ReactLog.i(TAG, "checkUpdate, triggered from " + Log.getStackTraceString(new Throwable()));
        List<RequestData.BusinessData> list = getBusinessList();
        final RequestData requestData = RequestData.build()
                .setAppVer(ReactSDK.INSTANCE.getAppInfo().getAppVersionName())
                .setPlatform("android")
                .setRegion(ReactSDK.INSTANCE.getAppInfo().getRegion())
                .setProjectName(ReactSDK.INSTANCE.getAppInfo().getAppName())
                .setDeviceId(ReactSDK.INSTANCE.getAppInfo().getDeviceId())
                .setUid(ReactSDK.INSTANCE.getAppInfo().getUid())
                .setBusinessList(list);
        final long startTime = SystemClock.elapsedRealtime();
        HttpUpdateHelper.checkManifest(requestData, new HttpUpdateHelper.CheckManifestListener() {
            @Override
            public void onFail(String message) {
                long spendTime = SystemClock.elapsedRealtime() - startTime;
                ReactLog.i(TAG, "checkManifest onFail: spend time = %dms, request = %s, message = %s", spendTime, requestData, message);
                ReactLog.e(TAG, "checkManifest onFail ", new Exception(message));
            }

            @Override
            public void onSuccess(ResponseData responseData) {
                long spendTime = SystemClock.elapsedRealtime() - startTime;
                ReactLog.i(TAG, "checkManifest onSuccess: spend time = %dms, request = %s, response = %s", spendTime, requestData, responseData);
                parseManifest(responseData);
            }
        });
    }

    /**
     * Returns an empty list instead of null when no records could be loaded.
     */
    public List<AppRecord> getAppRecords() {
        initAppRecordIfNeed();
        if (appVersions != null) {
            return appVersions.getAppVersions();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Path relative to the APK assets, for example ("home", 3) gives miniapps/home/3 with the
     * platform's file separator.
     */
    public String getBundleDirPathInAssets(String moduleName, int moduleVersion) {
        return MINIAPPS + File.separator + moduleName + File.separator + moduleVersion;
    }

    /**
     * The assets URI is used only when the APK holds exactly this version; any other version, for
     * example 4 when the APK ships 3, resolves to the files-directory path.
     */
    public String getBundleDirUri(String moduleName, int moduleVersion) {
        if (isBundleInApk(moduleName, moduleVersion)) {
            return "assets://" + MINIAPPS + File.separator + moduleName + File.separator + moduleVersion;
        }
        return getStoragePath(moduleName, moduleVersion);
    }

    /**
     * An empty name or a version of 0 or less returns silently without calling the listener.
     * Otherwise the server is asked for that one business, it is downloaded, and either failure or
     * the final success is forwarded; the result is not recorded through updateApp here.
     */
    public void getSpecifiedBusiness(String moduleName, int moduleVersion, final DownloadHelper.DownloadAndProcessListener downloadAndProcessListener) {
        if (TextUtils.isEmpty(moduleName) || moduleVersion <= 0) {
            return;
        }
        ReactLog.i(TAG, "getSpecifiedBusiness");
        List<RequestData.BusinessData> businessList = new ArrayList<>(2);
        businessList.add(new RequestData.BusinessData(moduleName, String.valueOf(moduleVersion)));
        HttpUpdateHelper.getSpecificBusiness(
                RequestData.build()
                        .setAppVer(ReactSDK.INSTANCE.getAppInfo().getAppVersionName())
                        .setPlatform("android")
                        .setRegion(ReactSDK.INSTANCE.getAppInfo().getRegion())
                        .setProjectName(ReactSDK.INSTANCE.getAppInfo().getAppName())
                        .setDeviceId(ReactSDK.INSTANCE.getAppInfo().getDeviceId())
                        .setUid(ReactSDK.INSTANCE.getAppInfo().getUid())
                        .setBusinessList(businessList), new HttpUpdateHelper.SpecificBusinessListener() {
                    @Override
                    public void onFail(String message) {
                        ReactLog.e(TAG, "getSpecificBusiness onFail", new Exception(message));
                        if (downloadAndProcessListener != null) {
                            downloadAndProcessListener.onFail(message);
                        }
                    }

                    @Override
                    public void onSuccess(UpdateAppData.Business business) {
                        ReactLog.i(TAG, "getSpecificBusiness onSuccess");
                        DownloadHelper.downloadAndProcess(business, new DownloadHelper.DownloadAndProcessListener() {
                            @Override
                            public void onFail(String message) {
                                ReactLog.e(TAG, "getSpecificBusiness download onFail, ", new Exception(message));
                                if (downloadAndProcessListener != null) {
                                    downloadAndProcessListener.onFail(message);
                                }
                            }

                            @Override
                            public void onSuccess(UpdateAppData.Business business) {
                                ReactLog.i(TAG, "getSpecificBusiness download onSuccess");
                                if (downloadAndProcessListener != null) {
                                    downloadAndProcessListener.onSuccess(business);
                                }
                            }
                        });


                    }
                });
    }

    /**
     * Version directory under the module directory; only the module directory is created by this
     * call.
     */
    public String getStoragePath(String moduleName, int moduleVersion) {
        return getStoragePath(moduleName) + File.separator + moduleVersion;
    }

    /**
     * The install flag's key includes the app version name, so each new APK version is seeded
     * again. The APK bundle map is filled on every call before the flag is checked, because
     * isBundleInApk depends on it. When already installed, onReady runs at once on the calling
     * thread; otherwise it runs on the UI thread after seeding finishes on a background thread.
     */
    public void installAppIfNeed(final InitListener initListener) {
        ReactLog.i(TAG, "installAppIfNeed");
        String key = getSharedPreferencesKey() + ReactSDK.INSTANCE.getAppInfo().getAppVersionName();
        final List<AppVersion> appVersionsInApk = ReactSDK.INSTANCE.getReactInterface().getAppVersionsInApk();
        if (appVersionsInApk == null || appVersionsInApk.size() == 0) {
            // An APK without bundle information cannot be set up at all, so startup fails hard
            // instead of continuing with no records.
            throw new RuntimeException("installAppIfNeed failed, because no bundle info!");
        }
        for (AppVersion bi : appVersionsInApk) {
            mInternalBundleVersion.put(bi.getName(), bi.getVersion());
        }

        boolean installed = MMKVHelper.decodeBool(key, false);
        if (installed) {
            initAppRecordIfNeed();
            if (initListener != null) {
                initListener.onReady();
            }
        } else {
            TaskManager.postOnHeavyThread(() -> {
                // Replaces the in-memory records with the APK's bundles only, and
                // saveAppVersion(false) then overwrites the stored list, so records kept under the
                // previous app version are not carried over.
                appVersions = new AppRecords();
                for (AppVersion appVersion : appVersionsInApk) {
                    AppRecord appRecord = AppRecord.build().setName(appVersion.getName()).setVersion(appVersion.getVersion());
                    readAppManifest(appRecord, true);
                    appVersions.add(appRecord);
                }
                saveAppVersion(false);
                // The flag is written after the records are saved, so an interruption before this
                // point repeats the seeding on the next launch.
                MMKVHelper.encode(key, true);
                if (initListener != null) {
                    TaskManager.postAtFrontOfUIThread(() -> initListener.onReady());
                }
            });
        }
    }

    /**
     * Requires an exact version match; an unknown name gives null and therefore false.
     */
    public boolean isBundleInApk(String bundleName, int bundleVersion) {
        Integer versionInApk = mInternalBundleVersion.get(bundleName);
        return versionInApk != null && versionInApk == bundleVersion;
    }

    /**
     * Reads manifest.json from the assets when the APK holds this exact version and from the files
     * directory otherwise, then adds its pages to the record. With needClearPages, existing pages
     * are removed first, even when the manifest turns out to be missing or empty.
     */
    public void readAppManifest(AppRecord appRecord, boolean needClearPages) {
        if (appRecord == null || !appRecord.isValid()) {
            return;
        }
        ReactLog.i(TAG, "readAppManifest: appRecord.name = " + appRecord.getName() + ", appRecord.version = " + appRecord.getVersion()
                + ", forceClearPages = " + needClearPages);
        final boolean isBundleInApk = isBundleInApk(appRecord.getName(), appRecord.getVersion());
        String manifestPath = isBundleInApk ? getBundleDirPathInAssets(appRecord.getName(), appRecord.getVersion()) : getStoragePath(appRecord.getName(), appRecord.getVersion());
        String manifestContent;
        if (isBundleInApk) {
            manifestContent = FileUtils.readContentFromAssets(manifestPath + File.separator + "manifest.json", "UTF-8");
        } else {
            manifestContent = FileUtils.readContent(manifestPath + File.separator + "manifest.json", "UTF-8");
        }
        if (needClearPages) {
            appRecord.clearPages();
        }
        if (!TextUtils.isEmpty(manifestContent)) {
            AppManifest appManifest = GsonUtil.GSON.fromJson(manifestContent, AppManifest.class);
            if (appManifest != null) {
                if (appManifest.getPages() != null) {
                    for (String page : appManifest.getPages()) {
                        appRecord.addPage(page);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no records could be loaded, the name is empty or the version is 0 or less.
     * Only a reported change is persisted, so repeating the same name and version writes nothing.
     */
    public void updateApp(String name, int version) {
        ReactLog.i(TAG, "updateApp: name = " + name + " version = " + version);
        initAppRecordIfNeed();
        if (appVersions == null || TextUtils.isEmpty(name) || version <= 0) {
            return;
        }

        if (newAppVersions == null) {
            newAppVersions = appVersions.deepCopy();
        }

        boolean changed = newAppVersions.updateApp(name, version);
        if (changed) {
            saveAppVersion(true);
            DebugPackageManagerService.get().mixHotUpdateBundleAndDebugBundle(appVersions);
        }
    }

    /**
     * Creates the module directory as a side effect, for example
     * filesDir/release_rn/miniapps/home.
     */
    public String getStoragePath(String moduleName) {
        String storagePath = getStoragePath() + File.separator + MINIAPPS + File.separator + moduleName;
        FileUtils.createOrExistsDir(storagePath);
        return storagePath;
    }

    private String getStoragePath() {
        return ReactSDK.INSTANCE.getContext().getFilesDir() + File.separator + getStoragePathName();
    }

    /**
     * Passes the module's storage directory so the organizer works only inside that module's
     * version folders.
     */
    private void deleteUselessPackage(String bizName, int oldVersion, int newVersion) {
        packageOrganizer.deleteUselessPackage(getStoragePath(bizName), oldVersion, newVersion);
    }

    /**
     * Separate keys keep debug-bundle records and release records from overwriting each other.
     */
    private String getSharedPreferencesKey() {
        return ReactSDK.INSTANCE.getDebugConfig().isEnableDebugBundle() ?
                "debug_key_app_version" : "key_app_version";
    }

    /**
     * Separate root directories keep debug and release bundles apart on disk.
     */
    private String getStoragePathName() {
        return ReactSDK.INSTANCE.getDebugConfig().isEnableDebugBundle() ?
                "debug_rn" : "release_rn";
    }
}
