/*
 * Int codes for the result of a call attempt. IntDef lets lint check annotated Int values against
 * these three constants.
 */
package com.dalveren.inappcall

import androidx.annotation.IntDef

// 0: 应用内通话
// 1: 实际通话
// 2: 失败
@IntDef(InAppCallResult.SUCCESS_IN_APP_CALL, InAppCallResult.SUCCESS_REAL_CALL, InAppCallResult.FAILED, flag = true)
annotation class InAppCallResult {
    companion object {
        const val SUCCESS_IN_APP_CALL = 0
        const val SUCCESS_REAL_CALL = 1
        const val FAILED = 2
    }
}
