package com.dalveren.shpssdk.device;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Per-slot SIM queries for at most two slots. Hidden TelephonyManager methods are called by
 * reflection, and each call takes a slot index or a subscription id.
 */
public class SimSlotInfo {
    private static final String SIM_STATE_METHOD = StringCodec.decodeXor("111201251F1B2602170212", "vwuvvvuvv");
    private static final String SIM_OPERATOR_METHOD = StringCodec.decodeXor("1210023B10030118071E3A061007160218073B141B10", "uuvuuwvwu");
    private static final String NETWORK_TYPE_METHOD = StringCodec.decodeXor("1213013912010219051E220C0712", "uvuwwuuvw");

    /**
     * Maps a network type code to a short label. Codes 5, 6 and 12 share one label, and unlisted
     * codes such as 0, 19 and -1 fall to the default label.
     */
    private static String getNetworkTypeName(int type) {
        switch (type) {
            case 1:
                return StringCodec.decodeXor("30262425", "wvvvwwuvv");
            case 2:
                return StringCodec.decodeXor("32323032", "wvwwwvwwv");
            case 3:
                return StringCodec.decodeXor("20382126", "uuuuvvwvw");
            case 4:
                return StringCodec.decodeXor("36313836", "uuuwwwvuu");
            case 5:
            case 6:
            case 12:
                return StringCodec.decodeXor("32233138", "wuuwwvuwu");
            case 7:
                return StringCodec.decodeXor("272123", "uuwwwvvww");
            case 8:
                return StringCodec.decodeXor("3F25332536", "wvwuwwvvv");
            case 9:
                return StringCodec.decodeXor("3F26202537", "wuuuvwwuu");
            case 10:
                return StringCodec.decodeXor("3F252736", "wvwwwuwvu");
            case 11:
                return StringCodec.decodeXor("3C32323B", "uvwuvvuwv");
            case 13:
                return StringCodec.decodeXor("392333", "uwvvvuuvv");
            case 14:
                return StringCodec.decodeXor("303D252633", "uuwvwwvuu");
            case 15:
                return StringCodec.decodeXor("3F25263427", "wvvuwvvuw");
            case 16:
                return StringCodec.decodeXor("32243B", "uwvvuwwvw");
            case 17:
                return StringCodec.decodeXor("22312A2636333B36", "vuuuuwvwv");
            case 18:
                return StringCodec.decodeXor("3C203B3738", "uwwvvuvvv");
            case 20:
                return StringCodec.decodeXor("3825", "vwwwuvvvu");
            default:
                return StringCodec.decodeXor("22191E1919001B", "wwuwvwuuw");
        }
    }

    public static String getNetworkTypes(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            // Only slots 0 and 1 are checked. Labels for active slots are joined with a separator,
            // so a phone with one active SIM yields a single label.
            for (int i = 0; i < 2; i++) {
                if (isSlotActive(context, i)) {
                    if (builder.length() > 0) {
                        builder.append(StringCodec.decodeXor("5B", "wuuvwwvvu"));
                    }

                    Object result = invokeTelephony(context, NETWORK_TYPE_METHOD, getSubId(context, i));
                    // A failed lookup gives -1, which is shown as the default label rather than
                    // being skipped.
                    int netType = result instanceof Integer ? (int) result : -1;
                    String name = getNetworkTypeName(netType);
                    builder.append(name);
                }
            }
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
        }
        return builder.toString();
    }

    /**
     * Passes the slot index, not a subscription id, to the state method. A non-numeric result
     * makes parseInt throw, and the caller's catch ends the whole loop.
     */
    private static boolean isSlotActive(Context context, int slot) {
        Object simState = invokeTelephony(context, SIM_STATE_METHOD, slot);
        if (simState != null
                && Integer.parseInt(simState.toString()) != TelephonyManager.SIM_STATE_ABSENT
                && Integer.parseInt(simState.toString()) != TelephonyManager.SIM_STATE_UNKNOWN) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first subscription id for the slot, or -1 before API 22 or on any failure. An
     * empty array throws, which is caught, and also gives -1.
     */
    private static int getSubId(Context context, int slotIdx) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager sm = (SubscriptionManager)    context.getSystemService(
                        StringCodec.decodeXor("02101910071E19190E290600170415041E07021C1A1B28051305011F1610", "vuuuwvvww"));
                Class<?> clazz = Class.forName(sm.getClass().getName());
                Class[] types = new Class[]{Integer.TYPE};
                Method method = clazz.getMethod(
                        StringCodec.decodeXor("1113012503173E11", "vvuvvuwuw"), types);
                Object id = method.invoke(sm, slotIdx);
                if (id != null) {
                    return ((int[]) id)[0];
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return -1;
    }

    public static String getOperatorNames(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            for (int i = 0; i < 2; i++) {
                if (isSlotActive(context, i)) {
                    if (builder.length() > 0) {
                        builder.append(StringCodec.decodeXor("5A", "vvuwvvvvw"));
                    }

                    Object result = invokeTelephony(context, SIM_OPERATOR_METHOD, getSubId(context, i));
                    // The cast throws if the method returns a non-String. The outer catch then
                    // stops the loop and keeps only the names collected so far.
                    String name = (String) result;
                    if (!TextUtils.isEmpty(name)) {
                        builder.append(name);
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
        }
        return builder.toString();
    }

    /**
     * Returns null when the method is missing, the call throws or the result is null, so callers
     * cannot tell these cases apart.
     */
    private static Object invokeTelephony(Context context, String method, int subId) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                StringCodec.decodeXor("051E191912", "uvvwwvvvv"));
        try {
            Class<?> clazz = Class.forName(tm.getClass().getName());
            Method m = clazz.getMethod(method, int.class);
            Object result = m.invoke(tm, subId);
            if (result != null) {
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getInterfaceName() {
        String name = null;
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            // stop at the first interface that has a routable address
            search:
            while (en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    // Loopback and link-local addresses are skipped, so the name belongs to an
                    // interface with another kind of address. If none is found the result is "".
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        name = intf.getDisplayName();
                        break search;
                    }
                }
            }
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
        }
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
