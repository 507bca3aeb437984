/*
 * Rebuilds a Scope from a Parcel. It reads one tagged header at a time while the parcel position
 * is below the int from SafeParcelReader.C, and then builds the Scope from the version code and
 * string it found.
 */
package api.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.C(parcel);
    String scopeUri = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.u(parcel);
      // Field id 1 fills versionCode and id 2 fills scopeUri. Any other id leaves the switch and
      // reaches the B call below with the same header.
      switch (SafeParcelReader.m(header)) {
        case 1: {
          versionCode = SafeParcelReader.w(parcel, header);
          continue;
        }
        case 2: {
          scopeUri = SafeParcelReader.g(parcel, header);
          continue;
        }
      }
      SafeParcelReader.B(parcel, header);
    }
    SafeParcelReader.l(parcel, end);
    // Absent fields keep their defaults: versionCode 0 and a null string.
    return new Scope(versionCode, scopeUri);
  }

  public final Object[] newArray(int n) {
    return new Scope[n];
  }
}
