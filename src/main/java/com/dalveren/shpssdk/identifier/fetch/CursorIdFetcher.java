/*
 * Gets the identifier from a content provider found by its authority. isSupported asks
 * PackageManager to resolve that authority. getOaid queries a URI with one selection argument and
 * passes the cursor to readIdFromCursor. A non-empty string goes to onSuccess; otherwise it calls
 * onError(true, ...) with a fixed message or the exception text. An unresolved provider gives
 * onError(false, null), and a null callback or context gives no callback. The cursor is closed in
 * the finally block.
 */
package com.dalveren.shpssdk.identifier.fetch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.oaid.provider.IdCallback;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.http.net.body.IoUtils;

/**
 * Provider cursor 获取方式
 */
public class CursorIdFetcher extends BaseSupplier {

    public CursorIdFetcher(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            // resolveContentProvider returns null rather than throwing when no provider holds the
            // authority, so the null test decides support.
            ProviderInfo mdidProvider = packageManager
                    .resolveContentProvider(StringCodec.decodeXor("14181B5B1B121E0C0359111A0C1B1259190612191F1105131C", "wwvuvwwvv"),
                            0);
            return mdidProvider != null;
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
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(StringCodec.decodeXor("14181902121B034F595814181B5918121C0C0259111A0E18125B190712191F1306131E59",
                    "wwwvwuwuv"));
            // Projection, selection and sort order are null; only a single selection argument is
            // passed.
            cursor = context.getContentResolver().query(uri, null, null, new String[] {
                    StringCodec.decodeXor("19141E11", "vuwuvuuuu")
            }, null);
            String id = readIdFromCursor(cursor);
            if (TextUtils.isEmpty(id)) {
                callback.onError(true, StringCodec.decodeXor("101B07020C", "uvwvuvvwv"));
            } else {
                callback.onSuccess(id);
            }
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            callback.onError(true, e.toString());
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    private String readIdFromCursor(Cursor cursor) {
        String id = null;
        if (cursor == null || cursor.isClosed()) {
            return id;
        }
        // With an empty cursor moveToFirst returns false and the later getString throws. The catch
        // in getOaid turns that into onError with the exception text.
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(StringCodec.decodeXor("01161B0213", "wwwwvuwvw"));
        // A missing column (idx of -1) is never read and yields null.
        if (idx >= 0) {
            id = cursor.getString(idx);
        }
        return id;
    }
}
