/*
 * Supplier that counts as supported only when one particular package is installed. It binds to a
 * fixed component and sends a request holding only an interface token. It keeps the default
 * transaction code of 1, and the reply is handled by BaseSupplier.
 */
package com.dalveren.shpssdk.identifier.fetch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.codec.StringCodec;

public class PackageCheckSupplier extends BaseSupplier {

    public PackageCheckSupplier(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        try {
            if (context != null) {
                // A missing package makes getPackageInfo throw; the catch logs it and the method
                // returns false. A null context also gives false.
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(StringCodec.decodeXor("1519185906161B040318115B161B1304181F12581112031E15121F12051005031E1512", "vvuwuwvwv"), 0);
                return packageInfo != null;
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
        // An explicit package and class name make bindService target exactly one service.
        intent.setClassName(StringCodec.decodeXor("14181A5B041418050019105914191107191C13591310011C16131C13041207011C1613", "wwwuwuuvu"),
                StringCodec.decodeXor("141A1B5905161B0602191258161813041A1E135B1212001E15101E13061305001E1510593310001E15123F11241207001E1512", "wuvwvwvuw"));
        return intent;
    }

    @Override
    public Parcel createDataParcel() {
        Parcel parcel = super.createDataParcel();
        // The token goes first so the service can verify the interface; no other arguments are
        // written.
        parcel.writeInterfaceToken(StringCodec.decodeXor("14181A5906171B0503191059161B1204191F13591312031F15131F13041205031F1513583E3312011C15133F12241205011C1513",
                "wwwwuvvvv"));
        return parcel;
    }

}
