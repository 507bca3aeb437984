/*
 * Rebuilds a zak from a safe-parcel object by reading tagged fields until the object's end offset.
 * Field 1 gives the version code, field 2 a ConnectionResult and field 3 a zav, each object
 * decoded through its own CREATOR. Fields missing from the parcel keep their defaults, so a parcel
 * holding only field 2 yields zak(0, result, null). newArray supplies typed zak arrays for
 * Parcelable arrays.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult connectionResult = null;
        zav zav = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 3:
                    zav = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.internal.zav.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the loop stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zak(versionCode, connectionResult, zav);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zak[size];
    }
}
