/*
 * Turns bitmaps, resource ids and hues into BitmapDescriptor objects by forwarding each request to
 * one shared factory stored through initialize. initialize has to run before any from* or
 * defaultMarker call, or getFactory throws with the "not initialized" message. Each
 * RemoteException from the factory is rethrown as the unchecked RuntimeRemoteException.
 */
package maps;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.common.base.Preconditions;

public final class BitmapDescriptorFactory {
    public static vi.l_2 INSTANCE = null;

    public static vi.l_2 getFactory() {
        return Preconditions.checkNotNull(INSTANCE, "IBitmapDescriptorFactory is not initialized");
    }

    public static BitmapDescriptor defaultMarker() {
        try {
            return new BitmapDescriptor(getFactory().k());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static void initialize(vi.l_2 bitmapDescriptorFactory) {
        // Only the first non-null factory is kept; later calls return here without replacing it.
        if (INSTANCE != null) {
            return;
        }
        // A null argument throws here and leaves INSTANCE null, so a later call can still
        // initialize.
        INSTANCE = Preconditions.checkNotNull(bitmapDescriptorFactory);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        try {
            return new BitmapDescriptor(getFactory().U2(bitmap));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static BitmapDescriptor fromResource(int icon) {
        try {
            return new BitmapDescriptor(getFactory().g(icon));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static BitmapDescriptor fromHue(float hue) {
        try {
            return new BitmapDescriptor(getFactory().z3(hue));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
