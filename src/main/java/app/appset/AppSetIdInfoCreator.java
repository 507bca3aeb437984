/*
 * Rebuilds a zza value from a SafeParcel-encoded Parcel by reading the object header, then walking
 * tagged fields until the object's end position. Fields 1 and 2 are both read as strings and
 * handed to zza in that order, and unknown field IDs are skipped rather than rejected.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetIdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute position where this object's payload ends, and
        // that position bounds the field loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that never appears stays null, so zza can receive null for either string.
        String firstString = null;
        String secondString = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field 1 and field 2 are both strings; anything else is skipped
            if (fieldId == 1) {
                firstString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                secondString = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than the end position, so a payload whose field
        // sizes disagree with its header is rejected.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        // Gives the Parcelable framework a typed array for batches of zza values.
        return new zza[size];
    }
}
