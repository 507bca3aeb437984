/*
 * Exposes an indoor building's active level index, its levels and whether it is underground by
 * querying a delegate, rethrowing RemoteException as RuntimeRemoteException. getLevels turns each
 * IBinder the delegate returns into an IndoorLevel through the LevelWrapper helpers. Equality and
 * hash codes are answered by the delegate.
 */
package maps;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzab;
import com.google.android.gms.internal.maps.zzy;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Preconditions;

public final class IndoorBuilding {

    public final zzy delegate;
    public final LevelWrapper shim;

    public IndoorBuilding(zzy delegate) {
        // Defaults the shim to the shared LevelWrapper instance.
        this(delegate, LevelWrapper.instance);
    }

    public IndoorBuilding(zzy delegate, LevelWrapper shim) {
        // Both arguments must be non-null; a null one throws NullPointerException with the
        // parameter name as its message.
        this.delegate = Preconditions.checkNotNull(delegate, "delegate");
        this.shim = Preconditions.checkNotNull(shim, "shim");
    }

    public final int getActiveLevelIndex() {
        try {
            return this.delegate.zzd();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final List<IndoorLevel> getLevels() {
        try {
            List<IBinder> binders = this.delegate.zzg();
            // Sized to the binder count so the list holds one IndoorLevel per binder, in the
            // delegate's order.
            List<IndoorLevel> levels = new ArrayList<>(binders.size());

            for (IBinder binder : binders) {
                // Each binder is first converted to a level interface, then wrapped; if the
                // conversion returns null, IndoorLevel's constructor throws NullPointerException.
                levels.add(LevelWrapper.wrapLevel(LevelWrapper.unwrapLevel(binder)));
            }

            return levels;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isUnderground() {
        try {
            return this.delegate.zzi();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IndoorBuilding)) {
            return false;
        } else {
            try {
                // Only another IndoorBuilding can be equal, and only when the delegate reports its
                // delegate equal.
                return this.delegate.zzh(((IndoorBuilding) other).delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.delegate.zzf();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Performs translation between the IndoorLevel and the IBinder representation of an IndoorLevel.
     */
    public static final class LevelWrapper {

        public static final LevelWrapper instance = new LevelWrapper();

        public static IndoorLevel wrapLevel(zzab level) {
            return new IndoorLevel(level);
        }

        public static zzab unwrapLevel(IBinder binder) {
            return zzaa.zzb(binder);
        }
    }
}
