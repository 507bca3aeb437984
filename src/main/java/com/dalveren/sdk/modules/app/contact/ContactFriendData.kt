package com.dalveren.sdk.modules.app.contact

/**
 * Contact friend data model
 *
 */
class ContactFriendData
