/*
 * SpearNoop implementation of SQLiteApi; the interface declares nothing to override.
 */
package com.dalveren.apm.base.api.sqlite

import com.dalveren.android.spear.SpearNoop

@SpearNoop
internal class SQLiteNoop : SQLiteApi {
}
