/*
 * Binder contract that passes a fragment's lifecycle calls to the map side and hands back its view
 * wrapped in an IObjectWrapper. The map itself is not returned; it is given through a
 * MapReadyCallback.
 */
package app.maps.rpc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import lifecycle.IObjectWrapper;

public interface MapFragmentDelegate extends IInterface {

	IObjectWrapper getView() throws RemoteException;

	void onCreate(Bundle bundle) throws RemoteException;

	void onResume() throws RemoteException;

	void onPause() throws RemoteException;

	void getMapAsync(MapReadyCallback mapReadyCallback) throws RemoteException;

	void onDestroy() throws RemoteException;
}
