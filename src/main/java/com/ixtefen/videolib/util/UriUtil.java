package com.ixtefen.videolib.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked video Uri into the file path that VideoUtil.getMetaData reads.
 */
public class UriUtil {

    /**
     * A content Uri is looked up in its provider's data column; when the provider has no such row
     * (or for a file Uri) the Uri's own path is returned, which getMetaData then finds missing or
     * not.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    if (path != null) {
                        return path;
                    }
                }
            }
        }
        return uri.getPath();
    }
}
