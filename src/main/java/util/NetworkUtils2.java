package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

@SuppressLint("DefaultLocale")
public final class NetworkUtils2 {

    /**
     * Return whether network is connected.
     *
     * @param context The context.
     * @return {@code true}: connected
     * <p>{@code false}: disconnected
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null network info, as from a null context, counts as disconnected.
        return info != null && info.isConnected();
    }

    /**
     * Return the activated network information.
     *
     * @param context The context.
     * @return the activated network information
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context returns null instead of asking the connectivity service.
        return context != null ? ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() : null;
    }
}
