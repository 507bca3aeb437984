/*
 * Supplier that first asks the identifier service to start and then runs BaseSupplier's
 * bind-and-transact flow with transaction code 3. The start request carries an action, the
 * caller's package name and a boolean extra. The bind intent names a component, sets an action and
 * adds the package name again. Support depends on one package being installed.
 */
package com.dalveren.shpssdk.identifier.fetch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.oaid.provider.IdCallback;
import com.dalveren.shpssdk.codec.StringCodec;

public class ServiceStartSupplier extends BaseSupplier {

    public ServiceStartSupplier(Context context) {
        super(context);
    }

    /**
     * Returns true only when startService resolves a component. Any failure is logged and gives
     * false, for example a start refused while the app is in the background, or a null context,
     * whose getPackageName call throws and is caught here.
     */
    private boolean startOaidService() {
        try {
            Intent intent = new Intent();
            intent.setClassName(StringCodec.decodeXor("15191B5918131C11591B0517", "vvvwuwuuw"),
                    StringCodec.decodeXor("141918581A121E11591A051458041305031E14135B3B04173C19241204031F1413", "wvuvwvwuw"));
            intent.setAction(StringCodec.decodeXor("151A18591503185B1A05145B1614021F1A1958060116050258061204031C1412", "vuuwwvvuw"));
            intent.putExtra(StringCodec.decodeXor("141A1A5817001B5B1B041459061407141858071E1018141810", "wuwvuuuuv"), context.getPackageName());
            intent.putExtra(StringCodec.decodeXor("141A185814031B5B1804145B06170414185B05001B1F18051001", "wuuvvvuuu"), true);
            // startService returns null when no matching service exists, which leads to false.
            ComponentName name = context.startService(intent);
            if (name != null) {
                return true;
            }
        } catch (Throwable e) {
            LogUtils2.logWarning(e);
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getTransactionCode() {
        // Overrides the base code of 1 for this service's method.
        return 3;
    }

    @Override
    public void getOaid(IdCallback callback) {
        // The explicit start is best effort; the bind path reports its own outcome to the callback.
        startOaidService();
        // The null checks for callback and context, the support check and all callback reporting
        // happen inside the base method, after the start attempt.
        super.getOaid(callback);
    }

    @Override
    public boolean isSupported() {
        // Same rule as PackageCheckSupplier: the package must be present, and any lookup error
        // gives false.
        try {
            if (context != null) {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(StringCodec.decodeXor("15191A5918121C12591B0516", "vvwwuvuvw"), 0);
                if (packageInfo != null) {
                    return true;
                }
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
        // The component, action and caller-package extra together address the service that is
        // bound.
        intent.setClassName(StringCodec.decodeXor("15191A5818121E125B1B0516", "vvwvuvwvu"),
                StringCodec.decodeXor("15181B5918131F12591B041759061204001E1512583A06163F12241305001E1612", "vwvwuwvvw"));
        intent.setAction(StringCodec.decodeXor("14191B5915001B5B1B0417581614011C1A1859141F1913011A5B051204001E1410", "wvvwwuuuv"));
        intent.putExtra(StringCodec.decodeXor("14181B59170318581A041658071404171B59071C1119141B13", "wwvwuvvvw"), context.getPackageName());
        return intent;
    }


    @Override
    public Parcel createDataParcel() {
        Parcel parcel = super.createDataParcel();
        // The request holds only this interface token.
        parcel.writeInterfaceToken(StringCodec.decodeXor("161A185917021858191C175B3A06163F123C1B01100513161513",
                "uuuwuwvvu"));
        return parcel;
    }

}
