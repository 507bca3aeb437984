/*
 * Creator that rebuilds a zzk from a parcel whose byte array sits under field id 1, not 2. Other
 * ids go to B until the end position returned by C.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.wallet.zzk;

public final class BytesTokenCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            if (SafeParcelReader.m(header) != 1) {
                SafeParcelReader.B(parcel, header);
            } else {
                bytes = SafeParcelReader.b(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        // When field 1 is absent, zzk receives a null array.
        return new zzk(bytes);
    }

    public final Object[] newArray(int i) {
        return new zzk[i];
    }
}
