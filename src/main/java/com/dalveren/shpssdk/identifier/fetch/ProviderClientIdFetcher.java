/*
 * Gets the identifier by calling a method on a content provider through a ContentProviderClient,
 * and only on Android 10 (API 29) and later. getOaid acquires the client and invokes call with a
 * fixed method name. It accepts the result only when the bundle's status int is 0 and its id
 * string is non-empty. Every other outcome, including a null client or an exception, goes to
 * onError(true, ...). Any acquired client is released in the finally block.
 */
package com.dalveren.shpssdk.identifier.fetch;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.oaid.provider.IdCallback;
import com.dalveren.shpssdk.codec.StringCodec;

/**
 * ContentProviderClient call获取oaid
 */
public class ProviderClientIdFetcher extends BaseSupplier {

    public ProviderClientIdFetcher(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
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
        ContentProviderClient client = null;
        try {
            Uri uri = Uri.parse(StringCodec.decodeXor("15191B02131B014F5859151B581800171C16581F111318011C010E591F111318011C010E", "vvuvvuuuw"));
            ContentResolver contentResolver = context.getContentResolver();
            client = contentResolver.acquireContentProviderClient(uri);
            if (client == null) {
                callback.onError(true, StringCodec.decodeXor("121806030C", "wuvwuvwww"));
                return;
            }
            Bundle bundle = client.call(StringCodec.decodeXor("1212023A343C32", "uwvuuuvwu"), null, null);
            // The default of -1 makes a missing status key count as failure, the same as any
            // non-zero status.
            if (bundle == null || bundle.getInt(StringCodec.decodeXor("15191110", "vvuuuwuuu"), -1) != 0) {
                callback.onError(true, StringCodec.decodeXor("121806030C", "wuvwuvwww"));
                return;
            }
            String id = bundle.getString(StringCodec.decodeXor("1F13", "vwwuvwuuw"));
            if (TextUtils.isEmpty(id)) {
                callback.onError(true, StringCodec.decodeXor("121806030C", "wuvwuvwww"));
                return;
            }
            callback.onSuccess(id);
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            callback.onError(true, e.toString());
        } finally {
            if (client != null) {
                try {
                    // ContentProviderClient.close exists from API 24, with release for older
                    // levels. getOaid only gets here on API 29 or later, so close is the branch
                    // taken. Failures while closing are swallowed after the callback has already
                    // run.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
