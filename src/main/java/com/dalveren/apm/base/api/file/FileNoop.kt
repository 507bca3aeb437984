/*
 * Implements FileApi with no members, marked with the SpearNoop annotation.
 */
package com.dalveren.apm.base.api.file

import com.dalveren.android.spear.SpearNoop

@SpearNoop
class FileNoop : FileApi {
}
