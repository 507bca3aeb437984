/*
 * Runs a ContentResolver query that takes an androidx cancellation signal. The compat signal is
 * unwrapped to the platform CancellationSignal, and QueryImpl passes it to ContentResolver.query.
 * A platform OperationCanceledException comes back out as the androidx one, so callers deal only
 * with the compat types.
 */
package app.compat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

public final class ContentResolverCompat {

    public static Cursor query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, androidx.core.os.CancellationSignal cancellationSignal) {
        try {
            // A null compat signal becomes a null platform signal, so the query then runs without
            // any way to cancel it.
            return QueryImpl.query(contentResolver, uri, projection, selection, selectionArgs, sortOrder, cancellationSignal != null ? (CancellationSignal) cancellationSignal.getCancellationSignalObject() : null);
        } catch (Exception e) {
            // The platform cancellation is rethrown as the compat exception.
            if (e instanceof OperationCanceledException) {
                throw new androidx.core.os.OperationCanceledException();
            }
            // Any other exception is rethrown unchanged; because the try block declares no checked
            // exceptions, only unchecked ones can reach this point.
            throw e;
        }
    }

    public static class QueryImpl {
        public static Cursor query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
    }
}
