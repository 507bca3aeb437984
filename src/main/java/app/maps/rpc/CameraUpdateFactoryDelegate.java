/*
 * Binder contract for building camera updates. Each method takes a position, a target or bounds
 * and returns the update wrapped as an IObjectWrapper. Every call can throw RemoteException.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import lifecycle.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {

	/**
	 * A single int comes with the bounds here, while the padding variant below takes three ints.
	 */
	IObjectWrapper newLatLngBoundsWithSize(LatLngBounds latLngBounds,
	                                                            int i) throws RemoteException;

	IObjectWrapper newLatLngBoundsWithPadding(LatLngBounds latLngBounds,
	                                                               int i, int i2, int i3) throws RemoteException;

	IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException;

	IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;

	/**
	 * The zoom goes along with the target as a float, unchanged.
	 */
	IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;


}
