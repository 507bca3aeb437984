/*
 * Maps each header constant to the literal header name, kept in value.
 */
package com.pellavio.common.network.constant

enum class ApiHeader(val value: String) {
    FOODY_ACCESS_TOKEN("X-Foody-Access-Token"),
    FOODY_APP_TYPE("X-Foody-App-Type"),
}
