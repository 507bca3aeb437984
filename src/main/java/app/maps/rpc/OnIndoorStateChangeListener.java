/*
 * Binder callback for indoor state. One call carries no data, and the other carries a building as
 * a zzy.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzy;

public interface OnIndoorStateChangeListener extends IInterface {

	void onIndoorBuildingFocused() throws RemoteException;

	void onIndoorBuildingActivated(zzy building) throws RemoteException;
}
