package com.dalveren.apm.base.api.log

import com.dalveren.android.spear.SpearService

/** The log-upload module's service slot. */
@SpearService
interface LogApi
