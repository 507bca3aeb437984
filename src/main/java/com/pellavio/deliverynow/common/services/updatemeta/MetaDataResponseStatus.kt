/*
 * Outcome categories that status() derives from an API result's HTTP code.
 */
package com.pellavio.deliverynow.common.services.updatemeta

enum class MetaDataResponseStatus {
    ERROR,
    SUCCESS,
    REQUIRED_UPDATE
}
