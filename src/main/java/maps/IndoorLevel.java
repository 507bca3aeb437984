/*
 * Wraps one level of an indoor building, letting callers activate it and read its full and short
 * names through a non-null delegate. Every call forwards to the delegate and rethrows
 * RemoteException as RuntimeRemoteException, and equality and hash codes are also answered by the
 * delegate.
 */
package maps;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzab;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.common.base.Preconditions;

public final class IndoorLevel {
    public final zzab delegate;

    public IndoorLevel(zzab building) {
        this.delegate = Preconditions.checkNotNull(building);
    }


    public final void activate() {
        try {
            this.delegate.zzg();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final String getName() {
        try {
            return this.delegate.zze();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final String getShortName() {
        try {
            return this.delegate.zzf();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // A null or non-IndoorLevel argument returns false without any remote call.
        if (!(obj instanceof IndoorLevel)) {
            return false;
        } else {
            try {
                return this.delegate.zzh(((IndoorLevel) obj).delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public final int hashCode() {
        try {
            // Comes from the delegate, matching equals, so it can throw RuntimeRemoteException.
            return this.delegate.zzd();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
