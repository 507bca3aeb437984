/*
 * Declares a @SpearService interface with no members for callers to invoke.
 */
package com.dalveren.apm.base.api.file

import com.dalveren.android.spear.SpearService

@SpearService
interface FileApi {
}
