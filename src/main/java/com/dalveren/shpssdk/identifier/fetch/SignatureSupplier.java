/*
 * Supplier whose request identifies the calling app. After the interface token it writes the
 * caller's package name, a hex digest of the app's first signing certificate, and a fixed suffix
 * string. It is supported when one package is installed with a version code of at least 1. The
 * bind intent sets an explicit component and an action, and the reply is handled by BaseSupplier
 * with the default transaction code.
 */
package com.dalveren.shpssdk.identifier.fetch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Parcel;

import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.codec.StringCodec;

import java.security.MessageDigest;

public class SignatureSupplier extends BaseSupplier {

    public SignatureSupplier(Context context) {
        super(context);
    }

    private String getAppPackageName() {
        return context != null ? context.getPackageName() : null;
    }

    /**
     * Reads the app's signatures with GET_SIGNATURES and digests only the first one, using an
     * algorithm named by the decoded string. It returns null if the lookup fails, the array is
     * empty or the digest throws, and a null is then written into the parcel as a null string.
     */
    private String getSignatureHash() {
        Signature[] signaturesArray = null;
        try {
            signaturesArray = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            e.printStackTrace();
        }
        if (signaturesArray != null) {
            if (signaturesArray.length > 0) {
                Signature signature = signaturesArray[0];
                byte[] signByte = signature.toByteArray();
                try {
                    MessageDigest md;
                    md = MessageDigest.getInstance(StringCodec.decodeXor("243E3746", "wvvwvvwvw"));
                    byte[] digestBytes = md.digest(signByte);
                    StringBuilder sb = new StringBuilder();
                    // Each byte is masked to 0 through 255 and ORed with 0x100, so the hex string
                    // always has three digits and the leading 1 is dropped. For example, byte -1
                    // gives 0x1FF, "1ff", then "ff", and byte 5 gives 0x105, "105", then "05".
                    for (byte digestByte : digestBytes) {
                        // Two lowercase hex digits per byte, zero-padded.
                        sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                    }
                    return sb.toString();
                } catch (Throwable e) {
                    LogUtils2.logWarning(e);
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private String getSuffix() {
        return StringCodec.decodeXor("39223F31", "vwvuwvwuw");
    }

    @Override
    public boolean isSupported() {
        try {
            if (context != null) {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(StringCodec.decodeXor("16191B591E130E02140558190713181E12", "uvvwvvwvu"), 0);
                long versionCode;
                // getLongVersionCode exists only from API 28; older releases use the int field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
                // A missing package throws inside getPackageInfo and ends in false rather than a
                // version check.
                return versionCode >= 1;
            }
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Intent createBindIntent() {
        Intent intent = new Intent();
        // Uses a ComponentName plus an action, so the bind resolves to that component only.
        intent.setComponent(new ComponentName(StringCodec.decodeXor("16181A5B1E100E031405591805131B1E13", "uwwuvuwwu"),
                StringCodec.decodeXor("141A1A5B1F100E0114075B1805121B1E115B3E11121B031C110C261207011C1410", "wuwuwuwuu")));
        intent.setAction(StringCodec.decodeXor("1616011E191859161A1A5B1D120F0216055B180510191F12593A25323B2A3E3229243027213C3632", "wuuwvvwuu"));
        return intent;
    }

    @Override
    public Parcel createDataParcel() {
        Parcel parcel = super.createDataParcel();
        // The service reads values in write order, so the token, package name, hash and suffix
        // must keep this sequence.
        parcel.writeInterfaceToken(StringCodec.decodeXor("16191A581E100C021705581806131B1C12583C390713183C31",
                "uvwvvuuvv"));
        parcel.writeString(getAppPackageName());
        parcel.writeString(getSignatureHash());
        parcel.writeString(getSuffix());
        return parcel;
    }

}
