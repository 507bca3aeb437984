/*
 * Error handler that accepts an ErrorResponse and ignores it.
 */
package com.dalveren.social.instagram

import com.dalveren.social.instagram.api.ErrorResponse

internal object NoOpErrorResponseHandler: (ErrorResponse) -> Unit {

    override fun invoke(response: ErrorResponse) {
        // No-op implementation
    }

}
