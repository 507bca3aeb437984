package com.dalveren.apm.base.api.vm

import com.dalveren.android.spear.SpearService

/**
 * The VM monitor's service slot, fetched through the spear registry; it declares no calls of its
 * own (the no-op fills it when no VM monitor is present).
 */
@SpearService
interface VmApi {
}
