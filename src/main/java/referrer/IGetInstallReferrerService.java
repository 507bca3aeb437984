/*
 * Binder interface for one remote call that takes a Bundle and returns a Bundle. Stub.asInterface
 * returns a same-process implementation when queryLocalInterface finds one under the descriptor,
 * and otherwise wraps the binder in Proxy2, whose getInstallReferrer goes across the binder.
 */
package referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.a.a;
import com.google.android.a.b;
import com.google.android.a.c;

public interface IGetInstallReferrerService extends IInterface {

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class Stub extends b implements IGetInstallReferrerService {

        public static IGetInstallReferrerService asInterface(IBinder iBinder) {
            // A null binder gives null rather than a proxy.
            if (iBinder == null) {
                return null;
            }

            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (localInterface instanceof IGetInstallReferrerService) {
                return (IGetInstallReferrerService) localInterface;
            }

            return new Proxy2(iBinder);
        }

        public static class Proxy2 extends a implements IGetInstallReferrerService {
            public Proxy2(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = a();
                c.b(data, bundle);
                Parcel reply = b(data);
                Bundle result = c.a(reply, Bundle.CREATOR);
                // The reply parcel is recycled only after the result bundle has been read from it,
                // so it must not be touched afterwards.
                reply.recycle();
                return result;
            }
        }
    }
}
