/*
 * Picks a single IdProvider for the device when the class loads and serves every request through
 * it. The choice depends on the lower-cased manufacturer string: a hash switch narrows the
 * candidates, and a string comparison confirms the match. Known names map to different fetcher
 * types, several of them sharing one type. Any other or empty name falls back to BaseSupplier,
 * which always reports that the device is unsupported. requestOaid and isSupported simply delegate
 * to that one provider, which is never rebuilt.
 */
package com.dalveren.shpssdk.oaid.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.RiskTokenManager2;
import com.dalveren.shpssdk.oaid.provider.IdCallback;
import com.dalveren.shpssdk.oaid.provider.IdProvider;
import com.dalveren.shpssdk.identifier.fetch.AidlServiceIdFetcher;
import com.dalveren.shpssdk.identifier.fetch.BaseSupplier;
import com.dalveren.shpssdk.identifier.fetch.ContentProviderIdFetcher;
import com.dalveren.shpssdk.identifier.fetch.CursorIdFetcher;
import com.dalveren.shpssdk.identifier.fetch.PackageCheckSupplier;
import com.dalveren.shpssdk.identifier.fetch.PackageServiceIdFetcher;
import com.dalveren.shpssdk.identifier.fetch.ProviderClientIdFetcher;
import com.dalveren.shpssdk.identifier.fetch.ReflectiveServiceIdFetcher;
import com.dalveren.shpssdk.identifier.fetch.ComponentIdFetcher;
import com.dalveren.shpssdk.identifier.fetch.ServiceStartSupplier;
import com.dalveren.shpssdk.identifier.fetch.SignatureSupplier;

public final class OaidHelper {

    /**
     * Built once, in the static initializer, from whatever context RiskTokenManager2 holds at that
     * moment. For the BaseSupplier-based providers, a null context makes requestOaid return
     * silently.
     */
    private static final IdProvider provider = createSupplier(RiskTokenManager2.getInstance().getContext());

    /**
     * Runs on the caller's thread. With BaseSupplier-based providers it blocks for up to 5 seconds
     * while waiting for the service connection.
     */
    public static void requestOaid(IdCallback callback) {
        if (callback != null) {
            provider.getOaid(callback);
        }
    }

    public static boolean isSupported() {
        return provider.isSupported();
    }

    private static IdProvider createSupplier(Context context) {
        final String token = Build.MANUFACTURER;
        // A null or empty manufacturer becomes "", whose hash is 0; no case matches it, so it
        // falls through to BaseSupplier. Lower-casing uses the default locale.
        String name = TextUtils.isEmpty(token) ? "" : token.toLowerCase();
        // Match on the hash first so only the candidate manufacturer name is decoded.
        switch (name.hashCode()) {
            // A matching hash is not enough on its own: if equals fails, the break leads to the
            // BaseSupplier fallback rather than to another case.
            case -1206476313:
                if (name.equals(StringCodec.decodeXor("1D031402121C", "uvuuwuuvw"))) {
                    return new PackageServiceIdFetcher(context);
                }
                break;
            case 99462250:
                if (name.equals(StringCodec.decodeXor("1E1A181904", "vuvvvwvwu"))) {
                    return new PackageServiceIdFetcher(context);
                }
                break;
            case 3418016:
                if (name.equals(StringCodec.decodeXor("18070618", "wwvwvuuvu"))) {
                    return new SignatureSupplier(context);
                }
                break;
            case -934971466:
                if (name.equals(StringCodec.decodeXor("051017191B10", "wuvuvuvvu"))) {
                    return new SignatureSupplier(context);
                }
                break;
            case -1320380160:
                if (name.equals(StringCodec.decodeXor("191912071B0205", "vwwwwwvuv"))) {
                    return new SignatureSupplier(context);
                }
                break;
            case 120939:
                if (name.equals(StringCodec.decodeXor("0D0113", "wuvuuuwuw"))) {
                    return new ServiceStartSupplier(context);
                }
                break;
            case 193938747:
                if (name.equals(StringCodec.decodeXor("101204051A121A04", "vwvwwwuwu"))) {
                    return new ServiceStartSupplier(context);
                }
                break;
            case 3540212:
                if (name.equals(StringCodec.decodeXor("0606031C", "uuvuvwwwv"))) {
                    return new ServiceStartSupplier(context);
                }
                break;
            case -1106355917:
                if (name.equals(StringCodec.decodeXor("191019190119", "uuwvwvwuu"))) {
                    return new ComponentIdFetcher(context);
                }
                break;
            case -151720945:
                if (name.equals(StringCodec.decodeXor("1A1A01181B1A0516", "wuuwwuwww"))) {
                    return new ComponentIdFetcher(context);
                }
                break;
            case 1864941562:
                if (name.equals(StringCodec.decodeXor("06161B04031912", "uwvwvwuuu"))) {
                    return new PackageCheckSupplier(context);
                }
                break;
            case 103777484:
                if (name.equals(StringCodec.decodeXor("1A101C0C03", "wuuvvwuwu"))) {
                    return new CursorIdFetcher(context);
                }
                break;
            case 3620012:
                if (name.equals(StringCodec.decodeXor("011C0019", "wuvvwuuvu"))) {
                    return new ContentProviderIdFetcher(context);
                }
                break;
            case -759499589:
                if (name.equals(StringCodec.decodeXor("0E1E161A181C", "vwwuuuwvv"))) {
                    return new ReflectiveServiceIdFetcher(context);
                }
                break;
            case -1619859642:
                if (name.equals(StringCodec.decodeXor("151A16161D051F14041C", "wvwuvvwuv"))) {
                    return new ReflectiveServiceIdFetcher(context);
                }
                break;
            case 3003984:
                if (name.equals(StringCodec.decodeXor("14040206", "uwwuvuuww"))) {
                    return new AidlServiceIdFetcher(context);
                }
                break;
            case 105170387:
                if (name.equals(StringCodec.decodeXor("1B02151C17", "uwwuvwwwv"))) {
                    return new ProviderClientIdFetcher(context);
                }
                break;
            default:
                break;
        }
        // Fallback for unmatched manufacturers: its isSupported is false, so requestOaid answers
        // onError(false, null).
        return new BaseSupplier(context);
    }
}
