/*
 * Binds a remote service by explicit package and class name. isSupported checks that one package
 * is installed, and createBindIntent targets that component with setClassName. createDataParcel
 * adds an interface token to the base class's parcel. getTransactionCode is not overridden, so
 * that value comes from the base class.
 */
package com.dalveren.shpssdk.identifier.fetch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;

import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.codec.StringCodec;

/**
 * 直接绑定远程Service
 */
public class ComponentIdFetcher extends BaseSupplier {

    public ComponentIdFetcher(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        try {
            if (context == null) {
                return false;
            }

            PackageManager pm = context.getPackageManager();

            // A missing package makes getPackageInfo throw, which lands in the catch and returns
            // false. The null check covers a null result.
            PackageInfo pkgInfo = pm.getPackageInfo(StringCodec.decodeXor("151818580C001F581313011C15131C12051204011C1513", "vwuvvuvvw"), 0);
            if (pkgInfo == null) {
                return false;
            }

            return true;
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public Intent createBindIntent() {
        // 直接指定组件
        Intent intent = new Intent();
        // setClassName fixes both the package and the class, so the intent matches only that exact
        // component.
        intent.setClassName(StringCodec.decodeXor("141A18580D021C581112031C15121E11051005031C1512", "wuuvwwuvu"),
                StringCodec.decodeXor("141818580D031E591312011C15121F13041205011C1512583312011E14101F13251205011E1410", "wwuvwvwww"));
        return intent;
    }

    @Override
    public Parcel createDataParcel() {
        Parcel data = super.createDataParcel();
        data.writeInterfaceToken(StringCodec.decodeXor("15181B590F021C591113011F14101E11041004011F1410593C3310001E15121C133C1901130510161612", "vwvwuwuwu"));
        return data;
    }
}
