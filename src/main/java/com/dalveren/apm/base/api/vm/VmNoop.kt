/*
 * SpearNoop implementation of VmApi with nothing overridden.
 */
package com.dalveren.apm.base.api.vm

import com.dalveren.android.spear.SpearNoop

@SpearNoop
internal class VmNoop : VmApi {
}
