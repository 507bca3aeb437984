/*
 * Builds a text snapshot of how many framework objects the process holds, for memory diagnosis.
 * Three getters each look up platform statics by class and method name through ReflectUtils and
 * return their values in a fixed-order array, or a fallback array when any step throws.
 * getMemoryObjectsReport calls them, adds the public Debug binder counters and lays the numbers
 * out two per row. No state is kept between calls, so each report is read fresh.
 */
package com.dalveren.luban.common.utils.memory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Debug;
import android.webkit.WebView;

import com.dalveren.luban.base.logger.LLog;

import java.lang.reflect.Method;

import reflect.ReflectUtils;

public class ObjectCountUtils {

    /**
     * Returns {asset count, asset manager count}. If the class or either method cannot be found or
     * invoked, or the result is not an Integer, the error is logged and {-1, -1} comes back
     * instead, so -1 marks an unknown value rather than zero.
     */
    public static int[] getAssetCounts() {
        try {
            Class<?> assetManager = Class.forName("android.content.res.AssetManager");
            int assets = (int) ReflectUtils.getMethod(assetManager, "getGlobalAssetCount").invoke(null);
            int assetManagers = (int) ReflectUtils.getMethod(assetManager, "getGlobalAssetManagerCount").invoke(null);
            return new int[]{assets, assetManagers};
        } catch (Throwable e) {
            LLog.INSTANCE.logError("ObjectCountUtils", "fromAssetManager, err: " + e.getMessage());
        }
        return new int[]{-1, -1};
    }

    /**
     * Returns {parcel allocation size, parcel allocation count}, with the same {-1, -1} fallback
     * as getAssetCounts. The boxed result must be a Long for the cast to succeed.
     */
    public static long[] getParcelCounts() {
        try {
            Class<?> parcel = Class.forName("android.os.Parcel");
            long parcelMemory = (Long) ReflectUtils.getMethod(parcel, "getGlobalAllocSize").invoke(null);
            long parcelCount = (Long) ReflectUtils.getMethod(parcel, "getGlobalAllocCount").invoke(null);
            return new long[]{parcelMemory, parcelCount};
        } catch (Throwable e) {
            LLog.INSTANCE.logError("ObjectCountUtils", "fromParcel, err: " + e.getMessage());
        }
        return new long[]{-1, -1};
    }

    public static long[] getViewCounts() {
        try {
            Class<?> viewDebug = Class.forName("android.view.ViewDebug");
            long views = (Long) ReflectUtils.getMethod(viewDebug, "getViewInstanceCount").invoke(null);
            long viewRootImpls = (Long) ReflectUtils.getMethod(viewDebug, "getViewRootImplCount").invoke(null);
            return new long[]{views, viewRootImpls};
        } catch (Throwable e) {
            LLog.INSTANCE.logError("ObjectCountUtils", "fromViewDebug, err: " + e.getMessage());
        }
        return new long[]{-1, -1};
    }

    public static long[] getVmDebugCounts() {
        try {
            Class<?> vmDebug = Class.forName("dalvik.system.VMDebug");

            Class<?> contect = Class.forName("android.app.ContextImpl");
            Class<?> activity = Activity.class;
            Class<?> webView = WebView.class;
            Class<?> openSSLSocketImplClass = Class.forName("com.android.org.conscrypt" + ".OpenSSLSocketImpl");
            // The order of this array sets the order of the counts returned, which
            // getMemoryObjectsReport reads as index 0 contexts, 1 activities, 2 WebViews and 3
            // OpenSSL sockets.
            Class<?>[] classes = new Class<?>[]{contect, activity, webView, openSSLSocketImplClass};

            Method countInstancesOfClasses = ReflectUtils.getMethod(vmDebug, "countInstancesOfClasses", Class[].class, boolean.class);
            // Passing true as the second argument also counts instances of subclasses, which
            // matters for Activity because apps create subclasses of it.
            return (long[]) countInstancesOfClasses.invoke(null, classes, true);
        } catch (Throwable e) {
            LLog.INSTANCE.logError("ObjectCountUtils", "fromVmDebug, err: " + e.getMessage());
        }
        return new long[]{};
    }

    @SuppressLint("DefaultLocale")
    public static String getMemoryObjectsReport() {
        try {
            final long[] vmDebugCounts = getVmDebugCounts();
            // If getVmDebugCounts failed, it returned an empty array, so this index throws. The
            // catch below logs it, and the whole report becomes the failure text rather than a
            // partial table.
            long appContexts = vmDebugCounts[0];
            long activities = vmDebugCounts[1];
            long webViews = vmDebugCounts[2];
            long openSSLSockets = vmDebugCounts[3];

            final long[] viewCounts = getViewCounts();
            long views = viewCounts[0];
            long viewRootImpls = viewCounts[1];

            final int[] assetCounts = getAssetCounts();
            int assets = assetCounts[0];
            int assetManagers = assetCounts[1];

            int localBinderLocals = Debug.getBinderLocalObjectCount();
            int proxyBinders = Debug.getBinderProxyObjectCount();
            int deathRecipients = Debug.getBinderDeathObjectCount();

            final long[] parcelCounts = getParcelCounts();
            // A failed parcel lookup leaves -1 here. The division below turns that into 0 because
            // Java integer division truncates toward zero (-1 / 1024 = 0), while the count column
            // still shows -1.
            long parcelMemory = parcelCounts[0];
            long parcelCount = parcelCounts[1];

            final StringBuffer sb = new StringBuffer();
            // Each row right-aligns a label in 21 columns and a number in 8, with two pairs per
            // row and WebViews alone at the end. Parcel memory is shown divided by 1024, so 204800
            // appears as 200.
            sb
                    .append("\n")
                    .append(" Objects")
                    .append("\n")
                    .append(String.format("%21s %8d %21s %8d", "Views:", views, "ViewRootImpl:", viewRootImpls))
                    .append("\n")
                    .append(String.format("%21s %8d %21s %8d", "AppContexts:", appContexts, "Activities:", activities))
                    .append("\n")
                    .append(String.format("%21s %8d %21s %8d", "Assets:", assets, "AssetManagers:", assetManagers))
                    .append("\n")
                    .append(String.format("%21s %8d %21s %8d", "Local Binders:", localBinderLocals, "Proxy Binders:", proxyBinders))
                    .append("\n")
                    .append(String.format("%21s %8d %21s %8d", "Parcel memory:", parcelMemory / 1024L, "Parcel count:", parcelCount))
                    .append("\n")
                    .append(String.format("%21s %8d %21s %8d", "Death Recipients:", deathRecipients, "OpenSSL Sockets:", openSSLSockets))
                    .append("\n")
                    .append(String.format("%21s %8d", "WebViews:", webViews))
                    .append("\n");
            return sb.toString();
        } catch (Throwable e) {
            LLog.INSTANCE.logError("ObjectCountUtils", "msg: " + e.getMessage());
        }
        return "get Memory Objects Failed!";
    }

}
