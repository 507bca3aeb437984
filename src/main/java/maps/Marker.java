/*
 * Lets callers read a marker's position, remove it and change its icon, bounds, alpha, visibility,
 * z-index and dragging by forwarding each call to a non-null delegate. A RemoteException from any
 * delegate call is rethrown as the unchecked RuntimeRemoteException. Icons come in as
 * BitmapDescriptor, whose wrapped image object is what the delegate receives. Equality and hash
 * codes are decided by the delegate.
 */
package maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import lifecycle.IObjectWrapper;

import com.google.common.base.Preconditions;

public final class Marker {

    public final vi.r_2 delegate;

    public Marker(vi.r_2 marker) {
        this.delegate = Preconditions.checkNotNull(marker);
    }

    public final LatLng getPosition() {
        try {
            return this.delegate.getPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setDraggable(boolean draggable) {
        try {
            this.delegate.f(draggable);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setIcon(BitmapDescriptor bitmapDescriptor) {
        // Checked before the try so a null descriptor fails with NullPointerException and this
        // message rather than with a remote exception.
        Preconditions.checkNotNull(bitmapDescriptor, "imageDescriptor must not be null");

        try {
            // Only the wrapped image object crosses to the delegate, not the BitmapDescriptor
            // itself.
            IObjectWrapper wrapper = bitmapDescriptor.getDelegate();
            this.delegate.L3(wrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setBounds(LatLngBounds latLngBounds) {
        try {
            this.delegate.w2(latLngBounds);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Null or non-Marker arguments are unequal with no remote call.
        if (!(other instanceof Marker)) {
            return false;
        } else {
            try {
                // Equality is decided by the delegate against the other marker's delegate.
                return this.delegate.j3(((Marker) other).delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public final void setAlpha(float alpha) {
        try {
            this.delegate.y(alpha);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setVisible(boolean visible) {
        try {
            this.delegate.setVisible(visible);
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
            // Taken from the delegate so it stays tied to the delegate-based equals; may throw
            // RuntimeRemoteException.
            return this.delegate.a();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

}
