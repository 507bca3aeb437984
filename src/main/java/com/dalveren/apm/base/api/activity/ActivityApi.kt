/*
 * Declares the activity service contract: registering with a LifecycleRegistry and marking
 * customized begin and end points by message.
 */
package com.dalveren.apm.base.api.activity

import com.dalveren.android.spear.SpearService
import registry.LifecycleRegistry

@SpearService
interface ActivityApi {
    fun beginRegister(manager: LifecycleRegistry)

    fun customizedBegin(msg: String)

    fun customizedEnd(msg: String)

    fun customizedActivityEnd()
}
