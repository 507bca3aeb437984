/*
 * Binder callback that receives a clicked point of interest as a parcelable PointOfInterest value
 * rather than as a binder handle.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

/**
 * Static Type: com.google.android.gms.maps.internal.IOnPoiClickListener
 */
public interface OnPoiClickListener extends IInterface {

	void onPoiClick(PointOfInterest pointOfInterest) throws RemoteException;
}
