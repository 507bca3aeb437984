package com.dalveren.sdk.modules.app.contact

/**
 * Contact data model
 *
 */
class ContactData
