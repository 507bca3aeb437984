package maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.common.base.Preconditions;

/**
 * Thin wrapper over a remote circle delegate. Every call can cross a binder, and a RemoteException
 * comes back as an unchecked RuntimeRemoteException.
 */
public final class Circle {

    public final vi.o_2 delegate;

    public Circle(vi.o_2 circle) {
        this.delegate = Preconditions.checkNotNull(circle);
    }

    public final void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setCenter(LatLng latLng) {
        try {
            this.delegate.d4(latLng);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setStrokeColor(int strokeColor) {
        try {
            this.delegate.t(strokeColor);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setRadius(double radius) {
        try {
            this.delegate.u1(radius);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setFillColor(int fillColor) {
        try {
            this.delegate.x(fillColor);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Equality and hash both come from the delegate, so two wrappers of the same remote circle
     * compare equal. Both methods may throw on a remote failure.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Circle)) {
            return false;
        } else {
            try {
                return this.delegate.m4(((Circle) obj).delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public final void setStrokeWidth(float strokeWidth) {
        try {
            this.delegate.G(strokeWidth);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            this.delegate.c(zIndex);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.delegate.a();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
