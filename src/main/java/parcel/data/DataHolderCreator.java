/*
 * Rebuilds a DataHolder from a parcel. It reads headers until the end position returned by C and
 * assigns column names, cursor windows, status code, bundle or version code by field id. It then
 * calls l with that end, constructs the holder and calls y1 on it before returning it. newArray
 * supplies a typed DataHolder array.
 */
package parcel.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.C(parcel);
        String[] columns = null;
        CursorWindow[] windows = null;
        Bundle bundle = null;
        // Fields missing from the parcel keep these defaults: null arrays and bundle, and zero for
        // the status and version codes.
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            if (fieldId == 1) {
                columns = SafeParcelReader.h(parcel, header);
            } else if (fieldId == 2) {
                windows = SafeParcelReader.j(parcel, header, CursorWindow.CREATOR);
            } else if (fieldId == 3) {
                statusCode = SafeParcelReader.w(parcel, header);
            } else if (fieldId == 4) {
                bundle = SafeParcelReader.a(parcel, header);
            } else if (fieldId != 1000) {
                SafeParcelReader.B(parcel, header);
            } else {
                versionCode = SafeParcelReader.w(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, bundle);
        dataHolder.y1();
        return dataHolder;
    }
}
