/*
 * Binds a service found by action and package. isSupported first checks that the package is
 * installed. It then checks that queryIntentServices finds at least one service for the action
 * within that package. createBindIntent builds an action-plus-package intent of the same shape.
 * createDataParcel adds an interface token to the base class's parcel, and getTransactionCode is
 * inherited.
 */
package com.dalveren.shpssdk.identifier.fetch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;

import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.codec.StringCodec;

public final class PackageServiceIdFetcher extends BaseSupplier {

    public PackageServiceIdFetcher(Context context) {
        super(context);
    }


    @Override
    public boolean isSupported() {
        try {
            if (context == null) {
                return false;
            }

            PackageManager pm = context.getPackageManager();

            // The result is unused; the call matters for its NameNotFoundException, which the
            // catch turns into false before the service query runs.
            pm.getPackageInfo(StringCodec.decodeXor("141A1B591D001601101E5B1E001C11", "wuvwuuwvu"), 0);

            //判断是否存在对应Service
            Intent intent = new Intent(
                    StringCodec.decodeXor("161A1A590018111C065B1A07121B1310031C1610593825323B3C31262A243227213C3630", "uuwwuwuuu"));
            intent.setPackage(StringCodec.decodeXor("16191A591E001400101C581F001F11", "uvwwvuuwu"));
            // Because setPackage restricts the query, a service matching the action in any other
            // package does not count.
            return !pm.queryIntentServices(intent, 0).isEmpty();

        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            return false;
        }
    }

    @Override
    public Intent createBindIntent() {
        Intent intent = new Intent(
                StringCodec.decodeXor("1419185B0019131F04591905101B1212001E14135B3A2533393F332429263027203E3532", "wvuuuvwvw"));
        intent.setPackage(StringCodec.decodeXor("16181B581E031600131C591E011F12", "uwvvvvwwv"));
        return intent;
    }

    @Override
    public Parcel createDataParcel() {
        Parcel data = super.createDataParcel();
        data.writeInterfaceToken(StringCodec.decodeXor("15181B59031A131E0458180612181112011E151258161F111B59380612183313031E14123F131319021C111E1204241305001C1412", "vwvwvuwww"));
        return data;
    }
}
