/*
 * Implements UiSettingsDelegate on top of zza, built from an IBinder and the UI settings
 * descriptor. Each setter writes its boolean into a fresh parcel from zza() and hands it with a
 * fixed code to the inherited zzc, returning nothing; only isCompassEnabled reads a value back,
 * from the parcel zzJ returns. The codes do not follow method order, and each must match what the
 * receiving side dispatches on, so renumbering one sends the call to a different setting.
 */
package app.maps.rpc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zza;

public final class UiSettingsDelegateProxy extends zza implements UiSettingsDelegate {
    @Override
    public final boolean isCompassEnabled() throws RemoteException {
        // Code 12 queries compass state; the boolean is read before recycle, since a recycled
        // parcel must not be used again.
        Parcel transactForParcel = zzJ(12, zza());
        boolean readBoolean = zzc.zzh(transactForParcel);
        transactForParcel.recycle();
        return readBoolean;
    }

    @Override
    public final void setAllGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = zza();
        // Code 7 covers all gestures at once, while the per-gesture setters below use 1, 3, 5 and
        // 16.
        com.google.android.gms.internal.common.zzc.zzc(obtainParcel, enabled);
        zzc(7, obtainParcel);
    }

    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = zza();
        com.google.android.gms.internal.common.zzc.zzc(obtainParcel, enabled);
        // Setting the compass uses code 4, distinct from the query code 12.
        zzc(4, obtainParcel);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = zza();
        com.google.android.gms.internal.common.zzc.zzc(obtainParcel, enabled);
        zzc(2, obtainParcel);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = zza();
        com.google.android.gms.internal.common.zzc.zzc(obtainParcel, enabled);
        // Code 6 toggles the my-location button.
        zzc(6, obtainParcel);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = zza();
        com.google.android.gms.internal.common.zzc.zzc(obtainParcel, enabled);
        zzc(1, obtainParcel);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = zza();
        com.google.android.gms.internal.common.zzc.zzc(obtainParcel, enabled);
        zzc(5, obtainParcel);
    }

    @Override
    public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = zza();
        com.google.android.gms.internal.common.zzc.zzc(obtainParcel, enabled);
        zzc(3, obtainParcel);
    }

    @Override
    public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = zza();
        com.google.android.gms.internal.common.zzc.zzc(obtainParcel, enabled);
        // Zoom controls use 18 and zoom gestures 16, apart from the 1 to 7 range of the other
        // setters.
        zzc(18, obtainParcel);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = zza();
        com.google.android.gms.internal.common.zzc.zzc(obtainParcel, enabled);
        zzc(16, obtainParcel);
    }

    public UiSettingsDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }
}
