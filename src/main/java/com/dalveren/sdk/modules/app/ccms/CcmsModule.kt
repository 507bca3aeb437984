package com.dalveren.sdk.modules.app.ccms

/**
 * Module for CCMS configuration.
 */
interface CcmsModule {
}
