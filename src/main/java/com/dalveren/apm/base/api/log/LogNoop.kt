package com.dalveren.apm.base.api.log

import com.dalveren.android.spear.SpearNoop

/** Fills the log slot when no log-upload module is present. */
@SpearNoop
class LogNoop : LogApi
