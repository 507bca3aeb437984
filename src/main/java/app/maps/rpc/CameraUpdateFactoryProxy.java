/*
 * Client side of the camera update factory binder interface. Each method gets a Parcel from zza(),
 * writes its arguments into it and passes it to zzJ with a code of its own, from 7 to 11. It then
 * reads a strong binder from the returned parcel, turns it into an IObjectWrapper with
 * IObjectWrapper.Stub.asInterface and recycles the parcel before returning. Because each code
 * selects one method on the other side, the codes must not be swapped between methods.
 */
package app.maps.rpc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import lifecycle.IObjectWrapper;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

public final class CameraUpdateFactoryProxy extends zza implements CameraUpdateFactoryDelegate {

	@Override
	public final IObjectWrapper newLatLngBoundsWithSize(LatLngBounds latLngBounds, int i) throws RemoteException {
		// The bounds go in first and the int after them, so the reading side has to take them in
		// that same order.
		Parcel parcel = zza();
		zzc.zze(parcel, latLngBounds);
		parcel.writeInt(i);
		parcel = zzJ(10, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		// The binder is read before the parcel is recycled, because a recycled Parcel must not be
		// read again.
		parcel.recycle();
		return wrapper;
	}

	@Override
	public final IObjectWrapper newLatLngBoundsWithPadding(LatLngBounds latLngBounds, int i, int i2, int i3) throws RemoteException {
		Parcel parcel = zza();
		// The bounds are written first, then the three ints in parameter order, i, i2, i3.
		zzc.zze(parcel, latLngBounds);
		parcel.writeInt(i);
		parcel.writeInt(i2);
		parcel.writeInt(i3);
		parcel = zzJ(11, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	@Override
	public final IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, cameraPosition);
		parcel = zzJ(7, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	@Override
	public final IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, latLng);
		parcel = zzJ(8, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	@Override
	public final IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, latLng);
		parcel.writeFloat(zoom);
		parcel = zzJ(9, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	public CameraUpdateFactoryProxy(IBinder iBinder) {
		// The descriptor given to the superclass names the remote interface this proxy talks to.
		super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
	}
}
