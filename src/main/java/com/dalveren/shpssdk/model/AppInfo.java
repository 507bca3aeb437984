/*
 * Holds one installed app's package name, version, optional ResolveInfo and display label, plus a
 * suspicious flag. Callers may set a ResolveInfo, then call loadLabel to fill the label and
 * markIfSuspicious to inspect activity names. toString joins name, version, label and flag with
 * decoded separators. Identity rests on package name and version alone.
 */
package com.dalveren.shpssdk.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.JsonConverter;

public class AppInfo {

    /**
     * Starts at 0 and becomes 1 once markIfSuspicious finds a matching name; nothing sets it back.
     */
    private int suspicious = 0;
    private String packageName;
    private String versionName;
    private ResolveInfo resolveInfo;
    private String label;

    public AppInfo(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppInfo appInfo = (AppInfo) o;
        return TextUtils.equals(packageName, appInfo.packageName)
                && TextUtils.equals(versionName, appInfo.versionName);
    }

    @Override
    public int hashCode() {
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + (versionName != null ? versionName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return JsonConverter.charSequenceToString(packageName) + StringCodec.decodeXor("0B", "wwwuwvuuw")
                + JsonConverter.charSequenceToString(versionName) + StringCodec.decodeXor("0B", "wwvwvuuuu")
                + JsonConverter.charSequenceToString(label) + StringCodec.decodeXor("0B", "wvvuvvwvw")
                + suspicious;
    }

    /**
     * Stops at the first non-empty name that contains either decoded substring. A null or empty
     * array leaves the flag unchanged.
     */
    public void markIfSuspicious(String[] activityNames) {
        if (activityNames == null || activityNames.length <= 0) {
            return;
        }
        for (String name : activityNames) {
            if (!TextUtils.isEmpty(name) && (name.contains(StringCodec.decodeXor("051E18061310", "vvwvvuuwu")) || name.contains(StringCodec.decodeXor("101704131B17", "wvvvuvvuv")))) {
                suspicious = 1;
                return;
            }
        }
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    /**
     * Prefers the ResolveInfo label. If that label is empty, the previous label is kept and the
     * package lookup is not tried. Without a ResolveInfo, the package is looked up, and any
     * failure, such as an unknown package, is printed and leaves the label as it was.
     */
    public void loadLabel(PackageManager pm) {
        if (pm == null) {
            return;
        }
        if (resolveInfo != null) {
            CharSequence appLabel = resolveInfo.loadLabel(pm);
            if (appLabel != null && !TextUtils.isEmpty(appLabel)) {
                label = appLabel.toString();
            }
        } else if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                CharSequence appLabel = appInfo.loadLabel(pm);
                label = JsonConverter.charSequenceToString(appLabel);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * True only when both package and version are non-empty.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(versionName);
    }
}
