package com.dalveren.simtelephonymanager

import android.content.Context

/**
 * API 29: the subscription list is read as on API 22; SimInfoProvider picks the API 29 mapper.
 */
internal class SimTelephonyManagerApi29Impl(context: Context) : SimTelephonyManagerApi22Impl(context)
