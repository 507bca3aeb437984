package parcel.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a DataHolder field by field from a SafeParcel, keyed by field id. Ids it does not
 * recognise are skipped, so newer writers stay readable.
 */
public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        String[] strArr = null;
        CursorWindow[] cursorWindowArr = null;
        Bundle bundle = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int u = SafeParcelReader.u(parcel);
            int m = SafeParcelReader.m(u);
            if (m == 1) {
                strArr = SafeParcelReader.h(parcel, u);
            } else if (m == 2) {
                cursorWindowArr = SafeParcelReader.j(parcel, u, CursorWindow.CREATOR);
            } else if (m == 3) {
                i = SafeParcelReader.w(parcel, u);
            } else if (m == 4) {
                bundle = SafeParcelReader.a(parcel, u);
            } else if (m != 1000) {
                SafeParcelReader.B(parcel, u);
            } else {
                i2 = SafeParcelReader.w(parcel, u);
            }
        }
        SafeParcelReader.l(parcel, end);
        DataHolder dataHolder = new DataHolder(i2, strArr, cursorWindowArr, i, bundle);
        // Called on the constructed holder before it is returned to the caller.
        dataHolder.y1();
        return dataHolder;
    }
}
