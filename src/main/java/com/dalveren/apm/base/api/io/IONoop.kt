/*
 * Implements IOApi with no members, marked with the SpearNoop annotation.
 */
package com.dalveren.apm.base.api.io

import com.dalveren.android.spear.SpearNoop

@SpearNoop
class IONoop : IOApi {
}
