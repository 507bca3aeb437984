/*
 * Exposes the API 16 implementation under a base name, adding no behaviour.
 */
package com.dalveren.simtelephonymanager

import android.content.Context

open class SimTelephonyManagerBase(context: Context) : SimTelephonyManagerApi16Impl(context)
