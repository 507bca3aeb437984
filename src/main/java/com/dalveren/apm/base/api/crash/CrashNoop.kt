/*
 * No-op CrashApi marked @SpearNoop, starting with an empty CallbackObserver that callers may add
 * listeners to or replace.
 */
package com.dalveren.apm.base.api.crash

import apmcrash.CrashListener
import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver

@SpearNoop
class CrashNoop : CrashApi {

    override var crashObserver: CallbackObserver<CrashListener> = CallbackObserver()
}
