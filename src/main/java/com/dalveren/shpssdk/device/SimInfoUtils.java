package com.dalveren.shpssdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Every public method returns an empty string or an empty list rather than null. Failures are
 * caught and logged, so a missing service or a denied permission ends in "" and never in an
 * exception.
 */
public class SimInfoUtils {
    public static String getSubscriberId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the subscription path runs only when the permission check passes.
                // Without it the result is "" and no telephony call is made.
                return DeviceInfo2.hasPermission(
                    context,
                    StringCodec.decodeXor(
                        "17191204181F11590713051B1F04051C1819582533373329253F383832292523372132",
                        "vwvvwvuww"
                    )
                )
                    ? getSubscriptionValues(
                    context,
                    StringCodec.decodeXor("1C1A041F", "uwwvvwvvw")
                )
                    : "";
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                // API 22 has the subscription APIs but no runtime permissions, so no check is done
                // before the lookup.
                return getSubscriptionValues(
                    context,
                    StringCodec.decodeXor("1C18041C", "uuwuwwwuw")
                );
            } else {
                // Before API 22 only the single default subscription can be read. A null result
                // from the telephony service would be caught below and give "".
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCodec.decodeXor("061D181B13", "vuwuvvvuu"));
                return telephonyManager.getSubscriberId();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getIccid(Context context) {
        if (context == null) {
            return "";
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Same version split as getSubscriberId. Only the permission string and the lookup
                // key differ.
                return DeviceInfo2.hasPermission(
                    context,
                    StringCodec.decodeXor(
                        "171912071A1C11590513051B1C06061C181B58253334312A253F3A3832292621342132",
                        "vwvuuuuwu"
                    )
                )
                    ? getSubscriptionValues(
                    context,
                    StringCodec.decodeXor("1F14161F11", "vwuvuwwvu")
                )
                    : "";
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                return (
                    getSubscriptionValues(
                        context,
                        StringCodec.decodeXor("1C14151E11", "uwvwuuuwv")
                    )
                );
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCodec.decodeXor("051D191B13", "uuvuvuuwu"));
                // The value is returned as is, so a null from the platform reaches the caller as
                // null here.
                return telephonyManager.getSimSerialNumber();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getNetworkOperator(Context context) {
        if (context == null) {
            return "";
        }

        try {
            // From API 22 every active subscription is read; below that only the default one is.
            // On a failure in either branch the method falls through to "".
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                ? getSubscriptionValues(
                context,
                StringCodec.decodeXor(
                    "1812020018041D1A05130517031804",
                    "vwvwwvvuu"
                )
            )
                : (
                (TelephonyManager)
                    context.getSystemService(StringCodec.decodeXor("051D181812", "uuwvwuuuw"))
            )
                .getNetworkOperator();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }

        // Collects identifiers from up to two slots as one comma-separated string. If nothing is
        // found it stays empty.
        StringBuilder imeiBuilder = new StringBuilder();

        try {
            // On API 26 and up, IMEIs are read through the public per-slot getter, but only when
            // the permission check passes.
            if (Build.VERSION.SDK_INT >= 26) {
                if (
                    DeviceInfo2.hasPermission(
                        context,
                        StringCodec.decodeXor(
                            "17181205191C13590613041B1E05061E181858243336322A273F393833292422342332",
                            "vvvwvuwwv"
                        )
                    )
                ) {
                    TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(StringCodec.decodeXor("071D181813", "wuwvvwuvu"));
                    int num = telephonyManager.getPhoneCount();
                    String firstSlotMeid = telephonyManager.getImei(0);
                    if (!TextUtils.isEmpty(firstSlotMeid)) {
                        imeiBuilder.append(firstSlotMeid);
                    }

                    // The second slot is read only when exactly two phone slots are reported. Any
                    // other count reads slot 0 alone.
                    String secondSlotMeid = num == 2 ? telephonyManager.getImei(1) : null;
                    if (!TextUtils.isEmpty(secondSlotMeid)) {
                        // A comma is added only between two present values. Slot 1 alone gives
                        // "id", both give "id0,id1".
                        if (imeiBuilder.length() > 0) {
                            imeiBuilder.append(',');
                        }

                        imeiBuilder.append(secondSlotMeid);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                if (
                    DeviceInfo2.hasPermission(
                        context,
                        StringCodec.decodeXor(
                            "14181107181C1358051004181C04061E191B5B243034332A273E3A3B332A2623342333",
                            "uvuuwuwvu"
                        )
                    )
                ) {
                    String imeis = getSystemProperty();
                    if (!TextUtils.isEmpty(imeis)) {
                        imeiBuilder.append(imeis);
                    }
                }
            } else {
                // Below API 23 there is no runtime permission, so the property is read without a
                // check.
                String imeis = getSystemProperty();
                if (!TextUtils.isEmpty(imeis)) {
                    imeiBuilder.append(imeis);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return imeiBuilder.toString();
    }

    /**
     * Reflective static call that passes a string argument. Any result that is not a String,
     * including null, becomes null, and getImei treats that as empty.
     */
    private static String getSystemProperty() {
        Object ret = FieldAccessor.invokeStaticMethod(
            StringCodec.decodeXor(
                "141811051A1C135B190658260E06011218260719051207011E1005",
                "uvuwuuwuv"
            ),
            StringCodec.decodeXor("121302", "uvvvuvuuv"),
            String.class,
            StringCodec.decodeXor("051F195B15131A17581A131C11", "wvuuvwwvv")
        );
        return ret instanceof String ? (String) ret : null;
    }

    /**
     * The type key picks which field is gathered from the active subscriptions. An unknown key, a
     * null list or an empty list gives "". A null context or empty key gives "" before any service
     * lookup.
     */
    private static String getSubscriptionValues(Context context, String type) {
        if (context == null || TextUtils.isEmpty(type)) {
            return "";
        }

        try {
            SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(StringCodec.decodeXor(
                    "02131913051E1A190C290500140615071E05021F1A182A051005031F1510",
                    "vvuvuvuwu"));
            List<SubscriptionInfo> list =
                subscriptionManager.getActiveSubscriptionInfoList();
            if (list != null && !list.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                // ICCIDs are joined with commas and empty entries are skipped. If every entry is
                // empty the result is "".
                if (TextUtils.equals(type, StringCodec.decodeXor("1E14161E12", "wwuwvvvww"))) {
                    for (int i = 0; i < list.size(); ++i) {
                        String iccid = list.get(i).getIccId();
                        if (!TextUtils.isEmpty(iccid)) {
                            if (sb.length() > 0) {
                                sb.append(',');
                            }

                            sb.append(iccid);
                        }
                    }

                    return sb.toString();
                } else if (
                    TextUtils.equals(
                        type,
                        StringCodec.decodeXor("1B10030118041E1A05100716021804", "uuwvwvuuu")
                    )
                ) {
                    // Builds one mcc+mnc code per subscription, joined by a separator. The
                    // separator is left off after the last entry, even when that entry is short.
                    for (int i = 0; i < list.size(); ++i) {
                        int mcc = list.get(i).getMcc();
                        int mnc = list.get(i).getMnc();
                        // single-digit MNCs get a padding character
                        if (mnc >= 0 && mnc <= 9) {
                            sb.append(mcc).append(StringCodec.decodeXor("47", "wuwuuvwww"));
                        } else {
                            sb.append(mcc);
                        }

                        sb.append(mnc);
                        if (i != list.size() - 1) {
                            sb.append(StringCodec.decodeXor("5A", "vuvuwuvww"));
                        }
                    }

                    return sb.toString();
                } else if (TextUtils.equals(type, StringCodec.decodeXor("1E1B041F", "wvwvwuvvw"))) {
                    TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(StringCodec.decodeXor("061E181B12", "vvwuwwwwv"));

                    // Despite its name, slotId holds the subscription id and is passed to a hidden
                    // per-id getter through reflection. Results that are not strings or are empty
                    // are skipped.
                    for (int i = 0; i < list.size(); ++i) {
                        int slotId = list.get(i).getSubscriptionId();
                        Object imeiStr =
                            FieldAccessor.invokeMethod(
                                telephonyManager,
                                StringCodec.decodeXor("1210022503170615051C1713043F11", "uuvvvuuvw"),
                                Integer.TYPE,
                                slotId
                            );
                        if (imeiStr instanceof String) {
                            String imei = (String) imeiStr;
                            if (!TextUtils.isEmpty(imei)) {
                                if (sb.length() > 0) {
                                    sb.append(',');
                                }

                                sb.append(imei);
                            }
                        }
                    }

                    return sb.toString();
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static ArrayList<String> getDeviceIds(Context context) {
        // No null check is made on context, so a null context throws here. Unlike the other public
        // methods, this one does not return an empty result for it.
        ArrayList<String> imeiList = new ArrayList();
        TelephonyManager tManager =
            (TelephonyManager) context.getSystemService(StringCodec.decodeXor("051D191B12", "uuvuwvvww"));
        String device = "";

        try {
            device = tManager.getDeviceId();
        } catch (Throwable ignored) {
        }

        // vaildLIst holds every id already added, so imeiList stays free of duplicates in
        // first-seen order.
        ArrayList vaildLIst = new ArrayList();
        if (isValidDeviceId(device)) {
            vaildLIst.add(device);
            imeiList.add(device);
        }

        String imei0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 22 and up only slot 1 is tried, and only on API 23+ with exactly two phone
            // slots. Slot 0 is covered by the default getDeviceId above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && tManager.getPhoneCount() == 2) {
                try {
                    imei0 = tManager.getDeviceId(1);
                    if (!TextUtils.isEmpty(imei0) && isValidDeviceId(imei0) && !vaildLIst.contains(imei0)) {
                        imeiList.add(imei0);
                    }
                } catch (Throwable ignored) {
                }
            }
        } else {
            // Below API 22 two alternate telephony service names are tried in turn. Each attempt
            // is guarded on its own, so one failing does not skip the next.
            String deviceId;
            try {
                deviceId =
                    (
                        (TelephonyManager)
                            context.getSystemService(StringCodec.decodeXor("071D19191346", "wuvwvwvuv"))
                    )
                        .getDeviceId();
                if (!TextUtils.isEmpty(deviceId) && isValidDeviceId(deviceId) && !vaildLIst.contains(deviceId)) {
                    vaildLIst.add(deviceId);
                    imeiList.add(deviceId);
                }
            } catch (Throwable ignored) {
            }

            try {
                deviceId =
                    (
                        (TelephonyManager)
                            context.getSystemService(StringCodec.decodeXor("051E191B1244", "uvvuwvwuw"))
                    )
                        .getDeviceId();
                if (!TextUtils.isEmpty(deviceId) && isValidDeviceId(deviceId) && !vaildLIst.contains(deviceId)) {
                    vaildLIst.add(deviceId);
                    imeiList.add(deviceId);
                }
            } catch (Throwable ignored) {
            }

            // try each lookup in turn until one yields ids
            ArrayList<String> imeis =
                getImeiListByMethod(
                    context,
                    StringCodec.decodeXor("1012033212031F16123E1330131A1C181C", "wwwvwuvuw")
                );
            // Each fallback runs only if every earlier one returned null or an empty list. Results
            // from the first one that finds anything are merged, and the rest are skipped.
            if (imeis == null || imeis.size() == 0) {
                imeis =
                    getImeiListByMethod(
                        context,
                        StringCodec.decodeXor("10120233101317021B03", "wwvwuuvww")
                    );
            }

            if (imeis == null || imeis.size() == 0) {
                imeis = getImeiListFromSubInfo(context);
            }

            if (imeis == null || imeis.size() == 0) {
                imeis = getImeiListFallback(context);
            }

            if (imeis != null && imeis.size() > 0) {
                for (int i = 0; i < imeis.size(); ++i) {
                    imei0 = imeis.get(i);
                    if (!vaildLIst.contains(imei0)) {
                        vaildLIst.add(imei0);
                        imeiList.add(imei0);
                    }
                }
            }
        }

        return imeiList;
    }

    private static ArrayList getImeiListFallback(Context context) {
        try {
            TelephonyManager tm =
                (TelephonyManager) context.getSystemService(StringCodec.decodeXor("051D181B10", "uuwuuuvwv"));
            // A null default id makes trim throw, which is caught, so the whole fallback returns
            // null. The dual-slot probe after it is then skipped too.
            String imei0 = tm.getDeviceId().trim();
            ArrayList imeiList = new ArrayList();
            if (isValidDeviceId(imei0)) {
                imeiList.add(imei0);
            }

            // Reads a system property by reflection with a default of 1. The call uses the getter
            // that takes an int default, even though the value it returns is cast to String.
            Class<?> sys = Class.forName(StringCodec.decodeXor("14191A5916181305191E12591E1902120518161A5903121A12071E18180E59271E1819133117140318040E", "wvwwwvwwv"));
            Method method =
                sys.getMethod(
                    StringCodec.decodeXor("101203241305011C161239161A13", "wwwwvwwuu"),
                    String.class,
                    Integer.TYPE
                );
            String dualImeiProperty =
                (String) method.invoke(
                    sys,
                    StringCodec.decodeXor("051F1A1913", "uwuwvwvvu"),
                    1
                );

            // The property value is used as a service name only when it is non-empty and differs
            // from the default service name. This avoids reading the same id twice.
            if (
                !TextUtils.isEmpty(dualImeiProperty)
                    && !dualImeiProperty.equals(StringCodec.decodeXor("061D1A1B13", "vuuuvuvwv"))
            ) {
                imei0 =
                    (
                        (TelephonyManager)
                            context.getSystemService(dualImeiProperty)
                    )
                        .getDeviceId();
                imei0 = imei0.trim();
                if (isValidDeviceId(imei0)) {
                    imeiList.add(imei0);
                }
            }

            return imeiList;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Accepts only ids of 11 to 19 characters that are not one repeated character. A 15-digit IMEI
     * passes, while "000000000000000" and 10- or 20-character values are rejected.
     */
    private static boolean isValidDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }

        int len = deviceId.length();
        return len <= 10 || len >= 20 ? false : hasMixedChars(deviceId);
    }

    /**
     * Returns true as soon as any character differs from the first. An empty string or a run of a
     * single character returns false.
     */
    private static boolean hasMixedChars(String value) {
        int len = value.length();
        if (len > 0) {
            char c = value.charAt(0);
            for (int i = 0; i < len; i++) {
                if (c != value.charAt(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls the named per-slot TelephonyManager method by reflection for two slot indexes. A null
     * return means the method is missing, the call failed or no service was found. An empty list
     * means neither result passed validation.
     */
    private static ArrayList<String> getImeiListByMethod(Context context, String methodName) {
        try {
            TelephonyManager tm =
                (TelephonyManager)
                    context.getSystemService(StringCodec.decodeXor("061F181810", "vwwvuvuww"));
            Class<?> sys =
                Class.forName(StringCodec.decodeXor("16181A5914181207181C13591E1B02130719141B5903101A13051F1A190E59251E191B12", "uwwwuvvuw"));
            // The slot indexes default to 0 and 1. They are replaced only if the static fields
            // exist and hold Integers, and a failure to read them keeps the defaults.
            int slot1 = 0;
            int slot2 = 1;
            try {
                Field fSlot1 =
                    sys.getField(
                        StringCodec.decodeXor("32333A3E383E29253F382946", "uvwwvwvvv")
                    );
                fSlot1.setAccessible(true);
                Object objSlot1 = fSlot1.get(null);
                if (objSlot1 instanceof Integer) {
                    slot1 = (Integer) objSlot1;
                }

                Field fSlot2 =
                    sys.getField(
                        StringCodec.decodeXor("30303B3F393F28243E3A2A44", "wuvvwvwww")
                    );
                fSlot2.setAccessible(true);
                Object objSlot2 = fSlot2.get(null);
                if (objSlot2 instanceof Integer) {
                    slot2 = (Integer) objSlot2;
                }
            } catch (Throwable ignored) {
            }

            Method method =
                TelephonyManager.class.getDeclaredMethod(methodName, Integer.TYPE);
            // A null service reaches the final return null instead of an empty list, so the caller
            // moves on to the next fallback.
            if (tm != null) {
                ArrayList<String> imeis = new ArrayList();
                Object result = method.invoke(tm, slot1);
                String imeiStr;
                if (result instanceof String) {
                    imeiStr = (String) result;
                    imeiStr = imeiStr.trim();
                    if (isValidDeviceId(imeiStr)) {
                        imeis.add(imeiStr);
                    }
                }

                result = method.invoke(tm, slot2);
                if (result instanceof String) {
                    imeiStr = (String) result;
                    imeiStr = imeiStr.trim();
                    if (isValidDeviceId(imeiStr)) {
                        imeis.add(imeiStr);
                    }
                }

                return imeis;
            }
        } catch (Throwable e) {
            return null;
        }

        return null;
    }

    /**
     * Looks up per-slot device ids through a reflectively loaded class, called on an object
     * fetched by service name. A missing class, a missing method or an object of the wrong type
     * returns null, which sends the caller to the next fallback.
     */
    private static ArrayList getImeiListFromSubInfo(Context context) {
        try {
            Class<?> subInfo = Class.forName(StringCodec.decodeXor("17181307191E115B03131A12051E181B0C593B251E1822121910071E19190C3B161B14101304", "vvwuvwuuw"));
            Object subManager =
                context.getSystemService(StringCodec.decodeXor("071E191B13291A051C1A", "wvvuvvwvu"));
            Method methodGet =
                subInfo.getMethod(
                    StringCodec.decodeXor("1212013213001F15123C13", "uwuvvvvvw"),
                    Integer.TYPE
                );
            ArrayList<String> imeiList = new ArrayList();
            String imei0;
            Object deviceIdObj = methodGet.invoke(subManager, 0);
            if (deviceIdObj instanceof String) {
                imei0 = (String) deviceIdObj;
                imei0 = imei0.trim();
                if (isValidDeviceId(imei0)) {
                    imeiList.add(imei0);
                }
            }

            deviceIdObj = methodGet.invoke(subManager, 1);
            if (deviceIdObj instanceof String) {
                imei0 = (String) deviceIdObj;
                imei0 = imei0.trim();
                if (isValidDeviceId(imei0)) {
                    imeiList.add(imei0);
                }
            }

            return imeiList;
        } catch (Throwable e) {
            return null;
        }
    }
}
