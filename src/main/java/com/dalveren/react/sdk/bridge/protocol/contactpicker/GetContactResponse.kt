/*
 * JsonBean response that wraps a non-null list of ContactItem entries.
 */
package com.dalveren.react.sdk.bridge.protocol.contactpicker

import app.navigator.core.JsonBean

data class GetContactResponse(
    val contacts: List<ContactItem>
) : JsonBean()
