/*
 * Proxy over a remote binder that IObjectWrapper.Stub.asInterface returns when no local
 * implementation is found.
 */
package lifecycle;

import android.os.IBinder;

public final class ObjectWrapperProxy extends com.google.android.gms.internal.common.zza implements IObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
