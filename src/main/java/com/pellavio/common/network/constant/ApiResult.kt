/*
 * Ties a result constant to its literal string, kept in value.
 */
package com.pellavio.common.network.constant

enum class ApiResult(val value: String) {
    ERROR_ACCESS_TOKEN("error_access_token")
}
