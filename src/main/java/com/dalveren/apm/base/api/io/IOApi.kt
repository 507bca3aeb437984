package com.dalveren.apm.base.api.io

import com.dalveren.android.spear.SpearService

/**
 * The IO monitor's service slot, fetched through the spear registry; it declares no calls of its
 * own (the no-op fills it when no IO monitor is present).
 */
@SpearService
interface IOApi {
}
