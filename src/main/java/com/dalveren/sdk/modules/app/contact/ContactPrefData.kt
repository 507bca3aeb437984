package com.dalveren.sdk.modules.app.contact

/**
 * Stored contact data model
 *
 */
class ContactPrefData
