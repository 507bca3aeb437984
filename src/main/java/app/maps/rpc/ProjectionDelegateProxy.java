package app.maps.rpc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import lifecycle.IObjectWrapper;

import maps.binder.BaseMapsProxy;
import maps.binder.MapsParcels;

/**
 * Binder proxy for map projection. Each reply parcel is recycled after it is read.
 */
public final class ProjectionDelegateProxy extends BaseMapsProxy implements ProjectionDelegate {

	@Override
	public final LatLng fromScreenLocation(IObjectWrapper iObjectWrapper) throws RemoteException {
		Parcel parcel = obtainParcel();
		// The screen point is sent as an interface binder.
		MapsParcels.writeInterface(parcel, iObjectWrapper);
		// Uses code 1.
		parcel = transactAndReply(1, parcel);
		LatLng latLng = MapsParcels.readParcelable(parcel, LatLng.CREATOR);
		parcel.recycle();
		return latLng;
	}

	@Override
	public final IObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException {
		Parcel parcel = obtainParcel();
		MapsParcels.writeParcelable(parcel, latLng);
		// Uses code 2.
		parcel = transactAndReply(2, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	@Override
	public final VisibleRegion getVisibleRegion() throws RemoteException {
		// Code 3 takes no arguments.
		Parcel parcel = transactAndReply(3, obtainParcel());
		VisibleRegion visibleRegion = MapsParcels.readParcelable(parcel, VisibleRegion.CREATOR);
		parcel.recycle();
		return visibleRegion;
	}

	public ProjectionDelegateProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
	}
}
