/*
 * Opens a store listing for a package, first via the market scheme, then the web store page, and
 * finally a fallback URL from HttpConfig. getPackageName instead derives a name from AppConfig's
 * user token with ".demo" removed.
 */
package app.navigate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.android.log.impl.LogManager;

import appconfig2.AppConfig;
import http.HttpConfig;

public class PlayStoreOpener {
    public static void openPlayStore(Context context, String packageName) {
        try {
            // A null or empty name falls back to this app's own package with ".demo" removed, e.g.
            // "a.b.demo" becomes "a.b"; replace removes every occurrence.
            final String marketPackage = TextUtils.isEmpty(packageName)
                    ? context.getPackageName().replace(".demo", "") : packageName;
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + marketPackage)));
            } catch (ActivityNotFoundException e) {
                LogManager.info("DNUtilFuntions", () -> getMarketErrorTrace(e));
                //PlayStore not installed
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + marketPackage)));
            }

        } catch (ActivityNotFoundException exception) {
            LogManager.info("DNUtilFuntions", () -> getStoreErrorTrace(exception));
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpConfig.getFallbackUrl())));
        }
    }

    public static String getPackageName() {
        final String appPackageName = AppConfig.getInstance().getUserToken().replace(".demo", "");
        return appPackageName;
    }

    public static String getMarketErrorTrace(ActivityNotFoundException e) {
        return Log.getStackTraceString(e);
    }

    public static String getStoreErrorTrace(ActivityNotFoundException e) {
        return Log.getStackTraceString(e);
    }
}
