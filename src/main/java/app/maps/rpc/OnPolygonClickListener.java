package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import maps.binder.PolygonDelegate;

/**
 * Static Type: com.google.android.gms.maps.internal.IOnPolygonClickListener
 */
public interface OnPolygonClickListener extends IInterface {

	/**
	 * Receives the clicked polygon.
	 */
	void onPolygonClick(PolygonDelegate polygon) throws RemoteException;
}
