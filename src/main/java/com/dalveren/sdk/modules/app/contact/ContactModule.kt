package com.dalveren.sdk.modules.app.contact

/**
 * An interface which holds all components required to be implemented for a ContactModule.
 */
interface ContactModule {
}
