/*
 * Empty SpearService interface for storage; StorageNoop implements it.
 */
package com.dalveren.apm.base.api.storage

import com.dalveren.android.spear.SpearService

@SpearService
interface StorageApi {
}
