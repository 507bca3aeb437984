package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import maps.binder.PolylineDelegate;

/**
 * Static Type: com.google.android.gms.maps.internal.IOnPolylineClickListener
 */
public interface OnPolylineClickListener extends IInterface {

	/**
	 * Receives the clicked polyline.
	 */
	void onPolylineClick(PolylineDelegate polyline) throws RemoteException;
}
