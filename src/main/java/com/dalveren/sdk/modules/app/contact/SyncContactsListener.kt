package com.dalveren.sdk.modules.app.contact

/**
 * An interface which holds all components required be implemented for sync contact listener
 */
interface SyncContactsListener
