/*
 * Answers connectivity questions on Android: whether Wi-Fi, cellular or any network is active, the
 * cellular subtype name, the operator name and whether a VPN is up. The public checks choose a
 * path by API level. Below 23 they read the NetworkInfo of the active network. From 23 they read
 * the NetworkCapabilities of ConnectivityManager.getActiveNetwork(). All methods are static and
 * keep no state, and each call queries the system services again, so a result reflects only the
 * moment of the call.
 */
package app.network4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtils2 {

    /**
     * getActiveNetwork only exists from API 23, so older devices fall back to the NetworkInfo type
     * comparison.
     */
    public static boolean isMobileDataConnected(Context context) {
        return Build.VERSION.SDK_INT < 23 ? isMobileDataConnectedLegacy(context) :
                isMobileTransportActive(context);
    }

    public static boolean isWifiConnected(Context context) {
        return Build.VERSION.SDK_INT < 23 ? isWifiConnectedLegacy(context) :
                isWifiTransportActive(context);
    }

    /**
     * The two paths differ: the legacy one accepts any connected network type, while the modern
     * one requires one of four specific transports.
     */
    public static boolean isNetworkConnected(Context context) {
        return Build.VERSION.SDK_INT < 23 ? isNetworkConnectedLegacy(context) :
                isNetworkConnectedModern(context);
    }

    /** 1 on Wi-Fi (what the video reports test for), 0 otherwise. */
    public static int getNetworkType(Context context) {
        // Mobile data and no network at all both give 0, so callers cannot tell them apart from
        // this value.
        return isWifiConnected(context) ? 1 : 0;
    }

    public static boolean isWifiConnectedLegacy(Context context) {
        // The null check comes first because there is no NetworkInfo when no network is active,
        // and getType must not be called on null.
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        return activeNetworkInfo != null && activeNetworkInfo.isConnected()
                && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileDataConnectedLegacy(final Context context) {
        final NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnected()
                && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isNetworkConnectedLegacy(final Context context) {
        // Unlike the other legacy checks, this one queries through the application context.
        @SuppressWarnings("deprecation") final NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context.getApplicationContext());
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns null when no network is active, because getActiveNetwork yields null then. Each
     * caller below maps that null to false. It needs API 23 because of getActiveNetwork.
     */
    public static NetworkCapabilities getActiveNetworkCapabilities(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public static boolean isMobileTransportActive(final Context context) {
        NetworkCapabilities capabilities = getActiveNetworkCapabilities(context);
        if (capabilities == null) return false;
        // One network can report several transports, so the Wi-Fi and cellular checks are not
        // mutually exclusive.
        return capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isWifiTransportActive(final Context context) {
        NetworkCapabilities capabilities = getActiveNetworkCapabilities(context);
        if (capabilities == null) return false;
        return capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
        );
    }

    public static boolean isNetworkConnectedModern(final Context context) {
        final NetworkCapabilities capabilities = getActiveNetworkCapabilities(context);
        if (capabilities == null) return false;
        // True if any of Wi-Fi, cellular, Ethernet or Bluetooth is present. A network reporting
        // none of these gives false even if it is up.
        return capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
        ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static String getOperatorName(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // When the service is missing or the call throws, the result falls back to an empty string
        // instead of null, so callers always get a String.
        if (telephonyManager == null) return "";
        try {
            return telephonyManager.getNetworkOperatorName();
        } catch (Exception ignored) {
            return "";
        }
    }

    // Only cellular connections get a specific name; everything else is unknown
    public static String getNetworkTypeName(Context context) {
        final NetworkInfo info = getActiveNetworkInfo(context);
        // This starting value covers three cases: a null info, a non-cellular type and an unlisted
        // subtype. For example, active Wi-Fi fails the TYPE_MOBILE test and stays unknown, while
        // cellular with subtype NETWORK_TYPE_LTE becomes NETWORK_TYPE_LTE.
        String networkTypeName = "NETWORK_TYPE_UNKNOWN";
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    networkTypeName = "NETWORK_TYPE_1xRTT";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    networkTypeName = "NETWORK_TYPE_CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkTypeName = "NETWORK_TYPE_EDGE";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    networkTypeName = "NETWORK_TYPE_EVDO_0";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    networkTypeName = "NETWORK_TYPE_EVDO_A";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkTypeName = "NETWORK_TYPE_GPRS";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    networkTypeName = "NETWORK_TYPE_HSDPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    networkTypeName = "NETWORK_TYPE_HSPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    networkTypeName = "NETWORK_TYPE_HSUPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    networkTypeName = "NETWORK_TYPE_UMTS";
                    break;

                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    networkTypeName = "NETWORK_TYPE_EHRPD";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    networkTypeName = "NETWORK_TYPE_EVDO_B";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkTypeName = "NETWORK_TYPE_HSPAP";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkTypeName = "NETWORK_TYPE_IDEN";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkTypeName = "NETWORK_TYPE_LTE";
                    break;
                // Subtypes without a case, such as NETWORK_TYPE_NR where a device reports it, also
                // end up as unknown.
                default:
                    networkTypeName = "NETWORK_TYPE_UNKNOWN";
            }
        }
        return networkTypeName;
    }

    /**
     * @return 1 if a VPN is active, 0 if not, negative if it cannot be determined
     */
    public static int getVpnStatus(Context context) {
        // From API 23 the active network's capabilities are asked directly. Below that, interface
        // names are the only signal used.
        if (Build.VERSION.SDK_INT >= 23) return getVpnStatusFromCapabilities(context);
        return getVpnStatusLegacy();
    }

    /**
     * Scans the network interfaces for tunnel-like interface names.
     */
    public static int getVpnStatusLegacy() {
        try {
            // Collections.list copies the enumeration into a list so it can be walked with
            // for-each.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only interfaces that are up count, so a configured tunnel that is down still
                // gives 0.
                if (intf.isUp()) {
                    final String name = intf.getName();
                    // This is a substring match that returns on the first hit. For example, an up
                    // interface named tun0 or ppp0 gives 1 without looking at the remaining
                    // interfaces.
                    if (name != null && (name.contains("tun")
                            || name.contains("ppp")
                            || name.contains("pptp"))) {
                        return 1;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
            // -1 marks that the interface list could not be read, which keeps it distinct from 0,
            // meaning no tunnel-like name was found.
            return -1;
        }
        return 0;
    }

    /**
     * vs {@link #getVpnStatusLegacy}
     */
    public static int getVpnStatusFromCapabilities(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return -1;
        // cap stays null when a SecurityException is caught below API 30. That case then reaches
        // the null check and returns -1.
        NetworkCapabilities cap = null;
        try {
            cap = cm.getNetworkCapabilities(cm.getActiveNetwork());
        } catch (SecurityException ignored) {
            // -2 separates a permission refusal on API 30 and above from the other failures, which
            // all return -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return -2;
            }
        } catch (Exception ex) {
            return -1;
        }
        if (cap == null) return -1;
        // 1 only when the active network reports TRANSPORT_VPN; any other set of transports gives
        // 0.
        return cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? 1 : 0;
    }

}
