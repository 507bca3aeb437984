package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.wallet.zzm;

/**
 * Fields 1 to 4 are a string array, an int array, RemoteViews and bytes. Any field that is absent
 * is null, and unknown ids are skipped.
 */
public final class RemoteViewsDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        String[] strArr = null;
        int[] iArr = null;
        RemoteViews remoteViews = null;
        byte[] bArr = null;
        while (parcel.dataPosition() < end) {
            int u = SafeParcelReader.u(parcel);
            int m = SafeParcelReader.m(u);
            if (m == 1) {
                strArr = SafeParcelReader.h(parcel, u);
            } else if (m == 2) {
                iArr = SafeParcelReader.d(parcel, u);
            } else if (m == 3) {
                remoteViews = SafeParcelReader.f(parcel, u, RemoteViews.CREATOR);
            } else if (m != 4) {
                SafeParcelReader.B(parcel, u);
            } else {
                bArr = SafeParcelReader.b(parcel, u);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new zzm(strArr, iArr, remoteViews, bArr);
    }

    public final Object[] newArray(int i) {
        return new zzm[i];
    }
}
