/*
 * Turns a subscription id into a SIM slot index, or -1 when the id is invalid or no index is
 * found. API 29 and later use the public SubscriptionManager.getSlotIndex through the nested
 * class. Older releases reach a hidden static method by reflection, named getSlotIndex from API 26
 * and getSlotId before that, and cache it in a shared static field.
 */
package com.dalveren.simtelephonymanager;

import android.os.Build;
import android.telephony.SubscriptionManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SimSlotHelper {
    public static Method slotIndexMethod;

    /**
     * 获取sim index
     * @param slotId subscription id
     */
    public static int getSlotIndex(int slotId) {
        if (SubscriptionManager.INVALID_SUBSCRIPTION_ID == slotId) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return SlotIndexApi29.getSlotIndex(slotId);
        }
        try {
            if (null == slotIndexMethod) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    slotIndexMethod = SubscriptionManager.class.getDeclaredMethod("getSlotIndex", int.class);
                } else {
                    slotIndexMethod = SubscriptionManager.class.getDeclaredMethod("getSlotId", int.class);
                }
                slotIndexMethod.setAccessible(true);
            }
            // The hidden method is static, so the receiver is null; a null result or any
            // reflection failure falls through to -1.
            Integer slotIndex = (Integer) slotIndexMethod.invoke(null, slotId);
            if (null != slotIndex) {
                return slotIndex.intValue();
            }
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return -1;
    }

    public static class SlotIndexApi29 {
        public static int getSlotIndex(int slotId) {
            return SubscriptionManager.getSlotIndex(slotId);
        }
    }
}
