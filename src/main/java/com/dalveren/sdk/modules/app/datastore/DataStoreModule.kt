package com.dalveren.sdk.modules.app.datastore

/**
 *  Module for access key value data
 */
interface DataStoreModule {
}
