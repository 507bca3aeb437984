package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import maps.binder.IndoorBuildingDelegate;

/**
 * Indoor building focus and activation events.
 */
public interface OnIndoorStateChangeListener extends IInterface {

	void onIndoorBuildingFocused() throws RemoteException;

	void onIndoorBuildingActivated(IndoorBuildingDelegate building) throws RemoteException;
}
