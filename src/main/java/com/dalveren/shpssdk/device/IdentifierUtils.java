package com.dalveren.shpssdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscriber ids of the active SIM cards, one per slot in slot order.
 */
public final class IdentifierUtils {

    private IdentifierUtils() {
    }

    @SuppressLint("MissingPermission")
    public static ArrayList<String> collectIdentifiers(Context context) {
        ArrayList<String> ids = new ArrayList<>();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SubscriptionManager subscriptions = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        if (telephony == null) {
            return ids;
        }
        List<SubscriptionInfo> active = subscriptions == null ? null : subscriptions.getActiveSubscriptionInfoList();
        if (active == null || active.isEmpty()) {
            String id = telephony.getSubscriberId();
            if (!TextUtils.isEmpty(id)) {
                ids.add(id);
            }
            return ids;
        }
        for (SubscriptionInfo info : active) {
            String id = telephony.createForSubscriptionId(info.getSubscriptionId()).getSubscriberId();
            if (!TextUtils.isEmpty(id)) {
                ids.add(id);
            }
        }
        return ids;
    }
}
