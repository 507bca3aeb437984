package app.maps.rpc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import lifecycle.IObjectWrapper;

import maps.binder.BaseMapsProxy;
import maps.binder.MapsParcels;

/**
 * Binder proxy that builds camera updates. Each method returns an opaque wrapper for later camera
 * calls.
 */
public final class CameraUpdateFactoryProxy extends BaseMapsProxy implements CameraUpdateFactoryDelegate {

	@Override
	public final IObjectWrapper newLatLngBoundsWithSize(LatLngBounds latLngBounds, int i) throws RemoteException {
		// Arguments are written in the order the remote side reads them: first the bounds, then
		// the ints.
		Parcel parcel = obtainParcel();
		MapsParcels.writeParcelable(parcel, latLngBounds);
		parcel.writeInt(i);
		// Uses code 10. The returned parcel is the reply, and it is recycled after it is read.
		parcel = transactAndReply(10, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	@Override
	public final IObjectWrapper newLatLngBoundsWithPadding(LatLngBounds latLngBounds, int i, int i2, int i3) throws RemoteException {
		// The bounds are written first, then three ints in argument order.
		Parcel parcel = obtainParcel();
		MapsParcels.writeParcelable(parcel, latLngBounds);
		parcel.writeInt(i);
		parcel.writeInt(i2);
		parcel.writeInt(i3);
		// Uses code 11.
		parcel = transactAndReply(11, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	@Override
	public final IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
		Parcel parcel = obtainParcel();
		MapsParcels.writeParcelable(parcel, cameraPosition);
		// Uses code 7.
		parcel = transactAndReply(7, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	@Override
	public final IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
		Parcel parcel = obtainParcel();
		MapsParcels.writeParcelable(parcel, latLng);
		// Uses code 8.
		parcel = transactAndReply(8, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	@Override
	public final IObjectWrapper newLatLngZoom(LatLng latLng, float f) throws RemoteException {
		Parcel parcel = obtainParcel();
		MapsParcels.writeParcelable(parcel, latLng);
		// The zoom float goes after the position.
		parcel.writeFloat(f);
		// Uses code 9.
		parcel = transactAndReply(9, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	public CameraUpdateFactoryProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
	}
}
