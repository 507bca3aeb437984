/*
 * Rebuilds a zzc value from a SafeParcel-encoded Parcel: the header gives the end position, then
 * tagged fields are read until that point. Field 1 becomes the string and field 2 the int, and any
 * other field ID is skipped.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position marks where this object's fields stop, and it bounds the loop
        // below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringValue = null;
        // An absent field 2 leaves 0, and an absent field 1 leaves the string null.
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field 1 is a string, field 2 an int; anything else is skipped
            if (fieldId == 1) {
                stringValue = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                intValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the read position does not land exactly on the end position, which rejects a
        // malformed payload.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(stringValue, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        // Supplies a typed zzc array for bulk unparceling.
        return new zzc[size];
    }
}
