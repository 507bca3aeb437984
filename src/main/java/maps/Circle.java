/*
 * Wraps a circle delegate so callers can move, resize, restyle or remove a drawn circle without
 * handling checked exceptions. Each setter forwards its value to one delegate call and rethrows a
 * RemoteException as the unchecked RuntimeRemoteException. Equality and hash codes come from the
 * delegate, not from fields of this object.
 */
package maps;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzl;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.common.base.Preconditions;

public final class Circle {

    /**
     * Never null; the constructor rejects null with a NullPointerException.
     */
    public final zzl delegate;

    public Circle(zzl circle) {
        this.delegate = Preconditions.checkNotNull(circle);
    }

    public final void remove() {
        try {
            this.delegate.zzn();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setCenter(LatLng latLng) {
        try {
            this.delegate.zzo(latLng);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setStrokeColor(int strokeColor) {
        try {
            this.delegate.zzs(strokeColor);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setRadius(double radius) {
        try {
            this.delegate.zzr(radius);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setFillColor(int fillColor) {
        try {
            this.delegate.zzq(fillColor);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Any non-Circle argument, including null, is unequal without a remote call.
        if (!(obj instanceof Circle)) {
            return false;
        } else {
            try {
                // The answer comes from the delegate comparing itself with the other wrapper's
                // delegate, so two distinct Circle objects may compare equal.
                return this.delegate.zzy(((Circle) obj).delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public final void setStrokeWidth(float strokeWidth) {
        try {
            this.delegate.zzu(strokeWidth);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            this.delegate.zzx(zIndex);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // Taken from the delegate, like equals, so hashing needs a remote call and can throw
            // RuntimeRemoteException.
            return this.delegate.zzi();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
