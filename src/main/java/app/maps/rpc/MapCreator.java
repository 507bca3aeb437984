/*
 * Declares remote calls that return a CameraUpdateFactoryDelegate or a StreetViewDelegate, pass a
 * wrapped object and an int to initialize, and build a MapFragmentDelegate from a wrapper and
 * GoogleMapOptions.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import lifecycle.IObjectWrapper;
import internal.StreetViewDelegate;

public interface MapCreator extends IInterface {
    CameraUpdateFactoryDelegate getMapDelegate() throws RemoteException;

    StreetViewDelegate getStreetViewDelegate() throws RemoteException;

    void initialize(IObjectWrapper wrapper, int value) throws RemoteException;

    MapFragmentDelegate createMapView(IObjectWrapper wrapper, GoogleMapOptions googleMapOptions) throws RemoteException;
}
