package com.dalveren.simtelephonymanager

import android.content.Context

/**
 * API 30: the subscription list is read as on API 22; SimInfoProvider picks the API 30 mapper.
 */
internal class SimTelephonyManagerApi30Impl(context: Context) : SimTelephonyManagerApi22Impl(context)
