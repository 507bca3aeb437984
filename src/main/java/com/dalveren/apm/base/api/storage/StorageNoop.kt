/*
 * SpearNoop implementation of StorageApi, which declares nothing to override.
 */
package com.dalveren.apm.base.api.storage

import com.dalveren.android.spear.SpearNoop

@SpearNoop
internal class StorageNoop : StorageApi {
}
