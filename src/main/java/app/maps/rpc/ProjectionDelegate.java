/*
 * Binder contract for converting between map coordinates and screen positions. Screen points
 * travel as IObjectWrapper and map points as LatLng, and getVisibleRegion returns a VisibleRegion.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import lifecycle.IObjectWrapper;

/**
 * Static Type: com.google.android.gms.maps.internal.IProjectionDelegate
 */
public interface ProjectionDelegate extends IInterface {

	LatLng fromScreenLocation(IObjectWrapper iObjectWrapper) throws RemoteException;

	IObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException;

	VisibleRegion getVisibleRegion() throws RemoteException;
}
