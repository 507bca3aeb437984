/*
 * Gets the identifier by reflection on a class loaded by name. The constructor loads the class,
 * creates one instance and looks up two methods that each take a Context. getOaid calls the first
 * and falls back to the second when the first yields an empty result. isSupported loads a class by
 * name again on every call. If loading or instantiation fails, the constructor returns early and
 * leaves both methods null; invokeIdMethod then returns null.
 */
package com.dalveren.shpssdk.identifier.fetch;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.oaid.provider.IdCallback;
import com.dalveren.shpssdk.codec.StringCodec;

import java.lang.reflect.Method;

/**
 * 反射获取oaid
 */
public class ReflectiveServiceIdFetcher extends BaseSupplier {

    private Class serviceClass;

    /**
     * Created once in the constructor and shared by both method calls; null if loading or
     * instantiation failed.
     */
    private Object serviceInstance;

    private Method getIdMethod;

    private Method getIdFallbackMethod;

    public ReflectiveServiceIdFetcher(Context context) {
        super(context);
        try {
            serviceClass = Class.forName(StringCodec.decodeXor("16181B5B171B1204191C13581C125B1F1B0619593F11260719001F1112043C1B051A",
                    "uwvuvuvvv"));
            // newInstance needs an accessible no-argument constructor. Any failure here returns
            // before either method lookup.
            serviceInstance = serviceClass.newInstance();
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            e.printStackTrace();
            return;
        }

        try {
            getIdMethod = serviceClass.getMethod(StringCodec.decodeXor("10100239363E31", "wuvvwwuwv"),
                    Context.class);
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            e.printStackTrace();
        }

        try {
            // The two lookups sit in separate try blocks, so a missing first method does not stop
            // the fallback from being found.
            getIdFallbackMethod = serviceClass.getMethod(StringCodec.decodeXor("1012033112101403190322333C33", "wwwuwvuvu"),
                    Context.class);
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupported() {
        try {
            Class.forName(StringCodec.decodeXor("15191A5917181204181F12591E12581F1B071A583E13260419001E1213053E1B061A",
                    "vvwwvvvvw"));
            return true;
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void getOaid(IdCallback callback) {
        if (callback == null || context == null) {
            return;
        }

        if (!isSupported()) {
            callback.onError(false, null);
            return;
        }
        String id = invokeIdMethod(context, getIdMethod);
        if (TextUtils.isEmpty(id)) {
            id = invokeIdMethod(context, getIdFallbackMethod);
        }
        if (TextUtils.isEmpty(id)) {
            callback.onError(true, StringCodec.decodeXor("121A05030C", "wwuwuvwwu"));
        } else {
            callback.onSuccess(id);
        }
    }

    /**
     * Returns null when the instance or method is missing or when the call throws. A non-String
     * result raises ClassCastException inside the try, so it is caught too.
     */
    private String invokeIdMethod(Context context, Method method) {
        if (null == serviceInstance || null == method) {
            return null;
        }
        String oaid = null;
        try {
            oaid = (String) method.invoke(serviceInstance, context);
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            e.printStackTrace();
        }
        return oaid;
    }
}
