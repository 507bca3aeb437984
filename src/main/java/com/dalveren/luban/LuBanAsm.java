/*
 * Static hooks that instrumented host code calls at Application attach and create points and while
 * the host builds its OkHttp, RenviVia and React Native lists. The lifecycle hooks pass their
 * arguments straight to LuBanCoreInner.INSTANCE and impose no call order themselves. Each list
 * hook copies the caller's list, appends this module's own entries at the end and returns a
 * read-only list. When anything throws, it falls back to the input list, or to null for the React
 * hook.
 */
package com.dalveren.luban;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.bumptech.glide.request.RequestListener;
import com.ixtefen.renvivia.PushInterceptor;
import com.dalveren.luban.inner.LuBanCoreInner;
import com.dalveren.luban.inner.WrappingEventListenerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apm.react.ApmReactPackageProvider;
import okhttp3.EventListener;
import okhttp3.Interceptor;

import com.facebook.react.ReactPackage;

/**
 * Entry points called from instrumented code; each forwards to LuBanCoreInner.instance, and the
 * OkHttp, RenviVia and React hooks swallow failures so the host call site keeps working.
 */
@Keep
public class LuBanAsm {

    // Application 生命周期的插桩方法
    @Keep
    public static void onAppCreateStart(Application application) {
        // Application onCreate 开始的回调
        LuBanCoreInner.INSTANCE.onAppCreating(application);
    }

    @Keep
    public static void onAppCreateEnd(Application application) {
        // Application onCreate 结束的回调
        LuBanCoreInner.INSTANCE.onAppCreated(application);
    }

    @Keep
    public static void onAppAttachStart(Context context, Application application) {
        // Application attached 开始的回调
        LuBanCoreInner.INSTANCE.onAppAttachBegin(context, application);
    }

    @Keep
    public static void onAppAttachEnd(Context context, Application application) {
        // Application attached 结束的回调
        LuBanCoreInner.INSTANCE.onAppAttached(context, application);
    }

    // OkHttp 的插桩方法

    @Keep
    public static List<Interceptor> getOkHttpInterceptors(List<Interceptor> interceptors) {
        try {
            // Copying first lets the hook add to a caller list that may itself be unmodifiable; a
            // null input throws here and, through the catch, comes back as null.
            ArrayList<Interceptor> ret = new ArrayList<>(interceptors);
            // Appended last, the core interceptor sits after every interceptor the caller
            // configured.
            ret.add(LuBanCoreInner.getOkHttpInterceptor());
            // The caller receives a read-only wrapper, so later code cannot add to or remove from
            // the returned list.
            return Collections.unmodifiableList(ret);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // 出错时返回原来的列表，不要抛出异常
        return interceptors;
    }

    @Keep
    public static List<Interceptor> getOkHttpNetworkInterceptors(List<Interceptor> networkInterceptors) {
        try {
            // Nothing is added here; the caller's network interceptors are only copied into a
            // read-only list in the same order.
            return Collections.unmodifiableList(new ArrayList<>(networkInterceptors));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // 出错时返回原来的列表，不要抛出异常
        return networkInterceptors;
    }

    @Keep
    public static List<com.ixtefen.renvivia.Interceptor> getRenviViaInterceptors(List<com.ixtefen.renvivia.Interceptor> interceptors) {
        try {
            ArrayList<com.ixtefen.renvivia.Interceptor> ret = new ArrayList<>(interceptors);
            // Appended after the caller's RenviVia interceptors, so it runs in the last position of
            // the chain.
            ret.add(LuBanCoreInner.getRenviviaInterceptor());
            return Collections.unmodifiableList(ret);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // 出错时返回原来的列表，不要抛出异常
        return interceptors;
    }

    @Keep
    public static List<PushInterceptor> getRenviViaPushInterceptors(List<PushInterceptor> pushInterceptors) {
        try {
            ArrayList<PushInterceptor> ret = new ArrayList<>(pushInterceptors);
            // As with the other hooks, the push interceptor goes at the end of the caller's list.
            ret.add(LuBanCoreInner.getRenviviaPushInterceptor());
            return Collections.unmodifiableList(ret);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // 出错时返回原来的列表，不要抛出异常
        return pushInterceptors;
    }

    @Keep
    public static EventListener.Factory getOkHttpEventListenerFactory(EventListener.Factory factory) {
        // Unlike the list hooks, this has no catch, so an exception from the wrapper's constructor
        // reaches the instrumented call site.
        return new WrappingEventListenerFactory(factory);
    }

    // 设置 ReactNative 的 ReactPackage
    @Keep
    public static List<ReactPackage> getLubanReactNativePackages(List<ReactPackage> packages) {
        try {
            // Packages are collected in a fixed order: ZallaTec, then custom features, each only
            // when its provider returns non-null, then APM, which is added without a null check.
            List<ReactPackage> lubanModules1 = new ArrayList<>();

            final ReactPackage zallaTecPackage = LuBanCoreInner.zallaTecApi().provideZallaTecFeaturesReactPackage();
            if (zallaTecPackage != null) {
                lubanModules1.add(zallaTecPackage);
            }
            ReactPackage customFeatureModules = LuBanCoreInner.customApi().provideCustomFeaturesReactPackage();
            if (customFeatureModules != null) {
                lubanModules1.add(customFeatureModules);
            }
            ReactPackage customFeatureModulesApm = ApmReactPackageProvider.INSTANCE.getCustomFeaturesReactPackage();
            lubanModules1.add(customFeatureModulesApm);
            return Collections.unmodifiableList(lubanModules1);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // On failure the caller gets null rather than any list.
        return null;
    }

    // 图片请求监听器的插桩方法，目前不添加任何监听器
    @Keep
    public static void getRequestListener(List<RequestListener<Object>> listeners) {
    }
}
