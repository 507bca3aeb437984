/*
 * Binder interface that adds no methods of its own beyond IInterface. Stub.asInterface returns
 * null for a null binder, returns the local IObjectWrapper when queryLocalInterface finds one
 * under the descriptor, and otherwise returns a new ObjectWrapperProxy.
 */
package lifecycle;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    abstract class Stub extends com.google.android.gms.internal.common.zzb implements IObjectWrapper {
        public static IObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
