/*
 * Gathers the device's accessibility services and records counts and selected entries in
 * ReportCache. reportServices builds an enabled list from AccessibilityManager plus a
 * secure-settings string, and an installed list from AccessibilityManager. toServiceList turns
 * each AccessibilityServiceInfo into a model AppInfo entry, dropping incomplete and duplicate
 * ones. Entries for which isSuspicious returns true are left out, and each reported list stops at
 * five. The static lists decoded with StringCodec.decodeXor are filled at class load and then only
 * read, by containsBlockedPackage and isSuspicious, while isSettingEnabled reads one global
 * setting on its own.
 */
package com.dalveren.shpssdk.device;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.accessibility.AccessibilityManager;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.report.ReportCache;
import com.dalveren.shpssdk.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityChecker {
    /**
     * Filled by the static block below; if decoding throws, the list keeps whatever was added
     * before the failure, and containsBlockedPackage matches only those names.
     */
    private static final List<String> blockedPackages = new ArrayList<String>();

    static {
        // Any Throwable from decoding is swallowed so that loading the class never fails.
        try {
            blockedPackages.add(new String(Base64.decode(StringCodec.decodeXor("403E1318402C071942413E5D40413247403B4021432C221943043820", "vuvuuuvvw"), Base64.DEFAULT)));
            blockedPackages.add(new String(Base64.decode(StringCodec.decodeXor("40180E3C432C260343423C5C43413144403A4323422F221A40043923", "uwwvuvuvv"), Base64.DEFAULT)));
        } catch (Throwable e) {
        }
    }

    /**
     * Matched with startsWith against an entry's package name in isSuspicious.
     */
    private static final String[] blockedPrefixes = {
            StringCodec.decodeXor("14181859101919111A1259", "wwuwwvvvv"),
            StringCodec.decodeXor("141A185B17181307191E115B", "wuuuvvwuv"),
            StringCodec.decodeXor("16191B5806171806021B1158", "uvvvuvuuw"),
            StringCodec.decodeXor("14181A5B0F1F14181A1E59", "wwwuwvuww"),
            StringCodec.decodeXor("151A185B1A1F001E5B", "vuuuwvuwu"),
            StringCodec.decodeXor("15181858061F1D1A1958", "vwuvwvuuv"),
            StringCodec.decodeXor("16181B591E021700101C59", "uwvwvwvwu"),
            StringCodec.decodeXor("161A18581214131A181B5B", "uuuvvuvww"),
            StringCodec.decodeXor("141A1859031E011959", "wuuwuwwvw"),
            StringCodec.decodeXor("141818581A05071859", "wwuvuuwww")
    };

    /**
     * Matched with contains against an entry's version name in isSuspicious.
     */
    private static final String[] blockedKeywords = {
            StringCodec.decodeXor("1603031A1E190601171B1A", "wvwuwwuuv"),
            StringCodec.decodeXor("1702021A101F191B", "vwvuvvuww"),
            StringCodec.decodeXor("14161B1B071216180413", "wwwwuwuwv")
    };

    /**
     * Matched by exact package name in isSuspicious; filled by an instance initializer of an
     * anonymous ArrayList subclass.
     */
    private static final List<String> blockedServices = new ArrayList<String>() {{
        add(StringCodec.decodeXor("15181A58141A1F1F001705", "vwwvuvwvw"));
        add(StringCodec.decodeXor("141A1B58171C0204071E161358140002181A160113", "wuvvuuvww"));
        add(StringCodec.decodeXor("15181A59191B171A141A1615591402021818170312", "vwwwuwvwu"));
        add(StringCodec.decodeXor("15181858011800061B1F1A050418", "vwuvwuuuw"));
    }};

    /**
     * Null or empty input gives an empty list. Entries lacking a ResolveInfo, a ServiceInfo, a
     * package name or a class name are skipped.
     */
    private static List<AppInfo> toServiceList(List<AccessibilityServiceInfo> infos) {
        List<AppInfo> result = new ArrayList<AppInfo>();
        if (infos == null || infos.isEmpty()) {
            return result;
        }

        for (AccessibilityServiceInfo info : infos) {
            ResolveInfo resolveInfo = info.getResolveInfo();
            if (resolveInfo == null) {
                continue;
            }
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo == null) {
                continue;
            }

            String packageName = serviceInfo.packageName;
            String serviceName = serviceInfo.name;
            if (TextUtils.isEmpty(packageName)
                    || TextUtils.isEmpty(serviceName)) {
                continue;
            }

            AppInfo asInfo = new AppInfo(packageName, serviceName);

            // Duplicates are found with result.contains, so AppInfo's equals decides what counts
            // as one. The check runs before setResolveInfo, so the first entry kept is never
            // changed by a later duplicate.
            if (result.contains(asInfo)) {
                continue;
            }

            asInfo.setResolveInfo(resolveInfo);
            asInfo.markIfSuspicious(info.packageNames);

            result.add(asInfo);
        }

        return result;
    }

    /**
     * Returns true at the first name found in blockedPackages. A null or empty array gives false.
     */
    public static boolean containsBlockedPackage(String[] pkgNames) {
        if (null != pkgNames && pkgNames.length > 0) {
            for (String pkgName : pkgNames) {
                if (blockedPackages.contains(pkgName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Merges two sources: the manager's enabled list for every feedback type, then a
     * Settings.Secure string. Entries from the setting are added only if not already present, and
     * they get no ResolveInfo or markIfSuspicious call. A null context gives an empty list.
     */
    private static List<AppInfo> getEnabledServices(Context context) {
        List<AppInfo> result = new ArrayList<AppInfo>();
        if (context == null) {
            return result;
        }

        AccessibilityManager am = (AccessibilityManager) context.getSystemService(StringCodec.decodeXor("1416161304041E151C191C010F", "uuuvwwwwu"));
        if (am != null) {
            result.addAll(toServiceList(am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)));
        }

        String settingValue = Settings.Secure.getString(context.getContentResolver(),
                StringCodec.decodeXor("131B17171B1013291615161306041C151F1B1F010F2A041005001E151005", "vuvuwuwvw"));
        if (!TextUtils.isEmpty(settingValue)) {
            TextUtils.SimpleStringSplitter splitter =
                    new TextUtils.SimpleStringSplitter(':');
            splitter.setString(settingValue);
            while (splitter.hasNext()) {
                String entry = splitter.next();
                if (TextUtils.isEmpty(entry)) {
                    continue;
                }

                // Each colon-separated entry is split at the first occurrence of the decoded
                // separator. For example, a separator at index 3 of a 7-character entry gives
                // characters 0 to 2 as the package and 4 to 6 as the service. Entries without a
                // separator are skipped.
                int index = entry.indexOf(StringCodec.decodeXor("58", "wuuwuwvvu"));
                if (index < 0) {
                    continue;
                }
                String packageName = entry.substring(0, index);
                String serviceName = entry.substring(index + 1);
                if (TextUtils.isEmpty(packageName)
                        || TextUtils.isEmpty(serviceName)) {
                    continue;
                }
                AppInfo asInfo = new AppInfo(packageName, serviceName);

                if (result.contains(asInfo)) {
                    continue;
                }

                result.add(asInfo);
            }
        }

        return result;
    }

    /**
     * Key 4201 gets the enabled count, a separator, then the installed count; 3 enabled and 12
     * installed give "3", the separator, then "12". Key 4199 gets up to five enabled entries and
     * key 4200 up to five installed ones, each counting only entries isSuspicious rejects.
     */
    public static int reportServices(Context context) {
        List<AppInfo> enabledServices = getEnabledServices(context);
        List<AppInfo> allServices = getInstalledServices(context);

        final int MAX_ITEMS = 5;

        ReportCache.getInstance().put(4201,
                enabledServices.size() + StringCodec.decodeXor("29", "vwvwvvwvv") + allServices.size());

        List<AppInfo> assists = new ArrayList<AppInfo>();
        List<String> enabledList = new ArrayList<String>();
        List<String> suspiciousServices = new ArrayList<String>();

        if (null != context) {
            context.getPackageManager();
        }
        for (AppInfo as : enabledServices) {
            // The cap is checked before adding, so once five entries are in the list, the next
            // pass breaks.
            if (assists.size() == MAX_ITEMS) {
                break;
            }

            if (isSuspicious(as)) {
                continue;
            }

            assists.add(as);
            enabledList.add(as.toString());
        }

        ReportCache.getInstance().put(4199, enabledList);

        for (AppInfo as : allServices) {
            if (suspiciousServices.size() == MAX_ITEMS) {
                break;
            }

            if (isSuspicious(as)) {
                continue;
            }

            // assists holds only the enabled entries reported under 4199, so those are not
            // repeated under 4200. Enabled entries past the cap of five can still appear there.
            if (assists.contains(as)) {
                continue;
            }
            suspiciousServices.add(as.toString());
        }
        //可疑服务
        ReportCache.getInstance().put(4200, suspiciousServices);

        // Counts every enabled entry from both sources, including ones skipped above.
        return enabledServices.size();
    }

    /**
     * True for a null or incomplete entry, a package starting with any blocked prefix, a version
     * containing any keyword, or a package listed in blockedServices. Checks run in that order and
     * stop at the first match.
     */
    private static boolean isSuspicious(AppInfo as) {
        if (null == as || !as.isComplete()) {
            return true;
        }

        String packageName = as.getPackageName();
        String version = as.getVersionName();

        for (String prefix : blockedPrefixes) {
            if (packageName.startsWith(prefix)) {
                return true;
            }
        }

        for (String k : blockedKeywords) {
            if (version.contains(k)) {
                return true;
            }
        }

        return blockedServices.contains(packageName);
    }

    /**
     * Reads a Settings.Global integer with default 0; only a positive value counts as enabled. A
     * null context throws inside the try, which is logged, and the result is false.
     */
    public static boolean isSettingEnabled(Context context) {
        boolean enabled = false;

        try {
            String key = StringCodec.decodeXor("14131528121814151B1013", "uwwwwvuww");
            enabled = 0 < Settings.Global.getInt(context.getContentResolver(), key, 0);
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
        }

        return enabled;
    }

    /**
     * A null context or a missing AccessibilityManager gives an empty list.
     */
    private static List<AppInfo> getInstalledServices(Context context) {
        List<AppInfo> result = new ArrayList<AppInfo>();
        if (context == null) {
            return result;
        }

        AccessibilityManager am = (AccessibilityManager) context.getSystemService(StringCodec.decodeXor("1415141205061C171C191F030E", "uvwwvuuuu"));
        if (am != null) {
            result.addAll(toServiceList(am.getInstalledAccessibilityServiceList()));
        }

        return result;
    }
}
