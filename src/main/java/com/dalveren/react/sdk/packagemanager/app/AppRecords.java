/*
 * Keeps the list of app records that Gson serializes to JSON, and looks up or sets an app's
 * version by name. updateApp either changes the matching record's version or appends a new record.
 * In both cases it asks PmInstaller to read the app's manifest into that record before returning
 * true.
 */
package com.dalveren.react.sdk.packagemanager.app;

import android.text.TextUtils;

import com.dalveren.react.sdk.packagemanager.update.PmInstaller;
import com.dalveren.react.sdk.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AppRecords {
    private List<AppRecord> appVersions = new ArrayList<>();

    public AppRecords() {
    }

    /**
     * Null entries are dropped from the copy, and each remaining record gets its own page list.
     */
    public AppRecords deepCopy() {
        AppRecords records = new AppRecords();
        for (AppRecord record : appVersions) {
            if (record != null) {
                records.appVersions.add(record.deepCopy());
            }
        }

        return records;
    }

    /**
     * Stores the given list itself rather than a copy, so anyone holding that list sees later
     * additions.
     */
    public AppRecords(List<AppRecord> records) {
        appVersions = records;
    }

    public List<AppRecord> getAppVersions() {
        return appVersions;
    }

    public void setAppVersions(List<AppRecord> appVersions) {
        this.appVersions = appVersions;
    }

    public void add(AppRecord appRecord) {
        // Records without a name, or with a version not above zero, are ignored without notice.
        if (appRecord != null && appRecord.isValid()) {
            appVersions.add(appRecord);
        }
    }

    public String toJson() {
        try {
            return GsonUtil.GSON.toJson(this);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the version of the first valid record whose name matches, or 0 when none does. Since
     * valid versions are above zero, 0 also means "not found".
     */
    public int getAppVersion(String bizName) {
        for (AppRecord appRecord : appVersions) {
            if (appRecord != null && appRecord.isValid()
                    && appRecord.getName().equals(bizName)) {
                return appRecord.getVersion();
            }
        }

        return 0;
    }

    public boolean updateApp(String bizName, int appVersion) {
        // Rejecting empty names and versions of zero or less means every record created below
        // passes isValid.
        if (TextUtils.isEmpty(bizName)
                || appVersion <= 0) {
            return false;
        }
        for (AppRecord appRecord : appVersions) {
            if (appRecord != null && appRecord.isValid()
                    && appRecord.getName().equals(bizName)) {
                appRecord.setVersion(appVersion);
                PmInstaller.get().readAppManifest(appRecord, true);
                return true;
            }
        }

        AppRecord record = AppRecord.build().setName(bizName).setVersion(appVersion);
        PmInstaller.get().readAppManifest(record, true);
        appVersions.add(record);
        return true;

    }
}
