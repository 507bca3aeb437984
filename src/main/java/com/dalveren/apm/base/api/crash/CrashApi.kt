/*
 * Declares a service whose only member is a replaceable observer of CrashListener callbacks.
 */
package com.dalveren.apm.base.api.crash

import apmcrash.CrashListener
import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver

@SpearService
interface CrashApi {

    var crashObserver: CallbackObserver<CrashListener>
}
