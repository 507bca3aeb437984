/*
 * Reads the identifier by querying a content URI, gated by a system property. isSupported reads
 * the property through getSystemProperty, which reaches a system class by reflection, and compares
 * it with an expected value. getOaid then queries the URI and reads one string column from the
 * first row. It reports onSuccess with a non-empty id. It reports onError(false, null) when
 * unsupported, and onError(true, message) on a null or empty cursor, an empty value or an
 * exception. The cursor is closed in the finally block.
 */
package com.dalveren.shpssdk.identifier.fetch;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.oaid.provider.IdCallback;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.http.net.body.IoUtils;

import java.lang.reflect.Method;

/**
 * ContentProvider获取方式
 */
public class ContentProviderIdFetcher extends BaseSupplier {

    public ContentProviderIdFetcher(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        // When the reflective lookup throws, getSystemProperty returns the default given here, so
        // support then depends on how that default compares with the expected value.
        String supported = getSystemProperty(StringCodec.decodeXor("071207051C050358060E045B1F111319021C111E10041C1259050007071A04011313", "wwuvuvwvu"), StringCodec.decodeXor("47", "wuuwvuwwu"));
        return TextUtils.equals(supported, StringCodec.decodeXor("46", "wwuuvuvvv"));
    }

    @Override
    public void getOaid(IdCallback callback) {
        // A null callback or context returns silently, with no callback at all.
        if (callback == null || context == null) {
            return;
        }
        if (!isSupported()) {
            callback.onError(false, null);
            return;
        }
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(StringCodec.decodeXor("151A19021219014C5A5916181B59011C001A58031A05593E11260719031E1212055A3F11131B031F111E10043C125A38373E33", "vuwvwwuvu"));
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(uri, null, null, null, null);
            // An empty or null cursor is reported through onError, the same way as an empty id.
            if (cursor == null || !cursor.moveToNext()) {
                callback.onError(true, StringCodec.decodeXor("101A05020C", "uwuvuvuww"));
                return;
            }
            // getColumnIndex returns -1 for an absent column and getString(-1) throws. The catch
            // reports that through onError with the exception text.
            String id = cursor.getString(cursor.getColumnIndex(StringCodec.decodeXor("0014190012", "vuuuwuuwv")));
            if (TextUtils.isEmpty(id)) {
                callback.onError(true, StringCodec.decodeXor("101A05020C", "uwuvuvuww"));
            } else {
                callback.onSuccess(id);
            }
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            e.printStackTrace();
            callback.onError(true, e.toString());
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    private String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> spClz = Class.forName(StringCodec.decodeXor("16191107181E13591A0459260C0403121A250518051005031E1206", "wwuuwwwwu"));
            Method method = spClz.getMethod(StringCodec.decodeXor("121001", "uuuvwuwuw"), new Class[]{String.class, String.class});
            // The looked-up method is called with the Class object as its receiver. The two
            // strings are passed as its arguments, and the result is cast to String.
            return (String) method.invoke(spClz, key, defaultValue);
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            e.printStackTrace();
        }
        return defaultValue;
    }
}
