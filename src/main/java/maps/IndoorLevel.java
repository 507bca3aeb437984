package maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.common.base.Preconditions;

/**
 * Wraps a remote level delegate. equals and hashCode are answered remotely, and remote failures
 * are rethrown unchecked.
 */
public final class IndoorLevel {
    public final vi.x_2 delegate;

    public IndoorLevel(vi.x_2 building) {
        this.delegate = Preconditions.checkNotNull(building);
    }


    /**
     * Remote call that makes this the active level.
     */
    public final void activate() {
        try {
            this.delegate.U0();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final String getName() {
        try {
            return this.delegate.getName();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final String getShortName() {
        try {
            return this.delegate.M();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IndoorLevel)) {
            return false;
        } else {
            try {
                return this.delegate.R1(((IndoorLevel) obj).delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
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
