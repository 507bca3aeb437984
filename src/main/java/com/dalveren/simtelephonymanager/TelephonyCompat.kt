/*
 * Defines a chain of cell-info compat classes, Base to Legacy to Api22 to Api28 to Api29 to Api30,
 * all of type CellInfoCompat and with no members. create returns the deepest class the running SDK
 * allows: Api30 from R, Api29 from Q, Api28 from P, and Api22 on anything older.
 */
package com.dalveren.simtelephonymanager

import android.annotation.TargetApi
import android.os.Build
import androidx.annotation.RequiresApi

class TelephonyCompat {
    interface CellInfoCompat

    @TargetApi(28)
    @RequiresApi(28)
    open class CellInfoCompatApi28 : CellInfoCompatApi22() {
        companion object
    }

    @TargetApi(29)
    @RequiresApi(29)
    open class CellInfoCompatApi29 : CellInfoCompatApi28() {
        companion object
    }

    @TargetApi(30)
    @RequiresApi(30)
    open class CellInfoCompatApi30 : CellInfoCompatApi29()
    open class CellInfoCompatLegacy : CellInfoCompatBase() {
        companion object
    }
    open class CellInfoCompatBase : CellInfoCompat {
        companion object
    }
    open class CellInfoCompatApi22 : CellInfoCompatLegacy() {
        companion object
    }

    companion object {
        @JvmStatic
        fun create(): CellInfoCompat =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> CellInfoCompatApi30()
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> CellInfoCompatApi29()
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> CellInfoCompatApi28()
                else -> CellInfoCompatApi22()
            }
    }

}
