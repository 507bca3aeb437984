/*
 * Reaches a remote identifier service by binding to it. isSupported reports whether one package is
 * installed. The overrides supply the bind intent (an action plus an explicit component),
 * transaction code 3, and a request parcel. That parcel starts from the base class's parcel and
 * then gets an interface token. Every package, class and token name here comes from
 * StringCodec.decodeXor, which runs on each call.
 */
package com.dalveren.shpssdk.identifier.fetch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.StringCodec;

/**
 * AIDL方式获取oaid
 */
public class AidlServiceIdFetcher extends BaseSupplier {
    public AidlServiceIdFetcher(Context context) {
        super(context);
    }

    @Override
    public int getTransactionCode() {
        return 3;
    }

    @Override
    public boolean isSupported() {
        // 检查目标包是否已安装
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the return means it is installed. Any throwable yields false.
            context.getPackageManager().getPackageInfo(StringCodec.decodeXor("15191A5917060305591B051659250006061B131B12190214040F333F32",
                    "vvwwvuvvw"), 0);
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    @Override
    public Intent createBindIntent() {
        Intent intent = new Intent();
        intent.setAction(StringCodec.decodeXor("14191B5B140403045B1A05175B1414021E1A19583736363225242A333F32", "wvvuuwvwu"));
        intent.setComponent(new ComponentName(StringCodec.decodeXor("151A185B14040205581B06145B260207061A1318101B0116050F323F31", "vuuuuwwvv"),
                StringCodec.decodeXor("16181A5B160602055B1804165B2400070619101A121B0314050F313C3359260205071A101812190116070E323C31241207011C1413", "uwwuwuwvu")));
        return intent;
    }

    @Override
    public Parcel createDataParcel() {
        Parcel data = super.createDataParcel();
        data.writeInterfaceToken(StringCodec.decodeXor("16181B59140502055818041759260307061A101A13190117050F323C33583E311F13371F111B3F1901130510171612", "uwvwuvwvv"));
        return data;
    }

}
