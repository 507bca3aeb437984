/*
 * Client side of the projection binder. Each method writes its argument into a parcel from zza(),
 * passes it to zzJ with code 1, 2 or 3, reads the answer from the returned parcel and recycles it.
 * LatLng and VisibleRegion come back as parcelables built through their CREATOR, while the screen
 * location comes back as a strong binder wrapped by IObjectWrapper.Stub.asInterface.
 */
package app.maps.rpc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import lifecycle.IObjectWrapper;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

public final class ProjectionDelegateProxy extends zza implements ProjectionDelegate {

	@Override
	public final LatLng fromScreenLocation(IObjectWrapper iObjectWrapper) throws RemoteException {
		Parcel parcel = zza();
		// The wrapper is written with zzc.zzg, unlike the parcelable LatLng, which goes through
		// zzc.zze.
		zzc.zzg(parcel, iObjectWrapper);
		parcel = zzJ(1, parcel);
		LatLng latLng = (LatLng) zzc.zza(parcel, LatLng.CREATOR);
		parcel.recycle();
		return latLng;
	}

	@Override
	public final IObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException {
		Parcel parcel = zza();
		zzc.zze(parcel, latLng);
		parcel = zzJ(2, parcel);
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return wrapper;
	}

	@Override
	public final VisibleRegion getVisibleRegion() throws RemoteException {
		// No arguments are written, so the parcel from zza() goes straight to zzJ.
		Parcel parcel = zzJ(3, zza());
		VisibleRegion visibleRegion = (VisibleRegion) zzc.zza(parcel, VisibleRegion.CREATOR);
		parcel.recycle();
		return visibleRegion;
	}

	public ProjectionDelegateProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
	}
}
