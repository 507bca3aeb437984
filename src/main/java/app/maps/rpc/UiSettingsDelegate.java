/*
 * Binder contract for toggling map UI controls and gestures. Each setter takes a single boolean,
 * and isCompassEnabled is the only state that can be read back. Every method can throw
 * RemoteException.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {

	void setCompassEnabled(boolean enabled) throws RemoteException;

	void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

	void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

	void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

	void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

	boolean isCompassEnabled() throws RemoteException;

	void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

	void setZoomControlsEnabled(boolean enabled) throws RemoteException;

	void setAllGesturesEnabled(boolean enabled) throws RemoteException;

	void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;
}
