/*
 * Gson model for an error body whose single error field holds the ApiError. The response handlers
 * read its code and message when a request fails.
 */
package com.dalveren.social.instagram.api

class ErrorResponse {

    var error: ApiError? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResponse) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ErrorResponse(error=$error)"
    }
}
