/*
 * Creator that rebuilds a zzg from a parcel holding one byte array under field id 2. Other ids go
 * to B, and the loop runs until the end position returned by C.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.wallet.zzg;

public final class BytesPayloadCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            if (SafeParcelReader.m(header) != 2) {
                SafeParcelReader.B(parcel, header);
            } else {
                bytes = SafeParcelReader.b(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        // When field 2 is absent, zzg receives a null array.
        return new zzg(bytes);
    }

    public final Object[] newArray(int i) {
        return new zzg[i];
    }
}
