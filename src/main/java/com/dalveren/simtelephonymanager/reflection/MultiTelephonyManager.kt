/*
 * Calls a telephony method by name and returns the first non-null result, trying several classes,
 * manager instances, method-name suffixes and slot arguments. The class list and suffix list are
 * fixed when the companion is initialized. The manager list and the multi-SIM check are computed
 * lazily on first use and then reused. invokeOnSlots drives the search, and invokeOn makes each
 * single reflective call through callByClassName.
 */
package com.dalveren.simtelephonymanager.reflection

import android.content.Context
import android.telephony.TelephonyManager

internal class MultiTelephonyManager private constructor(private val context: Context,
                                                         private val telephonyManager: TelephonyManager) {

    companion object {
        /**
         * TelephonyManager is always first, and each other name is kept only when loadClass
         * returns non-null for it. List order sets search priority.
         */
        private val candidateClassNames = listOfNotNull(
                TelephonyManager::class.java.name,
                if ("android.telephony.MSimTelephonyManager".loadClass() == null) null

                else "android.telephony.MSimTelephonyManager",
                if ("android.telephony.MultiSimTelephonyManager".loadClass() == null) null

                else "android.telephony.MultiSimTelephonyManager",
                if ("com.mediatek.telephony.TelephonyManagerEx".loadClass() == null) null

                else "com.mediatek.telephony.TelephonyManagerEx",
                if ("com.android.internal.telephony.Phone".loadClass() == null) null

                else "com.android.internal.telephony.Phone",
                if ("com.android.internal.telephony.PhoneFactory".loadClass() == null) null

                else "com.android.internal.telephony.PhoneFactory"
        )

        /**
         * These are appended to the requested method name in this order, so the plain name is
         * tried first, e.g. getSimState, then getSimStateGemini.
         */
        private val suffixes = listOf(
                "",
                "Gemini",
                "Ext",
                "Ds",
                "ForSubscription",
                "ForPhone"
        )

        fun create(context: Context, telephonyManager: TelephonyManager) =
            MultiTelephonyManager(context, telephonyManager)
    }

    private val defaultManagers by lazy { buildManagerList() }

    /**
     * With the default Object.toString, which begins with the runtime class name, the prefix test
     * asks whether the telephony service is itself a MultiSimTelephonyManager.
     */
    private val multiSimServiceExists by lazy {
        "android.telephony.MultiSimTelephonyManager".loadClass() != null
                && context.getSystemService(Context.TELEPHONY_SERVICE)
            .toString().startsWith("android.telephony.MultiSimTelephonyManager")
    }

    /**
     * Duplicates are skipped by equality. The trailing null makes invokeOn also try each class
     * with no instance.
     */
    private fun buildManagerList(): List<Any?> {
        val managers = mutableListOf<Any?>()
        managers.add(telephonyManager)
        "com.mediatek.telephony.TelephonyManagerEx".callByClassName(null, "getDefault")
            ?.also { if (!managers.contains(it)) managers.add(it) }
        context.getSystemService("phone_msim")
            ?.also { if (!managers.contains(it)) managers.add(it) }
        managers.add(null)
        return managers
    }

    fun invokeOnSlots(methodName: String, slotParams: List<Any?>): Any? {
        if (slotParams.isEmpty()) return null
        // The nesting sets the search order: each class, then each suffix, then each slot param,
        // then each manager. For example, with params [0, 1] every manager is tried with slot 0
        // before any is tried with slot 1.
        return candidateClassNames.firstNotNullOfOrNull { className ->
            suffixes.firstNotNullOfOrNull { suffix ->
                slotParams.firstNotNullOfOrNull { param ->
                    if (multiSimServiceExists) {
                        val managers = mutableSetOf<Any?>()
                        // This gets one manager per slot; a null result skips only this param and
                        // moves on to the next one.
                        val msim = "android.telephony.MultiSimTelephonyManager".callByClassName(null, "getDefault", param)
                            ?: return@firstNotNullOfOrNull null

                        if(!managers.contains(msim)) {
                            managers.add(msim)
                            invokeOn(className, msim, methodName, suffix, param)
                        } else {
                            null
                        }
                    } else {
                        defaultManagers.firstNotNullOfOrNull { manager -> invokeOn(className, manager, methodName, suffix, param) }
                    }
                }
            }
        }
    }

    /**
     * In multi-SIM mode the slot argument is replaced by null, since the instance passed from
     * invokeOnSlots already came from getDefault(slot).
     */
    fun invokeOn(cls: String, instance: Any?, methodName: String, methodSuffix: String, slotParam: Any?) =
        cls.callByClassName(instance, methodName + methodSuffix,
            if (multiSimServiceExists) null else slotParam)
}
