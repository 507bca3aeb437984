/*
 * Creator that rebuilds a zzm from a parcel with four fields: a string array under id 1, an int
 * array under id 2, a RemoteViews under id 3 read with RemoteViews.CREATOR, and a byte array under
 * id 4. Other ids go to B. Any field that is absent reaches the zzm constructor as null.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.wallet.zzm;

public final class RemoteViewsDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        String[] strings = null;
        int[] ints = null;
        RemoteViews remoteViews = null;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            if (fieldId == 1) {
                strings = SafeParcelReader.h(parcel, header);
            } else if (fieldId == 2) {
                ints = SafeParcelReader.d(parcel, header);
            } else if (fieldId == 3) {
                remoteViews = SafeParcelReader.f(parcel, header, RemoteViews.CREATOR);
            } else if (fieldId != 4) {
                SafeParcelReader.B(parcel, header);
            } else {
                bytes = SafeParcelReader.b(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new zzm(strings, ints, remoteViews, bytes);
    }

    public final Object[] newArray(int i) {
        return new zzm[i];
    }
}
