/*
 * Binder callback for a ground overlay click, which receives the overlay as a zzv.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzv;

public interface OnGroundOverlayClickListener extends IInterface {

	void onGroundOverlayClick(zzv groundOverlay) throws RemoteException;
}
