/*
 * Decodes a zai from a safe-parcel object. The loop reads the version code from field 1 and a zat
 * from field 2 through zat.CREATOR, skipping any other ids, then confirms that the end offset was
 * reached. Missing fields leave 0 and null, so an object with only field 1 set to 2 yields zai(2,
 * null).
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class WrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        zat wrapped = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    wrapped = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zai(versionCode, wrapped);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed zai array of the requested length for Parcelable arrays.
        return new zai[i];
    }
}
