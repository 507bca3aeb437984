/*
 * Decodes a zag from a safe-parcel object, reading field 1 as a list of strings and field 2 as a
 * single string until the header's end offset is reached. There is no version field here, and
 * absent fields stay null, so an empty object produces zag(null, null). newArray returns typed zag
 * arrays.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class ListResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> stringList = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    stringList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping by the field's header keeps the read position aligned for the next
                    // field.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zag(stringList, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zag[size];
    }
}
