package com.dalveren.apm.base.api.fps

import com.dalveren.android.spear.SpearService

/**
 * The FPS monitor's service slot, fetched through the spear registry; it declares no calls of its
 * own (the no-op fills it when no FPS monitor is present).
 */
@SpearService
interface FpsApi {
}
