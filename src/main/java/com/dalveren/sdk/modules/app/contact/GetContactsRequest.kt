/*
 * Carries nullable lists of user ids and phone numbers, each beside its own boolean flag.
 */
package com.dalveren.sdk.modules.app.contact

data class GetContactsRequest(
    var userIds: List<Long>?,
    var hasUserId: Boolean,
    var phoneNumbers: List<String>?,
    var hasPhone: Boolean,
)
