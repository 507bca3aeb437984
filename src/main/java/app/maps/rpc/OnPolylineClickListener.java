/*
 * Binder callback that receives the clicked polyline as a zzap, the same type
 * GoogleMapDelegate.addPolyline returns.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzap;

/**
 * Static Type: com.google.android.gms.maps.internal.IOnPolylineClickListener
 */
public interface OnPolylineClickListener extends IInterface {

	void onPolylineClick(zzap polyline) throws RemoteException;
}
