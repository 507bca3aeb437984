/*
 * Lazily built, process-wide description of the host app: package name, version name, label, APK
 * path and the file names of its native libraries. The constructor takes its Context from
 * RiskTokenManager2 and calls loadPackageInfo first, since that sets sourceDir and
 * nativeLibraryDir, which the two scans read. Names come from the native library directory and,
 * only if that gives none, from matching APK entries. If names were found but none equals
 * ShpsSdk.keyFormat, a warning event is logged. Getters return "" in place of null.
 */
package com.dalveren.shpssdk.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dalveren.shpssdk.ShpsSdk;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.http.net.body.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 应用包信息及原生库文件名.<br/>
 */
public class AppInfo {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AppInfo instance = null;
    private PackageManager packageManager = null;
    private Resources resources = null;
    private String packageName = null;
    private String versionName = null;

    private String appLabel = null;

    private String nativeLibraryDir = null;
    private String sourceDir = null;
    /**
     * Never null; each name is kept once, in the order found.
     */
    private List<String> fileNames = new ArrayList<String>();

    /**
     * Any failure leaves the remaining fields at their defaults. A null context leaves every field
     * unset, so the string getters return "" and the file list stays empty.
     */
    private AppInfo() {
        try {
            Context context = RiskTokenManager2.getInstance().getContext();
            if (context == null) {
                return;
            }
            packageName = context.getPackageName();
            packageManager = context.getPackageManager();
            resources = context.getResources();
            loadPackageInfo();
            scanNativeLibFiles();

            // The APK is opened only when the directory scan found nothing.
            if (fileNames.isEmpty()) {
                scanApkEntries();
            }

            // Nothing is logged when no names were found, since an empty list may only mean the
            // directories could not be read.
            if (!fileNames.isEmpty()
                    && !fileNames.contains(ShpsSdk.keyFormat)) {
                EventLogger2.log(2, EventLogger2.Level.WARN);
            }
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
        }
    }

    /**
     * Needs packageManager and packageName, both set by the constructor. If resolving the label
     * throws, versionName, sourceDir and nativeLibraryDir are already set and stay set.
     */
    private void loadPackageInfo() {
        if (packageManager == null) {
            return;
        }
        String packageName = this.packageName;
        if (TextUtils.isEmpty(this.packageName)) {
            return;
        }

        PackageInfo info = null;
        try {
            info = packageManager.getPackageInfo(packageName, 0);
            if (info == null) {
                return;
            }
            versionName = info.versionName;

            ApplicationInfo applicationInfo = info.applicationInfo;
            sourceDir = applicationInfo.sourceDir;
            nativeLibraryDir = applicationInfo.nativeLibraryDir;
            appLabel = resources != null ? resources.getString(applicationInfo.labelRes) : null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from sourceDir, but opens instead the first file in the same directory whose name
     * starts with one decoded string and contains either of two others. From that zip it collects
     * the base names of file entries under a decoded path prefix.
     */
    private void scanApkEntries() {
        if (TextUtils.isEmpty(sourceDir)) {
            return;
        }

        ZipFile zf = null;
        try {
            String apkPath = sourceDir;
            File apk = new File(apkPath);
            if (!apk.exists()) {
                return;
            }
            File parent = apk.getParentFile();
            if (parent != null) {
                File[] apks = parent.listFiles();
                if (apks != null && apks.length > 0) {
                    for (File f : apks) {
                        String name = f.getName();
                        if (TextUtils.isEmpty(name)) {
                            continue;
                        }

                        if (name.startsWith(StringCodec.decodeXor("06051A1E0328161919131C11", "uuvwwwuvw"))
                                && (name.contains(StringCodec.decodeXor("140518", "uwuwwvwvw")) ||
                                name.contains(StringCodec.decodeXor("0D4D43", "uuuuuuwww")))) {
                            apkPath = f.getAbsolutePath();
                            break;
                        }
                    }
                }
            }

            zf = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> enumeration = zf.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry entry = enumeration.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                String name = entry.getName();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (!name.startsWith(StringCodec.decodeXor("1A1E1458", "vwvwuuuwv"))) {
                    continue;
                }
                // With no '/', start is 0 and the whole name is kept; with a trailing '/', start
                // equals the length and the empty result is skipped below.
                int start = name.lastIndexOf('/') + 1;
                if (start > name.length()) {
                    continue;
                }
                // For example, "x/y/z.so" has its last '/' at index 3, so start is 4 and the name
                // becomes "z.so".
                name = name.substring(start);
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (!fileNames.contains(name)) {
                    fileNames.add(name);
                }
            }
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
        } finally {
            // Runs on success, on early return and on failure, so the zip is never left open.
            IoUtils.closeQuietly(zf);
        }
    }

    /**
     * The first call builds the instance and every later call reuses it. If the context was null
     * on that first call, the empty instance is kept for the life of the process.
     */
    public static AppInfo getInstance() {
        if (instance == null) {
            synchronized (AppInfo.class) {
                if (instance == null) {
                    instance = new AppInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Only regular files are taken; subdirectories are skipped. A missing or unreadable directory
     * makes listFiles return null, which adds nothing.
     */
    private void scanNativeLibFiles() {
        if (TextUtils.isEmpty(nativeLibraryDir)) {
            return;
        }

        try {
            File[] files = new File(nativeLibraryDir).listFiles();
            if (files == null || files.length <= 0) {
                return;
            }

            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    String name = files[i].getName();
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }

                    if (!fileNames.contains(name)) {
                        fileNames.add(name);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
        }
    }

    public String getSourceDir() {
        return sourceDir == null ? "" : sourceDir;
    }

    public String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    public String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    /**
     * Returns the internal list itself, so a caller that edits it changes the shared instance.
     */
    public List<String> getFileNames() {
        return fileNames;
    }

    public String getAppLabel() {
        return appLabel == null ? "" : appLabel;
    }
}
