package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import maps.binder.GroundOverlayDelegate;

/**
 * Receives the ground overlay that was clicked.
 */
public interface OnGroundOverlayClickListener extends IInterface {

	void onGroundOverlayClick(GroundOverlayDelegate groundOverlay) throws RemoteException;
}
