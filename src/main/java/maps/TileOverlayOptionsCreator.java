/*
 * Rebuilds a TileOverlayOptions from a SafeParcel-encoded Parcel by reading tagged fields until
 * the object's end offset, then passing the collected values to the constructor. Fields may arrive
 * in any order; unknown ids are skipped, and missing ones keep the defaults set before the loop.
 */
package maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.TileOverlayOptions;

public final class TileOverlayOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float firstFloat = 0.0F;
        // Defaults to true, unlike the other flag, when field 5 is absent.
        boolean secondFlag = true;
        float secondFloat = 0.0F;
        boolean firstFlag = false;
        IBinder binder = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    firstFloat = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    secondFloat = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if reading did not stop exactly at the end offset, which means a malformed
        // parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TileOverlayOptions(binder, firstFlag, firstFloat, secondFlag, secondFloat);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TileOverlayOptions[size];
    }
}
