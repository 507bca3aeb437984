/*
 * Implements FpsApi with no members, marked with the SpearNoop annotation.
 */
package com.dalveren.apm.base.api.fps

import com.dalveren.android.spear.SpearNoop

@SpearNoop
class FpsNoop : FpsApi {
}
