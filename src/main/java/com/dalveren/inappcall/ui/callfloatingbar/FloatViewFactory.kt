/*
 * Builds the wrapper for a FloatingViewInfo by pairing each supported view type with its view
 * class. checkData validates the type and payload first, but mismatches throw only in debug
 * builds. In release builds an unknown type therefore yields null, while a known type with
 * non-CallInfo data is still wrapped.
 */
package com.dalveren.inappcall.ui.callfloatingbar

import android.content.Context
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.ui.callfloatingbar.base.FloatingViewInfo
import com.dalveren.inappcall.ui.callfloatingbar.base.FloatingViewWrapper
import core.AppContextHolder

object FloatViewFactory {

    private fun <T> checkData(viewInfo: FloatingViewInfo<T>) {
        when (viewInfo.viewType) {
            ViewType.VIEW_TYPE_IM_MSG_NOTIFY -> {
                if (viewInfo.data !is CallInfo) throwIllegalArgumentException()
            }

            else -> throwIllegalArgumentException()
        }
    }

    // Only throws in debug builds
    private fun throwIllegalArgumentException() {
        // The && short-circuits, so the throw expression is evaluated only when isDebug() is true;
        // otherwise the Boolean result is simply discarded.
        AppContextHolder.isDebug() && throw IllegalArgumentException(
            "createViewWrapper failed: view type or data is not valid"
        )
    }

    fun <T> createViewWrapper(
        context: Context,
        viewInfo: FloatingViewInfo<T>
    ): FloatingViewWrapper<T>? {
        checkData(viewInfo)
        return when (viewInfo.viewType) {
            ViewType.VIEW_TYPE_IM_MSG_NOTIFY -> {
                // Generic erasure leaves this cast unchecked at runtime; only checkData ties this
                // view type to CallInfo data.
                @Suppress("UNCHECKED_CAST")
                FloatingViewWrapper(InComingCallNotifyFloatingView(context), viewInfo as FloatingViewInfo<CallInfo>) as FloatingViewWrapper<T>
            }
            else -> {
                // In release builds this is reached for an unhandled type, so callers must cope
                // with a null wrapper.
                throwIllegalArgumentException()
                null
            }
        }
    }
}
