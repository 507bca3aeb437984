/*
 * Exposes RpcDispatcher through the ContentProvider call API, so RpcCallInvocation.callRemote in
 * another process reaches dispatch. The data operations are stubs that return null or 0.
 */
package app.rpc.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class RpcProvider extends ContentProvider {

    public RpcDispatcher dispatcher;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // dispatch ignores the method string; only extras carries the call.
        return dispatcher.dispatch(method, extras);
    }

    @Override
    public Bundle call(String method, String arg, String extra, Bundle extras) {
        // This overload forwards arg in the method position; it is ignored just the same.
        return dispatcher.dispatch(arg, extras);
    }

    @Override
    public boolean onCreate() {
        // The dispatcher exists only after the platform has run onCreate, which it does before
        // serving calls.
        dispatcher = new RpcDispatcher();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

}
