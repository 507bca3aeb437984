package com.dalveren.apm.base.freereflect

import android.annotation.SuppressLint
import android.os.Build
import com.dalveren.apm.base.log.ApmLog
import java.lang.reflect.Method

/**
 * Lifts the hidden API restrictions (Android 9+) for the given signature prefixes, e.g.
 * "Landroid/app/ActivityThread", so the platform classes under them can be reached by reflection.
 */
object FreeReflection {
    private const val TAG = "FreeReflection"

    /**
     * Hands the prefixes to VMRuntime.setHiddenApiExemptions; VMRuntime's own methods are looked up
     * through Class's reflection methods, so the lookup itself comes from the boot class path.
     * Below Android 9 there is nothing to lift. Returns false when the runtime refuses.
     */
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi", "SoonBlockedPrivateApi")
    fun exempt(vararg signaturePrefixes: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true
        }
        return try {
            val forName = Class::class.java.getDeclaredMethod("forName", String::class.java)
            val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                "getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java
            )
            val vmRuntimeClass = forName.invoke(null, "dalvik.system.VMRuntime") as Class<*>
            val getRuntime = getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null) as Method
            val setHiddenApiExemptions = getDeclaredMethod.invoke(
                vmRuntimeClass, "setHiddenApiExemptions", arrayOf<Class<*>>(Array<String>::class.java)
            ) as Method
            setHiddenApiExemptions.invoke(getRuntime.invoke(null), signaturePrefixes)
            true
        } catch (e: Throwable) {
            ApmLog.error(TAG, e)
            false
        }
    }
}
