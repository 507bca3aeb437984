/*
 * Implements the activity contract with empty bodies, so registration and the customized begin and
 * end calls have no effect through this class.
 */
package com.dalveren.apm.base.api.activity

import com.dalveren.android.spear.SpearNoop
import registry.LifecycleRegistry

@SpearNoop
class ActivityNoop : ActivityApi {
    override fun beginRegister(manager: LifecycleRegistry) {
    }

    override fun customizedBegin(msg: String) {
    }

    override fun customizedEnd(msg: String) {
    }

    override fun customizedActivityEnd() {
    }
}
