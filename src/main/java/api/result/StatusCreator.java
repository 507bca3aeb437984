/*
 * Rebuilds a Status from a Parcel. It reads one tagged header at a time while the parcel position
 * is below the int from SafeParcelReader.C, and stores each recognised field in a local. After
 * SafeParcelReader.l it passes all five locals to the Status constructor, and fields never seen
 * keep 0 or null.
 */
package api.result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.C(parcel);
    String statusMessage = null;
    PendingIntent pendingIntent = null;
    ConnectionResult connectionResult = null;
    int statusCode = 0;
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.u(parcel);
      // Field ids map to fields as 1 statusCode, 2 statusMessage, 3 pendingIntent, 4
      // connectionResult and 1000 versionCode. The order of the cases does not matter, a repeated
      // id overwrites the earlier value, and any other id reaches the B call below.
      switch (SafeParcelReader.m(header)) {
        case 4: {
          connectionResult = SafeParcelReader.f(parcel, header, ConnectionResult.CREATOR);
          continue;
        }
        case 3: {
          pendingIntent = SafeParcelReader.f(parcel, header, PendingIntent.CREATOR);
          continue;
        }
        case 2: {
          statusMessage = SafeParcelReader.g(parcel, header);
          continue;
        }
        case 1: {
          statusCode = SafeParcelReader.w(parcel, header);
          continue;
        }
        case 1000: {
          versionCode = SafeParcelReader.w(parcel, header);
          continue;
        }
      }
      SafeParcelReader.B(parcel, header);
    }
    SafeParcelReader.l(parcel, end);
    return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
  }

  public final Object[] newArray(int n) {
    return new Status[n];
  }
}
