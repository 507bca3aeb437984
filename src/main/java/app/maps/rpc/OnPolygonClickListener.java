/*
 * Binder callback that receives the clicked polygon as a zzam, the same type
 * GoogleMapDelegate.addPolygon returns.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzam;

/**
 * Static Type: com.google.android.gms.maps.internal.IOnPolygonClickListener
 */
public interface OnPolygonClickListener extends IInterface {

	void onPolygonClick(zzam polygon) throws RemoteException;
}
